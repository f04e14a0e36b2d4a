/*
 * Screen that lists device media as a three-column grid of photos and leads the user to a
 * frame-choosing screen with one picture. The media query runs on a background thread, groups
 * files by directory, and posts the folder list to the main thread. The first folder's files then
 * fill the photoItems list that the adapter reads. A photo reaches onPhotoCaptured either from a
 * grid tap or from a camera capture. That method stores the path and size in preferences, opens
 * the choose activity and closes this one. The folder popup replaces the grid contents with the
 * chosen folder's files.
 */
package com.raldator.modernsimplicityphotoframe.ui;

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

public class ModernSimplicityPhotoFrameActivity extends BFYBaseActivity {
    private RecyclerView photoList;
    /**
     * Same list instance the adapter renders; it is only mutated and followed by
     * notifyDataSetChanged, never replaced.
     */
    private ArrayList<PhotoItem> photoItems = new ArrayList<>();
    private PhotoAdapter photoAdapter;
    ConstraintLayout cameraLayout;
    TextView loadingTips;
    TextView titleView;
    private ImageView testPhotoView;
    ImageView cancelView;
    private ImageView screenImage;
    private Bitmap userBitmap;
    /**
     * Null until the background load delivers a non-empty list; index 0 is the all-photos folder,
     * whose first file is a placeholder.
     */
    private List<MediaSelectorFolder> folders;
    /**
     * Set just before the camera is launched and read back in onActivityResult, because the camera
     * writes to this file instead of returning the image in the result Intent.
     */
    private String currentPhotoPath; // 用于保存当前照片路径
    private MediaQueryHelper mediaQueryHelper = new MediaQueryHelper(this);
    private FolderPopup folderPopup;
    /**
     * Static because an Intent cannot carry it: startActivity stores it for the new instance to
     * use. It is null again when the process is recreated.
     */
    private static PermissionRequester permissionRequester;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_modern_simplicity_photo_frame;
    }

    @Override
    public void onPrepareCreate() {

    }

    /**
     * Requests storage permissions through the given requester, which is kept for later camera
     * requests, and starts this screen only in the granted callback. The context must be a
     * BFYBaseActivity, otherwise the cast fails.
     */
    public static void startActivity(Context context, String security, PermissionRequester requester) {
        permissionRequester = requester;
        Intent intent = new Intent(context, ModernSimplicityPhotoFrameActivity.class);
        intent.putExtra("security", security);
        requester.requestPermissions((BFYBaseActivity) context, "heart_rate_camera", "存储权限:用于开启相册获取相册信息。如您拒绝授权，则无法继续使用该功能",
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, () -> {
                    context.startActivity(intent);
                });

    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The security notice is hidden when SecurityVerify accepts the package name together with
        // the "security" extra passed by startActivity, and shown otherwise.
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(getPackageName(), getIntent().getStringExtra("security")) ? View.GONE : View.VISIBLE);
        setBarForWhite();

        // Loading starts before the views are looked up, which still works: results arrive through
        // runOnUiThread from another thread, so they are queued until this method returns on the
        // main thread and photoAdapter exists.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadMediaFolders();
            }
        }).start();

        initViews();
        setupPhotoGrid();
    }

    private void initViews() {
        cameraLayout = findViewById(R.id.csl_camera);
        titleView = findViewById(R.id.tv_get_title);
        cancelView = findViewById(R.id.iv_cancel);
        loadingTips = findViewById(R.id.tv_loading_tips);
        photoList = findViewById(R.id.rv_all_photo);
        testPhotoView = findViewById(R.id.cl_photo_test);
        screenImage = findViewById(R.id.iv_screen);

        // 设置拍摄按钮点击事件
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.csl_camera) {
                    // 触发拍摄逻辑
                    if (ViewUtils.isFastClick()) return;
                    ViewUtils.applyTouchScale(cameraLayout);
                    // Sets the "banAd" preference before the permission dialog or camera can take
                    // the user away from this screen.
                    PreferenceUtil.put("banAd",true);
                    if (permissionRequester == null) { // 进程被回收后重建，没有请求器：回首页重新打开
                        finish();
                        return;
                    }
                    permissionRequester.requestPermissions(ModernSimplicityPhotoFrameActivity.this, "photo_frame_camera", "相机权限:用于开启相机进行拍摄。如您拒绝授权，则无法继续使用该功能", new String[]{Manifest.permission.CAMERA}, () -> onCameraPermissionGranted());

                } else if (v.getId() == R.id.tv_get_title) {
                    toggleFolderPopup(v);
                } else if (v.getId() == R.id.iv_cancel) {
                    ViewUtils.applyTouchScale(cancelView);
                    finish();
                }
            }

            private void onCameraPermissionGranted() {
                openCamera();
            }
        };
        cameraLayout.setOnClickListener(onClickListener);
        cancelView.setOnClickListener(onClickListener);
        titleView.setOnClickListener(onClickListener);
    }

    private void setupPhotoGrid() {
        photoAdapter = new PhotoAdapter(this, photoItems, new PhotoAdapter.OnPhotoClickListener() {
            @Override
            public void onItemSelected(String path, int position) {
                onPhotoCaptured(path);
            }
        });
        // Three columns; the adapter reads photoItems directly, so list changes only appear after
        // a notify call.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        photoList.setLayoutManager(gridLayoutManager);
        // Must come before setAdapter, because RecyclerView refuses to change stable-id mode once
        // the adapter has observers.
        photoAdapter.setHasStableIds(true);
        photoList.setAdapter(photoAdapter);
    }

    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app can handle image capture, nothing happens and no message is shown.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(this, "照片文件创建失败", Toast.LENGTH_SHORT).show();
            }

            if (photoFile != null) {
                // The authority string must match a FileProvider declared in the manifest, or
                // getUriForFile throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(this, "com.raldator.modernsimplicityphotoframe.ui.provider", photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Request code 100 is the one onActivityResult checks for a completed capture.
                startActivityForResult(cameraIntent, 100);
            }
        }
    }

    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // createTempFile adds a unique suffix between the timestamp prefix and ".jpg", so two
        // captures in the same second still get separate files in the app's Pictures directory.
        File image = File.createTempFile("IMG_" + timeStamp, ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Runs off the main thread and touches no shared fields, so all results are handed to
     * onFoldersLoaded through runOnUiThread. Sorting by date_modified descending makes each
     * folder's first added file, which is its cover, the most recently modified one.
     */
    private void loadMediaFolders() {
        // 查询媒体库，并按所在目录归类
        Cursor cursor = mediaQueryHelper.activity.getContentResolver()
                .query(MediaQueryHelper.filesUri, MediaQueryHelper.projection, "media_type=? AND _size>0", MediaQueryHelper.selectionArgs, "date_modified desc");
        if (cursor != null && !cursor.isClosed() && cursor.getCount() > 0) {
            List<MediaSelectorFile> allFiles = new ArrayList<>();
            List<MediaSelectorFolder> folderList = new ArrayList<>();
            List<MediaSelectorFile> videoFiles = new ArrayList<>();
            while (cursor.moveToNext()) {
                MediaSelectorFile file = new MediaSelectorFile();
                file.name = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                file.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                file.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow("date_added"));
                // Skips rows whose name or path is empty or blank, and names ending in ".gif". The
                // check is case-sensitive, so ".GIF" passes.
                if (!TextUtils.isEmpty(file.name) && !TextUtils.isEmpty(file.path) && TextUtils.getTrimmedLength(file.name) != 0
                        && TextUtils.getTrimmedLength(file.path) != 0 && !file.name.endsWith(".gif")) {
                    file.fileSize = cursor.getInt(cursor.getColumnIndexOrThrow("_size"));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        file.width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
                        file.height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
                    }
                    File localFile = new File(file.path);
                    // Index entries whose file is gone or is not a regular file are dropped before
                    // they join any folder.
                    if (localFile.exists() && localFile.isFile()) {
                        file.folderName = new File(file.path).getParentFile().getName();
                        file.folderPath = new File(file.path).getParentFile().getAbsolutePath();
                        boolean isVideo = cursor.getInt(cursor.getColumnIndexOrThrow("media_type")) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                        file.isVideo = isVideo;
                        if (isVideo) {
                            long duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
                            file.duration = duration;
                            // 只保留时长在1秒到1小时之间的视频
                            if (duration >= 3600000L || duration < 1000L) {
                                continue;
                            }
                            videoFiles.add(file);
                        }
                        MediaSelectorFolder folder = new MediaSelectorFolder();
                        folder.path = file.folderPath;
                        // A probe folder holding only the path is looked up with contains/indexOf.
                        // Whether files from one directory end up together therefore depends on
                        // how MediaSelectorFolder defines equality.
                        if (folderList.size() > 0 && folderList.contains(folder) && folderList.indexOf(folder) >= 0) {
                            folderList.get(folderList.indexOf(folder)).files.add(file);
                        } else {
                            folder.name = file.folderName;
                            folder.files.add(file);
                            folder.coverPath = file.path;
                            folderList.add(folder);
                        }
                        // Videos are added here too, so the all-photos folder holds videos as well
                        // as images.
                        allFiles.add(file);
                    }
                }
            }
            cursor.close();
            if (allFiles.size() > 0) {
                // 全部照片的首项为占位项
                MediaSelectorFile placeholder = new MediaSelectorFile();
                placeholder.isPlaceholder = true;
                // After this insert the first real file is at index 1, which is why the cover uses
                // get(1) and consumers start reading at 1.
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
                    // The all-videos folder is placed directly after all-photos, so the order is
                    // all-photos, all-videos (when any video passed), then the directory folders.
                    folderList.add(folderList.indexOf(allPhotosFolder) + 1, allVideosFolder);
                }
                if (folderList.size() > 0) {
                    runOnUiThread(() -> onFoldersLoaded(folderList)); // 表格的列表和 folders 只在主线程改
                    return;
                }
            }
        }
        // Reached when the cursor is null or empty, or when every row was filtered out; in those
        // cases the folder list is not delivered and onFoldersLoaded gets null.
        if (cursor != null) {
            cursor.close();
        }
        runOnUiThread(() -> onFoldersLoaded(null));
    }

    private void onFoldersLoaded(List<MediaSelectorFolder> loadedFolders) {
        if (loadedFolders != null && loadedFolders.size() > 0) {
            if (folders == null) {
                folders = loadedFolders;
            } else {
                folders.addAll(loadedFolders);
            }
            // Starts at 1 to skip the placeholder, and leaves out paths containing the "jpush_uid"
            // text. For all-photos holding a placeholder plus 5 files, of which one path has that
            // text, 4 items are added.
            for (int i = 1; i < folders.get(0).files.size(); i++) {
                PhotoItem item = new PhotoItem();
                item.path = folders.get(0).files.get(i).path;
                if (folders.get(0).files.get(i).path != null && !folders.get(0).files.get(i).path.contains("jpush_uid")) {
                    photoItems.add(item);
                }
            }
            // The loading text stays visible when nothing passed the filter.
            if (photoItems.size() > 0) {
                // 主线程刷新
                runOnUiThread(() -> {
                    photoAdapter.notifyDataSetChanged();
                    loadingTips.setVisibility(View.INVISIBLE);
                });
            }
        } else {
            // Covers both a null and an empty list; the grid stays empty and the text asks the
            // user to take a photo.
            runOnUiThread(() -> {
                if (loadingTips != null) {
                    loadingTips.setText("当前相册没有照片，先去拍摄~");
                }
            });
        }
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) { // 拍摄照片
            Log.i("onActivityResult", "onActivityResult: " + currentPhotoPath);
            onPhotoCaptured(currentPhotoPath);
        } else if (resultCode == RESULT_CANCELED) {
            Toast.makeText(this, "取消照片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 拍照成功回调
     */
    public void onPhotoCaptured(String imagePath) {
        if (imagePath == null || imagePath.equals("")) {
            return;
        }
        // Shared with the frame-choosing screen through preferences rather than Intent extras.
        PreferenceUtil.put("userRahMenPicture", imagePath);
        // Decodes a bitmap at most the size of testPhotoView, so if that view has not been laid
        // out yet its zero size is passed on. The width and height are stored only when decoding
        // succeeds.
        userBitmap = ImageUtils.getBitmap(imagePath, testPhotoView.getWidth(), testPhotoView.getHeight());
        if (userBitmap != null) {
            PreferenceUtil.put("rahmenUserW", userBitmap.getWidth());
            PreferenceUtil.put("rahmenUserH", userBitmap.getHeight());
        }
        startActivityForResult(new Intent(this, ModernSimplicityPhotoFrameChooseActivity.class), 0);
        finish();
    }

    /**
     * 切换相册选择
     */
    private void toggleFolderPopup(View clickView) {
        // Taps before the background load finishes, or after it found nothing, do nothing because
        // folders stays null.
        if (folders == null) return; // 相册还没读完
        if (folderPopup == null) {
            // Built once with a reference to folders; later taps only show or dismiss this same
            // popup.
            folderPopup = new FolderPopup(this, folders);
            folderPopup.listener = new FolderPopup.OnFolderClickListener() {
                @Override
                public void onFolderSelected(View v, int position) {
                    // 默认position=0,并且isSelected==true
                    showFolderPhotos(position);
                }
            };
            folderPopup.show(clickView);
        } else if (folderPopup.popupWindow.isShowing()) {
            folderPopup.dismiss();
        } else {
            folderPopup.show(clickView);
        }
    }

    /**
     * 相册切换逻辑
     */
    private void showFolderPhotos(int index) {
        // Index 0 is all-photos, so its loop starts at 1 to skip the placeholder. Any other folder
        // is copied whole.
        photoItems.clear();
        titleView.setText(folders.get(index).name);
        if (index == 0) {
            for (int i = 1; i < folders.get(index).files.size(); i++) {
                PhotoItem item = new PhotoItem();
                item.path = folders.get(index).files.get(i).path;
                photoItems.add(item);
            }
        } else {
            for (int i = 0; i < folders.get(index).files.size(); i++) {
                PhotoItem item = new PhotoItem();
                item.path = folders.get(index).files.get(i).path;
                photoItems.add(item);
            }
        }
        photoAdapter.notifyDataSetChanged(); // 刷新 RecyclerView
    }
}
