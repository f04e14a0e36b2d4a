/*
 * Robolectric test that turns notifications off for the app before MainActivity starts and expects
 * the btn_update button to lead to the app's notification settings. After the click and a looper
 * idle, it checks the started intent's action and package extra, that the banAd preference is now
 * true, and that btn_update is no longer among MainActivity's views.
 */
package g.s.a.a.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationDialogTest {

    @Test
    public void notificationsOffPromptOpensTheAppsNotificationSettings() {
        // Set before MainActivity is built, so the activity already sees notifications disabled
        // when it starts.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.btn_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals("com.vr9.cv62.tvl", settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
        assertTrue(PreferenceUtil.getBoolean("banAd", false));
        assertNull(main.findViewById(R.id.btn_update));
    }
}
