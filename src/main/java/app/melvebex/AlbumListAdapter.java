/*
 * Shows private albums as rows with a cover image, the time each was added and its photo count,
 * and reports row taps by position. Rows use a plain holder with no cached views, so every bind
 * looks the three views up again.
 */
package app.melvebex;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.raldator.private_album.R;
import com.raldator.private_album.bean.AlbumListData;

import java.util.List;

/** 私密相册列表：每次加入的一批是一行，封面、加入时间、张数 */
public class AlbumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FragmentActivity activity;
    public final List<AlbumListData> albums;
    public final OnAlbumClickListener listener;

    public interface OnAlbumClickListener {
        void onAlbumClick(int position);
    }

    public AlbumListAdapter(FragmentActivity activity, List<AlbumListData> albums, OnAlbumClickListener listener) {
        this.activity = activity;
        this.albums = albums;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_album_private_album, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each album needs a non-empty path list: the first path is the cover and the list size is
        // the count. getTime() is read as milliseconds and formatted as yyyy-MM-dd HH:mm.
        AlbumListData album = albums.get(position);
        Glide.with(activity).load(album.getPathList().get(0)).into((ImageView) holder.itemView.findViewById(R.id.iv_cover));
        ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(TimeUtils.millis2String(album.getTime(), "yyyy-MM-dd HH:mm"));
        ((TextView) holder.itemView.findViewById(R.id.tv_count)).setText(activity.getString(R.string.photo_count_private_album, album.getPathList().size()));
        // The position is read at tap time rather than at bind, so it stays right after items
        // move; RecyclerView gives NO_POSITION (-1) while the item is being removed. listener must
        // be non-null.
        holder.itemView.setOnClickListener(v -> listener.onAlbumClick(holder.getAdapterPosition()));
    }
}
