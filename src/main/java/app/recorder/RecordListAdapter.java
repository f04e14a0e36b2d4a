/*
 * Lists the recordings in a fixed folder on external storage, newest first, with the selected row
 * expanded and a swipe-to-delete button. getItemCount rescans the folder and rebuilds filePaths on
 * every call, and onBindViewHolder and the click handlers read filePaths by position, so they
 * depend on the latest scan. selectedPosition chooses each row's mode and the width of its delete
 * button. Confirming a delete stops playback, removes the file, clears the selection and refreshes
 * the list and placeholder.
 */
package app.recorder;

import android.graphics.Typeface;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.meetingrecorder.ui.MyRecordFileActivity;
import com.raldator.meetingrecorder.ui.R;
import com.raldator.meetingrecorder.view.RecordItemView;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.io.File;
import java.util.ArrayList;

/**
 * 录音文件列表 adapter
 */
public class RecordListAdapter extends RecyclerView.Adapter {

    public MyRecordFileActivity activity;
    public RecyclerView rv;
    public LinearLayout ll_null;
    public File dir;
    /** 列表中被选中项的位置 */
    public int selectedPosition = -1;
    /**
     * Rebuilt by every getItemCount call; other code reads it by adapter position.
     */
    public ArrayList<String> filePaths;

    /** 加载左右滑动item */
    public final SwipeMenuCreator swipeMenuCreator;
    /** 左右滑动item点击事件 */
    public final OnItemMenuClickListener menuClickListener;

    public RecordListAdapter(MyRecordFileActivity activity, RecyclerView rv, LinearLayout ll_null) {
        // The lambdas only run after construction, so they see the fields assigned below.
        this.swipeMenuCreator = (leftMenu, rightMenu, position) -> createSwipeMenu(activity, leftMenu, rightMenu, position);
        this.menuClickListener = (menuBridge, position) -> onMenuItemClick(menuBridge, position);

        this.activity = activity;
        this.rv = rv;
        this.ll_null = ll_null;
        try {
            // The folder is created when missing; a failure is only logged, and a later scan may
            // then find no files.
            dir = new File(Environment.getExternalStorageDirectory(), "会议录音机/会议录音机-录音");
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (Exception e) {
            Log.i("weibo", "RecordAdapter: " + e);
        }
    }

    /** 构造滑动菜单 */
    private void createSwipeMenu(MyRecordFileActivity fileActivity, SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        /* 获取滑动项高度 */
        float measuredHeight = (float) (ScreenUtils.getScreenWidth() / 375.0 * 70);
        /* 获取滑动删除区域宽度 */
        float measuredWidth = 0;
        // Sizes scale from a 375-unit design width: on a 1080 px screen the height is 1080 / 375 ×
        // 70 = 201.6, the selected row's button is 420.48 wide and other rows get 230.4; the int
        // casts below turn these into 201, 420 and 230.
        if (position == selectedPosition) {
            measuredWidth = (float) (ScreenUtils.getScreenWidth() / 375.0 * 146);
        }else{
            measuredWidth = (float) (ScreenUtils.getScreenWidth() / 375.0 * 80);
        }
        /* 右侧删除按钮 */
        SwipeMenuItem delete = new SwipeMenuItem(fileActivity);
        delete.setBackground(R.drawable.ic_item_delete);
        delete.setText("删除");
        delete.setTextColor(ContextCompat.getColor(fileActivity, R.color.white));
        delete.setTextTypeface(Typeface.DEFAULT_BOLD);
        delete.setTextSize(14);
        delete.setWidth((int) measuredWidth);
        delete.setHeight((int) measuredHeight);
        rightMenu.addMenuItem(delete);
    }

    @Override
    public int getItemCount() {
        // Scans the folder and sorts by the time parsed from each file name, comparing the second
        // file against the first so that newer times come first.
        File[] files = FileUtils.listFilesInDir(dir).toArray(new File[]{});
        // 文件名是保存时的 "yyyy-MM-dd HH.mm.ss"：新的在前
        ArrayUtils.sort(files, (f, f1) -> Long.compare(TimeUtils.string2Millis(FileUtils.getFileNameNoExtension(f1),
                "yyyy-MM-dd HH.mm.ss"), TimeUtils.string2Millis(FileUtils.getFileNameNoExtension(f),
                "yyyy-MM-dd HH.mm.ss")));
        filePaths = new ArrayList<>();
        for (File file : files) {
            // Any absolute path containing "current" is left out, so that file never counts toward
            // the size or gets a row.
            if (!file.getAbsolutePath().contains("current")) {
                filePaths.add(file.getAbsolutePath());
            }
        }

        return filePaths.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        RecordViewHolder holder = (RecordViewHolder) viewHolder;
        // The selected row is bound in mode 0 and every other row in mode 1.
        if (position == selectedPosition) {
            holder.recordItem.setMode(0);
        } else {
            holder.recordItem.setMode(1);
        }

        // Shows the pause icon only on the row whose path is contained in AudioPlayer.currentPath.
        if (!AudioPlayer.currentPath.contains(filePaths.get(position))) {
            /** 列表状态初始化 */
            holder.recordItem.ivPlay
                    .setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.icon_record_play));
        } else {
            holder.recordItem.ivPlay
                    .setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.icon_record_pause));
        }
        // A new click listener is made on each bind, so it holds this bind's position and holder.
        holder.recordItem.setData(filePaths.get(position),
                new RecordItemClickListener(this, position, holder));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_record, viewGroup, false));
    }

    /** 选项菜单点击事件 */
    private void onMenuItemClick(SwipeMenuBridge menuBridge, int position) {
        /** 关闭被打开的菜单 */
        menuBridge.closeMenu();
        /** 获取差异方向 */
        int direction = menuBridge.getDirection();
        menuBridge.getPosition();
        /** 根据差异方向判断是左右侧菜单 */
        if (direction == -1) {
            /** 右侧菜单点击删除 */
            AppUtils.showDeleteDialog(activity, activity.bottomLayout, "是否删除该录音", new ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Playback is stopped before its file may be deleted.
                    AudioPlayer.stop();
                    try {
                        FileUtils.delete(filePaths.get(position));
                    } catch (Exception e) {
                        Log.i("weibo", "onSure: " + e);
                    }
                    // Positions shift after a delete, so the old selection index no longer points
                    // at the same file.
                    selectedPosition = -1;
                    rv.getAdapter().notifyDataSetChanged();

                    // getItemCount rescans the folder, so the emptiness check reflects the
                    // deletion just made.
                    if (getItemCount() <= 0) {    // 列表不显示的 current.mp3 不算
                        rv.setVisibility(View.GONE);
                        ll_null.setVisibility(View.VISIBLE);
                    } else {
                        rv.setVisibility(View.VISIBLE);
                        ll_null.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once from item_record and reused each time this holder is rebound.
         */
        public RecordItemView recordItem;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            recordItem = itemView.findViewById(R.id.recordItemView);
        }
    }
}
