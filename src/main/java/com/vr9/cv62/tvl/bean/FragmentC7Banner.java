/*
 * Plain holder for one carousel page: a drawable resource id in src plus two strings, as public
 * fields with getter and setter pairs.
 */
package com.vr9.cv62.tvl.bean;

// 轮播的一页：图、主标题、副标题
public class FragmentC7Banner {
    public int src;
    public String title;
    public String content;

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
