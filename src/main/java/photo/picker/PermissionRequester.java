package photo.picker;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

public interface PermissionRequester {
    void requestPermissions(BFYBaseActivity activity, String actionDesc, String denyTitle, String[] permissions, SuccessCallback callback);
}
