/*
 * 替身（stand-in）：AnyLayer 2.x 的浮层。把内容布局放进一层铺满、带背景色的 FrameLayout，
 * 盖在 Activity 的内容上；返回键在浮层显示时由它处理，点背景可关闭，显示时播放内容的进场动画。
 */
package per.goweii.anylayer;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Unlike AnyLayer, which runs the content's exit animation before removing the layer, dismiss here
 * removes the container at once and never calls outAnim.
 */
public class AnyLayer {
    public final Activity activity;
    public final FrameLayout container;
    public boolean cancelableOnClickKeyBack = true;
    public LayerManager.IAnim contentAnim;
    public LayerManager.OnLayerDismissListener dismissListener;
    public long contentAnimDuration = 300;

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

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        container.setOnClickListener(cancelable ? v -> dismiss() : null);
        container.getChildAt(0).setClickable(true); // 点在内容上不关闭
        return this;
    }

    public AnyLayer gravity(int gravity) {
        ((FrameLayout.LayoutParams) container.getChildAt(0).getLayoutParams()).gravity = gravity;
        return this;
    }

    public AnyLayer defaultContentAnimDuration(long duration) {
        contentAnimDuration = duration;
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        contentAnim = anim;
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder binder) {
        binder.bind(this);
        return this;
    }

    public <V extends View> V getView(int viewId) {
        return container.findViewById(viewId);
    }

    public AnyLayer onClickToDismiss(int viewId) {
        return onClickToDismiss(viewId, null);
    }

    public AnyLayer onClickToDismiss(int viewId, LayerManager.OnLayerClickListener listener) {
        container.findViewById(viewId).setOnClickListener(v -> {
            if (listener != null) listener.onClick(this, v);
            dismiss();
        });
        return this;
    }

    public AnyLayer onLayerDismissListener(LayerManager.OnLayerDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    public boolean isShow() {
        return container.getParent() != null;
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
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container.requestFocus();
        if (contentAnim != null) contentAnim.inAnim(container.getChildAt(0)).setDuration(contentAnimDuration).start();
    }

    public void dismiss() {
        if (!isShow()) return;
        if (dismissListener != null) dismissListener.onDismissing(this);
        ((ViewGroup) container.getParent()).removeView(container);
        if (dismissListener != null) dismissListener.onDismissed(this);
    }
}
