package app.bitmap;

import android.app.Activity;

/** Requests the given permissions on behalf of an activity. */
public interface PermissionRequester {

    void requestPermissions(Activity activity, String tag, String reason,
                            String[] permissions, SuccessCallback callback);
}
