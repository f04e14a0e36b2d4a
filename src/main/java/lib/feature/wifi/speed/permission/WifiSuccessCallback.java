package lib.feature.wifi.speed.permission;

/** Callback invoked when the permissions are granted. */
public interface WifiSuccessCallback {

    void onSuccess();
}
