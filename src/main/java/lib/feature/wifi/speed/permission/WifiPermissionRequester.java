package lib.feature.wifi.speed.permission;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

/** Requests the given permissions on behalf of the WiFi delay screens. */
public interface WifiPermissionRequester {

    void requestPermission(BFYBaseActivity activity, String tag, String reason,
                           String[] permissions, WifiSuccessCallback callback);
}
