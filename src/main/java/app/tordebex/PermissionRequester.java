package app.tordebex;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

/**
 * AppUtils holds two shared instances of this, one for storage and one for camera with audio.
 */
public interface PermissionRequester {

    /**
     * 请求权限
     *
     * @param activity        当前 Activity
     * @param permissions     需要申请的权限列表
     * @param successCallback 成功时的回调
     */
    void requestPermissions(BFYBaseActivity activity, String tag, String reason, String[] permissions, SuccessCallback successCallback);
}
