/*
 * Shows the device's media in a three-column grid and lets the user pick an image or take a new
 * photo, then hands the choice to the frame-choosing screen. startActivity stores a permission
 * requester in a static field and opens the screen only after storage permission is granted; the
 * same requester later gates camera access. initBaseView starts loadPhotos on a worker thread,
 * which queries MediaStore, groups files into folders and posts them to FolderCallback on the main
 * thread, filling photoItems for the PhotoAdapter. Tapping a grid item and returning from the
 * camera both end in saveUserPicture.
 */
package com.raldator.exquisitephotoframe.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.raldator.irregularcutting.photoutil.MediaSelectorFile;
import com.raldator.irregularcutting.photoutil.MediaSelectorFolder;
import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import photo.picker.ViewUtils;
import photo.picker.FolderPopup;
import photo.picker.MediaQueryHelper;
import photo.picker.PermissionRequester;
import photo.picker.PhotoAdapter;
import photo.picker.PhotoItem;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ExquisitePhotoFrameActivity extends BFYBaseActivity implements View.OnClickListener {

    /**
     * Static so the requester given to startActivity reaches the new instance; it is null if the
     * process was recreated without passing through startActivity.
     */
    public static PermissionRequester permissionRequester;
    public static PermissionRequester getPermissionRequester() {
        return permissionRequester;
    }

    public ImageView photoTestView;
    public ImageView cancelView;
    public TextView tipsView;
    public RecyclerView recyclerView;
    public TextView titleView;
    public ConstraintLayout cameraLayout;
    /**
     * Absolute path of the last file made by createImageFile, read back when the camera returns
     * with request code 100.
     */
    public String currentPhotoPath;
    public PhotoAdapter adapter;
    /**
     * Null until the first successful load; entry 0 is the all-photos folder, then the all-videos
     * folder when any videos were kept, then one folder per parent directory.
     */
    public List<MediaSelectorFolder> folders;
    /**
     * Backing list handed to PhotoAdapter; this class only clears and refills it in place, so
     * notifyDataSetChanged is enough to refresh the grid.
     */
    public ArrayList<PhotoItem> photoItems = new ArrayList<>();
    public Bitmap userBitmap;
    public MediaQueryHelper mediaQuery = new MediaQueryHelper(this);
    public FolderPopup folderPopup;

    public static void startActivity(Context context, String security, PermissionRequester requester){
        permissionRequester = requester;
        Intent intent = new Intent(context, ExquisitePhotoFrameActivity.class);
        intent.putExtra("security", security);
        // The activity is started only from the grant callback; context must be a BFYBaseActivity
        // or the cast throws ClassCastException.
        requester.requestPermissions((BFYBaseActivity) context,"heart_rate_camera", "存储权限:用于开启相册获取相册信息。如您拒绝授权，则无法继续使用该功能", new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, ()->{
            context.startActivity(intent);

        });
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_exquisite_photo_frame;
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initBaseView(@Nullable Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // tvSecurity is hidden when securityPackageName accepts this package name with the
        // "security" extra from startActivity, and shown otherwise.
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(getPackageName(),getIntent().getStringExtra("security")) ? View.GONE : View.VISIBLE);
        setBarForWhite();
        // The query runs off the main thread and its result is posted back with runOnUiThread, so
        // while this method runs on the main thread the callback cannot run before initViews and
        // initAdapter below set tipsView and adapter.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadPhotos();
            }
        }).start();
        initViews();
        initAdapter();
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code openCamera uses; the camera writes into the file at
        // currentPhotoPath instead of returning data, so the stored path is used, not the intent.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Log.i("onActivityResult", "onActivityResult: " + currentPhotoPath);
            saveUserPicture(currentPhotoPath);
        } else if (resultCode == RESULT_CANCELED) {
            Toast.makeText(ExquisitePhotoFrameActivity.this, "取消照片", Toast.LENGTH_SHORT).show();
        }
    }

    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // The prefix is IMG_ plus a yyyyMMdd_HHmmss timestamp; createTempFile inserts a generated
        // unique part before .jpg, so two shots in the same second still get distinct files in the
        // app-specific Pictures directory.
        String imageFileName = "IMG_" + timeStamp;
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path so the captured photo can be read in onActivityResult
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Runs on the main thread, posted by loadPhotos with either the folder list or null.
     */
    private class FolderCallback {
        public void onFoldersLoaded(List<MediaSelectorFolder> loadedFolders) {
            if (loadedFolders != null && loadedFolders.size() > 0) {
                if (folders == null) {
                    folders = loadedFolders;
                } else {
                    // If folders is already set the new folders are appended, yet the grid below
                    // is still built only from folders.get(0).
                    folders.addAll(loadedFolders);
                }
                for (int i = 1; i < folders.get(0).files.size(); i++) {  // index 0 is the placeholder entry
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.path = folders.get(0).files.get(i).path;
                    // Entries with a null path, or whose path contains "jpush_uid", are left out
                    // of the grid.
                    if (folders.get(0).files.get(i).path != null && !folders.get(0).files.get(i).path.contains("jpush_uid")) {
                        photoItems.add(photoItem);
                    }
                }
                // The loading tip is hidden only when at least one item passed the filter.
                if (photoItems.size() > 0) {
                    ExquisitePhotoFrameActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                            tipsView.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            } else {
                // Null or empty input means nothing usable was found, so the tip asks the user to
                // take a photo; folders stays null, which keeps showFolderPopup inert.
                ExquisitePhotoFrameActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (tipsView != null) {
                            tipsView.setText("当前相册没有照片，先去拍摄~");
                        }
                    }
                });
            }
        }
    }

    /**
     * Queries MediaStore for rows of the media types in MediaQueryHelper's selection args with a
     * nonzero size, newest modified first, and builds the folder list in one pass over the cursor.
     */
    public final void loadPhotos() {
        FolderCallback callback = new FolderCallback();
        Cursor cursor = mediaQuery.activity.getContentResolver()
                .query(MediaQueryHelper.filesUri, MediaQueryHelper.projection, "media_type=? AND _size>0", MediaQueryHelper.selectionArgs, "date_modified desc");
        if (cursor != null && !cursor.isClosed() && cursor.getCount() > 0) {
            List<MediaSelectorFile> allFiles = new ArrayList<>();
            List<MediaSelectorFolder> folderList = new ArrayList<>();
            List<MediaSelectorFile> videoFiles = new ArrayList<>();
            while (cursor.moveToNext()) {
                boolean isVideo = false;
                MediaSelectorFile file = new MediaSelectorFile();
                file.name = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                file.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                file.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow("date_added"));
                // Rows with an empty or blank name or path, or a name ending in .gif, are skipped.
                if (!TextUtils.isEmpty(file.name) && !TextUtils.isEmpty(file.path) && TextUtils.getTrimmedLength(file.name) != 0
                        && TextUtils.getTrimmedLength(file.path) != 0 && !file.name.endsWith(".gif")) {
                    file.fileSize = cursor.getInt(cursor.getColumnIndexOrThrow("_size"));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        file.width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
                        file.height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
                    }
                    File diskFile = new File(file.path);
                    // Rows whose file is missing on disk are dropped, so stale MediaStore entries
                    // do not reach the grid.
                    if (diskFile.exists() && diskFile.isFile()) {
                        file.folderName = new File(file.path).getParentFile().getName();
                        file.folderPath = new File(file.path).getParentFile().getAbsolutePath();
                        if (cursor.getInt(cursor.getColumnIndexOrThrow("media_type")) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                            isVideo = true;
                        }
                        file.isVideo = isVideo;
                        if (isVideo) {
                            long duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
                            file.duration = duration;
                            // Videos under 1000 ms or of 3600000 ms (one hour) or more are skipped
                            // entirely, leaving every list: a 500 ms clip or a two-hour film is
                            // dropped, a 90000 ms clip is kept.
                            if (duration >= 3600000L || duration < 1000L) {
                                continue;
                            }
                            videoFiles.add(file);
                        }
                        // Group the files by their parent folder
                        MediaSelectorFolder folder = new MediaSelectorFolder();
                        folder.path = file.folderPath;
                        // An equal folder already in the list receives the file; otherwise this
                        // folder is added with the file as first entry and cover, which by the
                        // newest-first order is that folder's most recently modified file.
                        if (folderList.size() > 0 && folderList.contains(folder) && folderList.indexOf(folder) >= 0) {
                            folderList.get(folderList.indexOf(folder)).files.add(file);
                        } else {
                            folder.name = file.folderName;
                            folder.files.add(file);
                            folder.coverPath = file.path;
                            folderList.add(folder);
                        }
                        // allFiles holds every kept file, videos included, so the all-photos
                        // folder built below contains videos too.
                        allFiles.add(file);
                    }
                }
            }
            cursor.close();
            if (allFiles.size() > 0) {
                // Index 0 holds a placeholder entry
                MediaSelectorFile placeholder = new MediaSelectorFile();
                placeholder.isPlaceholder = true;
                // With the placeholder at 0, allFiles.get(1) is the newest real file and becomes
                // the cover; FolderCallback and selectFolder start folder 0 at index 1 to skip it.
                allFiles.add(0, placeholder);
                MediaSelectorFolder allPhotosFolder = new MediaSelectorFolder();
                allPhotosFolder.path = "全部照片";
                allPhotosFolder.name = "全部照片";
                allPhotosFolder.coverPath = allFiles.get(1).path;
                allPhotosFolder.files.addAll(allFiles);
                allPhotosFolder.selected = true;
                folderList.add(0, allPhotosFolder);
                if (videoFiles.size() > 0) {
                    MediaSelectorFolder allVideosFolder = new MediaSelectorFolder();
                    allVideosFolder.path = "全部视频";
                    allVideosFolder.name = "全部视频";
                    allVideosFolder.coverPath = videoFiles.get(0).path;
                    allVideosFolder.files.addAll(videoFiles);
                    allVideosFolder.isVideoFolder = true;
                    // The all-videos folder goes right after all-photos, at index 1, ahead of the
                    // per-directory folders.
                    folderList.add(folderList.indexOf(allPhotosFolder) + 1, allVideosFolder);
                }
                if (folderList.size() > 0) {
                    runOnUiThread(() -> callback.onFoldersLoaded(folderList)); // 表格的列表只在主线程改
                    return;
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // Reached when the cursor is null or empty, or no row passed the filters.
        runOnUiThread(() -> callback.onFoldersLoaded(null));
    }

    public final void initAdapter() {
        adapter = new PhotoAdapter(this, photoItems, new PhotoAdapter.OnPhotoClickListener() {
            @Override
            public void onItemSelected(String path, int position) {
                saveUserPicture(path);
            }
        });
        // Three columns; tapping an item passes its path straight to saveUserPicture.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
    }

    public final void initViews() {
        cameraLayout = findViewById(R.id.csl_camera);
        titleView = findViewById(R.id.tv_get_title);
        cancelView = findViewById(R.id.iv_cancel);
        tipsView = findViewById(R.id.tv_loading_tips);
        recyclerView = findViewById(R.id.rv_all_photo);
        photoTestView = findViewById(R.id.cl_photo_test);
        cameraLayout.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        titleView.setOnClickListener(this);
    }

    public final void openCamera() {
        // Nothing happens when no app can handle ACTION_IMAGE_CAPTURE.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile;
            // Must equal the request code checked in onActivityResult.
            int REQUEST_IMAGE_CAPTURE = 100;
            try {
                photoFile = createImageFile();
                if (photoFile == null) {
                    return;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(ExquisitePhotoFrameActivity.this, "照片文件创建失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // Continue only if the File was successfully created
            Uri photoURI = FileProvider.getUriForFile(ExquisitePhotoFrameActivity.this,
                    "com.raldator.exquisitephotoframe.ui.provider",
                    photoFile);

            // FileProvider turns the private file into a content URI the camera app can write to;
            // the authority above must match a provider declared in the manifest or getUriForFile
            // throws.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.csl_camera) {
            ViewUtils.applyTouchScale(cameraLayout);
            // The banAd preference is set before the permission flow, whether or not the user
            // grants it.
            PreferenceUtil.put("banAd",true);
            if (permissionRequester == null) { // 进程被回收后重建，没有请求器：回首页重新打开
                finish();
                return;
            }
            // The camera opens only from the grant callback of the static requester.
            ExquisitePhotoFrameActivity.getPermissionRequester().requestPermissions(this,"photo_frame_camera", "相机权限:用于开启相机进行拍摄。如您拒绝授权，则无法继续使用该功能", new String[]{Manifest.permission.CAMERA}, ()->{
                openCamera();
            });
        } else if (v.getId() == R.id.tv_get_title) {
            showFolderPopup(v);
        } else if (v.getId() == R.id.iv_cancel) {
            ViewUtils.applyTouchScale(cancelView);
            finish();
        }
    }

    public final void showFolderPopup(View v) {
        if (folders == null) return; // 相册还没读完
        // The popup is built once with the folders list as it was then and reused; later clicks
        // toggle it between shown and dismissed.
        if (folderPopup == null) {
            folderPopup = new FolderPopup(this, folders);
            folderPopup.listener = new FolderPopup.OnFolderClickListener() {
                @Override
                public void onFolderSelected(View view, int position) {
                    selectFolder(position);
                }
            };
            folderPopup.show(v);
        } else {
            if (folderPopup.popupWindow.isShowing()) {
                folderPopup.dismiss();
            } else {
                folderPopup.show(v);
            }
        }
    }

    /**
     * Rebuilds photoItems from the chosen folder and sets the title to its name. Only folder 0
     * carries the placeholder, so it alone starts at index 1: with 5 files in folder 0, files 1 to
     * 4 are shown.
     */
    public final void selectFolder(int position) {
        photoItems.clear();
        titleView.setText(folders.get(position).name);
        if (position == 0) {
            for (int i = 1; i < folders.get(position).files.size(); i++) {  // index 0 is the placeholder entry
                PhotoItem photoItem = new PhotoItem();
                photoItem.path = folders.get(position).files.get(i).path;
                photoItems.add(photoItem);
            }

        } else {
            for (int i = 0; i < folders.get(position).files.size(); i++) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.path = folders.get(position).files.get(i).path;
                photoItems.add(photoItem);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A null or empty path does nothing. Otherwise the path is stored, the image is decoded for
     * photoTestView's current size, and when decoding succeeds its width and height are stored
     * before the choose screen opens and this activity finishes.
     */
    public void saveUserPicture(String path) {
        if (path != null && !path.equals("")) {
            PreferenceUtil.put("userRahMenPicture", path);
            userBitmap = ImageUtils.getBitmap(path, photoTestView.getWidth(), photoTestView.getHeight());
            if (userBitmap != null) {
                PreferenceUtil.put("rahmenUserW", userBitmap.getWidth());
                PreferenceUtil.put("rahmenUserH", userBitmap.getHeight());
            }
            Intent intent = new Intent(this, ExquisitePhotoFrameChooseActivity.class);
            startActivityForResult(intent,0);
            finish();
        }
    }
}
