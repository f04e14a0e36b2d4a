/*
 * Shows a three-card ViewPager with a card-style page transformer, three dot images that highlight
 * the current card, and one tappable tab icon. initViewPager refills the images list, builds the
 * adapter, builds a CardPageTransformer around that same pager and adapter, attaches both,
 * registers the page listener and enables the transformer last. Card taps toast their position,
 * while the tab click passes the isFastClick check before its toast.
 */
package com.vr9.cv62.tvl.copy.tab2fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import app.shared.base.core.ui.adapter.ImagePagerAdapter;
import g.s.a.a.main.AppUtils;
import app.shared.base.core.main.CardPageTransformer;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class FragmentB2 extends BaseFragment {
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;

    // 点
    @BindView(R.id.iv_point_1)
    public ImageView iv_point_1;
    @BindView(R.id.iv_point_2)
    public ImageView iv_point_2;
    @BindView(R.id.iv_point_3)
    public ImageView iv_point_3;

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_tab_one)
    public ImageView iv_tab_one;


    /**
     * Drawable ids, one card per entry; the adapter is constructed with this list.
     */
    public List<Integer> images = new ArrayList<>();
    public ImagePagerAdapter adapter;
    public CardPageTransformer pageTransformer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_b2;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        addScaleTouch2(iv_tab_one);
        initViewPager();
    }


    public final void initViewPager() {
        // Rebuilding without the clear would add three more cards each time, while the dots below
        // only cover positions 0–2.
        images.clear(); // 视图重建时实例还在，先清掉上次加的
        // 添加数据加进去
        images.add(R.drawable.bg_white_6);
        images.add(R.drawable.bg_white_6);
        images.add(R.drawable.bg_white_6);

        // Card taps have no isFastClick check, unlike the tab icon.
        adapter = new ImagePagerAdapter(requireContext(),images, new ImagePagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AppUtils.showToast(requireContext(),"点击位置="+position);
            }
        });
        //创建Transformer
        pageTransformer = new CardPageTransformer(mViewPager, adapter);
        mViewPager.setAdapter(adapter);
        // Passing false keeps the normal child drawing order instead of reversing it.
        mViewPager.setPageTransformer(false, pageTransformer);

        //设置缓存页面,当前页面的前一页和后一页会保留3个页面
        mViewPager.setOffscreenPageLimit(3);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Skips the update when the dots aren't bound.
                if (null == iv_point_1) return;

                // The current dot is opaque white (0xFFFFFFFF) and the others are white at alpha
                // 0x4D, about 30%; position 0 lights only iv_point_1.
                iv_point_1.setBackgroundColor(position == 0 ? 0xFFFFFFFF : 0x4DFFFFFF);
                iv_point_2.setBackgroundColor(position == 1 ? 0xFFFFFFFF : 0x4DFFFFFF);
                iv_point_3.setBackgroundColor(position == 2 ? 0xFFFFFFFF : 0x4DFFFFFF);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pageTransformer.setEnabled(true);
    }

    @OnClick({R.id.iv_tab_one})
    public void onViewClicked(View view) {
        if(isFastClick()) return;

        int id = view.getId();
        if (R.id.iv_tab_one == id) {
            AppUtils.showToast(requireContext(),"点击功能1");
        }
    }
}
