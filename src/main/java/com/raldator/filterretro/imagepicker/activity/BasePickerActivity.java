/*
 * Base for picker screens: it calls DisplayUtils.init, then shows the layout the subclass names.
 */
package com.raldator.filterretro.imagepicker.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.bitmap.DisplayUtils;

/**
 * 选图各页的基类：量好屏幕，放上子类的布局
 */
public abstract class BasePickerActivity extends AppCompatActivity {

    public abstract int getLayoutResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the layout is set, so views built from it can already use DisplayUtils.
        DisplayUtils.init(this);
        setContentView(getLayoutResId());
    }
}
