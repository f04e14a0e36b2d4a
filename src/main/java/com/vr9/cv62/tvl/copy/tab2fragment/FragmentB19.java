/*
 * Shows a three-page com.ms.banner banner with radio buttons that track the selected page, and a
 * tv_go button that acts on that page. loadImages fills the images list before initBanner passes
 * it to setPages, and onPageSelected stores each new position in currentPosition. Banner item taps
 * and tv_go clicks both end in onBannerClick, so they share one isFastClick check.
 */
package com.vr9.cv62.tvl.copy.tab2fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ms.banner.Banner;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import app.shared.base.core.ui.banner.ImageBannerHolder;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class FragmentB19 extends BaseFragment {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.rb_poster1)
    public RadioButton rb_poster1;
    @BindView(R.id.rb_poster2)
    public RadioButton rb_poster2;
    @BindView(R.id.rb_poster3)
    public RadioButton rb_poster3;
    @BindView(R.id.tv_go)
    public TextView tv_go;

    @BindView(R.id.banner)
    public Banner banner;
    /**
     * Index of the last page reported by onPageSelected; it stays 0 until the first callback, so
     * tapping tv_go before any swipe targets the first page.
     */
    public int currentPosition = 0;
    public ArrayList<Integer> images = new ArrayList<>();
    public ImageBannerHolder adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_b19;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        addScaleTouch(tv_go);
        loadImages();
        initBanner();
    }

    public final void loadImages() {
        // Clearing keeps the list at three entries across view rebuilds; without it the offscreen
        // limit below would grow on each rebuild, reaching 5 after the second.
        images.clear(); // 视图重建时实例还在，先清掉上次加的
        images.add(R.drawable.bg_7f7f7f_1);
        images.add(R.drawable.bg_black_6);
        images.add(R.drawable.bg_white_6);
    }


    //初始化Banner
    public final void initBanner() {
        adapter = new ImageBannerHolder();
        banner.setPages(images, adapter);
        banner.setBannerStyle(0);
        // One less than the page count, so three images give a limit of 2.
        banner.setOffscreenPageLimit(images.size() - 1);
        banner.start();

        // 在适配器设置点击监听
        adapter.setOnItemClickListener(new ImageBannerHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onBannerClick(position);
            }
        });

        //原生方式监听
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;  //记录当前位置
                // Position 2 checks only rb_poster3, and any position outside 0–2 unchecks all
                // three.
                rb_poster1.setChecked(position == 0);
                rb_poster2.setChecked(position == 1);
                rb_poster3.setChecked(position == 2);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    public final void onBannerClick(int position) {
        if(isFastClick()) return;

    }

    @OnClick({R.id.tv_go})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (R.id.tv_go == id) {
            onBannerClick(currentPosition);
        }
    }
}
