/*
 * Shows photos in a grid and keeps a set of selected adapter positions. Taps toggle a position in
 * the set, setSelectAll fills or empties it, and binding shows the check mark from it. The
 * listener hears each toggle with its new state.
 */
package app.melvebex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.raldator.private_album.R;
import com.raldator.private_album.bean.PhotoInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** 相册照片网格：点一张选上或取消，右上角打勾 */
public class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<PhotoInfo> photos;
    public final OnPhotoClickListener listener;
    /**
     * These are indexes into photos, not photo ids, so they match only while the list keeps its
     * order.
     */
    public final Set<Integer> selected = new HashSet<>();

    public interface OnPhotoClickListener {
        void onPhotoClick(int position, boolean selected);
    }

    public PhotoGridAdapter(List<PhotoInfo> photos, OnPhotoClickListener listener) {
        this.photos = photos;
        this.listener = listener;
    }

    /**
     * Always clears first, so with all false the set stays empty; the whole list is then redrawn.
     */
    public void setSelectAll(boolean all) {
        selected.clear();
        for (int i = 0; all && i < photos.size(); i++) selected.add(i);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_private_album, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Glide.with(holder.itemView).load(photos.get(position).realmGet$filePath()).into((ImageView) holder.itemView.findViewById(R.id.iv_photo));
        // INVISIBLE keeps the check mark's space in the layout.
        holder.itemView.findViewById(R.id.iv_check).setVisibility(selected.contains(position) ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            // add returns true when the position was new, so it is now selected; otherwise remove
            // returns true and the result is false. Example: tapping position 4 twice gives true,
            // then false.
            boolean nowSelected = selected.add(at) || !selected.remove(at);
            // Rebinds only this cell, to show or hide its check.
            notifyItemChanged(at);
            listener.onPhotoClick(at, nowSelected);
        });
    }
}
