/*
 * Shows a paged banner of three images with a scale-in page transformer, and a bottom tab image.
 * Both answer taps with a toast through AppUtils.showToast. finishCreateView runs setStatusHeight
 * and wires iv_tab_bottom for addScaleTouch2. It then fills the image list before building the
 * banner from it. Both tap paths call isFastClick first and drop the tap when it returns true.
 */
package com.vr9.cv62.tvl.copy.tab2fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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
public class FragmentB13 extends BaseFragment {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_tab_bottom)
    public ImageView iv_tab_bottom;
    @BindView(R.id.banner)
    public Banner banner;
    public ArrayList<Integer> bannerImages = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_b13;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        addScaleTouch2(iv_tab_bottom);
        fillBannerImages();
        initBanner();
    }

    public final void fillBannerImages() {
        bannerImages.clear(); // 视图重建时实例还在，先清掉上次加的
        // Three entries of the same drawable give three identical pages.
        bannerImages.add(R.drawable.bg_black_6);
        bannerImages.add(R.drawable.bg_black_6);
        bannerImages.add(R.drawable.bg_black_6);
    }

    public final void initBanner() {
        // The adapter is kept only in this local variable. Item clicks share the fast-click guard
        // with the tab tap and show a toast ending in the tapped position.
        ImageBannerAdapter adapter = new ImageBannerAdapter(requireContext(), bannerImages, new ImageBannerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (isFastClick()) {
                    return;
                }
                AppUtils.showToast(requireContext(), "点击pos=" + pos);
            }
        });
        // Both margins are given in dp and converted to pixels with SizeUtils.dp2px before the
        // transformer and adapter are attached.
        banner.setPageMargin(SizeUtils.dp2px(30.0F), SizeUtils.dp2px(24.0F)).addPageTransformer(new ScaleInTransformer()).setAdapter(adapter);
    }

    @OnClick({R.id.iv_tab_bottom})
    public void onViewClicked(View view) {
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_tab_bottom:
                // Shows a fixed toast. requireContext throws if the fragment is detached by the
                // time the tap arrives.
                AppUtils.showToast(requireContext(), "点击");
                break;

        }
    }
}
