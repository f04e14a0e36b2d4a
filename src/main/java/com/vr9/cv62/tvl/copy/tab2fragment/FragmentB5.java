/*
 * Shows a pager2banner carousel of three images with a scale-in page transformer, three dot images
 * that follow the selected page, and a bottom tab icon. loadImages fills the images list before
 * initBanner hands it to a local ImageBannerAdapter, sets the margins and transformer, attaches
 * the adapter and registers the page callback. Banner taps and the tab click both pass the
 * isFastClick check before showing a toast.
 */
package com.vr9.cv62.tvl.copy.tab2fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.to.aboomy.pager2banner.Banner;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import com.blankj.utilcode.util.SizeUtils;
import com.to.aboomy.pager2banner.ScaleInTransformer;
import app.shared.base.core.ui.adapter.ImageBannerAdapter;
import g.s.a.a.main.AppUtils;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class FragmentB5 extends BaseFragment {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_tab_bottom)
    public ImageView iv_tab_bottom;
    @BindView(R.id.iv_point_1)
    public ImageView iv_point_1;
    @BindView(R.id.iv_point_2)
    public ImageView iv_point_2;
    @BindView(R.id.iv_point_3)
    public ImageView iv_point_3;
    @BindView(R.id.banner)
    public Banner banner;
    /**
     * Drawable ids, one banner page each; the adapter exists only as a local in initBanner, so
     * this list is the fragment's only reference to the banner data.
     */
    public ArrayList<Integer> images = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_b5;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        addScaleTouch2(iv_tab_bottom);
        loadImages();
        initBanner();
    }

    //加载图片
    public final void loadImages() {
        // Without the clear, a second view creation would give six pages while the dots only cover
        // positions 0–2.
        images.clear(); // 视图重建时实例还在，先清掉上次加的
        images.add(R.drawable.bg_black_6);
        images.add(R.drawable.bg_black_6);
        images.add(R.drawable.bg_black_6);
    }

    //初始化Banner
    public final void initBanner() {
        ImageBannerAdapter bannerAdapter = new ImageBannerAdapter(requireContext(), images, new ImageBannerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (isFastClick()) return;

                AppUtils.showToast(requireContext(), "点击pos=" + position);

            }
        });
        // The dp values are converted to pixels; on a density 3.0 screen, 35dp becomes 105px and
        // 20dp becomes 60px.
        banner.setPageMargin(SizeUtils.dp2px(35.0F), SizeUtils.dp2px(20.0F));  //修改位置,Margin
        banner.addPageTransformer(new ScaleInTransformer());
        banner.setAdapter(bannerAdapter);

        banner.setOuterPageChangeListener(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Skips the update when the dots aren't bound.
                if (null == iv_point_1) return;

                // The selected dot is opaque white and the others are white at alpha 0x4D, about
                // 30%; position 1 lights only iv_point_2.
                iv_point_1.setBackgroundColor(position == 0 ? 0xFFFFFFFF : 0x4DFFFFFF);
                iv_point_2.setBackgroundColor(position == 1 ? 0xFFFFFFFF : 0x4DFFFFFF);
                iv_point_3.setBackgroundColor(position == 2 ? 0xFFFFFFFF : 0x4DFFFFFF);
            }
        });
    }

    @OnClick({R.id.iv_tab_bottom})
    public void onViewClicked(View view) {
        if(isFastClick()) return;

        int id = view.getId();
        // Only iv_tab_bottom is listed, so this matches every click that gets past the guard.
        if (R.id.iv_tab_bottom == id) {
            AppUtils.showToast(requireContext(), "点击");
        }
    }
}
