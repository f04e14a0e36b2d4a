package app.tordebex;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.tordebex.model.VideoItem;
import app.tordebex.util.AppUtils;

import com.raldator.calling_show.ui.TordeBexSelectVideoActivity;
import com.raldator.calling_show.ui.TordeBexTrimVideoActivity;
import com.raldator.calling_show.ui.R;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.List;

/**
 * Position 0 is always the record tile, so the video at adapter position p is videoList.get(p -
 * 1), and the count is one more than the list.
 */
public class TordeBexVideoAdapter extends RecyclerView.Adapter {

    public List<VideoItem> videoList;
    public Context context;
    public OnVideoClickListener listener;
    public TordeBexVideoAdapter(Context context, List<VideoItem> videoList, OnVideoClickListener listener) {
        this.videoList = videoList;
        this.context = context;
        this.listener = listener;
    }

    public interface OnVideoClickListener {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_calling_show_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((VideoViewHolder) holder, position);
    }

    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        // Alternate tiles get mirrored padding: 20dp on the outer side and 8dp on the inner side.
        if (position % 2 == 0) {
            holder.contentLayout.setPadding(SizeUtils.dp2px(20f), 0, SizeUtils.dp2px(8f), SizeUtils.dp2px(15f));
        } else {
            holder.contentLayout.setPadding(SizeUtils.dp2px(8f), 0, SizeUtils.dp2px(20f), SizeUtils.dp2px(15f));
        }
        // Holders are recycled, so each branch must set both layouts' visibility and its own click
        // listener every time.
        if (position == 0) {
            holder.recordLayout.setVisibility(View.VISIBLE);
            holder.videoLayout.setVisibility(View.GONE);
            holder.recordLayout.setOnClickListener(v -> onRecordClick(v));
        } else {
            VideoItem item = videoList.get(position - 1);
            holder.recordLayout.setVisibility(View.GONE);
            holder.videoLayout.setVisibility(View.VISIBLE);
            // RoundedCorners takes its radius in pixels, not dp.
            RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new RoundedCorners(8));
            Glide.with(context).load(item.getThumbnail()).apply(options).into(holder.thumbView);
            holder.durationText.setText(AppUtils.formatDuration(item.getDuration()));
            holder.videoLayout.setOnClickListener(v -> onItemClick(holder, v));
        }
    }

    private void onRecordClick(View v) {
        if (AppUtils.isFastClick()) {
            return;
        }
        // The context must be a TordeBexSelectVideoActivity, or this cast throws
        // ClassCastException.
        TordeBexSelectVideoActivity activity = (TordeBexSelectVideoActivity) context;
        activity.openVideoCamera();
    }

    public final void onItemClick(VideoViewHolder holder, View v) {
        if (AppUtils.isFastClick()) {
            return;
        }
        if (listener != null) {
            // The position is read at click time, not at bind time, because items may have shifted
            // since this holder was bound.
            int position = holder.getAdapterPosition();
            VideoItem item = videoList.get(position - 1);
            // The listener must be a VideoClickHandler; its activity starts the trim screen.
            VideoClickHandler handler = (VideoClickHandler) listener;

            // An empty path and a missing file both show the same failure toast and open nothing.
            if (item.getPath().equals("")) {
                ToastUtils.showShort("获取视频文件失败");
                return;
            }
            File file = new File(item.getPath());
            if (!file.exists()) {
                ToastUtils.showShort("获取视频文件失败");
                return;
            }
            // The path goes both into the static field and into the "videoPath" extra; the result
            // comes back with request code 100.
            TordeBexTrimVideoActivity.selectedVideoPath = item.getPath();
            ComponentActivity activity = handler.activity;
            Intent intent = new Intent(activity, TordeBexTrimVideoActivity.class);
            intent.putExtra("videoPath", item.getPath()); // 传递视频路径
            activity.startActivityForResult(intent, 100);
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the record tile at position 0.
        return videoList.size() + 1;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;
        public TextView durationText;
        public RelativeLayout recordLayout, videoLayout;
        public ConstraintLayout contentLayout;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            recordLayout = itemView.findViewById(R.id.rtl_photo);
            videoLayout = itemView.findViewById(R.id.rtl_video);
            durationText = itemView.findViewById(R.id.tv_time_long);
            contentLayout = itemView.findViewById(R.id.csl_main);
            thumbView = itemView.findViewById(R.id.iv_video);
        }
    }
}
