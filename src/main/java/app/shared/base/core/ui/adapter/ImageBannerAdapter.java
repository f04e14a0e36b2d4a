/*
 * Supplies a RecyclerView-based pager with drawable resource IDs, one full-size ImageView per page
 * stretched with FIT_XY. The item count is the list size. Each bound page forwards taps with the
 * position read at click time.
 */
package app.shared.base.core.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

// 轮播（ViewPager2）的图片页：每页一张图，点击回传位置
public class ImageBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<Integer> images;
    public OnItemClickListener listener;

    public ImageBannerAdapter(Context context, List<Integer> images, OnItemClickListener listener) {
        this.context = context;
        this.images = images;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The anonymous subclass exists because RecyclerView.ViewHolder is abstract; the ImageView
        // itself serves as the item view.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(images.get(position));
        // The position is read when the tap happens, so it stays right after items shift; during a
        // pending layout it can be NO_POSITION.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
