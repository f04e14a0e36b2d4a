package app.photo.select;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

public interface ActionLauncher {

    void execute(BFYBaseActivity baseActivity, String firstText, String secondText, String[] values, SuccessCallback successCallback);
}
