/*
 * Runs a three-page image banner with three indicator dots, and passes two bottom images to the
 * base class's addScaleTouch. finishCreateView refills bannerImages, then setupBanner gives the
 * list to the Banner along with an ImageBannerHolder and starts it. It also wires a toast for page
 * clicks and recolours the dots when the page changes. bannerImages belongs to the fragment
 * instance, so it has to be cleared before each refill.
 */
package com.vr9.cv62.tvl.copy.tab1fragment;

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
public class FragmentA13 extends BaseFragment {

    @BindView(R.id.banner) public Banner banner;

    @BindView(R.id.iv_point_1) public ImageView iv_point_1;
    @BindView(R.id.iv_point_2) public ImageView iv_point_2;
    @BindView(R.id.iv_point_3) public ImageView iv_point_3;

    @BindView(R.id.iv_bottom_one) public ImageView iv_bottom_one;
    @BindView(R.id.iv_bottom_two) public ImageView iv_bottom_two;

    public ArrayList<Integer> bannerImages = new ArrayList<>();
    public ImageBannerHolder bannerAdapter;

    @Override
    public void finishCreateView(Bundle state) {
        addScaleTouch(iv_bottom_one);
        addScaleTouch(iv_bottom_two);
        addBannerImages();
        setupBanner();
    }

    public final void addBannerImages() {
        bannerImages.clear(); // 视图重建时实例还在，先清掉上次加的
        bannerImages.add(R.drawable.bg_black_6);
        bannerImages.add(R.drawable.bg_white_4);
        bannerImages.add(R.drawable.bg_7f7f7f_1);
    }

    public final void setupBanner() {
        bannerAdapter = new ImageBannerHolder();
        banner.setPages(bannerImages, bannerAdapter);
        banner.setBannerStyle(0);
        // With three images the limit is 2, so every page other than the current one stays loaded
        // off screen.
        banner.setOffscreenPageLimit(bannerImages.size() - 1);
        banner.start();
        // 初始化点击事件
        bannerAdapter.setOnItemClickListener(new ImageBannerHolder.OnItemClickListener() {
            @Override public void onItemClick(int pos) {
                // The toast shows the position of the clicked page.
                AppUtils.showToast(requireContext(),"点击POS=" + pos);
            }
        });
        // 绑定Banner切换监听器
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Returns when the first dot is not bound, so a page change that arrives while the
                // views are not bound does nothing.
                if(iv_point_1 == null) return;
                // The dot whose index equals the position turns opaque white, and the others get
                // alpha 0x4D, about 30% white. A position above 2 leaves all three dots dimmed.
                iv_point_1.setBackgroundColor(position == 0 ? 0XFFFFFFFF : 0X4DFFFFFF);
                iv_point_2.setBackgroundColor(position == 1 ? 0XFFFFFFFF : 0X4DFFFFFF);
                iv_point_3.setBackgroundColor(position == 2 ? 0XFFFFFFFF : 0X4DFFFFFF);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.iv_bottom_one,R.id.iv_bottom_two})
    public void onViewClicked(View view) {
        if (BaseFragment.isFastClick()) return;
        // Returns early when isFastClick reports true.
        view.getId();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_a13;
    }
}
