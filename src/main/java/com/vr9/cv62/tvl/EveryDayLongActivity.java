/*
 * Shows one tall image at full screen width, with its height taken from the width and height
 * passed in the intent so the image keeps its proportions.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.widget.ImageView;

import com.vr9.cv62.tvl.base.BaseActivity;

import butterknife.BindView;

// 每日阅读：长图，按传入的宽高比铺满屏宽
public class EveryDayLongActivity extends BaseActivity {
    @BindView(R.id.iv_content)
    public ImageView iv_content;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_every_day_long;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        int width = getIntent().getIntExtra("width", 1);
        int height = getIntent().getIntExtra("height", 0);
        iv_content.setImageResource(getIntent().getIntExtra("src", 0));
        // Height is screen width × height / width, multiplied before dividing so integer math
        // keeps precision. A 750×3000 image on a 1080-pixel-wide screen gets 4320. A missing width
        // defaults to 1, which avoids dividing by zero.
        iv_content.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels * height / width;
    }
}
