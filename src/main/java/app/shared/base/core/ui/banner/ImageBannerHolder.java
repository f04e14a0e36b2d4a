/*
 * Builds each page of a com.ms.banner carousel as an image from a drawable resource id and passes
 * taps on with the page position.
 */
package app.shared.base.core.ui.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ms.banner.holder.BannerViewHolder;

// 轮播（com.ms.banner）的图片页：每页一张图，点击回传位置
public class ImageBannerHolder implements BannerViewHolder<Integer> {
    public OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(Context context, int position, Integer data) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // data is unboxed, so a null id throws.
        imageView.setImageResource(data);
        imageView.setOnClickListener(v -> {
            // The listener is read when tapped, so it may be set after pages are built.
            if (listener != null) listener.onItemClick(position);
        });
        return imageView;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
