/*
 * Shows photos by path, loading each image with Glide, and turns a tap into a single selection.
 * Tapping clears the selection on every item and sets it on the tapped one. It then redraws all
 * rows and passes the path and position to the OnPhotoClickListener.
 */
package photo.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.irregularcutting.ui.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<PhotoItem> items;
    public OnPhotoClickListener listener;

    public PhotoAdapter(Context context, ArrayList<PhotoItem> items, OnPhotoClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // items must be non-null here, since its size is read without a check.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        Glide.with(context).load(items.get(position).path).into(photoViewHolder.coverImage);
        // The handler captures position at bind time, so it uses the position from this row's most
        // recent bind.
        photoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setSelected(0);
                }
                items.get(position).setSelected(1);
                notifyDataSetChanged();
                // listener must be non-null, because it is called without a check.
                listener.onItemSelected(items.get(position).path, position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo_irregular_cutting, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView uses these ids only when stable ids are turned on.
        return position;
    }

    public interface OnPhotoClickListener {
        void onItemSelected(String path, int position);
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_item_photo);
        }
    }
}
