/*
 * Shows the device's images in a three-column grid, lets the user switch between albums grouped by
 * directory, and opens a tapped image in BigPictureActivity. The static startActivity asks for
 * storage permission first and then launches the screen with a security extra. initBaseView checks
 * that extra against the package name; if the check fails, it only shows a notice. Otherwise it
 * binds the views and adapter, then scans MediaStore on a background thread and hands the albums
 * to a callback on the main thread. That callback fills photoItems and folders, which the adapter,
 * the album popup and loadFolder all read.
 */
package com.raldator.irregularcutting.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.irregularcutting.photoutil.MediaSelectorFile;
import com.raldator.irregularcutting.photoutil.MediaSelectorFolder;
import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import photo.picker.FolderPopup;
import photo.picker.MediaQueryHelper;
import photo.picker.PermissionRequester;
import photo.picker.PhotoAdapter;
import photo.picker.PhotoItem;
import photo.picker.SuccessCallback;
import photo.picker.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Images are read from the MediaStore content provider and grouped by parent directory, so an
 * album here is a directory, not a system album.
 */
public class IrregularCuttingActivity extends BFYBaseActivity {

    // 存储权限请求器
    public static PermissionRequester permissionRequester;
    // 图库图片数据
    public ArrayList<PhotoItem> photoItems = new ArrayList<>();
    // 加载图片的imageAdapter
    public PhotoAdapter photoAdapter;
    // 显示图片的recyclerView
    public RecyclerView photoRecyclerView;
    /**
     * The helper is built with this activity; loadMediaFolders reaches the content resolver
     * through its activity field.
     */
    public MediaQueryHelper mediaQuery = new MediaQueryHelper(this);
    // 顶部标题
    public TextView titleView;
    // 顶部的返回按钮
    public ImageView backButton;
    // 顶部的打开相册按钮
    public ConstraintLayout albumLayout;
    // 加载中，或者图片读取为空的提示语句
    public TextView loadingTipsView;
    // 是否在加载图片
    public volatile boolean loading;
    // 所有相册分析好的数据通道
    public List<MediaSelectorFolder> folders;
    // 相册弹窗
    public FolderPopup folderPopup;
    // 包名校验失败提示
    public TextView securityView;

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_irregular_cutting;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setSwipeBackEnable(false);
        ViewUtils.adjustHeightForStatusBar(this, findViewById(R.id.iv_screen));
        setBarForBlack();

        securityView = findViewById(R.id.tvSecurity);
        // If the security extra does not match the package name, setup stops here: the views stay
        // unbound and no scan starts, so the other fields stay null.
        if (!SecurityVerify.securityPackageName(getPackageName(), getIntent().getStringExtra("security"))) {
            securityView.setVisibility(View.VISIBLE);
            return;
        }

        initViews();
        initRecyclerView();
        // The MediaStore query and file checks run off the main thread; results reach the UI only
        // through runOnUiThread inside loadMediaFolders.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loading = true;
                loadMediaFolders();
                loading = false;
            }
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isFinishing()) {
            return;
        }
        // A result code of 20, typically set by BigPictureActivity, closes this screen too; the
        // request code is not checked.
        if (resultCode == 20) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause keeps the popup window from staying attached after the user leaves
        // the screen.
        if (folderPopup != null) {
            folderPopup.dismiss();
        }
    }

    // 初始化相册图片的网格列表
    public final void initRecyclerView() {
        // A tap passes the item's path and adapter position to openBigPicture.
        photoAdapter = new PhotoAdapter(this, photoItems, (path, position) -> openBigPicture(path, position));
        // With 3 columns, 10 photos fill 4 rows: 3, 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);//列数3
        photoRecyclerView.setLayoutManager(gridLayoutManager);
        photoRecyclerView.setAdapter(photoAdapter);
    }

    // 读取手机所有照片
    public final void loadMediaFolders() {
        MediaQueryHelper.Callback callback = new MediaQueryHelper.Callback() {
            // Runs on the main thread, so clearing and refilling photoItems and folders cannot
            // overlap with the adapter reading them.
            @Override
            public void onLoaded(List<MediaSelectorFolder> folderData) {
                //相片刷新
                photoItems.clear();
                if(folders != null){
                    folders.clear();
                }
                Log.e("12311","刷新1");
                if (folderData != null&&folderData.size()>0) {
                    if(folders==null ){
                        // On the first load, folders is the same list object the loader built, not
                        // a copy.
                        folders=folderData;
                    }else {
                        folders.addAll(folderData);
                    }

                    // Index 0 is the all-photos album, so the grid starts with every image, newest
                    // first.
                    List<MediaSelectorFile> files = folders.get(0).files;
                    if (files != null) {
                        for (int i = 0; i < files.size(); i++) {
                            PhotoItem photoItem=new PhotoItem();
                            if (files.get(i)==null){
                                Log.e("12311",i+"是空的");
                            }
                            if (files.get(i).path==null){
                                Log.e("12311","path为空");
                            }
                            photoItem.path=files.get(i).path;
                            // Entries with a null path or a path containing the marker substring
                            // are kept out of the grid.
                            if (files.get(i).path!=null && !files.get(i).path.contains("jpush_uid")) {
                                photoItems.add(photoItem);
                            }
                        }
                    }

                    if (photoItems.size() > 0) {
                        // The callback is already on the main thread, so runOnUiThread runs this
                        // block right away rather than queuing it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (photoRecyclerView != null) {
                                    photoRecyclerView.setVisibility(View.VISIBLE);
                                }
                                if (loadingTipsView != null) {
                                    loadingTipsView.setVisibility(View.GONE);
                                }
                                if (photoAdapter != null) {
                                    photoAdapter.notifyDataSetChanged();// 图片变更
                                }
                                if (loadingTipsView != null) {
                                    loadingTipsView.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                    }
                    //过滤jpush_uid.png
                    int jpushCount = -1;
                    int allPhotosIndex = 0;
                    int jpushIndex = -1;
                    // Records the marker folder's index and the all-photos index. The loop does
                    // not stop early, so the last match of each name wins.
                    for (int i = 0; i < folders.size(); i++) {
                        MediaSelectorFolder folder = folders.get(i);
                        if (folder.name.equals("jpush")) {
                            jpushCount= folder.files.size();
                            jpushIndex = i;
                        }
                        if (folder.name.equals("全部照片")) {
                            allPhotosIndex = i;
                        }
                    }
                    // Example: folders [all-photos, A, marker] gives jpushIndex 2 and
                    // allPhotosIndex 0. The marker folder is removed, then its file is taken out
                    // of album 0 so that the popup and loadFolder no longer show it.
                    if (jpushCount != -1) {
                        folders.remove(jpushIndex);
                        MediaSelectorFolder folder = folders.get(allPhotosIndex);
                        int position = -1;
                        // position ends at the last match, so only one matching file is removed.
                        for (int i = 0; i < folder.files.size(); i++) {
                            if (folder.files.get(i).name.equals("jpush_uid.png")) {
                                position = i;
                            }
                        }
                        if (position != -1) {
                            folder.files.remove(position);
                        }
                    }

                } else {
                    // Reached when folderData is null or empty: it shows the empty-album tip and
                    // hides the grid.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingTipsView != null) {
                                loadingTipsView.setText("当前相册没有照片，先去拍摄~");
                                loadingTipsView.setVisibility(View.VISIBLE);
                            }
                            if (photoRecyclerView != null) {
                                photoRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    });

                }
                Log.e("12311","刷新2");


            }
        };
        // Sorted by date_modified descending, so each album's first file, and therefore its cover,
        // is its newest image.
        Cursor cursor = mediaQuery.activity.getContentResolver().query(MediaQueryHelper.filesUri, MediaQueryHelper.projection,
                "media_type=? AND _size>0", MediaQueryHelper.selectionArgs, "date_modified desc");
        if (cursor != null && !cursor.isClosed() && cursor.getCount() > 0) {
            List<MediaSelectorFile> allFiles = new ArrayList<>();
            List<MediaSelectorFolder> folderData = new ArrayList<>();
            Log.e("hhc", "xxxxxx");
            while (cursor.moveToNext()) {
                MediaSelectorFile file = new MediaSelectorFile();
                file.name = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                file.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                file.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow("date_added"));
                // Skips rows whose name or path is empty or only whitespace, and images whose name
                // ends in .gif.
                if (!TextUtils.isEmpty(file.name) && !TextUtils.isEmpty(file.path) && TextUtils.getTrimmedLength(file.name) != 0
                        && TextUtils.getTrimmedLength(file.path) != 0 && !file.name.endsWith(".gif")) {
                    file.fileSize = cursor.getInt(cursor.getColumnIndexOrThrow("_size"));
                    file.width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
                    file.height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
                    // 只保留实际存在且非空的文件
                    boolean exists = new File(file.path).length() > 0L;
                    if (exists) {
                        File parentFile = new File(file.path).getParentFile();
                        if (parentFile != null) {
                            file.folderName = parentFile.getName();
                            file.folderPath = parentFile.getAbsolutePath();
                        }
                        MediaSelectorFolder folder = new MediaSelectorFolder();
                        folder.path = file.folderPath;
                        // The probe folder has only path set, so matching depends on how
                        // MediaSelectorFolder defines equality. Example: /a/1.jpg and /a/2.jpg,
                        // both in /a, end up in one album with 1.jpg as cover if it came first.
                        if (folderData.size() > 0 && folderData.contains(folder) && folderData.indexOf(folder) >= 0) {
                            folderData.get(folderData.indexOf(folder)).files.add(file);
                        } else {
                            folder.name = file.folderName;
                            folder.files.add(file);
                            folder.coverPath = file.path;
                            folderData.add(folder);
                        }
                        allFiles.add(file);
                    }
                }
            }
            cursor.close();
            Log.e("hhc", "size=" + allFiles.size());
            // The all-photos album is inserted at index 0 and marked selected, which is the order
            // the callback and loadFolder rely on.
            if (allFiles.size() > 0) {
                // 所有图片汇总为第一个相册
                MediaSelectorFolder folder = new MediaSelectorFolder();
                folder.path = "全部照片";
                folder.name = "全部照片";
                folder.coverPath = allFiles.get(0).path;
                Log.e("hxhc", "firstFilePath=" + folder.coverPath);
                folder.files.addAll(allFiles);
                folder.selected = true;
                Log.e("hxhc", "size=" + allFiles.size());
                folderData.add(0, folder);
                runOnUiThread(() -> callback.onLoaded(folderData)); // 列表和相册只在主线程改
            } else {
                runOnUiThread(() -> callback.onLoaded(null));
            }
            Log.e("hhc", "folderData=" + folderData.size());
            return;
        }
        // An empty or closed cursor still reaches here, so it is closed and the callback gets
        // null, which shows the empty tip.
        if (cursor != null) {
            cursor.close();
        }
        runOnUiThread(() -> callback.onLoaded(null));
    }



    // 获取图片权限，并初始化目标页面加载
    public static void startActivity(Context context, String security, PermissionRequester requester) {
        permissionRequester = requester;
        permissionRequester.requestPermissions(((BFYBaseActivity) context), "irregularcutting_storage_1", "存储权限:用于打开系统相册选取需要切图的照片",
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new SuccessCallback() {
                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent(context, IrregularCuttingActivity.class);
                        // initBaseView reads this extra back and checks it against the package
                        // name.
                        intent.putExtra("security", security);
                        context.startActivity(intent);
                    }
                });
    }

    public final void initViews() {
        backButton = findViewById(R.id.iv_back);
        ViewUtils.applyTouchScale(backButton);
        albumLayout = findViewById(R.id.cl_album);
        photoRecyclerView = findViewById(R.id.rc_all_photo);
        titleView = findViewById(R.id.tv_get_title);
        loadingTipsView = findViewById(R.id.tv_loading_tips);

        backButton.setOnClickListener(v -> onBackClick(v));
        albumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the popup is blocked during a scan, on rapid repeat taps, or when there
                // are no photos, so the popup never gets an empty or half-filled folders list.
                if (loading || ViewUtils.isFastClick() || photoItems.size()==0) {
                    return;
                }
                showFolderPopup(v);
            }
        });
    }

    @Override
    public void initAnylayerShow() {
    }

    private void onBackClick(View view) {
        if (ViewUtils.isFastClick()) {
            return;
        }
        finish();
    }

    // 选中相册后重写加载图片列表
    public final void loadFolder(int position) {
        photoItems.clear();
        titleView.setText(folders.get(position).name);
        if (position == 0) {
            for (int i = 0; i < folders.get(position).files.size(); i++) {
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
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Any exception from building or checking the File, such as one from a null path, results in
     * false.
     */
    public final boolean fileExists(String imagePath) {
        try {
            File f = new File(imagePath);
            if (f.exists()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * The position and total passed on come from the adapter, so they refer to the album currently
     * shown.
     */
    private void openBigPicture(final String path, final int position) {
        if (ViewUtils.isFastClick()) {
            return;
        }
        if (fileExists(path)) {
            Intent intent = new Intent(IrregularCuttingActivity.this, BigPictureActivity.class);
            intent.putExtra("path", path);
            intent.putExtra("position", position);
            // total is the number of items in the current album, not in the whole library.
            intent.putExtra("total", photoAdapter.getItemCount());// 得到相册中所有图片数量，供切换使用
            startActivityForResult(intent, 5004);
        } else {
            Toast.makeText(IrregularCuttingActivity.this, "图片不存在", Toast.LENGTH_SHORT).show();
        }

    }

    // 显示或关闭相册弹窗
    public final void showFolderPopup(View anchorView) {
        if (folderPopup == null) {
            folderPopup = new FolderPopup(this, folders);
            folderPopup.listener = new FolderPopup.OnFolderClickListener() {
                @Override
                public void onFolderSelected(@NonNull View view, int position) {
                    // Selecting an album reloads the grid through loadFolder with the popup's
                    // position.
                    loadFolder(position);
                }
            };
            folderPopup.show(anchorView);
        } else {
            if (folderPopup.popupWindow.isShowing()) {
                folderPopup.dismiss();
            } else {
                if (folderPopup != null && !folderPopup.popupWindow.isShowing()) {
                    folderPopup = new FolderPopup(this, folders);
                    folderPopup.listener = new FolderPopup.OnFolderClickListener() {
                        @Override
                        public void onFolderSelected(@NonNull View view, int position) {
                            loadFolder(position);
                        }
                    };
                    folderPopup.show(anchorView);
                }
            }
        }
    }

}
