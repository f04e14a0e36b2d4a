/*
 * 替身（stand-in）：AnyLayer 2.x 的浮层。把内容布局放进一层铺满、带背景色的 FrameLayout，
 * 盖在 Activity 的内容上；返回键在浮层显示时由它处理。
 */
package per.goweii.anylayer;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AnyLayer {
    public final Activity activity;
    public final FrameLayout container;
    public boolean cancelableOnClickKeyBack = true;

    public AnyLayer(Context context) {
        activity = (Activity) context;
        container = new FrameLayout(context);
    }

    public static AnyLayer with(Context context) {
        return new AnyLayer(context);
    }

    public AnyLayer contentView(int layoutId) {
        LayoutInflater.from(activity).inflate(layoutId, container, true);
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        container.setBackgroundColor(color);
        return this;
    }

    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        container.findViewById(viewId).setOnClickListener(v -> listener.onClick(this, v));
        return this;
    }

    public void show() {
        container.setClickable(true);
        container.setFocusableInTouchMode(true);
        container.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (cancelableOnClickKeyBack && event.getAction() == KeyEvent.ACTION_UP) dismiss();
            return true;
        });
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container, new FrameLayout.LayoutParams(-1, -1));
        container.requestFocus();
    }

    public void dismiss() {
        ((ViewGroup) container.getParent()).removeView(container);
    }
}
