/*
 * When enabled, scales ViewPager pages by their distance from the centre card; when disabled,
 * every page stays full size.
 */
package app.shared.base.core.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.shared.base.core.ui.adapter.ImagePagerAdapter;

// 卡片画廊的切换效果：开启后两侧的卡片缩小，居中的卡片最大
public class CardPageTransformer implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 0.9f;
    public ViewPager viewPager;
    public boolean enabled;

    public CardPageTransformer(ViewPager viewPager, ImagePagerAdapter adapter) {
        this.viewPager = viewPager;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Asks for layout so the pages are transformed again with the new setting.
        viewPager.requestLayout();
    }

    @Override
    public void transformPage(View page, float position) {
        // ViewPager 算位置时没减去左内边距，居中的卡片要减掉这一段才是 0
        float offset = (float) viewPager.getPaddingLeft() / (viewPager.getMeasuredWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight());
        // A distance of 0.5 gives 0.95; from one page away onward the scale stays at 0.9.
        float scale = enabled ? 1 - (1 - MIN_SCALE) * Math.min(1, Math.abs(position - offset)) : 1;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
