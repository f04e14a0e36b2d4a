/*
 * Lets the user place a chosen photo inside one of several decorative frames and save the framed
 * result. On creation it resolves the photo from a preference marker and the shared
 * PhotoDataHolder bytes, writes it to a PNG in the external cache and records its size. It also
 * builds the frame list that feeds the horizontal FrameAdapter. setSelectedFrame switches between
 * the bare photo (index 0) and a framed layout sized to the frame's aspect ratio, and the save
 * button renders that layout to a bitmap and writes it on a background thread. Back and close skip
 * the confirmation dialog only when no frame is chosen.
 */
package com.raldator.modernsimplicityphotoframe.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.raldator.modernsimplicityphotoframe.view.puzzle.PuzzleView;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import lib.frame.core.support.SaveCallback;
import lib.frame.core.support.SaveErrorRunnable;
import lib.frame.core.support.FrameLayoutListener;
import lib.frame.core.support.SaveBitmapTask;
import lib.frame.core.support.PhotoDataHolder;
import lib.frame.core.support.CommonUtils;
import lib.frame.core.support.FrameAdapter;
import lib.frame.core.support.FrameItem;
import photo.picker.ViewUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ModernSimplicityPhotoFrameChooseActivity extends BFYBaseActivity {

    @Override
    public void onPrepareCreate() {

    }

    public RecyclerView templateList;
    public ImageView closeView;
    public ImageView saveView;
    public ImageView screenView;    //展示效果界面
    public ConstraintLayout rootLayout;   //加载框框布局
    public ImageView frameBackground;    //框框背景
    public ImageView userPhotoView;  //用户图片
    public RelativeLayout templateLayout;
    public PuzzleView puzzleView;
    /**
     * Filled by addFrames in the order of the arrays in initBaseView, so index 0 is the no-frame
     * entry; setSelectedFrame indexes this list directly.
     */
    public List<FrameItem> frameItems = new ArrayList<>();
    //选中哪一种拼图，默认选中第一个，空就是用户图片
    public int selectedIndex = 0;
    //模板名字
    public String frameName = "";
    //用户图片路径
    public String photoPath;
    //用户拼图背景图片字节数据
    public byte[] photoBytes = null;
    public FrameAdapter adapter;     //模板切换

    @Override
    public int getBaseLayout() {
        return R.layout.activity_modern_simplicity_photo_frame_choose;
    }

    @Override
    public void initBaseView(Bundle bundle) {
        setSwipeBackEnable(false);
        initViews();

        // The stored value is either a marker ("2" for the holder's source bytes, "1" for its
        // result bytes) or any other value, which is used unchanged as the Glide load source
        // below.
        photoPath = PreferenceUtil.getString("userRahMenPicture", "");
        if (photoPath.equals("2")) {
            photoBytes = PhotoDataHolder.sourcePhotoBytes;
        }else  if (photoPath.equals("1")) {
            photoBytes = PhotoDataHolder.resultPhotoBytes;
        }

        if (photoBytes != null) {
            Bitmap bitmap = ImageUtils.getBitmap(photoBytes, 0);
            if (bitmap != null) {
                // A counter kept in preferences gives each run a new file name: a stored 3 writes
                // first3.png and stores 4 for next time.
                int firstPhotoId = PreferenceUtil.getInt("firstphotoid",0);
                PreferenceUtil.put("firstphotoid",firstPhotoId + 1);
                // The folder is emptied by deleting and recreating it, so only the newly written
                // copy stays in the cache.
                File firstPhotoDir = new File(getExternalCacheDir()+"/FirstPhoto");
                if(firstPhotoDir.exists()) {
                    FileUtils.delete(firstPhotoDir);
                    firstPhotoDir.mkdirs();
                }else {
                    firstPhotoDir.mkdirs();
                }

                String firstPhotoPath = getExternalCacheDir()+"/FirstPhoto/first"+ firstPhotoId +".png";

                File firstPhotoFile = new File(firstPhotoPath);
                if (firstPhotoFile.exists()){
                    firstPhotoFile.delete();
                }
                //写入失败时路径为空
                String savedPath = "";
                // PNG at quality 100 is lossless, and the path is recorded only after compress and
                // flush finish without an IOException.
                try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(firstPhotoFile))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    bos.flush();
                    savedPath = firstPhotoPath;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // From here photoPath refers to the written file instead of the marker.
                photoPath = savedPath;
                // The size is kept in preferences, so a later run that finds no bytes still
                // applies the last stored photo's aspect ratio below.
                PreferenceUtil.put("rahmenUserW",bitmap.getWidth());
                PreferenceUtil.put("rahmenUserH",bitmap.getHeight());
                // Only the file path is used after this point, so the decoded pixels are freed
                // now.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        // A stored 1080 x 1440 photo gives the ratio "1080:1440", making the photo view match the
        // image's shape.
        if (PreferenceUtil.getInt("rahmenUserW",0)>0){
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) userPhotoView.getLayoutParams();
            params.dimensionRatio = PreferenceUtil.getInt("rahmenUserW",0) + ":" + PreferenceUtil.getInt("rahmenUserH",0);
            userPhotoView.setLayoutParams(params);
        }
        // Index 0 is the no-frame entry: show the bare photo and hide the frame layout and the
        // save button.
        if (selectedIndex == 0) {
            userPhotoView.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.INVISIBLE);
            saveView.setVisibility(View.INVISIBLE);
            Glide.with(this).load(photoPath).into(userPhotoView);

        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        templateList.setLayoutManager(linearLayoutManager);
        // frameItems is still empty here; addFrames at the end of this method fills the same list
        // object passed to the adapter.
        adapter = new FrameAdapter(this, frameItems, selectedIndex);
        adapter.setHasStableIds(true);
        templateList.setAdapter(adapter);


        // The arrays below are parallel: position i in each one describes the same frame, and
        // position 0 is the no-frame entry with zero size and a zero content window. They must be
        // the same length, because addFrames reads them all by the icon array's indices.
        Integer modernSimplicityPhotoFrames[] = {R.mipmap.icon_none_photo_frame,
                R.mipmap.icon_modern_simplicity_photo_frame,
                R.mipmap.icon_modern_simplicity_photo_frame1,
                R.mipmap.icon_modern_simplicity_photo_frame2,
                R.mipmap.icon_modern_simplicity_photo_frame3,
                R.mipmap.icon_modern_simplicity_photo_frame4,
                R.mipmap.icon_modern_simplicity_photo_frame5,
                R.mipmap.icon_modern_simplicity_photo_frame6,
                R.mipmap.icon_modern_simplicity_photo_frame7,
                R.mipmap.icon_modern_simplicity_photo_frame8,
                R.mipmap.icon_modern_simplicity_photo_frame9,};
        Integer modernSimplicityPhotoFrameBgs[] = {R.drawable.bg_none_photo_frame,
                R.mipmap.bg_modern_simplicity_photo_frame,
                R.mipmap.bg_modern_simplicity_photo_frame1,
                R.mipmap.bg_modern_simplicity_photo_frame2,
                R.mipmap.bg_modern_simplicity_photo_frame3,
                R.mipmap.bg_modern_simplicity_photo_frame4,
                R.mipmap.bg_modern_simplicity_photo_frame5,
                R.mipmap.bg_modern_simplicity_photo_frame6,
                R.mipmap.bg_modern_simplicity_photo_frame7,
                R.mipmap.bg_modern_simplicity_photo_frame8,
                R.mipmap.bg_modern_simplicity_photo_frame9,};
        String modernSimplicityPhotoFrameName[] = {"无相框","相框1","相框2","相框3","相框4","相框5","相框6","相框7","相框8","相框9","相框10",};
        // These are frame image sizes; setSelectedFrame turns them into the frame layout's
        // dimension ratio, so index 1 gives "945:822".
        int widths[] = {0, 945, 888, 735, 888, 879, 684, 930, 663, 663, 849};
        int heights[] = {0, 822, 621, 897, 753, 753, 945, 723, 912, 945, 852};

        // The photo window's edges are values between 0 and 1, with left below right and top below
        // bottom for every real frame; they travel in each FrameItem to FrameLayoutListener.
        double contentLefts[] = {0, 0.0381, 0.0405, 0.1755, 0.0709, 0.0853, 0.1053, 0.1194, 0.2127, 0.1131, 0.0954};
        double contentTops[] = {0, 0.0401, 0.0580, 0.1171, 0.0837, 0.1036, 0.0762, 0.1577, 0.1513, 0.0762, 0.0951};
        double contentRights[] = {0, 0.9238, 0.9189, 0.6490, 0.8581, 0.8294, 0.7851, 0.7613, 0.5656, 0.7783, 0.8092};
        double contentBottoms[] = {0, 0.9161, 0.8841, 0.7659, 0.8327, 0.7968, 0.8476, 0.6805, 0.6941, 0.8476, 0.8099};
        addFrames(modernSimplicityPhotoFrames, modernSimplicityPhotoFrameBgs, modernSimplicityPhotoFrameName, widths, heights, contentLefts, contentTops, contentRights, contentBottoms);
    }

    /**
     * 依次加入相框：图标、相框图、名字、相框图尺寸、放照片的窗口
     */
    public void addFrames(Integer icons[], Integer bgs[], String names[], int widths[], int heights[],
                          double contentLefts[], double contentTops[], double contentRights[], double contentBottoms[]) {
        // The loop runs over icons.length, so a shorter companion array throws
        // ArrayIndexOutOfBoundsException and extra entries in the others are ignored; each call
        // appends, so calling it twice duplicates the list.
        for (int i = 0; i < icons.length; i++) {
            FrameItem frameItem = new FrameItem();
            frameItem.iconRes = icons[i];
            frameItem.backgroundRes = bgs[i];
            frameItem.name = names[i];
            frameItem.width = widths[i];
            frameItem.height = heights[i];
            frameItem.contentLeft = contentLefts[i];
            frameItem.contentTop = contentTops[i];
            frameItem.contentRight = contentRights[i];
            frameItem.contentBottom = contentBottoms[i];
            frameItems.add(frameItem);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 coming back with result code 2 closes this screen as well.
        if (requestCode == 1 && resultCode == 2) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // With no frame chosen the screen closes without asking; otherwise the exit dialog's
            // callback decides.
            if (selectedIndex == 0) {
                finish();
                return false;
            }else {
                CommonUtils.showExitDialog(this, this::exitIfNotConfirmed);
            }
            // Returning true consumes the back press, so the default handling does not also close
            // the screen while the dialog is showing.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * 控件初始化
     */
    public final void initViews() {
        // This must run before any other setup, since initBaseView and setSelectedFrame read these
        // fields.
        userPhotoView = findViewById(R.id.iv_user_photo);
        rootLayout = findViewById(R.id.csl_root);
        saveView = findViewById(R.id.iv_save);
        templateList = findViewById(R.id.rv_mb);
        frameBackground = findViewById(R.id.iv_mb);
        closeView = findViewById(R.id.iv_close);
        screenView = findViewById(R.id.iv_screen);
        templateLayout = findViewById(R.id.rl_tem);

        View.OnClickListener onClickListener = this::onViewClick;
        closeView.setOnClickListener(onClickListener);
        saveView.setOnClickListener(onClickListener);
    }

    /**
     * 点击事件
     */
    private void onViewClick(View v) {
        if (v.getId() == R.id.iv_save) {
            //保存
            ViewUtils.applyTouchScale(saveView);
            CommonUtils.showLoading(ModernSimplicityPhotoFrameChooseActivity.this, "正在存入相册");
            try {
                SaveCallback callback = new SaveCallback(ModernSimplicityPhotoFrameChooseActivity.this);
                // This captures rootLayout, which holds the frame image and the photo, as
                // currently drawn. The file name comes from the bitmap's toString() and is stored
                // under the key the save screen reads.
                Bitmap bitmap = ImageUtils.view2Bitmap(rootLayout);
                String fileName = bitmap.toString() + ".png";
                PreferenceUtil.put("mattingSaveFileName", fileName);
                // Writing happens on a new thread, so the UI thread is not blocked; SaveBitmapTask
                // is given the callback built above.
                new Thread(new SaveBitmapTask(bitmap, fileName, callback)).start();
            } catch (Exception e) {
                e.printStackTrace();
                // Failures while capturing are reported from the UI thread through
                // SaveErrorRunnable.
                this.runOnUiThread(new SaveErrorRunnable(ModernSimplicityPhotoFrameChooseActivity.this));
            }

        } else if (v.getId() == R.id.iv_close) {
            //关闭
            ViewUtils.applyTouchScale(closeView);
            if (selectedIndex == 0) {
                finish();
            } else {
                // As with the back key, the screen closes only when the dialog reports false.
                CommonUtils.showExitDialog(this, this::closeIfNotConfirmed);
            }
        }
    }
    /**
     * This is the dialog callback for the close button: a false answer closes the screen, and true
     * leaves it open.
     */
    private void closeIfNotConfirmed(boolean isSave) {
        if (!isSave) {
            finish();
        }
    }

    /**
     * This applies the same rule as closeIfNotConfirmed, but for the back key.
     */
    private void exitIfNotConfirmed(boolean isSave) {
        if (!isSave) {
            finish();
        }
    }


    /**
     * 切换相框
     */
    public void setSelectedFrame(int selectedIndex) {
        // The index is stored before the null check, so a call made before initViews still records
        // the choice.
        this.selectedIndex = selectedIndex;
        if (saveView == null) {
            return;
        }

        if (selectedIndex == 0) {
            userPhotoView.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.INVISIBLE);
            saveView.setVisibility(View.INVISIBLE);
        } else {
            // An index past the list leaves the views as they were, even though selectedIndex has
            // already changed.
            if (selectedIndex >= frameItems.size()) {
                return;
            }
            userPhotoView.setVisibility(View.INVISIBLE);
            rootLayout.setVisibility(View.VISIBLE);
            saveView.setVisibility(View.VISIBLE);
            frameName = frameItems.get(selectedIndex).name;
            FrameItem frameItem = frameItems.get(selectedIndex);
            if (frameItem != null) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rootLayout.getLayoutParams();
                // The frame's pixel size becomes the layout's aspect ratio, so index 2 gives
                // "888:621".
                params.dimensionRatio = frameItem.width + ":" + frameItem.height;
                rootLayout.setLayoutParams(params);
                frameBackground.setImageResource(frameItem.backgroundRes);
                // The listener is added after the new ratio is set, so it runs once the resized
                // layout has been laid out; every switch registers another listener.
                rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new FrameLayoutListener(this, frameItem));
            }

        }

    }

    @Override
    public void initAnylayerShow() {
    }
}
