/*
 * Lists album categories by name and reports which row was tapped, together with that row's name.
 */
package app.melvebex;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.private_album.R;
import com.raldator.private_album.bean.AlbumCategory;

import java.util.List;

/** 选目录的列表：第一行是全部照片 */
public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<AlbumCategory> categories;
    public final OnFolderClickListener listener;

    public interface OnFolderClickListener {
        void onFolderClick(int position, String name);
    }

    public FolderAdapter(List<AlbumCategory> categories, OnFolderClickListener listener) {
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout root must be a TextView, since binding casts itemView to one directly.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder_private_album, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // realmGet$albumName() is read once at bind, and a tap reports that name. The position is
        // read at tap time instead and can be NO_POSITION (-1) while the row is being removed.
        String name = categories.get(position).realmGet$albumName();
        ((TextView) holder.itemView).setText(name);
        holder.itemView.setOnClickListener(v -> listener.onFolderClick(holder.getAdapterPosition(), name));
    }
}
