/*
 * Dismisses the shared loading layer and shows a short retry toast; as a Runnable it can be posted
 * to the UI thread.
 */
package lib.frame.core.support;

import android.app.Activity;
import android.widget.Toast;

/** 存图失败：关掉等待框并提示 */
public class SaveErrorRunnable implements Runnable {
    public Activity activity;

    public SaveErrorRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommonUtils.hideLoading();
        Toast.makeText(activity, "保存失败，请重试", Toast.LENGTH_SHORT).show();
    }
}
