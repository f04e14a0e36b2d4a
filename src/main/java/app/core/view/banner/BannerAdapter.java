/*
 * Builds each page of a com.ms.banner carousel as a stretched image from FragmentC7Banner and
 * passes taps on with the page position.
 */
package app.core.view.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ms.banner.holder.BannerViewHolder;
import com.vr9.cv62.tvl.bean.FragmentC7Banner;

// 轮播（com.ms.banner）的页：显示 FragmentC7Banner 的图，点击回传位置
public class BannerAdapter implements BannerViewHolder<FragmentC7Banner> {
    public OnBannerClickListener listener;

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(Context context, int position, FragmentC7Banner data) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // getSrc() is used as a drawable resource id.
        imageView.setImageResource(data.getSrc());
        imageView.setOnClickListener(v -> {
            // The listener is read when tapped, so it may be set after pages are created; the
            // position is the one given at creation.
            if (listener != null) listener.onBannerClick(position);
        });
        return imageView;
    }

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }
}
