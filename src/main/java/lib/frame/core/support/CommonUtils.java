/*
 * Static dialog helpers for the frame editor: a loading layer that cannot be cancelled, kept in
 * one static field so any caller can dismiss it, and an exit confirmation that reports isSave
 * false.
 */
package lib.frame.core.support;

import android.app.Activity;
import android.widget.TextView;

import com.raldator.modernsimplicityphotoframe.ui.R;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.recorder.AppUtils;
import per.goweii.anylayer.AnyLayer;

/** 相框编辑的弹窗：存图时的等待框，未保存就离开时的确认框 */
public class CommonUtils {
    public static AnyLayer loadingLayer;

    public static void showLoading(Activity activity, String text) {
        loadingLayer = AnyLayer.with(activity)
                .contentView(R.layout.dialog_photo_loading_private_album)
                .bindData(layer -> ((TextView) layer.getView(R.id.tv_loading)).setText(text))
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false);
        loadingLayer.show();
    }

    public static void hideLoading() {
        // The null check makes repeated hideLoading calls harmless; clearing the field keeps a
        // dismissed layer from being dismissed again.
        if (loadingLayer != null) {
            loadingLayer.dismiss();
            loadingLayer = null;
        }
    }

    // 确定退出时回调 isSave = false
    public static void showExitDialog(Activity activity, ExitListener listener) {
        // The cast requires a BFYBaseActivity; the listener runs only when the user confirms.
        AppUtils.showDeleteDialog((BFYBaseActivity) activity, activity.findViewById(android.R.id.content),
                "相框还没有保存，确定要退出吗？", () -> listener.onExit(false));
    }

    public interface ExitListener {
        void onExit(boolean isSave);
    }
}
