/*
 * Robolectric tests of PermissionHelper.request on a MainActivity. A rationale dialog with the
 * given message comes first, and its positive button leads to a system request for the camera
 * permission. Its negative button ends with false and no system request. A permission that is
 * already granted answers true at once with no dialog. The granted field captures each callback
 * result and is reset to null before every request.
 */
package app.core.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.vr9.cv62.tvl.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    public static final String[] CAMERA = {Manifest.permission.CAMERA};
    public MainActivity activity;
    /**
     * Boxed so that null means the callback has not run; assertTrue or assertFalse on null would
     * throw when unboxing.
     */
    public Boolean granted;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public void request() {
        granted = null;
        PermissionHelper.request(activity, "camera", 102, "相机权限：用于拍照", CAMERA, result -> granted = result);
    }

    // 说明框点“去授权”，再回答系统的权限框
    public void answerSystemPrompt(int answer) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("相机权限：用于拍照", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs queued main-thread work so the permission request made after the click is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(CAMERA, asked.requestedPermissions);
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // Also grants the permission in the shadow application, so any later permission check
            // agrees with the granted answer.
            shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        }
        // Delivers the answer through the activity's result callback with the recorded request
        // code, as the system would after its own dialog.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{answer});
    }

    @Test
    public void systemPromptRefusesThenGrants() {
        request();
        answerSystemPrompt(PackageManager.PERMISSION_DENIED);
        assertFalse(granted);

        setUp(); // 直接调 onRequestPermissionsResult 不清 Activity 的“请求中”标记：换一个页面再问
        request();
        answerSystemPrompt(PackageManager.PERMISSION_GRANTED);
        assertTrue(granted);
    }

    @Test
    public void cancelOnTheRationaleRefusesWithoutAsking() {
        request();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(granted);
        // No permission request reached the system at all.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void grantedAlreadyAnswersAtOnce() {
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        request();
        assertTrue(granted);
        // No rationale dialog was shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
