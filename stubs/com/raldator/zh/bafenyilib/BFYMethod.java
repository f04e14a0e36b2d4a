/*
 * 替身（stand-in）：开发商 SDK 的方法。应用不在商店审核中；广告开关打开（广告替身不展示广告）。
 */
package com.raldator.zh.bafenyilib;

public class BFYMethod {
    public static boolean isReviewState() {
        return false;
    }

    public static boolean isShowAdState() {
        return true;
    }
}
