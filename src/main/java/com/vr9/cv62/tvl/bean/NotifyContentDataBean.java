/*
 * Static slot for the current notification list; setInstance replaces the whole holder with a new
 * object, and getInstance returns null until setInstance has run once.
 */
package com.vr9.cv62.tvl.bean;

import java.util.List;

// 内存里的推送列表，由远程参数填入
public class NotifyContentDataBean {
    public static NotifyContentDataBean instance;
    public List<NotifyContentData> notifyContentDataList;

    public static void setInstance(List<NotifyContentData> list) {
        instance = new NotifyContentDataBean();
        instance.notifyContentDataList = list;
    }

    public static NotifyContentDataBean getInstance() {
        return instance;
    }

    public List<NotifyContentData> getNotifyContentDataList() {
        return notifyContentDataList;
    }
}
