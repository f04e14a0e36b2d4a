/*
 * 替身（stand-in）：开发商服务器的请求。没有服务器：时间戳取本机时钟，
 * 参数就是本机已存的参数（BFYConfig），只记下这次更新的时间。
 */
package com.raldator.zh.bafenyilib.request;

import com.raldator.zh.bafenyilib.config.BFYConfig;

public class BFYRequest {
    public static void getTimeStamp(BFYRequestListener.TimeStampResult result) {
        result.onResult(true, String.valueOf(System.currentTimeMillis() / 1000));
    }

    public static void getParams(String timeStamp, String lastUpdateTime, BFYRequestListener.GetParamsResult result) {
        BFYConfig.params.edit().putString("lastUpdateTime", timeStamp).apply();
        result.onResult(true);
    }
}
