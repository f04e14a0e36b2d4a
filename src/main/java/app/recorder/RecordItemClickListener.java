/*
 * Handles the clicks of one recording row and is built again on every bind with that row's
 * position and holder. Play on a row that is not selected stops playback and moves the selection;
 * play on the selected row plays its file and registers AudioPlayer callbacks that reset the icon
 * and push progress into the row on screen. Share stops playback and shares the file, and a tap on
 * the item toggles the selection.
 */
package app.recorder;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.raldator.meetingrecorder.ui.R;
import com.raldator.meetingrecorder.view.RecordItemView;

/** Handles play, share, and item-selection click events for a single RecordItem. */
public class RecordItemClickListener implements RecordItemView.RecordItemListener {

    public final RecordListAdapter adapter;
    public final int position;
    public final RecordListAdapter.RecordViewHolder holder;

    public RecordItemClickListener(RecordListAdapter adapter, int position,
                                   RecordListAdapter.RecordViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onPlayClicked(ImageView imageView) {
        // Playback needs the row to be selected first; the first play tap only selects it.
        if (position != adapter.selectedPosition) {
            AudioPlayer.stop();
            imageView.setImageDrawable(ContextCompat.getDrawable(adapter.activity, R.mipmap.icon_record_play));
            if (adapter.selectedPosition != position) {
                // Rebinding the old and new rows swaps their expanded mode, because
                // onBindViewHolder reads selectedPosition.
                adapter.notifyItemChanged(adapter.selectedPosition);
                adapter.notifyItemChanged(position);
                adapter.selectedPosition = position;
            } else {
                adapter.selectedPosition = -1;
                adapter.notifyItemChanged(position);
                adapter.notifyItemChanged(position);
            }
            return;
        }

        // The play icon is chosen from AudioPlayer.isPaused after the call, so the same button
        // serves as play and pause.
        AudioPlayer.play(adapter.filePaths.get(position));
        // Each assignment replaces the callback of whichever row played last.
        AudioPlayer.completionListener = (path) -> onPlaybackStopped(position, imageView, path);
        if (AudioPlayer.isPaused) {
            imageView.setImageDrawable(ContextCompat.getDrawable(adapter.activity, R.mipmap.icon_record_play));
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(adapter.activity, R.mipmap.icon_record_pause));
        }
        AudioPlayer.progressListener = (path, currentTime, totalTime, progress) ->
                postProgressUpdate(position, holder, path, currentTime, totalTime, progress);
    }

    @Override
    public void onShareClicked(ImageView ivPlay) {
        AudioPlayer.stop();
        ivPlay.setImageDrawable(ContextCompat.getDrawable(adapter.activity, R.mipmap.icon_record_play));
        AppUtils.shareFile(adapter.activity, adapter.filePaths.get(position));
    }

    @Override
    public void onItemSelected(ImageView imageView) {
        AudioPlayer.stop();
        imageView.setImageDrawable(ContextCompat.getDrawable(adapter.activity, R.mipmap.icon_record_play));
        if (AudioPlayer.isPaused) {
            imageView.setImageDrawable(ContextCompat.getDrawable(adapter.activity, R.mipmap.icon_record_play));
        }
        // A repeat tap clears the selection: with row 2 selected, tapping row 2 sets -1 and row 2
        // rebinds collapsed; tapping row 4 instead rebinds rows 2 and 4 and selects 4.
        if (adapter.selectedPosition != position) {
            adapter.notifyItemChanged(adapter.selectedPosition);
            adapter.notifyItemChanged(position);
            adapter.selectedPosition = position;
        } else {
            adapter.selectedPosition = -1;
            adapter.notifyItemChanged(position);
            adapter.notifyItemChanged(position);
        }
    }

    /** Reset play icon when playback finishes. */
    private void onPlaybackStopped(int position, ImageView imageView, String path) {
        // The path check stops a finished playback of another file from resetting this row's icon.
        if (path.contains(adapter.filePaths.get(position))) {
            imageView.setImageDrawable(ContextCompat.getDrawable(adapter.activity, R.mipmap.icon_record_play));
        }
    }

    /** Post progress update to UI thread. */
    private void postProgressUpdate(int position, RecordListAdapter.RecordViewHolder holder,
                                    String path, String currentTime, String totalTime, float progress) {
        // Views are only changed on the UI thread, so the progress update is posted there.
        adapter.activity.runOnUiThread(
                () -> updateRecordItem(path, position, holder, currentTime, totalTime, progress));
    }

    private void updateRecordItem(String path, int position, RecordListAdapter.RecordViewHolder holder,
                                  String currentTime, String totalTime, float progress) {
        // 滚动时行的视图会换给别的录音：写进此刻显示这一行的那个，不在屏上就不写
        holder = (RecordListAdapter.RecordViewHolder) adapter.rv.findViewHolderForAdapterPosition(position);
        // The path must still belong to this position, so progress for another file is not written
        // into this row.
        if (holder != null && path.contains(adapter.filePaths.get(position))) {
            RecordItemView item = holder.recordItem;
            item.tvCurrentTime.setText(currentTime);
            item.tvTotalTime.setText(totalTime);
            item.progressBar.setProgress(progress);
        }
    }
}
