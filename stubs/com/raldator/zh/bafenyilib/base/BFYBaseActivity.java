/*
 * 替身（stand-in）：开发商 SDK com.raldator.zh.bafenyilib 的基础 Activity。
 * 模板方法 onPrepareCreate → getBaseLayout → initBaseView → initAnylayerShow，
 * 以及状态栏颜色和侧滑返回开关。
 */
package com.raldator.zh.bafenyilib.base;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsControllerCompat;

public abstract class BFYBaseActivity extends AppCompatActivity {
    public boolean swipeBackEnable = true;

    public abstract int getBaseLayout();

    public abstract void onPrepareCreate();

    public abstract void initBaseView(Bundle savedInstanceState);

    public abstract void initAnylayerShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onPrepareCreate();
        super.onCreate(savedInstanceState);
        setContentView(getBaseLayout());
        initBaseView(savedInstanceState);
        initAnylayerShow();
    }

    // 白色状态栏，深色图标
    public void setBarForWhite() {
        setBar(Color.WHITE, true);
    }

    // 黑色状态栏，浅色图标
    public void setBarForBlack() {
        setBar(Color.BLACK, false);
    }

    public final void setBar(int color, boolean lightIcons) {
        getWindow().setStatusBarColor(color);
        new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(lightIcons);
    }

    // 侧滑返回开关
    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }
}
