/*
 * Read-only view of one notification entry: there are no setters, so the public fields are filled
 * by direct assignment.
 */
package com.vr9.cv62.tvl.bean;

// 一条推送：标题、内容、图标类型，点开后的地址和打开方式（go）
public class NotifyContentData {
    public String url;
    public String title;
    public String go;
    public String content;
    public String type;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getGo() {
        return go;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }
}
