/*
 * Runs a photo picker screen with a grid of device photos, an album drop-down, a strip of selected
 * thumbnails, and a CameraX capture panel inside a draggable header. onCreate reads the intent
 * extras first, then initViews wires the grid loader (id 1), the album loader (id 2), the title
 * popup and the scroll callback, and initCameraViews starts the camera provider asynchronously.
 * The selection lives in photoLoader's adapter, and updateBottomBar redraws the bars from it after
 * each change. Results leave either through PickerConfig.pickedListener followed by finish, or
 * through finishWithSelection, which sets an activity result unless the interceptor declines it.
 */
package com.raldator.filterretro.imagepicker.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.filterretro.R;
import com.raldator.filterretro.imagepicker.FileChooseInterceptor;
import com.raldator.filterretro.imagepicker.model.Album;
import com.raldator.filterretro.imagepicker.util.PickerNestedScrollView;
import com.raldator.filterretro.imagepicker.util.PickerRecycleView;
import com.raldator.filterretro.imagepicker.widget.PickerBottomLayout;
import com.raldator.security.SecurityVerify;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.common.util.concurrent.ListenableFuture;

import lib.notch.core.StatusBarHelper;
import lib.notch.core.model.NotchInfo;
import lib.picker.media.ui.AlbumListAdapter;
import lib.picker.media.ui.AlbumMediaLoader;
import lib.picker.media.ui.AlbumPopupDismissListener;
import lib.picker.media.ui.BottomPhotoAdapter;
import lib.picker.media.ui.GridSpacingDecoration;
import lib.picker.media.ui.CameraHelper;
import app.bitmap.PickerAction;
import lib.picker.media.ui.PhotoGridAdapter;
import lib.picker.media.ui.PhotoMediaLoader;
import lib.picker.media.ui.PickerConfig;
import lib.picker.media.ui.PickerUtils;
import photo.picker.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.concurrent.ExecutionException;

public class PhotoPickerActivity extends BasePickerActivity implements PickerAction {

    /**
     * Strip of selected thumbnails; updateBottomBar shows it only when maxCount > 1, mode is 1 and
     * at least one photo is selected.
     */
    public PickerBottomLayout bottomLayout;

    /**
     * Loader id 1 feeds the photo grid, and its adapter's selectedPhotos list is the selection
     * state that the whole screen reads.
     */
    public final PhotoMediaLoader photoLoader = new PhotoMediaLoader();
    /**
     * Loader id 2 fills the album list shown in albumPopup.
     */
    public final AlbumMediaLoader albumLoader = new AlbumMediaLoader();
    /**
     * Read from the intent in initViews; when set, finishWithSelection asks it first and stops if
     * it returns false.
     */
    public FileChooseInterceptor fileChooseInterceptor;

    /**
     * Created lazily on the first tap of the title and reused afterwards, with only its height
     * recomputed.
     */
    public PopupWindow albumPopup;
    public View albumDialogView;
    public ListView albumListView;
    public TextView titleText;
    public TextView clearText;

    /**
     * Comes from PARAM_MODE, default 1; mode 1 enables the bottom thumbnail strip, and in
     * onActivityResult mode 2 sends system-camera shots through cropping.
     */
    public int mode;
    /**
     * Comes from PARAM_MAX_COUNT, default 1; 1 means single pick, and any other value turns on the
     * multi-select UI and the 2..9 count checks.
     */
    public int maxCount;
    /**
     * Number of grid columns, overridable through PARAM_ROW_COUNT.
     */
    public int rowCount = 4;
    public boolean showCamera = false;

    public ConstraintLayout cameraOperationLayout;
    public PreviewView previewView;
    public RelativeLayout cameraPreLayout;
    public TextView cameraPreText;
    public LinearLayout cameraLineLayout;
    public ImageView cameraLineIcon;
    public ImageView flashIcon;
    public ImageView cameraTaskIcon;
    public TextView cameraBackText;
    public ImageView changeCameraIcon;
    public ConstraintLayout cameraDoneLayout;
    public ImageView doneImage;
    public ImageView animaImage;
    public ImageView taskSureIcon;
    /**
     * Resolved on the main executor, which then calls startCamera.
     */
    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    public ProcessCameraProvider cameraProvider;

    public PickerNestedScrollView nestedScrollView;

    public ConstraintLayout bottomBackground;

    /**
     * Stays null until the first bind finishes, and onTakePhotoClick does nothing while it is
     * null.
     */
    public ImageCapture imageCapture;
    /**
     * Handle from the last bind, used by onToggleFlash for torch control; null until bound.
     */
    public Camera camera;

    public CameraHelper cameraHelper;
    /**
     * Output path from the intent, passed unchanged to CropImageActivity.
     */
    public String paramPath;
    /**
     * Null from the start of each capture until its file is saved, so onTaskSureClick ignores taps
     * in between.
     */
    public String latestPhotoPath;

    public PickerRecycleView recyclerView;

    public BottomPhotoAdapter cameraSelectAdapter;
    public ConstraintLayout cameraSelectLayout;

    /**
     * Y position at ACTION_DOWN on the title, compared at ACTION_UP to tell a tap from a drag.
     */
    public float touchStartY;

    /**
     * Every grid selection change recomputes the bars; the path itself is not used.
     */
    public final PhotoGridAdapter.OnPhotoSelectedListener selectionListener = path -> updateSelectionState(path);

    @SuppressLint("ClickableViewAccessibility")
    public final void initViews() {
        // Must run first, because the updateBottomBar call further down reads cameraSelectLayout
        // and cameraSelectAdapter.
        initCameraSelectView();
        bottomLayout = findViewById(R.id.picker_bottom);
        recyclerView = findViewById(R.id.recycler_view);

        clearText = findViewById(R.id.tv_clear);
        clearText.setOnClickListener(view -> onClearSelection(view));

        bottomBackground = findViewById(R.id.bg_picker_bottom);
        ConstraintLayout.LayoutParams paramsBottomBackground = (ConstraintLayout.LayoutParams) bottomBackground.getLayoutParams();
        // A taller ratio for multi-pick leaves room for the thumbnail strip above the action area.
        paramsBottomBackground.dimensionRatio = maxCount > 1 ? "375:190" : "375:108";
        bottomBackground.setLayoutParams(paramsBottomBackground);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, rowCount);//设置列
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.addItemDecoration(new GridSpacingDecoration());
        // 在列表末尾追加一个 100dp 的空白视图
        View footerView = new View(this);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(100)));
        // The footer goes into the recycler's own footer list; the wrapper adapter is refreshed
        // only if it already exists, because it is null before an adapter is wrapped.
        recyclerView.footerViews.add(footerView);
        RecyclerView.Adapter footerAdapter = recyclerView.wrapperAdapter;
        if (footerAdapter != null) {
            footerAdapter.notifyDataSetChanged();
        }
        // Only when the camera extra is set does the grid loader get a CameraHelper; otherwise
        // null is passed.
        if (!showCamera) {
            photoLoader.attach(this, recyclerView, selectionListener, maxCount, rowCount, mode, null);
        } else {
            cameraHelper = new CameraHelper(this);
            photoLoader.attach(this, recyclerView, selectionListener, maxCount, rowCount, mode, cameraHelper);
        }

        // 默认加载系统相册
        photoLoader.currentAlbum = new Album(Album.systemAlbumId, -1L, getString(Album.systemAlbumNameRes), 0L, "");
        Bundle albumArgs = new Bundle();
        albumArgs.putParcelable("ARGS_ALBUM", photoLoader.currentAlbum);
        // Id 1 is the same id that updateAlbumTitle restarts with a new album and onDestroy
        // destroys.
        photoLoader.loaderManager.initLoader(1, albumArgs, photoLoader);

        fileChooseInterceptor = getIntent().getParcelableExtra("PARAM_FILE_CHOOSE_INTERCEPTOR");
        ArrayList<String> selectedPhotos = getIntent().getStringArrayListExtra("PARAM_SELECTED");
        // A preselection from the caller replaces the adapter's list only when it is non-empty; a
        // null or empty extra keeps the adapter's default.
        if (!((selectedPhotos == null || selectedPhotos.isEmpty()))) {
            PhotoGridAdapter photoGridAdapter = photoLoader.adapter;
            photoGridAdapter.selectedPhotos = selectedPhotos;
            photoGridAdapter.notifyDataSetChanged();
        }
        // Defaults to 0 when the extra is absent and is passed on as is.
        int customPickText = getIntent().getIntExtra("PARAM_CUSTOM_PICK_TEXT_RES", 0);
        bottomLayout.setCustomPickText(customPickText);
        //根据有无选择显示隐藏选择框
        updateBottomBar();

        albumDialogView = View.inflate(this, R.layout.dialog_system_album_my, null);
        albumListView = albumDialogView.findViewById(R.id.listView);
        // The loader gets its context, loader manager, adapter and listener before initLoader(2)
        // starts it; the adapter begins with a null cursor that the load fills.
        albumLoader.context = this;
        albumLoader.loaderManager = getLoaderManager();
        albumLoader.adapter = new AlbumListAdapter(this, null);
        albumLoader.listener = this.albumCallback;
        albumListView.setAdapter(albumLoader.adapter);
        // The loader itself handles album row clicks.
        albumListView.setOnItemClickListener(albumLoader);
        albumLoader.loaderManager.initLoader(2, null, albumLoader);


        titleText = findViewById(R.id.tv_title);
        titleText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        float touchEndY = motionEvent.getY();
                        // Only an up event within 20 px of the down position counts as a tap, so a
                        // drag on the title never toggles the popup.
                        if (Math.abs(touchEndY - touchStartY) < 20) {
                            if (albumPopup != null && albumPopup.isShowing()) {
                                // With an album of null, updateAlbumTitle only restores the up
                                // arrow icon; dismissing and reloading happen only when an album
                                // is given.
                                updateAlbumTitle(PhotoPickerActivity.this, null);
                            } else {
                                int[] xy = new int[2];
                                findViewById(R.id.recycler_view).getLocationOnScreen(xy);
                                // Screen y of the grid's top edge, so popup height = screen height
                                // − that y. For example, a 2340 px screen and a grid top at 300
                                // give 2040 px.
                                int titleHeight = xy[1];
                                if (albumPopup == null) {
                                    albumPopup = new PopupWindow(albumDialogView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() - titleHeight);
                                    albumPopup.setOnDismissListener(new AlbumPopupDismissListener(PhotoPickerActivity.this));
                                    albumPopup.setOutsideTouchable(true);
                                    albumPopup.setTouchable(true);
                                    albumPopup.setFocusable(true);
                                } else {
                                    // The grid's position shifts as the header is dragged, so the
                                    // height is recomputed on each opening.
                                    albumPopup.setHeight(ScreenUtils.getScreenHeight() - titleHeight);
                                }

                                // Down arrow while the list is open; updateAlbumTitle switches
                                // back to the up arrow.
                                titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_title_arrow_down, 0);
                                albumPopup.showAsDropDown(findViewById(R.id.recycler_view));
                            }
                        }
                        break;
                }

                return false;
            }
        });

        nestedScrollView = findViewById(R.id.nested_scroll);
        nestedScrollView.setTitleView(titleText);
        nestedScrollView.setPickerRecycleView(recyclerView);
        //NestedScrollView  滚动监听事件
        nestedScrollView.setScrollListener(new PhotoPickerScrollCallback() {
            @Override
            public void updateBottomBarVisibility() {
                updateBottomBar();
            }

            @Override
            public void onHeaderHeightChanged(int headerHeight) {
                // With H = scroll view height, T = 152dp, R = H − T and d = headerHeight − T, the
                // first branch fades the bottom background as 1 − d/R, the camera prompt twice as
                // fast, and the camera controls and select strip in as d/R. For example, H = 1000,
                // T = 456 and header 728 give d = 272, R = 544, bottom 0.5, prompt 0, controls
                // 0.5.
                boolean expanded = headerHeight >= nestedScrollView.getHeight() - SizeUtils.dp2px(152);
                if (headerHeight > SizeUtils.dp2px(152)) {
                    float bottomAlpha = 1 - 1F / (nestedScrollView.getHeight() - SizeUtils.dp2px(152)) * (headerHeight - SizeUtils.dp2px(152));
                    bottomBackground.setAlpha(bottomAlpha);
                    float cameraPreAlpha = 1 - 1F / (nestedScrollView.getHeight() - SizeUtils.dp2px(152)) * (headerHeight - SizeUtils.dp2px(152)) * 2;
                    cameraPreLayout.setAlpha(cameraPreAlpha);
                    float cameraOperationAlpha = 1F / (nestedScrollView.getHeight() - SizeUtils.dp2px(152)) * (headerHeight - SizeUtils.dp2px(152));
                    cameraOperationLayout.setAlpha(cameraOperationAlpha);
                    float cameraSelectAlpha = 1F / (nestedScrollView.getHeight() - SizeUtils.dp2px(152)) * (headerHeight - SizeUtils.dp2px(152));
                    cameraSelectLayout.setAlpha(cameraSelectAlpha);
                } else if (expanded) {
                    cameraPreLayout.setAlpha(0f);
                    cameraPreLayout.setVisibility(View.GONE);
                } else {
                    bottomBackground.setAlpha(1);
                    cameraPreLayout.setAlpha(1);
                    cameraPreLayout.setVisibility(View.VISIBLE);
                    cameraOperationLayout.setAlpha(0f);
                }
                // A fully transparent background is removed from layout; otherwise it shows only
                // while something is selected.
                if (bottomBackground.getAlpha() == 0) {
                    bottomBackground.setVisibility(View.GONE);
                } else {
                    bottomBackground.setVisibility(photoLoader.getSelectedPhotos().size() > 0 ? View.VISIBLE : View.GONE);
                }
                // In single-pick mode the select strip stays hidden whatever its alpha.
                if (cameraSelectLayout.getAlpha() == 0 || maxCount == 1) {
                    cameraSelectLayout.setVisibility(View.GONE);
                } else {
                    cameraSelectLayout.setVisibility(photoLoader.getSelectedPhotos().size() > 0 ? View.VISIBLE : View.GONE);
                }
            }

        });

        // Notch data arrives through a callback and only resizes the notch spacer.
        StatusBarHelper.getInstance().requestNotchInfo(this, notchInfo -> applyNotchInset(notchInfo));
        findViewById(R.id.rl_back).setOnClickListener(view -> onBackClick(view));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the album popup is open, the activity drops every touch without dispatching it, so
        // the views beneath get none.
        if (albumPopup != null && albumPopup.isShowing()) {
            return false;
        }

        return super.dispatchTouchEvent(ev);
    }

    private void updateSelectionState(String path) {
        updateBottomBar();
    }

    /**
     * Clears all but the last entry through the raw list, then removes that last one through the
     * loader's own method. For example, with 3 selected, subList(0, 2) clears two and
     * removeSelectedAt(0) removes the third.
     */
    private void onClearSelection(View view) {
        int selectedCount = photoLoader.getSelectedPhotos().size();
        if (selectedCount > 1) {
            photoLoader.getSelectedPhotos().subList(0, selectedCount - 1).clear();
        }
        photoLoader.removeSelectedAt(0);
    }

    private void onBackClick(View view) {
        finish();
    }

    public final void updateBottomBar() {
        // The background shows only when it is fully opaque and the selection is non-empty; a
        // partly faded header keeps it hidden.
        bottomBackground.setVisibility(bottomBackground.getAlpha() < 1f ? View.GONE : photoLoader.getSelectedPhotos().size() > 0 ? View.VISIBLE : View.GONE);
        if (maxCount > 1) {
            clearText.setVisibility(photoLoader.getSelectedPhotos().size() > 0 ? View.VISIBLE : View.GONE);
            cameraSelectLayout.setVisibility(photoLoader.getSelectedPhotos().size() > 0 ? View.VISIBLE : View.GONE);
            if (mode == 1) {
                if (photoLoader.getSelectedPhotos().size() == 0) {
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                    BottomPhotoAdapter bottomAdapter = bottomLayout.adapter;
                    bottomAdapter.mediaLoader = photoLoader;
                    bottomAdapter.notifyDataSetChanged();
                    // The list is non-empty in this branch, so size − 1 is a valid index of the
                    // newest selection.
                    bottomLayout.recyclerView.smoothScrollToPosition(photoLoader.getSelectedPhotos().size() - 1);
                }
                // The camera-panel strip is rebound to the same loader and refreshed, even when
                // the selection is empty.
                cameraSelectAdapter.mediaLoader = photoLoader;
                cameraSelectAdapter.notifyDataSetChanged();
                // 选择摘要文本目前只做判空，不显示
                Collection<String> selected = photoLoader.getSelectedPhotos();
                if (selected == null || selected.isEmpty()) {
                    TextUtils.isEmpty(null);
                } else {
                    TextUtils.isEmpty(PickerUtils.buildSelectionText(this, photoLoader.getSelectedPhotos()));
                }
            }
        } else {
            clearText.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 is the crop screen; its single output path is returned as an original-size
        // selection.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                String path = data.getStringExtra("crop_image");
                ArrayList<String> list = new ArrayList<>();
                list.add(path);
                finishWithSelection(list, true, Activity.RESULT_OK);
            }
        } else if (requestCode == 1111) {
            if (resultCode == Activity.RESULT_CANCELED) {
                //如果取消，就删除生成的那个文件
                if (cameraHelper.photoFile != null && cameraHelper.photoFile.exists()) {
                    cameraHelper.photoFile.delete();
                }
            } else {
                if (resultCode == Activity.RESULT_OK) {
                    // In mode 2 the shot goes to cropping under request 101, so its result comes
                    // back through the first branch; other modes return the file at once.
                    if (mode == 2) {
                        File file = cameraHelper.photoFile;
                        if (file != null) {
                            CropImageActivity.start(this, file.getAbsolutePath(), 101, paramPath);
                        }
                    } else {
                        File file = cameraHelper.photoFile;
                        ArrayList<String> list = new ArrayList<>();
                        list.add(file.getAbsolutePath());
                        finishWithSelection(list, true, Activity.RESULT_OK);
                    }
                }
            }
        } else if (requestCode == 100) {
            if (data != null) {
                ArrayList<String> pickerImages = data.getStringArrayListExtra("picture_selected");
                boolean picturePhotos = data.getBooleanExtra("select_original", false);
                if (resultCode == Activity.RESULT_CANCELED) {
                    PhotoGridAdapter photoGridAdapter = photoLoader.adapter;
                    photoGridAdapter.selectedPhotos = pickerImages;
                    photoGridAdapter.notifyDataSetChanged();
                    updateBottomBar();
                } else if (resultCode == Activity.RESULT_OK) {
                    finishWithSelection(pickerImages, picturePhotos, Activity.RESULT_OK);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the intent carries a security extra that fails verification against this package
        // name, the tvSecurity view is made visible.
        TextView tvSecurity = (TextView) findViewById(R.id.tvSecurity);
        Log.e("asfasf", "asfa");
        if (getIntent() != null && getIntent().getStringExtra("security") != null) {
            Log.e("asfasf", "asfa2");
            if (!SecurityVerify.securityPackageName(getPackageName(), getIntent().getStringExtra("security"))) {
                Log.e("asfasf", "asfa3");
                tvSecurity.setVisibility(View.VISIBLE);
            }
        }
        StatusBarHelper.getInstance().init(this);
        // The extras must be read before initViews, which uses mode, maxCount, rowCount and
        // showCamera to build the grid and bars.
        mode = getIntent().getIntExtra("PARAM_MODE", 1);
        maxCount = getIntent().getIntExtra("PARAM_MAX_COUNT", 1);
        paramPath = getIntent().getStringExtra("param_path");
        rowCount = getIntent().getIntExtra("PARAM_ROW_COUNT", rowCount);
        showCamera = getIntent().getBooleanExtra("PARAM_SHOW_CAMERA", false);
        initViews();
        initCameraViews();
        TextView cameraPre = findViewById(R.id.tv_camera_pre);
        TextView albumDone = findViewById(R.id.tv_album_done);
        // pickType picks the button and prompt labels: 1 and 3 share labels, 4 uses avatar labels,
        // and any other value uses the jigsaw labels.
        if (PickerConfig.pickType == 1) {
            albumDone.setText(R.string.cut_pic_photo_select_make);
            cameraPre.setText(R.string.photo_top_type1);
        } else if (PickerConfig.pickType == 4) {
            albumDone.setText(R.string.avatar_photo_select_make);
            cameraPre.setText(R.string.general_ok);
        } else if (PickerConfig.pickType == 3) {
            albumDone.setText(R.string.cut_pic_photo_select_make);
            cameraPre.setText(R.string.photo_top_type1);
        } else {
            albumDone.setText(R.string.goto_jigsaw);
            cameraPre.setText(R.string.photo_top);
        }

        ViewUtils.applyTouchScale(albumDone);
        albumDone.setOnClickListener(view -> onDoneClick(view));

    }

    private void onDoneClick(View view) {
        // Rapid repeat taps are dropped.
        if (ViewUtils.isFastClick()) {
            return;
        }
        // Multi-pick requires between 2 and 9 selections; single pick passes any count, including
        // zero.
        if (maxCount != 1) {
            if (photoLoader.getSelectedPhotos().size() < 2) {
                Toast.makeText(PhotoPickerActivity.this, R.string.min_num_error, Toast.LENGTH_SHORT).show();
                return;
            } else {
                if (photoLoader.getSelectedPhotos().size() > 9) {
                    Toast.makeText(PhotoPickerActivity.this, R.string.max_num_error, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        PickerConfig.OnPickedListener pickedListener = PickerConfig.pickedListener;
        if (pickedListener != null) {
            // The result goes through the static listener, not setResult, so the caller's
            // onActivityResult gets no selection from this path.
            pickedListener.onPicked(photoLoader.getSelectedPhotos());
        }
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_photo_picker_my;
    }

    @Override
    public void onDestroy() {
        // Both loaders are destroyed by the ids they were started with, before the superclass
        // teardown.
        albumLoader.loaderManager.destroyLoader(2);
        photoLoader.loaderManager.destroyLoader(1);
        super.onDestroy();
    }

    private void applyNotchInset(NotchInfo notchInfo) {
        // Uses the bottom of the first notch rectangle as the spacer height; with no notch or no
        // rectangles the layout stays unchanged.
        if (notchInfo.hasNotch && notchInfo.notchRects.size() > 0) {
            ImageView notch = findViewById(R.id.iv_notch);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) notch.getLayoutParams();
            layoutParams.height = notchInfo.notchRects.get(0).bottom;
            notch.setLayoutParams(layoutParams);
        }
    }

    /**
     * 相机相关
     */

    public final void initCameraViews() {
        cameraOperationLayout = findViewById(R.id.cl_camera_operation);
        previewView = findViewById(R.id.view_camera_preview);
        cameraPreLayout = findViewById(R.id.rl_camera_pre);
        cameraPreText = findViewById(R.id.tv_camera_pre);
        cameraLineLayout = findViewById(R.id.ll_camera_line);
        cameraLineIcon = findViewById(R.id.iv_camera_line);
        flashIcon = findViewById(R.id.iv_camera_flash);
        cameraTaskIcon = findViewById(R.id.iv_camera_task);
        cameraBackText = findViewById(R.id.tv_camera_back);
        changeCameraIcon = findViewById(R.id.iv_camera_change_camera);
        cameraDoneLayout = findViewById(R.id.cl_camera_done);
        doneImage = findViewById(R.id.iv_camera_done_img);
        animaImage = findViewById(R.id.iv_camera_anima);
        taskSureIcon = findViewById(R.id.iv_camera_task_sure);

        // Selected state doubles as mode: the switch icon selected means front lens, and the flash
        // icon selected means the torch is on.
        changeCameraIcon.setSelected(false);
        flashIcon.setSelected(false);
        cameraPreText.setOnClickListener(this::onCameraPreClick);
        cameraBackText.setOnClickListener(this::onCameraBackClick);
        cameraLineIcon.setOnClickListener(this::onCameraLineClick);
        changeCameraIcon.setOnClickListener(this::onSwitchCamera);
        flashIcon.setOnClickListener(this::onToggleFlash);
        findViewById(R.id.tv_camera_cancle).setOnClickListener(this::onCancelCapture);
        cameraTaskIcon.setOnClickListener(this::onTakePhotoClick);
        findViewById(R.id.iv_camera_task_sure).setOnClickListener(this::onTaskSureClick);

        // The provider is obtained asynchronously, and startCamera runs on the main thread once it
        // is ready.
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(this::startCamera, ContextCompat.getMainExecutor(this));
    }

    private void startCamera() {
        try {
            cameraProvider = cameraProviderFuture.get();
            // The switch button is hidden when the device has no front camera.
            boolean hasFrontCamera = cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA);
            if (!hasFrontCamera) {
                changeCameraIcon.setVisibility(View.GONE);
            }
            // If the future fails, nothing is bound, imageCapture stays null and capture taps are
            // ignored.
            onCameraReady(cameraProvider);
        } catch (ExecutionException | InterruptedException e) {
        } catch (CameraInfoUnavailableException e) {
            e.printStackTrace();
        }
    }

    public void onCameraReady(@NonNull ProcessCameraProvider cameraProvider) {
        // The preview is hidden and binding is posted 50 ms later; bindCameraUseCases restores the
        // alpha. This path serves both startup and lens switches.
        previewView.setAlpha(0F);
        new Handler().postDelayed(() -> bindCameraUseCases(cameraProvider), 50L);
    }

    private void bindCameraUseCases(ProcessCameraProvider cameraProvider) {
        Preview preview = new Preview.Builder().build();
        // The lens follows the switch icon's selected state.
        CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(changeCameraIcon.isSelected() ? CameraSelector.LENS_FACING_FRONT : CameraSelector.LENS_FACING_BACK)
                .build();

        imageCapture = new ImageCapture.Builder()
                .setTargetRotation(previewView.getDisplay().getRotation())
                .setTargetResolution(new Size(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()))
                .build();

        // Earlier bindings are cleared so a lens switch replaces the use cases rather than adding
        // to them.
        cameraProvider.unbindAll();

        camera = cameraProvider.bindToLifecycle(this, cameraSelector, imageCapture, preview);
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        previewView.setAlpha(1f);
        // The front lens gets no torch, so the flash state is cleared and its icon removed; the
        // back lens shows the flash-off icon.
        if (changeCameraIcon.isSelected()) {
            flashIcon.setSelected(false);
            flashIcon.setImageResource(0);
        } else {
            flashIcon.setImageResource(R.mipmap.ic_camera_flash_no);
        }
    }

    private void onCameraPreClick(View view) {
        // The scroll view settles to state 1; onCameraBackClick settles it to 0.
        nestedScrollView.settle(1);
    }

    private void onTakePhotoClick(View view) {
        if (imageCapture == null) return; // 相机没有打开
        if (maxCount != 1) {
            // In multi-pick, a capture is refused once 9 photos are selected, matching the upper
            // bound that confirming enforces.
            if ((photoLoader.getSelectedPhotos().size() >= 9)) {
                ToastUtils.showShort(R.string.max_num_error);
                return;
            }
        }

        // The capture folder and its subfolder are created on external storage if missing, and the
        // file is named by the current epoch milliseconds.
        File dirFile = new File(Environment.getExternalStorageDirectory(), "滤镜");
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        File cameraDir = new File(dirFile, "/滤镜-Camera");
        if (!cameraDir.exists()) {
            cameraDir.mkdir();
        }
        File photoFile = new File(cameraDir, new Date().getTime() + ".png");
        ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).build();
        // The done panel shows at once with the flash overlay; the thumbnail stays hidden until
        // the file is saved.
        cameraOperationLayout.setVisibility(View.GONE);
        animaImage.setVisibility(View.VISIBLE);
        doneImage.setVisibility(View.GONE);
        cameraDoneLayout.setVisibility(View.VISIBLE);
        // A 900 ms linear fade from opaque to clear that plays once, so the repeat mode has no
        // effect.
        Animation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(900);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the fade, the confirm icon becomes clickable again 100 ms later.
                animaImage.setVisibility(View.GONE);
                cameraDoneLayout.setVisibility(View.VISIBLE);
                new Handler().postDelayed(() -> {
                    taskSureIcon.setClickable(true);
                }, 100);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animaImage.startAnimation(alphaAnimation);
        //拍完之后禁止点击，播放完跳转界面动画后才可以继续点击
        taskSureIcon.setClickable(false);
        // Cleared so that confirming is ignored until this capture's file exists.
        latestPhotoPath = null;
        //拍照
        imageCapture.takePicture(outputFileOptions, ContextCompat.getMainExecutor(this), new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                // On save, the path is recorded, a media-scan broadcast lets the gallery index the
                // file, and the thumbnail is loaded at doneImage's current size on the UI thread.
                latestPhotoPath = photoFile.getAbsolutePath();
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(photoFile);
                intent.setData(uri);
                sendBroadcast(intent);
                runOnUiThread(() -> {
                    doneImage.setVisibility(View.VISIBLE);
                    Glide.with(PhotoPickerActivity.this)
                            .load(Uri.parse("file://" + photoFile.getAbsolutePath()))
                            .centerCrop()
                            .override(doneImage.getWidth(), doneImage.getHeight())
                            .into(doneImage);
                });
            }

            @Override
            public void onError(@NonNull ImageCaptureException exception) {
                Log.i("weibo", "onError: " + exception.toString());
                // 没拍成：回到拍照，动画结束时也不再显示完成页
                alphaAnimation.setAnimationListener(null);
                onCancelCapture(null);
            }
        });
    }

    private void onTaskSureClick(View view) {
        //  跳转完成则直接发送图片，多图改为加入图片列表
        if (latestPhotoPath == null) return; // 照片还没存好
        // Single pick returns the photo at once through the static listener and finishes.
        if (maxCount == 1) {
            if (PickerConfig.pickedListener != null) {
                ArrayList<String> result = new ArrayList<>();
                result.add(latestPhotoPath);
                PickerConfig.pickedListener.onPicked(result);
            }
            finish();
        } else {
            Glide.with(this).clear(doneImage);
            cameraOperationLayout.setVisibility(View.VISIBLE);
            cameraDoneLayout.setVisibility(View.GONE);
            //刷新当前相册
            Album album = Album.fromCursor((Cursor) albumLoader.adapter.getItem(albumLoader.currentPosition));
            albumLoader.adapter.currentAlbum = album;
            PhotoPickerActivity.updateAlbumTitle(this, album);

            //添加拍照图片
            PhotoGridAdapter photoGridAdapter = photoLoader.adapter;
            // The selection list may be null at this point, so it is created before the path is
            // appended.
            if (photoGridAdapter.selectedPhotos == null) {
                photoGridAdapter.selectedPhotos = new ArrayList<>();
            }
            photoGridAdapter.selectedPhotos.add(latestPhotoPath);
            PhotoGridAdapter.OnPhotoSelectedListener onImageSelectedListener = photoLoader.adapter.listener;
            if (onImageSelectedListener != null) {
                // Telling the grid listener runs updateBottomBar, so the strips show the new
                // photo.
                onImageSelectedListener.onPhotoSelected(latestPhotoPath);
            }
            photoLoader.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Also called from the capture error callback with a null view, so the view argument must stay
     * unused.
     */
    private void onCancelCapture(View view) {
        Glide.with(this).clear(doneImage);
        cameraOperationLayout.setVisibility(View.VISIBLE);
        cameraDoneLayout.setVisibility(View.GONE);
    }

    private void onSwitchCamera(View view) {
        // Toggles the lens flag and rebinds through the same delayed path as startup.
        if (cameraProvider == null) return; // 相机没有打开
        changeCameraIcon.setSelected(!changeCameraIcon.isSelected());
        onCameraReady(cameraProvider);
    }

    private void onToggleFlash(View view) {
        // The torch works only on the back lens with a bound camera; the icon is set to open, then
        // reset to off if the toggle turned it off.
        if (changeCameraIcon.isSelected() || camera == null) return;
        flashIcon.setSelected(!flashIcon.isSelected());
        camera.getCameraControl().enableTorch(flashIcon.isSelected());
        flashIcon.setImageResource(R.mipmap.ic_camera_flash_open);
        if (!flashIcon.isSelected()) {
            flashIcon.setImageResource(R.mipmap.ic_camera_flash_no);
        }
    }

    private void onCameraBackClick(View view) {
        // Returning to the grid also hides the guide-line overlay and resets its icon.
        nestedScrollView.settle(0);
        cameraLineLayout.setVisibility(View.GONE);
        cameraLineIcon.setImageResource(R.mipmap.ic_camera_line);
    }

    private void onCameraLineClick(View view) {
        // Toggles the guide-line overlay and swaps the icon to match the new visibility.
        cameraLineLayout.setVisibility(cameraLineLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        if (cameraLineLayout.getVisibility() == View.GONE) {
            cameraLineIcon.setImageResource(R.mipmap.ic_camera_line);
        } else {
            cameraLineIcon.setImageResource(R.mipmap.ic_camera_line_select);
        }
    }

    public final void finishWithSelection(ArrayList<String> selectedPhotos, boolean usingOriginal, int resultCode) {
        if (fileChooseInterceptor != null) {
            // A false return from the interceptor leaves the activity open with no result set.
            if (!fileChooseInterceptor.onFileChoose(this, selectedPhotos, usingOriginal, resultCode, this)) {
                return;
            }
        }
        Intent result = new Intent();
        // The caller reads these two extras: the selected paths and whether originals were chosen.
        result.putStringArrayListExtra("EXTRA_RESULT_SELECTION", selectedPhotos);
        result.putExtra("EXTRA_RESULT_ORIGINAL", usingOriginal);
        setResult(resultCode, result);
        finish();
    }

    /** 相机头部被拖动时的回调：头部高度变化、动画结束 */
    public interface PhotoPickerScrollCallback extends PickerNestedScrollView.ScrollListener {
        /**
         * Implemented in initViews, where the header height drives the alpha and visibility of the
         * header and bottom layers.
         */
        void onHeaderHeightChanged(int height);

        void updateBottomBarVisibility();
    }

    /**
     * An empty anonymous implementation that relies on the interface's defaults; initViews assigns
     * it as the album loader's listener.
     */
    public final AlbumMediaLoader.OnAlbumSelectedListener albumCallback = new AlbumMediaLoader.OnAlbumSelectedListener() {
    };

    public static void updateAlbumTitle(PhotoPickerActivity photoPickerActivity, Album album) {
        // The up arrow is always restored; a non-null album also sets the title, reloads grid
        // loader 1 with that album and closes the popup if it is open.
        photoPickerActivity.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_title_arrow_top, 0);
        if (album != null) {
            photoPickerActivity.titleText.setText(album.displayName);
            PhotoMediaLoader photoLoader = photoPickerActivity.photoLoader;
            Bundle args = new Bundle();
            args.putParcelable("ARGS_ALBUM", album);
            photoLoader.loaderManager.restartLoader(1, args, photoLoader);
            if (photoPickerActivity.albumPopup != null && photoPickerActivity.albumPopup.isShowing()) {
                photoPickerActivity.albumPopup.dismiss();
            }
        }

    }

    public final void initCameraSelectView() {
        // Horizontal strip of selected photos in the camera panel; its adapter gets the loader in
        // updateBottomBar.
        cameraSelectLayout = findViewById(R.id.cl_camera_select);
        RecyclerView cameraSelectRecycleView = findViewById(R.id.rl_camera_select);
        cameraSelectRecycleView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        cameraSelectAdapter = new BottomPhotoAdapter(this);
        cameraSelectRecycleView.setAdapter(cameraSelectAdapter);
        findViewById(R.id.iv_camera_done).setOnClickListener(this::confirmSelection);
    }

    private void confirmSelection(View view) {
        // Unlike onDoneClick, this confirm always requires 2..9 selections, whatever maxCount is,
        // then hands the list to the static listener and finishes.
        if (photoLoader.getSelectedPhotos().size() < 2) {
            ToastUtils.showShort(R.string.min_num_error);
            return;
        }
        if (photoLoader.getSelectedPhotos().size() > 9) {
            ToastUtils.showShort(R.string.max_num_error);
            return;
        }
        PickerConfig.OnPickedListener pickedListener = PickerConfig.pickedListener;
        if (pickedListener != null) {
            pickedListener.onPicked(photoLoader.getSelectedPhotos());
        }
        finish();
    }
}
