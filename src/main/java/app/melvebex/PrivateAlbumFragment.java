/*
 * Private album screen: it mirrors device media into Realm PhotoInfo rows, lets the user tick some
 * of them in a bottom sheet, hands each one to SecretUtils.moveToSecret and stores the successful
 * ones as PrPhotoInfo rows, then lists those rows grouped by the moment they were added. Media
 * arrive through two loaders: onCreateLoader's MediaStore query reaches onMediaCursorReady, whose
 * first row seeds initAlbumLoader, and the helper loader's cursor reaches onAlbumMediaLoad. That
 * cursor is read on a worker thread, whose Realm writes are posted back to the main thread and the
 * single static Realm. The loading layer is dismissed only by onAlbumMediaLoad or
 * commitPendingImports, and the picker's dismiss listener resets the shared selection and folder
 * filter.
 */
package app.melvebex;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.private_album.AlbumDetailsActivity;
import com.raldator.private_album.PasswordActivity;
import com.raldator.private_album.R;
import com.raldator.private_album.bean.AlbumCategory;
import com.raldator.private_album.bean.AlbumListData;
import com.raldator.private_album.bean.ImageFolder;
import com.raldator.private_album.bean.PhotoInfo;
import com.raldator.private_album.bean.PrPhotoInfo;
import com.raldator.zh.bafenyilib.base.BFYBaseFragment;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import photo.picker.ViewUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 私密相册主界面：按加入时间分组列出私密照片，并可从系统相册中选择照片加入私密相册。
 */
public class PrivateAlbumFragment extends BFYBaseFragment implements AlbumLoaderHelper.Callback,
        LoaderManager.LoaderCallbacks<Cursor>{
    public View rootView;
    public ConstraintLayout emptyLayout;
    public ConstraintLayout createWhenEmptyLayout;
    public ConstraintLayout createWhenNotEmptyLayout;
    /**
     * Detached copies of the picker's current rows, refilled by loadPhotosForAlbum and shown by
     * photoAdapter; onPhotoClick indexes into it by adapter position.
     */
    public List<PhotoInfo> photos = new ArrayList<>();
    public TextView filterTitleView;
    public TextView addToAlbumView;
    public ImageView backView;
    public TextView modifyPasswordView;
    public View tagView;
    /**
     * Photos ticked in the picker, holding the same instances as photos; cleared when the picker
     * closes or another folder is chosen, and read by moveSelectedToSecret and
     * onDeleteOriginConfirm.
     */
    public ArrayList<PhotoInfo> selectedPhotos = new ArrayList<>();
    /**
     * Folder name the picker is filtered to, or null for all photos.
     */
    public String currentAlbumName;
    public AlbumPickerView albumPicker;
    public LoaderManager loaderManager;
    public AlbumLoaderHelper albumLoaderHelper;
    public PhotoGridAdapter photoAdapter;
    /**
     * Static, so the Realm opened in initBaseView is shared by every instance; the import thread
     * never touches it directly because a Realm instance belongs to the thread that opened it.
     */
    public static Realm realm;
    public RecyclerView recyclerView;
    public AlbumListAdapter albumAdapter;
    public RealmResults<PrPhotoInfo> privateResults;
    /**
     * Live result of not-secret, not-backup PhotoInfo rows; onAlbumMediaLoad compares its size
     * with the media cursor's row count to decide whether an import is needed.
     */
    public RealmResults<PhotoInfo> realmResults;
    public List<AlbumListData> albums = new ArrayList<>();
    public TextView retainOriginText;
    public TextView deleteOriginText;
    /**
     * Chosen in the delete-origin dialog and passed to SecretUtils.moveToSecret for each selected
     * photo.
     */
    public boolean deleteOriginPhotos;
    /**
     * Set once the import thread starts, so a later cursor delivery to the same fragment does not
     * launch a second import.
     */
    public boolean mediaLoadStarted;
    /**
     * Both must be granted before media loading starts.
     */
    public String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Kept so showLoadingDialog shows at most one layer and the import paths can dismiss it.
     */
    public AnyLayer loadingLayer;

    @Override
    public int getBaseLayoutId() {
        return R.layout.fragment_album_private_album;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Stored before the superclass call so any view setup the base class runs from there can
        // already read rootView.
        rootView = view;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        //初始化视图
        emptyLayout = rootView.findViewById(R.id.csl_empty);
        createWhenEmptyLayout = rootView.findViewById(R.id.csl_create_when_empty);
        createWhenNotEmptyLayout = rootView.findViewById(R.id.csl_create_when_not_empty);
        backView = rootView.findViewById(R.id.iv_album_back);
        modifyPasswordView = rootView.findViewById(R.id.tv_modify_password);
        recyclerView = rootView.findViewById(R.id.rvContent);
        ViewUtils.applyTouchScale(createWhenEmptyLayout);
        ViewUtils.applyTouchScale(createWhenNotEmptyLayout);
        realm = Realm.getDefaultInstance();
        // Same filter the count check in onAlbumMediaLoad relies on; the result is live, so rows
        // inserted by saveMediaToRealm are reflected in its size.
        realmResults = realm.where(PhotoInfo.class)
                .equalTo("isSecret", false)
                .equalTo("isBackup", false)
                .sort("fileTime", Sort.DESCENDING).findAll();
        // 检查存储的读写权限
        boolean allPermissionsGranted = true;
        // Stops at the first permission not granted; only when both pass are the loading layer and
        // the delayed start run, otherwise the user just gets a toast.
        for (String permission : storagePermissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                allPermissionsGranted = false;
                break;
            }
        }
                // 开始从媒体库中加载媒体文件的过程
        if (allPermissionsGranted) {
            Log.e("PhotoLoader", "start");
            Log.e("asfasf", "open");
            Log.e("09120913","showMainLoadingDialog1");
            showLoadingDialog();
           // DelayedLoadTask runs 500 ms later, after the loading layer is already up.
           new Handler().postDelayed(new DelayedLoadTask(this), 500);
        } else {
            ToastUtils.showShort("请到设置-应用-权限管理中开启存储权限");
        }

        // Listeners are bound whether or not permission was granted, so the create buttons and
        // password entry work without media access.
        bindClickListeners();
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        Context context = requireContext();
        // 支持时在 selection 中拼接 GROUP BY，按 bucket_id 分组
        String selection = MediaCursorLoader.supportsGroupBy()
                ? "(media_type=? OR media_type=?) AND _size>0) GROUP BY (bucket_id"
                : "(media_type=? OR media_type=?) AND _size>0";
        // The two selection args fill the two media_type placeholders, and _size>0 leaves out
        // zero-length entries; the first row of this cursor becomes the all-media folder in
        // initAlbumLoader.
        return new MediaCursorLoader(context, selection, MediaCursorLoader.SELECTION_ARGS);
    }


    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        onMediaCursorReady(data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }

    @Override
    public void onAlbumMediaLoad(Cursor cursor) {
        Log.i("09120912", "onAlbumMediaLoad: " + cursor.getCount());
        Log.i("09120912", "realmResults: " + realmResults.size());
        Log.i("09120912", "hasCalled: " + mediaLoadStarted );
        // An import runs only when the cursor's row count differs from the stored count and none
        // has started yet; for example 120 cursor rows against 118 stored rows starts one, while
        // 120 against 120 goes straight to the refresh below.
        if (cursor.getCount() != realmResults.size() && !mediaLoadStarted) {
            Log.e("09120913","showMainLoadingDialog2");
            showLoadingDialog();
            mediaLoadStarted = true;
            // Only cursor reading happens off the main thread; saveMediaCursor posts each row back
            // for writing.
            Thread importThread = new Thread(() -> saveMediaCursor(cursor));
            importThread.start();
            // 页面销毁时（随后加载器关掉游标、页面离开）先等导入线程读完这一行停下
            requireActivity().getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event != Lifecycle.Event.ON_DESTROY) return;
                importThread.interrupt();
                try {
                    // The join waits only for the row being read; rows already posted to the main
                    // thread are then dropped by their isAdded check.
                    importThread.join();
                } catch (InterruptedException ignored) {
                }
            });
        } else {
            // With nothing selected at this point this only rebuilds the private list and
            // reattaches its adapter, then the loading layer comes down.
            moveSelectedToSecret();
            Log.e("asdsa12z", "onAlbumMediaLoad: ");
            Log.e("hideMainLoadingDialog", "hideMainLoadingDialog: ");
            if (loadingLayer != null && loadingLayer.isShow()) {
                loadingLayer.dismiss();
            }

        }

    }

    @Override
    public void onAlbumReset() {
    }

    /**
     * Worker-thread half of the import: it reads cursor columns and hands each row to
     * saveMediaToRealm on the main thread, then, unless interrupted, queues commitPendingImports
     * last; runOnUiThread posts run in order, so pruning sees every row's path first.
     */
    private void saveMediaCursor(Cursor cursor) {
        //遍历媒体库查询结果；页面销毁时被打断，读完这一行就停
        if (cursor.moveToFirst()) {
            do {
                String fileId = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME));
                Long fileAddTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED));
                String type = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
                String fileType = "";
                // Any MIME type containing "video" is stored as video; everything else counts as
                // image.
                if (type.contains("video")) {
                    fileType = "video";
                } else {
                    fileType = "image";
                }
                // DATE_ADDED is in seconds; this gives milliseconds, e.g. 1000 becomes 1000000,
                // the unit TimeUtils and Date expect below.
                fileAddTime = fileAddTime * 1000;

                long finalFileAddTime = fileAddTime;
                String finalFileType = fileType;
                // Each row is posted separately, so the main thread interleaves writes with other
                // work instead of running one long transaction.
                requireActivity().runOnUiThread(() -> {
                    if (isAdded()) saveMediaToRealm(fileId,path,fileName, finalFileAddTime, finalFileType);
                });

            } while (!Thread.currentThread().isInterrupted() && cursor.moveToNext());
        }
        // An interrupted scan skips the final step, so no pruning runs on partial results.
        if (Thread.currentThread().isInterrupted()) return;
        requireActivity().runOnUiThread(() -> {
                    if (isAdded()) commitPendingImports();
                }
        );

    }


    /**
     * Stored paths of rows this scan found already present; commitPendingImports keeps these.
     */
    public List<String> existingPaths = new ArrayList<>();
    /**
     * Paths this scan inserted, also kept by commitPendingImports.
     */
    public List<String> newPaths = new ArrayList<>();
    /**
     * Runs on the main thread for one cursor row: a match on fileId among visible, not-secret,
     * not-backup rows only records its stored path; otherwise a PhotoInfo with precomputed date
     * fields is built and inserted, unless the file is unnamed, missing or dot-prefixed.
     */
    private void saveMediaToRealm(String fileId, String path, String fileName, long fileTime, String fileType) {
        RealmQuery<PhotoInfo> exists = realm.where(PhotoInfo.class)
                        .equalTo("isHide", false)
                        .equalTo("fileId", fileId)
                        .equalTo("isBackup", false)
                        .equalTo("isSecret", false);

        PhotoInfo photoInfo = exists.findFirst();
        if (photoInfo != null) {
            // The stored filePath is recorded rather than the cursor's path, since pruning matches
            // stored paths.
            existingPaths.add(photoInfo.realmGet$filePath());
        } else {
            PhotoInfo newPhotoInfo = new PhotoInfo();
            newPhotoInfo.realmSet$fileId(fileId);
            newPhotoInfo.realmSet$filePath(path);
            newPhotoInfo.realmSet$originalPath(path);
            newPhotoInfo.realmSet$fileName(fileName);
            newPhotoInfo.realmSet$fileDes("");
            newPhotoInfo.realmSet$fileTime(fileTime);
            newPhotoInfo.realmSet$fileType(fileType);
            String fileTimeStr = TimeUtils.millis2String(fileTime, "yyyy年MM月dd日");
            newPhotoInfo.realmSet$fileTimeStr(fileTimeStr);//时间戳转换为类似2020年03月16日
            // Year, month and day are kept as zero-padded strings, e.g. "03" for March, as the MM
            // and dd patterns produce.
            String year = TimeUtils.millis2String(fileTime, "yyyy");
            newPhotoInfo.realmSet$year(year);
            String month = TimeUtils.millis2String(fileTime, "MM");
            newPhotoInfo.realmSet$month(month);
            String day = TimeUtils.millis2String(fileTime, "dd");
            newPhotoInfo.realmSet$day(day);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(fileTime));
            String week = "";
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the default branch only
            // receives Saturday.
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    week = "星期日";
                    break;
                case Calendar.MONDAY:
                    week = "星期一";
                    break;
                case Calendar.TUESDAY:
                    week = "星期二";
                    break;
                case Calendar.WEDNESDAY:
                    week = "星期三";
                    break;
                case Calendar.THURSDAY:
                    week = "星期四";
                    break;
                case Calendar.FRIDAY:
                    week = "星期五";
                    break;
                default:
                    week = "星期六";
                    break;

            }
            newPhotoInfo.realmSet$week(week);
            File file = new File(path);
            // An unnamed, missing or dot-prefixed file returns here; the object built above is
            // dropped, stored nowhere and left out of newPaths.
            if (TextUtils.isEmpty(fileName)) {
                return;
            }
            if (!file.exists() || fileName.startsWith(".")) {
                return;
            };
            // Recorded before the insert so commitPendingImports keeps it.
            newPaths.add(path);
            String parent = file.getParent();
            // Last segment of the parent folder, e.g. /storage/emulated/0/DCIM/Camera/a.jpg gives
            // Camera; saveAlbumCategory and the picker's folder filter match on this name.
            String parentDirectory = parent.substring(parent.lastIndexOf("/") + 1);
            newPhotoInfo.realmSet$parentDirectory(parentDirectory);
            realm.beginTransaction();
            realm.copyToRealm(newPhotoInfo);
            realm.commitTransaction();
            saveAlbumCategory(newPhotoInfo);
        }

    }

    /**
     * Runs on the main thread after every posted row of one scan. Pruning is skipped when no row
     * already existed, as on a first import; otherwise each visible, not-secret, not-backup row
     * whose filePath is in neither list is deleted. Example: stored a, b, c; the scan finds a and
     * inserts d; c is deleted.
     */
    private void commitPendingImports() {
        //防止重复导入
        if (existingPaths.size() > 0) {
            String[] existingPathArray = existingPaths.toArray(new String[existingPaths.size()]);
            String[] newPathArray = newPaths.toArray(new String[newPaths.size()]);
            RealmResults<PhotoInfo> staleResults = realm.where(PhotoInfo.class)
                    .equalTo("isHide", false)
                    .equalTo("isSecret",false)
                    .equalTo("isBackup",false)
                    .not()
                    .in("filePath",existingPathArray)
                    .not()
                    .in("filePath",newPathArray).findAll();
            realm.beginTransaction();
            staleResults.deleteAllFromRealm();
            realm.commitTransaction();
        }
        Log.e("hideMainLoadingDialog", "hideMainLoadingDialog: ");
        // Only the layer this fragment showed is dismissed, and only while visible.
        if (loadingLayer != null && loadingLayer.isShow()) {
            loadingLayer.dismiss();
        }

        // With an empty selection this just refreshes the private list.
        moveSelectedToSecret();
    }

    //照片所在目录还没有相册分类时保存一个
    private void saveAlbumCategory(PhotoInfo photoInfo) {
        String name = photoInfo.realmGet$parentDirectory();
        Log.i("sssss", "saveAlbumCategory: " + name);
        // Categories are keyed by folder name alone, so two folders with the same last segment
        // share one entry and an existing name is left untouched.
        AlbumCategory category = realm.where(AlbumCategory.class)
                .equalTo("albumName", name)
                .findFirst();
        Log.i("sssss", "saveAlbumCategory: " + category);
        if (category == null) {
            Log.i("sssss", "saveAlbumCategory: " + category);
            AlbumCategory albumCategory = new AlbumCategory();
            albumCategory.realmSet$createTime(System.currentTimeMillis());
            albumCategory.realmSet$albumName(name);
            realm.beginTransaction();
            realm.insert(albumCategory);
            realm.commitTransaction();
        }

    }

    
    private void onCreateWhenEmptyClick(View v) {
        // isFastClick drops rapid repeat taps so the sheet is not opened twice.
        if (ViewUtils.isFastClick()) return;
        showAlbumPicker();
    }

    private void onCreateWhenNotEmptyClick(View v) {
        if (ViewUtils.isFastClick()) return;
        showAlbumPicker();
    }

    private void onModifyPasswordClick(View v) {
        Intent intent = new Intent(requireActivity(), PasswordActivity.class);
        intent.putExtra("isUnlock", false);
        intent.putExtra("isModify", true);
        startActivity(intent);
    }

    /**
     * Wires the fragment's own views; picker and dialog buttons are wired when those layers are
     * built.
     */
    public final void bindClickListeners() {
        createWhenEmptyLayout.setOnClickListener(this::onCreateWhenEmptyClick);
        createWhenNotEmptyLayout.setOnClickListener(this::onCreateWhenNotEmptyClick);
        backView.setOnClickListener(this::onBackClick);
        modifyPasswordView.setOnClickListener(this::onModifyPasswordClick);
    }


    /**
     * The photo list is refilled with all photos first, so bindPickerLayer builds its grid and
     * empty state from it. The cancel button both closes the sheet and runs onRefreshClick.
     */
    public final void showAlbumPicker() {
        loadPhotosForAlbum(false, null);
        AnyLayer.with(requireActivity())
                .contentView(R.layout.dialog_all_photo_private_album)
                .backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.bg_90000))
                .gravity(Gravity.BOTTOM)
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer layer) {
                        //do nothing
                    }

                    @Override
                    public void onDismissed(AnyLayer layer) {
                        // Every way of closing the sheet resets title, counter, selection and
                        // folder filter, so the next opening starts from all photos with nothing
                        // ticked.
                        filterTitleView.setText(R.string.all_photo);
                        addToAlbumView.setText(String.format(getString(R.string.add_photo_to_secret), "0"));
                        selectedPhotos.clear();
                        currentAlbumName = null;
                        // photoAdapter exists only once bindPickerLayer has run.
                        if (photoAdapter != null) {
                            photoAdapter.setSelectAll(false);
                            photoAdapter.notifyDataSetChanged();
                        }

                    }
                })
                .bindData(this::bindPickerLayer)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .onClick(R.id.tvFilterTitle, this::onFilterTitleClick)
                .onClick(R.id.tvAdd, this::onAddToSecretClick)
                .onClickToDismiss(R.id.tvCancel, this::onRefreshClick)
                .show();

    }

    public final void showLoadingDialog() {
        // Nothing is shown when the fragment is detached, its activity is no longer alive, or a
        // loading layer is already visible, so calls from initBaseView and onAlbumMediaLoad show
        // only one.
        if (!isAdded()) return;
        if (!ActivityUtils.isActivityAlive(requireActivity())) return;
        if (loadingLayer != null && loadingLayer.isShow()) {

            return;
        }
        Log.e("09120913","showMainLoadingDialog3");
        // Outside taps and the back key are ignored; only code dismisses this layer.
        loadingLayer = AnyLayer.with(requireContext())
                .contentView(R.layout.dialog_photo_loading_private_album)
                .bindData(this::startTagRotation)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false);
        loadingLayer.show();
    }

    /**
     * Spins the ivTag image with rotate_private_album while the loading layer is shown.
     */
    private void startTagRotation(AnyLayer layer) {
        ImageView tagImg = layer.getView(R.id.ivTag);
        Animation rotate = AnimationUtils.
                loadAnimation(requireContext(), R.anim.rotate_private_album);
        rotate.setInterpolator(new LinearInterpolator());// 不停顿
        tagImg.startAnimation(rotate);
    }

    
    private void onFilterTitleClick(AnyLayer layer, View v) {
        loadAlbumList();
    }

    private void onAddToSecretClick(AnyLayer layer, View v) {
        // With nothing ticked the user gets a toast and the delete-origin question is not asked.
        if (selectedPhotos.size() == 0) {
            ToastUtils.showShort(R.string.toast_select_image);
            return;
        }
        showDeleteOriginDialog(layer);
    }

    //询问是否删除原图的弹窗
    public final void showDeleteOriginDialog(AnyLayer layer) {
        // The picker layer is passed through so either answer closes both; back closes only this
        // dialog, leaving the picker and its selection in place.
        AnyLayer.with(requireContext())
                .contentView(R.layout.dialog_delete_origin_or_not_private_album)
                .bindData(dialog -> bindDeleteDialog(layer, dialog))
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(true)
                .show();
    }

    /**
     * Rebuilds albums from the stored private photos when the sheet is cancelled.
     */
    private void onRefreshClick(AnyLayer layer, View v) {
        loadPrivatePhotos();
    }

    private void onBackClick(View v) {
        requireActivity().finish();
    }

    private void bindDeleteDialog(AnyLayer pickerLayer, AnyLayer dialog) {
        retainOriginText = dialog.getView(R.id.tv_retain_origin_photo);
        deleteOriginText = dialog.getView(R.id.tv_delete_origin_photo);
        ViewUtils.applyTouchScale(retainOriginText);
        ViewUtils.applyTouchScale(deleteOriginText);
        // Both handlers capture the dialog and picker layer so they can close them.
        retainOriginText.setOnClickListener(v -> onRetainOriginConfirm(dialog, pickerLayer, v));
        deleteOriginText.setOnClickListener(v -> onDeleteOriginConfirm(dialog, pickerLayer, v));

    }

    /**
     * moveSelectedToSecret must run before pickerLayer.dismiss, because the picker's dismiss
     * listener clears selectedPhotos.
     */
    private void onRetainOriginConfirm(AnyLayer dialog, AnyLayer pickerLayer, View v) {
        if (ViewUtils.isFastClick()) return;
        deleteOriginPhotos = false;
        moveSelectedToSecret();
        dialog.dismiss();
        pickerLayer.dismiss();
    }

    private void onDeleteOriginConfirm(AnyLayer dialog, AnyLayer pickerLayer, View v) {
        if (ViewUtils.isFastClick()) return;
        // Set first because moveSelectedToSecret reads it for every photo.
        deleteOriginPhotos = true;
        moveSelectedToSecret();
        // Each selected photo's PhotoInfo row is then found by fileId and deleted, so it no longer
        // shows in the picker; a missing row just commits an empty transaction.
        for (PhotoInfo info : selectedPhotos) {
            PhotoInfo photoInfo = realm.where(PhotoInfo.class)
                    .equalTo("fileId", info.realmGet$fileId())
                    .findFirst();
            realm.beginTransaction();
            if (photoInfo != null) photoInfo.deleteFromRealm();
            realm.commitTransaction();
        }
        // Dismissing last keeps selectedPhotos intact for the loop above.
        dialog.dismiss();
        pickerLayer.dismiss();


    }

    //将选中的照片加入私密相册并刷新列表
    public final void moveSelectedToSecret() {
        // Builds unmanaged PrPhotoInfo copies of each selected PhotoInfo, field by field and in
        // selection order, so index i matches selectedPhotos.get(i) until failures are removed.
        List<PrPhotoInfo> prPhotoInfos = new ArrayList<>();

        for (PhotoInfo info : selectedPhotos) {
            PrPhotoInfo prPhotoInfo = new PrPhotoInfo();
            prPhotoInfo.realmSet$fileId(info.realmGet$fileId());
            prPhotoInfo.realmSet$filePath(info.realmGet$filePath());
            prPhotoInfo.realmSet$fileName(info.realmGet$fileName());
            prPhotoInfo.realmSet$fileDes(info.realmGet$fileDes());
            prPhotoInfo.realmSet$fileTime(info.realmGet$fileTime());
            prPhotoInfo.realmSet$fileTimeStr(info.realmGet$fileTimeStr());
            prPhotoInfo.realmSet$year(info.realmGet$year());
            prPhotoInfo.realmSet$month(info.realmGet$month());
            prPhotoInfo.realmSet$day(info.realmGet$day());
            prPhotoInfo.realmSet$week(info.realmGet$week());
            prPhotoInfo.realmSet$location(info.realmGet$location());
            prPhotoInfo.realmSet$fileType(info.realmGet$fileType());
            prPhotoInfo.realmSet$isSecret(info.realmGet$isSecret());
            prPhotoInfo.realmSet$parentDirectory(info.realmGet$parentDirectory());
            prPhotoInfo.realmSet$personalDirectory(info.realmGet$personalDirectory());

            prPhotoInfo.realmSet$originalPath(info.realmGet$originalPath());
            prPhotoInfo.realmSet$latitude(info.realmGet$latitude());
            prPhotoInfo.realmSet$longitude(info.realmGet$longitude());
            prPhotoInfo.realmSet$password(info.realmGet$password());
            prPhotoInfo.realmSet$isCollection(info.realmGet$isCollection());
            prPhotoInfo.realmSet$isHide(info.realmGet$isHide());
            prPhotoInfo.realmSet$isBackup(info.realmGet$isBackup());
            prPhotoInfo.realmSet$type(info.realmGet$type());
            prPhotoInfos.add(prPhotoInfo);
        }

        List<PrPhotoInfo> failed = new ArrayList<>();
        if (prPhotoInfos.size() > 0) {
            Log.e("afdasfasf1", prPhotoInfos.get(0).realmGet$filePath());
            for (PrPhotoInfo it : prPhotoInfos) {
                // A false return from SecretUtils.moveToSecret marks the copy failed; the index-0
                // log lines sit inside the size check, so an empty selection skips them.
                if (!SecretUtils.moveToSecret(requireContext(), it, deleteOriginPhotos)) failed.add(it);
            }
            Log.e("afdasfasf3", prPhotoInfos.get(0).realmGet$filePath());
        }
        // One timestamp per batch: loadPrivatePhotos groups private photos by exact createTime, so
        // everything added in one action forms one group.
        long createTime = System.currentTimeMillis();
        for (int i = 0; i < selectedPhotos.size(); i++) {
            // prPhotoInfos still has one entry per selected photo here, because failures are
            // removed only afterwards.
            prPhotoInfos.get(i).realmSet$createTime(createTime);
            realm.beginTransaction();
            PhotoInfo photoInfo = realm.where(PhotoInfo.class)
                    .equalTo("fileId",selectedPhotos.get(i).realmGet$fileId()).findFirst();
            // The source PhotoInfo gets the same createTime if still stored, one transaction per
            // photo.
            if (photoInfo != null){
                photoInfo.realmSet$createTime(createTime);
            }
            realm.commitTransaction();
        }
        // Only successful copies are persisted, in a single transaction.
        prPhotoInfos.removeAll(failed); // 没复制进私密存储的不记进相册
        realm.beginTransaction();
            realm.copyToRealm(prPhotoInfos);
        realm.commitTransaction();

        Log.e("realmResults", "realmResults: " +realmResults.size());
        // Rebuilds albums, then sets a fresh adapter and layout manager over it on every call, so
        // the list shows the rebuilt groups.
        loadPrivatePhotos();
        albumAdapter = new AlbumListAdapter(requireActivity(), albums, this::openAlbumDetails);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(albumAdapter);
    }

    private void openAlbumDetails(int position) {
        Log.e("asd615", "" + albums.get(position).getPathList());
        Intent intent = new Intent(requireActivity(), AlbumDetailsActivity.class);
        // The tapped group, with its time and path list, goes to AlbumDetailsActivity under the
        // album_details key.
        intent.putExtra("album_details", albums.get(position));
        startActivity(intent);
    }


    /**
     * Runs each time the sheet is shown: the title shows the current folder or all photos, the
     * counter restarts at zero, and tagView is kept as the anchor for the folder popup.
     */
    private void bindPickerLayer(AnyLayer pickerLayer) {
        TextView selectCountView = pickerLayer.getView(R.id.tvSelectPhotoCount);
        selectCountView.setVisibility(View.GONE);
        filterTitleView = pickerLayer.getView(R.id.tvFilterTitle);
        filterTitleView.setText(currentAlbumName == null ? getString(R.string.all_photo) : currentAlbumName);
        addToAlbumView = pickerLayer.getView(R.id.tvAddTo);
        addToAlbumView.setText(String.format(getString(R.string.add_photo_to_secret), "0"));
        tagView = pickerLayer.getView(R.id.viewTag);

        RecyclerView recyclerView = pickerLayer.getView(R.id.rvContent);
        // This RecyclerView is a local, separate from the field used for the private list; grid
        // and spacing both use 3 columns.
        recyclerView.addItemDecoration(new GridSpacingDecoration(3));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        photoAdapter = new PhotoGridAdapter(photos, this::onPhotoClick);
        recyclerView.setAdapter(photoAdapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Untyped photos take one of the 3 columns; a photo with any type spans the whole
                // row, so three untyped items then one typed item fill two rows.
                boolean noType = TextUtils.isEmpty(photos.get(position).realmGet$type());
                return noType ? 1 : 3;
            }
        });
        LinearLayout lnEmpty = pickerLayer.getView(R.id.lnEmpty);
        if (photos.size()==0){
            lnEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else {
            lnEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Categories are copied out of Realm so the synthetic all-photos entry at index 0 does not
     * touch the database; choosing it clears the folder filter in onAlbumSelected.
     */
    public final void loadAlbumList() {
        List<AlbumCategory> albumCategories = realm.copyFromRealm(
                realm.where(AlbumCategory.class)
                        .findAll());
        AlbumCategory albumCategory = new AlbumCategory();
        albumCategory.realmSet$albumName(getString(R.string.all_photo));
        albumCategories.add(0, albumCategory);
        // The popup is created once and reused, getting a new adapter each time so categories
        // added since are listed.
        if (albumPicker == null) albumPicker = new AlbumPickerView(requireActivity());
        RecyclerView recyclerView = albumPicker.findViewById(R.id.rvContent);
        recyclerView.setAdapter(new FolderAdapter(albumCategories, this::onAlbumSelected));
        albumPicker.setBackgroundColor(Color.TRANSPARENT);
        albumPicker.showPopupWindow(tagView);
    }

    public final void loadPrivatePhotos() {

        // Matches isSecret false as copied from the source PhotoInfo, newest createTime first,
        // which sets the group order before the sort below.
        privateResults = realm.where(PrPhotoInfo.class)
                .equalTo("isSecret", false)
                .sort("createTime", Sort.DESCENDING).findAll();
        Log.e("sa156sa", "realmResultNow: "+privateResults.size());
        // Exactly one of the empty layout and the create button is shown.
        if (privateResults.size() == 0){
            emptyLayout.setVisibility(View.VISIBLE);
            createWhenNotEmptyLayout.setVisibility(View.GONE);
        }else {
            emptyLayout.setVisibility(View.GONE);
            createWhenNotEmptyLayout.setVisibility(View.VISIBLE);
        }
        // Cleared and refilled in place, since the same list object is handed to albumAdapter.
        albums.clear();
        // Each photo joins the group with exactly its createTime, found by the inner scan that
        // leaves index on the match, or starts a new one. Example: three photos at T then two at U
        // give T with three paths and U with two.
        for (PrPhotoInfo info:privateResults){
            long createTime = info.realmGet$createTime();
            boolean found = false;
            int index = 0;
            for (AlbumListData data:albums){
                if (createTime == data.getTime()){
                    found = true;
                    break;
                }
                index++;
            }
            if (found){
                // The path list is changed in place; setPathList stores it back.
                AlbumListData data = albums.get(index);
                List<String> paths = data.getPathList();
                paths.add(info.realmGet$filePath());
                data.setPathList(paths);
            }else {
                AlbumListData albumListData = new AlbumListData();
                albumListData.setTime(createTime);
                ArrayList<String> stringPath = new ArrayList<>();
                stringPath.add(info.realmGet$filePath());
                albumListData.setPathList(stringPath);
                albums.add(albumListData);
            }
        }
        
         Collections.sort(albums, new Comparator<AlbumListData>() {
                @Override
                public int compare(AlbumListData data1, AlbumListData data2) {
                    // Groups compare by createTime divided by 100000000, newest first; times with
                    // the same quotient compare equal and keep the query's order, since
                    // Collections.sort is stable. Example: 1000200000000 and 1000000000000 give
                    // 10002 and 10000, so the first sorts ahead.
                    return (int) (data2.getTime() / 100000000L - data1.getTime() / 100000000L);
                }
            });

        Log.e("asf1a3f", "size= "+albums.size() );
        for (int k = 0; k< albums.size();k++){

            Log.e("asf1a3f", "num= "+albums.get(k).getPathList().size() );
        }
    }

    /**
     * Position 0 is the synthetic all-photos entry and clears the filter; any other position
     * filters on the folder name, which matches parentDirectory. The selection and counter reset
     * before the grid reloads in place.
     */
    private void onAlbumSelected(int position, String name) {
        selectedPhotos.clear();
        if (position == 0) {
            currentAlbumName = null;
        } else {
            currentAlbumName = name;
        }
        photoAdapter.setSelectAll(false);
        addToAlbumView.setText(String.format(getString(R.string.add_photo_to_secret), "0"));
        // photos is refilled in place, so the existing adapter only needs notifying.
        loadPhotosForAlbum(position != 0, name);
        photoAdapter.notifyDataSetChanged();
        filterTitleView.setText(name);
        albumPicker.dismiss();
    }

    // 点一张照片：选上或取消，按钮上显示选了几张
    private void onPhotoClick(int position, boolean selected) {
        // The same instance from photos is added and removed, and the button shows the running
        // count, e.g. ticking three and unticking one shows 2.
        if (selected) selectedPhotos.add(photos.get(position));
        else selectedPhotos.remove(photos.get(position));
        addToAlbumView.setText(String.format(getString(R.string.add_photo_to_secret), String.valueOf(selectedPhotos.size())));
    }

    /**
     * Replaces photos with detached copies of visible, not-secret, not-backup rows, newest
     * fileTime first; with filter true only rows whose parentDirectory equals albumName remain.
     * Later Realm changes appear only after this runs again.
     */
    public final void loadPhotosForAlbum(boolean filter, String albumName) {
        photos.clear();
        RealmQuery<PhotoInfo> query;
        if (filter) {
            query = realm.where(PhotoInfo.class)
                    .sort("fileTime", Sort.DESCENDING)
                    .equalTo("isHide", false)
                    .equalTo("isSecret", false)
                    .equalTo("isBackup", false)
                    .equalTo("parentDirectory", albumName);
        }else {
            query = realm.where(PhotoInfo.class)
                    .sort("fileTime", Sort.DESCENDING)
                    .equalTo("isHide", false)
                    .equalTo("isBackup",false)
                    .equalTo("isSecret", false);
        }

        photos.addAll(realm.copyFromRealm(query.findAll()));
    }

    /**
     * Receives the MediaStore cursor from onLoadFinished; cursorLoadRequested makes only the first
     * non-null cursor count, so reloads do nothing. The helper loader is then started on the main
     * looper, only while the fragment is still added.
     */
    public void onMediaCursorReady(Cursor cursor) {
        Log.i("PhotoLoader", "xxxxxxx");
        if (cursor != null && !cursorLoadRequested) {
            cursorLoadRequested = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (isAdded()) initAlbumLoader(cursor);
            });
        }
    }

    public boolean cursorLoadRequested;

    private void initAlbumLoader(Cursor cursor) {
        cursor.moveToPosition(0);
        ImageFolder allMediaFolder = ImageFolder.valueOf(cursor);
        // A previous helper's loader 2 is destroyed and its callback cleared, so its results no
        // longer reach this fragment.
        if (albumLoaderHelper != null) {
            LoaderManager oldLoaderManager = albumLoaderHelper.loaderManager;
            if (oldLoaderManager != null) {
                oldLoaderManager.destroyLoader(2);
            }
            albumLoaderHelper.callback = null;
        }
        AlbumLoaderHelper helper = new AlbumLoaderHelper();
        this.albumLoaderHelper = helper;
        FragmentActivity activity = requireActivity();
        helper.activityRef = new WeakReference<>(activity);
        // The loader is registered with the activity's LoaderManager, not the fragment's, which is
        // why onDestroy destroys it explicitly.
        helper.loaderManager = LoaderManager.getInstance(activity);
        helper.callback = this;
        // 加载“全部”目录下的媒体
        Bundle args = new Bundle();
        args.putParcelable("args_album", allMediaFolder);
        args.putBoolean("args_enable_capture", false);
        // Loader 2 runs with the all-media folder and capture disabled; the helper, holding this
        // fragment as its callback, receives the cursor.
        this.albumLoaderHelper.loaderManager.initLoader(2, args, this.albumLoaderHelper);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each resource is released only if set up: loader 1, the shared Realm, and the helper's
        // loader 2 plus its callback, so no late result reaches a destroyed fragment.
        if (loaderManager != null) loaderManager.destroyLoader(1);
        if (realm != null) realm.close();
        if (albumLoaderHelper != null) {
            if (albumLoaderHelper.loaderManager != null) {
                albumLoaderHelper.loaderManager.destroyLoader(2);
            }
            albumLoaderHelper.callback = null;
        }

    }

}
