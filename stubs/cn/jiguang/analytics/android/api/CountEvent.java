/*
 * 替身（stand-in）：极光统计 JAnalytics 的计数事件。
 */
package cn.jiguang.analytics.android.api;

public class CountEvent extends Event {
    public final String eventId;

    public CountEvent(String eventId) {
        this.eventId = eventId;
    }
}
