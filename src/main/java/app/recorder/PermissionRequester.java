package app.recorder;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

/** Requests the given permissions on behalf of an activity. */
public interface PermissionRequester {

    void request(BFYBaseActivity activity, String tag, String reason,
                 String[] permissions, SuccessCallback callback);
}
