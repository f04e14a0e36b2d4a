/*
 * Feeds a RecyclerView with one image per entry in the public thumbs list. Each image is loaded by
 * Glide from the entry's path, and its width is forced to thumbWidth. Callers fill the thumbs list
 * directly, and the adapter reads it for both the item count and the binding.
 */
package app.tordebex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.tordebex.model.VideoEditInfo;

import com.raldator.calling_show.ui.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    // 封面图片的宽度
    public int thumbWidth;
    public Context context;
    /**
     * Not copied or guarded, so after changing it callers must use the RecyclerView notify methods
     * to keep the view in step.
     */
    public List<VideoEditInfo> thumbs = new ArrayList<>();

    public ThumbAdapter(Context context, int thumbWidth) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.thumbWidth = thumbWidth;
    }

    @Override
    public int getItemCount() {
        return thumbs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates ThumbViewHolder instances.
        ThumbViewHolder thumbViewHolder = (ThumbViewHolder) holder;
        Glide.with(context).load(thumbs.get(position).path).into(thumbViewHolder.thumbView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return new ThumbViewHolder(inflater.inflate(R.layout.video_calling_show_thumb_item_layout, parent, false));
    }

    public final class ThumbViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;

        public ThumbViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.thumb);
            // The cast requires the thumb view's parent in this layout to be a LinearLayout,
            // otherwise it throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) thumbView.getLayoutParams();
            // 重新设置封面图片的宽度
            layoutParams.width = thumbWidth;
            // Re-setting the edited params makes the view request a new layout with the new width.
            thumbView.setLayoutParams(layoutParams);
        }
    }

}
