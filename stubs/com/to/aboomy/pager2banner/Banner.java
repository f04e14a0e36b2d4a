/*
 * 替身（stand-in）：zguop 的 pager2banner 轮播（未在仓库中提供）。一个 ViewPager2：
 * 画廊式的页边距、叠加的切换动画、外部的翻页回调，显示在窗口上时自动翻页。
 */
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

public class Banner extends FrameLayout {
    public static final long AUTO_TURNING_TIME = 2500;
    public final ViewPager2 viewPager;
    public final CompositePageTransformer transformer = new CompositePageTransformer();
    public final Runnable autoTurning = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getItemCount() > 1) {
                // Goes back from the last page to page 0 with a smooth scroll across every page,
                // where pager2banner keeps looping forward.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getItemCount());
            }
            postDelayed(this, AUTO_TURNING_TIME);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        viewPager.setPageTransformer(transformer);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // 左右露出 multiWidth + pageMargin，页与页之间隔 pageMargin
    public Banner setPageMargin(int multiWidth, int pageMargin) {
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        recyclerView.setPadding(multiWidth + pageMargin, 0, multiWidth + pageMargin, 0);
        recyclerView.setClipToPadding(false);
        viewPager.setOffscreenPageLimit(1);
        transformer.addTransformer(new MarginPageTransformer(pageMargin));
        return this;
    }

    public Banner addPageTransformer(ViewPager2.PageTransformer pageTransformer) {
        transformer.addTransformer(pageTransformer);
        return this;
    }

    public Banner setOuterPageChangeListener(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
        return this;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(autoTurning, AUTO_TURNING_TIME);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoTurning);
        super.onDetachedFromWindow();
    }
}
