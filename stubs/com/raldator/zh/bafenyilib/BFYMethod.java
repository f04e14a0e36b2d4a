/*
 * 替身（stand-in）：开发商 SDK 的方法。应用不在商店审核中；广告开关打开（广告替身不展示广告）。
 * 没有开发商服务器：协议、隐私页的地址和最新版本号（update_version）都取本机存的参数（BFYConfig），
 * 更新交给应用商店的本应用页面。
 */
package com.raldator.zh.bafenyilib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.AppUtils;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.request.BFYRequestListener;
import com.raldator.zh.bafenyilib.util.Enum;

public class BFYMethod {
    public static boolean isReviewState() {
        return false;
    }

    public static boolean isShowAdState() {
        return true;
    }

    // 应用依赖的 SDK 版本，原样给出
    public static String getRelyVersion(String relyVersion) {
        return relyVersion;
    }

    // 打开用户协议或隐私政策页：地址存在参数里，键是 UrlType 的名字
    public static void openUrl(Activity activity, Enum.UrlType type) {
        String url = BFYConfig.getOtherParamsForKey(type.name(), "");
        if (!url.isEmpty()) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    // 参数里的 update_version 比本机版本新时要更新
    public static void getUpdateType(boolean showDialog, boolean manual, BFYRequestListener.UpdateTypeResult result) {
        String latest = BFYConfig.getOtherParamsForKey("update_version", "");
        result.onResult(compareVersion(latest, AppUtils.getAppVersionName()) > 0 ? Enum.ShowUpdateType.ShowUpdateTypeUpdate : Enum.ShowUpdateType.ShowUpdateTypeNone);
    }

    public static void updateApk(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // 按点分的数字逐段比较版本号，缺的段当 0
    public static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = segment(x, i) - segment(y, i);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    public static int segment(String[] parts, int i) {
        return i < parts.length && parts[i].matches("\\d+") ? Integer.parseInt(parts[i]) : 0;
    }
}
