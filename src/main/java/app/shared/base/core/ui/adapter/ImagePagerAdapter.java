/*
 * Supplies ViewPager pages, one ImageView per drawable resource id in images, and reports taps
 * with the page position. The view made in instantiateItem is added to the container and also
 * returned as the page key, which isViewFromObject and destroyItem rely on.
 */
package app.shared.base.core.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

// 卡片画廊（ViewPager）的图片页：每页一张卡片图，点击回传位置
public class ImagePagerAdapter extends PagerAdapter {
    public Context context;
    public List<Integer> images;
    public OnItemClickListener listener;

    public ImagePagerAdapter(Context context, List<Integer> images, OnItemClickListener listener) {
        this.context = context;
        this.images = images;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(images.get(position));
        // listener must be non-null; the position is fixed when the page is created.
        imageView.setOnClickListener(v -> listener.onItemClick(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the view itself, so it is removed directly.
        container.removeView((View) object);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
