/*
 * 替身（stand-in）：开发商 SDK 请求的回调。
 */
package com.raldator.zh.bafenyilib.request;

import com.raldator.zh.bafenyilib.util.Enum;

public interface BFYRequestListener {
    interface TimeStampResult {
        void onResult(boolean success, String timeStamp);
    }

    interface GetParamsResult {
        void onResult(boolean success);
    }

    interface UpdateTypeResult {
        void onResult(Enum.ShowUpdateType type);
    }
}
