/*
 * Singleton that passes settings actions to BFYMethod: opening the agreement pages and the update
 * check, where only the callback's type chooses between a toast and updateApk.
 */
package lib.support.app.common;

import android.app.Activity;
import android.content.Context;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.util.Enum;
import com.vr9.cv62.tvl.R;

import g.s.a.a.main.AppUtils;

// 设置页各项交给开发商 SDK 去做
public class SettingCallbacks {
    public static final SettingCallbacks INSTANCE = new SettingCallbacks();

    // 用户协议、隐私政策
    public void openUrl(Activity activity, Enum.UrlType type) {
        BFYMethod.openUrl(activity, type);
    }

    // 检查更新：已是最新就提示，否则开始更新
    public void checkUpdate(Context context) {
        BFYMethod.getUpdateType(false, true, type -> {
            if (type == Enum.ShowUpdateType.ShowUpdateTypeNone) {
                AppUtils.showToast(context, context.getString(R.string.lastest_version));
            } else {
                BFYMethod.updateApk(context);
            }
        });
    }
}
