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

import g.b.a.a.e_2;
import g.b.a.a.h_2;
import g.b.a.a.r;
import g.b.a.a.v;
import g.v.a.g_2;
import g.v.a.i_2;
import g.v.a.j_2;
import g.v.a.k_2;
import g.v.a.l_2;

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
    public ArrayList<String> filePaths;

    /** 加载左右滑动item */
    public final k_2 swipeMenuCreator;
    /** 左右滑动item点击事件 */
    public final g_2 menuClickListener;

    public RecordListAdapter(MyRecordFileActivity requestRecordFragment, RecyclerView rv, LinearLayout ll_null) {
        this.swipeMenuCreator = (leftMenu, rightMenu, viewType) -> createSwipeMenu(requestRecordFragment, leftMenu, rightMenu, viewType);
        this.menuClickListener = (cM, position) -> onMenuItemClick(cM, position);

        this.activity = requestRecordFragment;
        this.rv = rv;
        this.ll_null = ll_null;
        try {
            dir = new File(Environment.getExternalStorageDirectory(), "会议录音机/会议录音机-录音");
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (Exception e) {
            Log.i("weibo", "RecordAdapter: " + e);
        }
    }

    /** 构造滑动菜单 */
    private void createSwipeMenu(MyRecordFileActivity fileActivity, i_2 leftMenu, i_2 rightMenu, int viewType) {
        /* 获取滑动项高度 */
        float measuredHeight = (float) (r.c() / 375.0 * 70);
        /* 获取滑动删除区域宽度 */
        float measuredWidth = 0;
        if (viewType == selectedPosition) {
            measuredWidth = (float) (r.c() / 375.0 * 146);
        }else{
            measuredWidth = (float) (r.c() / 375.0 * 80);
        }
        /* 右侧删除按钮 */
        l_2 delete = new l_2(fileActivity);
        delete.a(R.drawable.ic_item_delete);
        delete.a("删除");
        delete.c(ContextCompat.getColor(fileActivity, R.color.white));
        delete.a(Typeface.DEFAULT_BOLD);
        delete.d(14);
        delete.b((int) measuredWidth);
        delete.e((int) measuredHeight);
        rightMenu.a(delete);
    }

    @Override
    public int getItemCount() {
        File[] files = h_2.k(dir).toArray(new File[]{});
        e_2.a(files, (f, f1) -> {
            if (v.a(h_2.f(f).split("\\.")[0],
                    "yyyy-MM-dd HH:mm:ss") > v.a(h_2.f(f1).split("\\.")[0],
                    "yyyy-MM-dd HH:mm:ss")) {
                return -1;
            }
            return 1;
        });
        filePaths = new ArrayList<>();
        for (File file : files) {
            if (!file.getAbsolutePath().contains("current")) {
                filePaths.add(file.getAbsolutePath());
            }
        }

        return filePaths.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        RecordViewHolder holder = (RecordViewHolder) viewHolder;
        if (position == selectedPosition) {
            holder.recordItem.setMode(0);
        } else {
            holder.recordItem.setMode(1);
        }

        if (!AudioPlayer.currentPath.contains(filePaths.get(position))) {
            /** 列表状态初始化 */
            holder.recordItem.ivPlay
                    .setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.icon_record_play));
        } else {
            holder.recordItem.ivPlay
                    .setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.icon_record_pause));
        }
        holder.recordItem.setData(filePaths.get(position),
                new RecordItemClickListener(this, position, holder));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int width) {
        return new RecordViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_record, viewGroup, false));
    }

    /** 选项菜单点击事件 */
    private void onMenuItemClick(j_2 cM, int position) {
        /** 关闭被打开的菜单 */
        cM.a();
        /** 获取差异方向 */
        int direction = cM.b();
        cM.c();
        /** 根据差异方向判断是左右侧菜单 */
        if (direction == -1) {
            /** 右侧菜单点击删除 */
            AppUtils.showDeleteDialog(activity, activity.bottomLayout, "是否删除该录音", new ConfirmListener() {
                @Override
                public void onConfirm() {
                    AudioPlayer.stop();
                    try {
                        h_2.delete(filePaths.get(position));
                    } catch (Exception e) {
                        Log.i("weibo", "onSure: " + e);
                    }
                    selectedPosition = -1;
                    rv.getAdapter().notifyDataSetChanged();

                    File muiltdirrecord = new File(Environment.getExternalStorageDirectory(), "会议录音机/会议录音机-录音");
                    if (h_2.k(muiltdirrecord).size() <= 0) {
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
        public RecordItemView recordItem;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            recordItem = itemView.findViewById(R.id.recordItemView);
        }
    }
}
