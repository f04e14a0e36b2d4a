/*
 * Requests a set of permissions for an activity, with a tag, reason and callback.
 */
package photo.picker;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

public interface PermissionRequester {
    void requestPermissions(BFYBaseActivity activity, String tag, String reason, String[] permissions, SuccessCallback callback);
}
