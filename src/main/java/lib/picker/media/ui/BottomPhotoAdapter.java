/*
 * Adapter for the horizontal strip of selected photos: it reads the paths live from mediaLoader,
 * builds each cell in code as a 56dp square ImageView with 4dp side margins, and loads each path
 * with Glide.
 */
package lib.picker.media.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;

/** 已选照片的缩略图横条 */
public class BottomPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Assigned after construction; while it is null the strip reports zero items, so no row is
     * bound.
     */
    public PhotoMediaLoader mediaLoader;

    public BottomPhotoAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        int size = SizeUtils.dp2px(56);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(SizeUtils.dp2px(4), 0, SizeUtils.dp2px(4), 0);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The list is read again on every bind, so the owner must notify this adapter when the
        // selection changes or a position may point past its end.
        Glide.with(context).load(mediaLoader.getSelectedPhotos().get(position)).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return mediaLoader == null ? 0 : mediaLoader.getSelectedPhotos().size();
    }
}
