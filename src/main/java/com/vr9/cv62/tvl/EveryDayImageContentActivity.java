/*
 * Shows one daily article: the picture, title and body text all come from the "src", "title" and
 * "text" intent extras.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.vr9.cv62.tvl.base.BaseActivity;

import butterknife.BindView;

// 每日阅读：题图、标题和正文
public class EveryDayImageContentActivity extends BaseActivity {
    @BindView(R.id.iv_content)
    public ImageView iv_content;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_content)
    public TextView tv_content;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_every_day_image_content;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // If "src" is missing, the resource id defaults to 0.
        iv_content.setImageResource(getIntent().getIntExtra("src", 0));
        tv_title.setText(getIntent().getStringExtra("title"));
        tv_content.setText(getIntent().getStringExtra("text"));
    }
}
