/*
 * 替身（stand-in）：开发商 SDK 的配置。服务器下发的参数存在本机的 SharedPreferences（bfy_params）里；
 * 没有广告服务器。
 */
package com.raldator.zh.bafenyilib.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;

public class BFYConfig {
    public static SharedPreferences params;

    public static void init(Context context) {
        PreferenceUtil.init(context);
        params = context.getSharedPreferences("bfy_params", Context.MODE_PRIVATE);
    }

    public static String getOtherParamsForKey(String key, String defaultValue) {
        return params.getString(key, defaultValue);
    }

    public static String getLastUpdateTime() {
        return params.getString("lastUpdateTime", "0");
    }

    public static String getAdServer() {
        return "";
    }
}
