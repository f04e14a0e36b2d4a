/*
 * Cursor-backed grid adapter for picking photos. An optional camera cell is put first, so cursor
 * reads subtract cameraCount from the position. The selection is kept as ordered paths in
 * selectedPhotos; binding shows either the 1-based order badge or the unselected marker. Taps go
 * through onPhotoClick, which applies maxCount, refreshes the grid and notifies the listener.
 */
package lib.picker.media.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.raldator.filterretro.R;
import com.raldator.filterretro.imagepicker.model.Photo;
import com.raldator.filterretro.imagepicker.widget.SquareRelativeLayout;

import java.util.ArrayList;

import app.photopicker.CursorRecyclerAdapter;

/**
 * 照片网格：有 CameraHelper 时第一格是拍照；点照片选中或取消，角标是选中的次序
 */
public class PhotoGridAdapter extends CursorRecyclerAdapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final int maxCount;
    public final CameraHelper cameraHelper;
    public ArrayList<String> selectedPhotos = new ArrayList<>();
    public OnPhotoSelectedListener listener;

    public PhotoGridAdapter(Activity activity, OnPhotoSelectedListener listener, int maxCount, CameraHelper cameraHelper) {
        // Starts with no cursor; PhotoMediaLoader supplies one later through swapCursor.
        super(activity, null);
        this.activity = activity;
        this.listener = listener;
        this.maxCount = maxCount;
        this.cameraHelper = cameraHelper;
    }

    public int cameraCount() {
        return cameraHelper == null ? 0 : 1;
    }

    public Photo getPhoto(int position) {
        // With a camera cell, position 1 reads cursor row 0; columns 0 to 2 follow
        // PhotoMediaLoader.PROJECTION: id, data path, display name.
        cursor.moveToPosition(position - cameraCount());
        return new Photo(cursor.getLong(0), cursor.getString(1), cursor.getString(2));
    }

    @Override
    public int getItemCount() {
        return cameraCount() + super.getItemCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SquareRelativeLayout cell = (SquareRelativeLayout) LayoutInflater.from(activity).inflate(R.layout.picker_photo_item_my, parent, false);
        ImageView photoView = new ImageView(activity);
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.setPhotoView(photoView);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SquareRelativeLayout cell = (SquareRelativeLayout) holder.itemView;
        if (position < cameraCount()) {
            cell.photoView.setImageResource(android.R.drawable.ic_menu_camera);
            cell.photoView.setScaleType(ImageView.ScaleType.CENTER);
            cell.selectTextView.setVisibility(View.GONE);
            cell.selectImageView.setVisibility(View.GONE);
            cell.setOnClickListener(v -> cameraHelper.takePhoto());
            return;
        }
        String path = getPhoto(position).path;
        // Reset because a recycled holder may last have shown the camera icon with CENTER.
        cell.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(activity).load(path).into(cell.photoView);
        int index = selectedPhotos.indexOf(path);
        cell.selectTextView.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
        // The text is set even while hidden; for example the third selected path has index 2 and
        // shows 3.
        cell.selectTextView.setText(String.valueOf(index + 1));
        cell.selectImageView.setVisibility(index >= 0 ? View.GONE : View.VISIBLE);
        cell.setOnClickListener(v -> onPhotoClick(path));
    }

    /** 单选时换成这一张；多选时再点取消，满了提示 */
    public void onPhotoClick(String path) {
        // Tapping a selected photo always removes it, even when maxCount is 1; with maxCount 1, a
        // tap on another photo replaces the old choice instead of hitting the limit.
        if (selectedPhotos.contains(path)) {
            selectedPhotos.remove(path);
        } else if (maxCount == 1) {
            selectedPhotos.clear();
            selectedPhotos.add(path);
        } else if (selectedPhotos.size() >= maxCount) {
            Toast.makeText(activity, R.string.max_num_error, Toast.LENGTH_SHORT).show();
            return;
        } else {
            selectedPhotos.add(path);
        }
        // A full refresh is needed because removing one photo changes the badge numbers of every
        // later one.
        notifyDataSetChanged();
        if (listener != null) listener.onPhotoSelected(path);
    }

    public interface OnPhotoSelectedListener {
        void onPhotoSelected(String path);
    }
}
