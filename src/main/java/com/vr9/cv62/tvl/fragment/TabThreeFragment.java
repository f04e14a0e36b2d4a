/*
 * Shows a screen of six tappable panels and opens one of two detail activities, depending on which
 * panel was tapped. Once the bound fields hold their views, finishCreateView adjusts the top image
 * with setStatusHeight and adds a touch scale effect to each panel. onViewClicked then maps the
 * tapped view's id to fixed extras and starts the matching activity.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.EveryDayImageContentActivity;
import com.vr9.cv62.tvl.EveryDayLongActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

/**
 * Suppresses the lint warning about switching on resource ids, which are not compile-time
 * constants in every module.
 */
@SuppressLint("NonConstantResourceId")
public class TabThreeFragment extends BaseFragment {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.cl_function_one)
    public ConstraintLayout cl_function_one;
    @BindView(R.id.cl_function_two)
    public ConstraintLayout cl_function_two;
    @BindView(R.id.cl_function_three)
    public ConstraintLayout cl_function_three;
    @BindView(R.id.cl_function_four)
    public ConstraintLayout cl_function_four;
    @BindView(R.id.cl_function_five)
    public ConstraintLayout cl_function_five;
    @BindView(R.id.cl_function_six)
    public ConstraintLayout cl_function_six;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_three;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        // Relies on the @BindView fields already holding their views at this point.
        setStatusHeight(iv_screen);
        addScaleTouch2(cl_function_one);
        addScaleTouch2(cl_function_two);
        addScaleTouch2(cl_function_three);
        addScaleTouch2(cl_function_four);
        addScaleTouch2(cl_function_five);
        addScaleTouch2(cl_function_six);
    }

    @OnClick({R.id.cl_function_four, R.id.cl_function_three, R.id.cl_function_one, R.id.cl_function_six, R.id.cl_function_five,R.id.cl_function_two})
    public void onViewClicked(View view) {
        // Drops the tap when the base class's isFastClick check returns true. This check adds to
        // the debouncing already done by the binding's listener.
        if (isFastClick()) return;
        // Panels five, four and six open the long-image screen with a width, a height and an image
        // resource; panel five, for example, sends width 375, height 1885 and
        // ic_south_fujian_content. Panels three, one and two open the image-and-text screen. Any
        // other id does nothing.
        switch (view.getId()) {
            case R.id.cl_function_five:
                openLongContent(375, 1885, R.mipmap.ic_south_fujian_content);
                break;
            case R.id.cl_function_four:
                openLongContent(563, 3345, R.mipmap.ic_eight_planet_content);
                break;
            case R.id.cl_function_six:
                openLongContent(750, 2112, R.mipmap.ic_traditional_festival_content);
                break;
            case R.id.cl_function_three:
                openImageContent(R.mipmap.ic_grassland, "国内颜值最高的大草原", getString(R.string.grasslandContent));
                break;
            case R.id.cl_function_one://古代四大发明
                openImageContent(R.mipmap.ic_four_invention, "古代四大发明", getString(R.string.invention_poster));
                break;
            case R.id.cl_function_two:
                openImageContent(R.mipmap.ic_stock, " 什么是股票的“七不买三不卖”？", getString(R.string.stock_content));
                break;
        }
    }

    /**
     * Passes the three values as int extras under the keys width, height and src, so the receiving
     * activity must read the same keys with the same types.
     */
    public final void openLongContent(int width, int height, int src) {
        Intent intent = new Intent(requireContext(), EveryDayLongActivity.class);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        intent.putExtra("src", src);
        startActivity(intent);
    }

    /**
     * requireContext throws if the fragment is not attached, so this must only run while the
     * fragment is added. The caller resolves the text from a string resource before passing it in.
     */
    public final void openImageContent(int src, String title, String text) {
        Intent intent = new Intent(requireContext(), EveryDayImageContentActivity.class);
        intent.putExtra("src", src);
        intent.putExtra("title", title);
        intent.putExtra("text", text);
        startActivity(intent);
    }
}
