/*
 * Displays the activity_precautions layout as a static screen; initBaseView is empty, so no views
 * are set up.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;

import com.vr9.cv62.tvl.base.BaseActivity;

// 声明
public class PrecautionsActivity extends BaseActivity {
    @Override
    public int getBaseLayout() {
        return R.layout.activity_precautions;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
    }
}
