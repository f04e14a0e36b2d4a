/*
 * Stores notification content supplied as JSON and posts it as a custom notification, one item at
 * a time. saveNotifyContent fills the shared NotifyContentDataBean. tryPushNotification checks
 * that notifications are enabled, a daily cap and a ten-minute gap, then calls
 * pushNextNotification, which cycles through the items by a stored counter and passes one to
 * showNotification. showNotification sets up the channel, picks the layout and icon by type, and
 * picks the tap target from url and go. Push bookkeeping is kept in SPUtils under the date key,
 * lastPushTime and notifyPos.
 */
package g.s.a.a.main;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.SplashActivity;
import com.vr9.cv62.tvl.bean.NotifyContentData;
import com.vr9.cv62.tvl.bean.NotifyContentDataBean;
import com.vr9.cv62.tvl.push.activity.BrowserUrlActivity;

import com.blankj.utilcode.util.SPUtils;

import java.util.List;

import org.json.JSONObject;

public class NotificationHelper {
    // 定义通知ID
    private static final int NOTIFICATION_ID = 10284;
    /**
     * Assigned only in showNotification, so the cancel in pushNextNotification does nothing until
     * one notification has been shown in this process.
     */
    public static NotificationManager notificationManager;

    /**
     * An empty string returns early, and a null argument throws before the try. The list is read
     * from the item value. Any parse failure is printed and swallowed, and a null or empty list
     * leaves the stored content unchanged.
     */
    public static void saveNotifyContent(String data) {
        if (data.equals("")) return;
        try {
            JSONObject jsondata = new JSONObject(data);
            String dataSource = jsondata.getString("item");
            Gson gson = new Gson();
            List<NotifyContentData> notifyContentDataList = gson.fromJson(dataSource, new TypeToken<List<NotifyContentData>>() {
            }.getType());
            if (notifyContentDataList != null && notifyContentDataList.size() > 0)
                NotifyContentDataBean.setInstance(notifyContentDataList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void tryPushNotification(Context context) {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return;
        // The cap comes from the wakeupPushMaxNum parameter, 5 by default; a non-numeric value
        // throws NumberFormatException out of this method.
        int maxNum = Integer.parseInt(BFYConfig.getOtherParamsForKey("wakeupPushMaxNum", "5"));
        // The key is today's yyyy-MM-dd text, so each day's count starts at 0, and earlier keys
        // remain stored.
        int todayPushed = SPUtils.getInstance().getInt(AppUtils.formatDate(System.currentTimeMillis()), 0);
        long lastPush = SPUtils.getInstance().getLong("lastPushTime", 0L);
        Log.e("afwafs", "push1" + (todayPushed < maxNum));
        // 10 * 60 * 1000 is 600000 ms, ten minutes since lastPushTime. With cap 5 and 5 pushes
        // already counted today, nothing is sent until the date key changes.
        if (NotifyContentDataBean.getInstance() != null && todayPushed < maxNum && System.currentTimeMillis() - lastPush >= 10 * 60 * 1000) {
            Log.e("afwafs", "push2");
            pushNextNotification(context);
            // Both counters advance even when pushNextNotification returns without showing
            // anything, such as for an empty list.
            SPUtils.getInstance().put(AppUtils.formatDate(System.currentTimeMillis()), todayPushed + 1);
            SPUtils.getInstance().put("lastPushTime", System.currentTimeMillis());
        }

    }

    /**
     * 推送通知栏
     */
    public static void pushNextNotification(Context context) {
        if (context == null) {
            return;
        }
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
        if (NotifyContentDataBean.getInstance() == null) {
            return;
        }
        List<NotifyContentData> notifyContentDataList = NotifyContentDataBean.getInstance().getNotifyContentDataList();
        if (notifyContentDataList == null || notifyContentDataList.size() == 0) {
            return;
        }
        // Round robin: the stored counter modulo the list size, e.g. counter 7 with 3 items picks
        // index 1. The counter keeps growing, so a change in list size shifts which item comes
        // next.
        int pos = SPUtils.getInstance().getInt("notifyPos", 0) % notifyContentDataList.size();
        NotifyContentData data = notifyContentDataList.get(pos);
        SPUtils.getInstance().put("notifyPos", SPUtils.getInstance().getInt("notifyPos", 0) + 1);
        showNotification(context, data);
    }

    public static void showNotification(Context context, NotifyContentData data) {
        if (data == null) {
            return;
        }
        String url = data.getUrl();
        String title = data.getTitle();
        String go = data.getGo();
        String content = data.getContent();
        // type must be numeric text; otherwise parseInt throws and nothing is posted.
        int type = Integer.parseInt(data.getType());
        Log.e("afwafs", "title=" + title);
        // Kept in the static field so later pushes can cancel this notification.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        String channelId = String.valueOf(NOTIFICATION_ID);

        // 8.0添加渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every show; the system keeps an existing channel with this id, so it is not
            // duplicated, and its importance and sound are not reset by repeating this.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, "notification channel", importance);
            channel.setImportance(importance);
            channel.setDescription("notification description");
            // 设置指示灯（如果设备有的话）
            channel.setLightColor(Color.RED);
            // 关闭震动
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.cancel(NOTIFICATION_ID);
        int layoutId = R.layout.customer_notitfication_layout;
        // Types 111 to 115 use layout2 and 121 to 124 use the small variant, the same ranges that
        // have their own icons; every other type, e.g. 3 or 120, uses the default layout.
        if (type >= 111 && type < 116) {
            layoutId = R.layout.customer_notitfication_layout2;
        } else if (type >= 121 && type < 125) {
            layoutId = R.layout.customer_notitfication_layout2_small;
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.text, content);
        remoteViews.setImageViewResource(R.id.icon, getNotifyIconRes(type));
        remoteViews.setTextColor(R.id.title, ContextCompat.getColor(context, R.color.notify_title_color));
        remoteViews.setTextColor(R.id.text, ContextCompat.getColor(context, R.color.notify_desc_color));

        // 创建intent，设置了跳转哪个页面，以及几个参数
        Intent intent;
        // A non-empty url opens BrowserUrlActivity for every go value except appBrowser, which
        // opens SplashActivity, as an empty url does; the extras are added either way.
        if (!url.equals("")) {
            // 根据 go 选择跳转的页面
            if (go.equals("appBrowser")) {
                intent = new Intent(context, SplashActivity.class);
            } else if (go.equals("systemBrowser")) {
                intent = new Intent(context, BrowserUrlActivity.class);
            } else if (go.equals("alipay")) {
                intent = new Intent(context, BrowserUrlActivity.class);
            } else if (go.equals("weChat")) {
                intent = new Intent(context, BrowserUrlActivity.class);
            } else {
                intent = new Intent(context, BrowserUrlActivity.class);
            }
        } else {
            intent = new Intent(context, SplashActivity.class);
        }

        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("go", go);

        //  为intent设置标签
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is fixed at 1 with FLAG_UPDATE_CURRENT, so each new notification
        // rewrites the extras of the same pending intent instead of creating another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // 创建消息构建器
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        // 构建消息体
        Notification notification = builder
                // 保证点击之后立即删除
                .setAutoCancel(true)
                // 设置自定义消息体，content中可以设置标题和文本
                .setContent(remoteViews)
                // 设置跳转页面，点击之后展示该页面
                .setContentIntent(pendingIntent)
                // 设置消息时间
                .setWhen(System.currentTimeMillis())
                // 设置系统标题和文本，如果自定义消息体失效，可以起备用作用
                .setContentTitle(title)
                .setContentText(content)
                .setVibrate(new long[]{0}) //震动
                .setDefaults(Notification.FLAG_AUTO_CANCEL)
                .setSound(null) //声音
                .setGroup("group")
                .setOngoing(false)
                // 设置小图标显示在左上方，必须设置
                .setSmallIcon(R.mipmap.ic_launcher_round)
                // 设置渠道ID
                .setChannelId(channelId)
                .build();

        // 消息发表
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Types 1 to 18, 111 to 115 and 121 to 124 have their own icons; anything else, including 0
     * and 19, uses icon_notify_19.
     */
    public static int getNotifyIconRes(int type) {
        switch (type) {
            case 1:
                return R.mipmap.icon_notify_1;
            case 2:
                return R.mipmap.icon_notify_2;
            case 3:
                return R.mipmap.icon_notify_3;
            case 4:
                return R.mipmap.icon_notify_4;
            case 5:
                return R.mipmap.icon_notify_5;
            case 6:
                return R.mipmap.icon_notify_6;
            case 7:
                return R.mipmap.icon_notify_7;
            case 8:
                return R.mipmap.icon_notify_8;
            case 9:
                return R.mipmap.icon_notify_9;
            case 10:
                return R.mipmap.icon_notify_10;
            case 11:
                return R.mipmap.icon_notify_11;
            case 12:
                return R.mipmap.icon_notify_12;
            case 13:
                return R.mipmap.icon_notify_13;
            case 14:
                return R.mipmap.icon_notify_14;
            case 15:
                return R.mipmap.icon_notify_15;
            case 16:
                return R.mipmap.icon_notify_16;
            case 17:
                return R.mipmap.icon_notify_17;
            case 18:
                return R.mipmap.icon_notify_18;
            case 111:
                return R.mipmap.icon_notify_111;
            case 112:
                return R.mipmap.icon_notify_112;
            case 113:
                return R.mipmap.icon_notify_113;
            case 114:
                return R.mipmap.icon_notify_114;
            case 115:
                return R.mipmap.icon_notify_115;
            case 121:
                return R.mipmap.icon_notify_121;
            case 122:
                return R.mipmap.icon_notify_122;
            case 123:
                return R.mipmap.icon_notify_123;
            case 124:
                return R.mipmap.icon_notify_124;
            default:
                return R.mipmap.icon_notify_19;
        }
    }
}
