/*
 * Shows a three-page com.ms.banner banner with three dot images whose drawables mark the selected
 * page, plus a tab icon with the addScaleTouch effect. finishCreateView runs loadImages before
 * initBanner, so setPages gets a filled list. initBanner sets the pages, style and offscreen
 * limit, starts the banner, then attaches the item-click and page listeners. Banner taps toast
 * their position with no isFastClick check, while the tab click does check it.
 */
package com.vr9.cv62.tvl.copy.tab2fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ms.banner.Banner;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import app.shared.base.core.ui.banner.ImageBannerHolder;
import g.s.a.a.main.AppUtils;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class FragmentB20 extends BaseFragment {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_tab_one)
    public ImageView iv_tab_one;
    @BindView(R.id.iv_point_1)
    public ImageView iv_point_1;
    @BindView(R.id.iv_point_2)
    public ImageView iv_point_2;
    @BindView(R.id.iv_point_3)
    public ImageView iv_point_3;
    @BindView(R.id.banner)
    public Banner banner;


    public ArrayList<Integer> images = new ArrayList<>();
    public ImageBannerHolder adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_b20;
    }

    @Override
    public void finishCreateView(Bundle state) {
        addScaleTouch(iv_tab_one);
        setStatusHeight(iv_screen);
        loadImages();
        initBanner();
    }

    //加载图片
    public final void loadImages() {
        // Keeps the list at three entries on a rebuilt view; otherwise the second pass would give
        // six pages and an offscreen limit of 5 against only three dots.
        images.clear(); // 视图重建时实例还在，先清掉上次加的
        images.add(R.drawable.bg_black_6);
        images.add(R.drawable.bg_white_4);
        images.add(R.drawable.bg_7f7f7f_1);
    }

    //初始化Banner
    public final void initBanner() {
        adapter = new ImageBannerHolder();
        banner.setPages(images, adapter);
        banner.setBannerStyle(0);
        // With three images this passes 2, one less than the page count.
        banner.setOffscreenPageLimit(images.size() - 1);
        banner.start();

        // 在适配器设置点击监听
        adapter.setOnItemClickListener(new ImageBannerHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AppUtils.showToast(requireContext(),"点击POS="+position);
            }
        });


        //原生方式监听
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Returns early when the dots aren't bound.
                if (null == iv_point_1) return;

                // The selected dot uses bg_white_4 and the rest use bg_black_4_30; position 2
                // lights only iv_point_3, and any position past 2 leaves all three on
                // bg_black_4_30.
                iv_point_1.setBackgroundResource(position == 0 ? R.drawable.bg_white_4 : R.drawable.bg_black_4_30);
                iv_point_2.setBackgroundResource(position == 1 ? R.drawable.bg_white_4 : R.drawable.bg_black_4_30);
                iv_point_3.setBackgroundResource(position == 2 ? R.drawable.bg_white_4 : R.drawable.bg_black_4_30);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Only iv_tab_one routes here, and the handler returns at once whenever isFastClick() is true.
     */
    @OnClick({R.id.iv_tab_one})
    public void onViewClicked(View view) {
        if(isFastClick()) return;

        view.getId();
    }
}
