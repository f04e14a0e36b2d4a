/*
 * Lists scanned photos and videos grouped by age, with a header row before each non-empty group,
 * and lets the user select and delete them. initBaseView builds displayItems from
 * PhotoScanActivity.scanResult; showList attaches a new adapter and always clears the selection
 * through chooseAll(false). The adapter's checkedStates and selectedItems are expected to match,
 * and chooseAll and deleteSelected keep both up to date. After a delete, groups left empty lose
 * their header, the list is rebuilt, and a count toast is shown for 1.5 seconds.
 */
package com.raldator.photoclean.ui;

import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.photo.select.HeaderSpanSizeLookup;
import app.photo.select.HideViewRunnable;
import app.photo.select.PhotoChoiceListener;
import app.photo.select.PhotoItem;
import app.photo.select.PhotoListAdapter;
import photo.picker.ViewUtils;

/**
 * 描述：选择要清理的照片和视频。按时间分成一周内、一个月内、半年内、半年以上，可整组选、全选，删掉选中的
 */
public class PhotoChoiceActivity extends BFYBaseActivity {
    public static final long DAY = 24L * 60 * 60 * 1000;

    public final List<PhotoItem> displayItems = new ArrayList<>();
    public final List<PhotoItem> selectedItems = new ArrayList<>();
    public PhotoListAdapter adapter;
    public RecyclerView photoList;
    public TextView chooseAllView;
    public TextView deleteView;
    public TextView toastView;
    public RelativeLayout toastLayout;
    public boolean allSelected;

    public static void setAllSelected(PhotoChoiceActivity activity, boolean allSelected) {
        activity.allSelected = allSelected;
    }

    /** 删除按钮：没选时不可点，选了显示个数 */
    public static void refreshDeleteButton(PhotoChoiceActivity activity) {
        int count = activity.selectedItems.size();
        activity.deleteView.setEnabled(count > 0);
        activity.deleteView.setText(count > 0 ? activity.getString(R.string.photo_clean_delete_count, count) : activity.getString(R.string.photo_clean_delete));
    }

    /** 1 一周内，2 一个月内，3 半年内，4 半年以上 */
    public static int ageType(long modified, long now) {
        long age = now - modified;
        return age <= 7 * DAY ? 1 : age <= 30 * DAY ? 2 : age <= 182 * DAY ? 3 : 4;
    }

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_photo_choice;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        ViewUtils.adjustHeightForStatusBar(this, findViewById(R.id.iv_screen));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        chooseAllView = findViewById(R.id.tv_choose_all);
        deleteView = findViewById(R.id.tv_delete);
        toastLayout = findViewById(R.id.rl_toast);
        toastView = findViewById(R.id.tv_toast);
        photoList = findViewById(R.id.rv_photo);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this));
        photoList.setLayoutManager(layoutManager);
        long now = System.currentTimeMillis();
        // Holds the lock of the shared scan list while reading it, so it is not changed halfway
        // through this loop.
        synchronized (PhotoScanActivity.scanResult) {
            // One pass over the scan list per type keeps the groups in the order 1 to 4. A header
            // is added only when its group has a file, so empty groups get no header row.
            for (int type = 1; type <= 4; type++) {
                boolean headerAdded = false;
                for (PhotoScanActivity.ScannedFile file : PhotoScanActivity.scanResult) {
                    if (ageType(file.modified, now) != type) continue;
                    if (!headerAdded) {
                        displayItems.add(item(null, type, true));
                        headerAdded = true;
                    }
                    displayItems.add(item(file.path, type, false));
                }
            }
        }
        showList();
        chooseAllView.setOnClickListener(v -> chooseAll(!allSelected));
        deleteView.setOnClickListener(v -> {
            if (!ViewUtils.isFastClick()) deleteSelected();
        });
    }

    public static PhotoItem item(String path, int type, boolean header) {
        PhotoItem item = new PhotoItem();
        // Header rows get an empty path rather than null, so code that reads item.path does not
        // meet null.
        item.path = header ? "" : path;
        item.type = type;
        item.isHeader = header;
        return item;
    }

    public void showList() {
        adapter = new PhotoListAdapter(this, displayItems, new PhotoChoiceListener(this));
        photoList.setAdapter(adapter);
        findViewById(R.id.tv_empty).setVisibility(displayItems.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter starts with no checks, so every rebuild, including the one after a delete,
        // starts with nothing selected.
        chooseAll(false);
    }

    /** 全选或全不选 */
    public void chooseAll(boolean all) {
        selectedItems.clear();
        for (int i = 0; i < displayItems.size(); i++) {
            // Headers are marked checked too, so their own boxes look ticked, but only real files
            // go into selectedItems.
            adapter.checkedStates.put(i, all);
            if (all && !displayItems.get(i).isHeader) selectedItems.add(displayItems.get(i));
        }
        // "All selected" is set only when something was actually chosen; on an empty list the
        // button stays in its unselected look.
        setAllSelected(this, all && !selectedItems.isEmpty());
        chooseAllView.setTextColor(getResources().getColor(allSelected ? R.color.color_0eb590_100 : R.color.color_939f9c_100));
        chooseAllView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(allSelected ? R.mipmap.icon_choose_blue : R.mipmap.icon_choose_white), null, null);
        // Passing a payload lets the adapter update only the check marks instead of rebinding each
        // row in full.
        adapter.notifyItemRangeChanged(0, displayItems.size(), 0);
        refreshDeleteButton(this);
    }

    /** 删掉选中的文件和它们在媒体库的记录，没有照片了的组连标题一起去掉 */
    public void deleteSelected() {
        int deleted = 0;
        for (PhotoItem item : selectedItems) {
            // deleted counts only files removed from disk. The media-store row for the path is
            // deleted whether or not the file was.
            if (new File(item.path).delete()) deleted++;
            getContentResolver().delete(MediaStore.Files.getContentUri("external"), MediaStore.MediaColumns.DATA + "=?", new String[]{item.path});
            displayItems.remove(item);
        }
        for (int type = 1; type <= 4; type++) {
            boolean hasItems = false;
            for (PhotoItem item : displayItems) hasItems |= item.type == type && !item.isHeader;
            if (!hasItems) {
                // Walking backwards means removing an item does not shift the positions still to
                // be checked. A group with only its header left loses that header.
                for (int i = displayItems.size() - 1; i >= 0; i--) {
                    if (displayItems.get(i).type == type) displayItems.remove(i);
                }
            }
        }
        showList();
        toastView.setText(getString(R.string.photo_clean_deleted, deleted));
        toastLayout.setVisibility(View.VISIBLE);
        // HideViewRunnable runs after 1500 ms; the toast stays visible until then.
        toastLayout.postDelayed(new HideViewRunnable(this), 1500);
    }
}
