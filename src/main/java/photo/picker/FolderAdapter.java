/*
 * Binds media folders to list rows showing a cover, a name, a file count, a check mark when
 * selected and a video badge. Each row's click goes to a FolderItemClickListener holding this
 * adapter and the row position. That listener calls selectFolder and then the listener field,
 * which the popup sets after construction. A null folder list shows zero rows.
 */
package photo.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.irregularcutting.photoutil.MediaSelectorFolder;
import com.raldator.irregularcutting.ui.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter {
    /**
     * The click listener casts this to PopupFolderSelectListener before using it.
     */
    public FolderSelectListener listener;
    public List<MediaSelectorFolder> folders;

    public FolderAdapter(@Nullable List<MediaSelectorFolder> folders) {
        this.folders = folders;
    }

    public final void selectFolder(List<MediaSelectorFolder> list, int index) {
        // Nothing happens for a null list, an index past its end or an already selected folder, so
        // a repeated tap skips the redraw. Flags are changed on this.folders while the loop is
        // bounded by list, so callers pass this.folders itself. Example: A selected, B and C not,
        // index 2 leaves only C selected.
        if (list != null && list.size() > index && !list.get(index).selected) {
            for (int i = 0; i < list.size(); i++) {
                if (i == index) {
                    this.folders.get(index).selected = true;
                } else if (this.folders.get(i).selected) {
                    this.folders.get(i).selected = false;
                }
            }
            // Every row is redrawn because two rows' check marks change.
            notifyDataSetChanged();
        }
    }

    public int getItemCount() {
        return this.folders == null ? 0 : this.folders.size();
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
        // Folders with no cover path skip the image load.
        if (this.folders.get(position).coverPath != null) {
            // Center-crops the cover, shows the same background icon while loading and on error,
            // and caches the transformed resource on disk.
            RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.mipmap.icon_image_background_irregular_cutting)
                    .error(R.mipmap.icon_image_background_irregular_cutting)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(folderViewHolder.itemView.getContext()).asBitmap().apply(options).load(this.folders.get(position).coverPath).into(folderViewHolder.coverImage);
        }
        folderViewHolder.checkIcon.setVisibility(View.VISIBLE);
        // The count is the size of the folder's file list, passed as a string into the format
        // resource.
        folderViewHolder.countText.setText(folderViewHolder.itemView.getContext().getString(R.string.how_match_open_irregular_cutting, String.valueOf(this.folders.get(position).files.size())));
        folderViewHolder.nameText.setText(this.folders.get(position).name);
        if (this.folders.get(position).selected) {
            folderViewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            folderViewHolder.checkIcon.setVisibility(View.INVISIBLE);
        }
        folderViewHolder.videoIcon.setVisibility(this.folders.get(position).isVideoFolder ? View.VISIBLE : View.GONE);
        // A new listener is created on each bind so it captures this row's current position.
        folderViewHolder.itemView.setOnClickListener(new FolderItemClickListener(this, position));
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        return new FolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_folder_irregular_cutting, parent, false));
    }

    /**
     * Looks up each row's child views once, when the row is inflated, so binding does not repeat
     * findViewById.
     */
    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public TextView nameText;
        public TextView countText;
        public ImageView checkIcon;
        public ImageView videoIcon;

        public FolderViewHolder(@NonNull View itemView) {
            super(itemView);
            this.coverImage = itemView.findViewById(R.id.iv_left);
            this.nameText = itemView.findViewById(R.id.tv_title);
            this.countText = itemView.findViewById(R.id.tv_count);
            this.checkIcon = itemView.findViewById(R.id.iv_check);
            this.videoIcon = itemView.findViewById(R.id.iv_video_type);
        }
    }
}
