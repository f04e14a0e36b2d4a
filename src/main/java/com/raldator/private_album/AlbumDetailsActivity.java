/*
 * Shows one private album's file paths in a three-column grid, lets the user pick one by tapping
 * it, and then restores or deletes the picked file. The paths come from the AlbumListData extra.
 * Each file's record is looked up in the default Realm by filePath to find its original location,
 * name and type. The selected index is shared by the adapter, the two buttons and remove; after
 * each removal the list, selection and grid are reset, and the screen closes once no paths remain.
 * The Realm opened in initBaseView is closed in onDestroy.
 */
package com.raldator.private_album;

import android.content.ContentValues;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.raldator.private_album.bean.AlbumListData;
import com.raldator.private_album.bean.PrPhotoInfo;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.melvebex.GridSpacingDecoration;
import io.realm.Realm;
import photo.picker.ViewUtils;

/**
 * 描述：一批私密照片。点一张选中，恢复到相册（放回原来的位置）或删除
 */
public class AlbumDetailsActivity extends BFYBaseActivity {
    /**
     * Opened on the main thread in initBaseView; Realm instances and the objects read from them
     * are confined to that thread, so remove must run there too.
     */
    public Realm realm;
    public final List<String> paths = new ArrayList<>();
    /**
     * Index into paths of the picked cell, or -1 for none; both buttons do nothing while it is
     * negative.
     */
    public int selected = -1;
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_album_details_private_album;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        ViewUtils.adjustHeightForStatusBar(this, findViewById(R.id.iv_screen));
        realm = Realm.getDefaultInstance();
        // The extra must be present and be an AlbumListData, or the cast or the call fails here.
        paths.addAll(((AlbumListData) getIntent().getSerializableExtra("album_details")).getPathList());
        RecyclerView photos = findViewById(R.id.rv_photos);
        photos.setLayoutManager(new GridLayoutManager(this, 3));
        photos.addItemDecoration(new GridSpacingDecoration(3));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_private_album, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Glide.with(AlbumDetailsActivity.this).load(paths.get(position)).into((ImageView) holder.itemView.findViewById(R.id.iv_photo));
                holder.itemView.findViewById(R.id.iv_check).setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
                holder.itemView.setOnClickListener(v -> {
                    // Reads the holder's current position at click time rather than the bound one;
                    // the full refresh then moves the check mark from the old cell to the new one.
                    selected = holder.getAdapterPosition();
                    notifyDataSetChanged();
                });
            }

            @Override
            public int getItemCount() {
                return paths.size();
            }
        };
        photos.setAdapter(adapter);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_restore).setOnClickListener(v -> {
            if (!ViewUtils.isFastClick() && selected >= 0) remove(true);
        });
        findViewById(R.id.tv_delete).setOnClickListener(v -> {
            if (!ViewUtils.isFastClick() && selected >= 0) remove(false);
        });
    }

    /** 恢复：原图已不在时复制回原来的位置并登记进媒体库；两种都删掉私密的那份和它的记录。没有记录（不知原来的位置）时恢复不了，私密的那份留着 */
    public void remove(boolean restore) {
        // selected is a valid index here because both buttons require it to be non-negative and it
        // is reset to -1 after every removal.
        String path = paths.get(selected);
        PrPhotoInfo photo = realm.where(PrPhotoInfo.class).equalTo("filePath", path).findFirst();
        // Without a record the original location is unknown, so restore returns early and the
        // private file, record and list stay as they were; delete carries on without a record.
        if (restore && photo == null) {
            Toast.makeText(this, R.string.restore_failed_private_album, Toast.LENGTH_SHORT).show();
            return;
        }
        File original = photo == null ? null : new File(photo.realmGet$originalPath());
        // A copy is made only when restoring and nothing exists at the original path. If a file is
        // already there, nothing is copied, the private copy and record are still removed below,
        // and the toast reports a deletion.
        boolean restored = restore && original != null && !original.exists();
        if (restored) {
            try {
                // Recreates any missing parent folders before the copy. Files.copy without options
                // fails if the target exists, which the check above has just ruled out.
                original.getParentFile().mkdirs();
                Files.copy(new File(path).toPath(), original.toPath());
            } catch (IOException e) {
                Toast.makeText(this, R.string.restore_failed_private_album, Toast.LENGTH_SHORT).show();
                // On copy failure nothing has been deleted yet, so the private file and its record
                // remain for another attempt.
                return;
            }
            // Registers the restored file with the media store so the gallery lists it. Records of
            // type video go into the video table and all others into images, and the MIME type is
            // guessed from the extension, e.g. a.jpg gives image/jpeg.
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, original.getAbsolutePath());
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, photo.realmGet$fileName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, URLConnection.guessContentTypeFromName(original.getName()));
            getContentResolver().insert("video".equals(photo.realmGet$fileType()) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // Reached for delete and after a successful restore copy, so when restoring, the private
        // copy is removed only once the original exists again.
        new File(path).delete();
        if (photo != null) {
            // Realm writes need a transaction; photo is a managed object of this realm and is
            // deleted in place.
            realm.beginTransaction();
            photo.deleteFromRealm();
            realm.commitTransaction();
        }
        // Calls remove by int index, so later paths shift down. The selection is cleared so that
        // the old index does not point at a different photo.
        paths.remove(selected);
        selected = -1;
        adapter.notifyDataSetChanged();
        Toast.makeText(this, restored ? R.string.restored_private_album : R.string.deleted_private_album, Toast.LENGTH_SHORT).show();
        // e.g. removing the only photo of a one-photo album closes the screen.
        if (paths.isEmpty()) finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // realm is still null if the screen is destroyed before initBaseView ran.
        if (realm != null) realm.close();
    }
}
