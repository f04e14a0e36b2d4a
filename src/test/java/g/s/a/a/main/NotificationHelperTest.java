/*
 * Tests the push notifications that NotificationHelper builds from the JSON stored under
 * notifyContent. The first test stores the JSON in BFYConfig.params, launches the app and follows
 * the single notification from its custom layout to BrowserUrlActivity, which passes the URL on in
 * an ACTION_VIEW intent and finishes. The second test calls NotificationHelper directly and reads
 * the notifyPos and lastPushTime records in SPUtils to check that a minimum spacing and a daily
 * maximum hold pushes back.
 */
package g.s.a.a.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.vr9.cv62.tvl.AppStart;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.push.activity.BrowserUrlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {
    /**
     * Two items: the first has a URL and go set to systemBrowser and is expected on
     * customer_notitfication_layout2; the second has an empty URL and go and is expected on
     * customer_notitfication_layout.
     */
    public static final String ITEMS = "{\"item\":["
            + "{\"url\":\"http://localhost/a\",\"title\":\"早安\",\"go\":\"systemBrowser\",\"content\":\"今日精选\",\"type\":\"112\"},"
            + "{\"url\":\"\",\"title\":\"晚安\",\"go\":\"\",\"content\":\"明天见\",\"type\":\"3\"}]}";

    @Before
    public void clearPushRecords() {
        SPUtils.getInstance().clear(); // SPUtils 把实例留在静态表里，跨测试还在
    }

    @Test
    public void remoteParamsPushOneCustomNotificationThatOpensItsUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the value is stored before AppStart.launch runs.
        BFYConfig.params.edit().putString("notifyContent", ITEMS).commit();
        AppStart.launch();

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals(R.layout.customer_notitfication_layout2, notification.contentView.getLayoutId());
        // Inflates the RemoteViews into real views so the texts set on them can be read.
        View view = notification.contentView.apply(app, null);
        assertEquals("早安", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals("今日精选", ((TextView) view.findViewById(R.id.text)).getText().toString());

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        BrowserUrlActivity browser = Robolectric.buildActivity(BrowserUrlActivity.class, tap).setup().get();
        Intent opened = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://localhost/a", opened.getDataString());
        assertTrue(browser.isFinishing());
    }

    @Test
    public void spacingAndDailyCapHoldBackPushes() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationHelper.saveNotifyContent(ITEMS);
        NotificationHelper.tryPushNotification(app);
        NotificationHelper.tryPushNotification(app); // 不到 10 分钟
        // notifyPos counts pushed items: it is 1 after the first push and stays 1 because the
        // second try came too soon.
        assertEquals(1, SPUtils.getInstance().getInt("notifyPos", 0));

        // Zeroing the last push time gets past the spacing check, so only the daily cap decides
        // the next try.
        SPUtils.getInstance().put("lastPushTime", 0L);
        BFYConfig.params.edit().putString("wakeupPushMaxNum", "1").commit();
        NotificationHelper.tryPushNotification(app); // 今天已满 1 条
        assertEquals(1, SPUtils.getInstance().getInt("notifyPos", 0));

        BFYConfig.params.edit().putString("wakeupPushMaxNum", "2").commit();
        NotificationHelper.tryPushNotification(app);
        Notification second = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(R.layout.customer_notitfication_layout, second.contentView.getLayoutId());
    }
}
