/*
 * Asks for runtime permissions in two steps: first a dialog that explains why, then the system
 * request. ResultCallback reports whether every permission was granted in the end. If all are
 * already granted, the callback fires at once with true and no dialog is shown.
 */
package app.core.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

/**
 * 运行时权限：先向用户说明用途，同意后向系统申请，最后回调是否全部授予。
 */
public class PermissionHelper {

    public interface ResultCallback {
        void onResult(boolean granted);
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void request(Activity activity, String tag, int requestCode, String reason, String[] permissions, ResultCallback callback) {
        if (hasPermissions(activity, permissions)) {
            callback.onResult(true);
            return;
        }
        // The dialog cannot be closed with back or an outside touch, so the callback is answered
        // through one of its two buttons.
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(reason)
                .setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> callback.onResult(false))
                .setPositiveButton("去授权", (dialog, which) -> {
                    // The one-element array lets the result lambda reach the launcher, which is
                    // only assigned after register returns.
                    ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
                    // The activity must be a ComponentActivity, or the cast throws. The key tag
                    // plus requestCode must not clash with another live registration.
                    launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(tag + requestCode,
                            new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                                // Unregistering after the single result frees the key so the same
                                // request can be registered again.
                                launcher[0].unregister();
                                // Checks the permissions again instead of reading the result map,
                                // so the answer is true only if all of them are granted now.
                                callback.onResult(hasPermissions(activity, permissions));
                            });
                    launcher[0].launch(permissions);
                })
                .show();
    }
}
