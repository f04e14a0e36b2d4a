/*
 * Plays one audio file at a time through a single static MediaPlayer shared by every caller, with
 * static flags for playing and paused and currentPath naming the loaded file. play pauses or
 * resumes when given the current path; otherwise it prepares and starts the new file, then reports
 * progress to progressListener from a Timer every 10 ms. Completion or stop cancels the timer,
 * reports zeroed progress, calls completionListener and clears currentPath, so the next play of
 * the same file starts over; stop also releases the player after a short delay.
 */
package app.recorder;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer {
    /**
     * Created lazily by play and set back to null by stop after release, so play builds a fresh
     * one after each stop.
     */
    public static MediaPlayer mediaPlayer;
    public static boolean isPlaying = false;
    public static boolean isPaused = false;
    /**
     * Empty means no file is loaded; play compares against it to choose between toggling and
     * loading a new file.
     */
    public static String currentPath = "";
    /**
     * The timer and its task are created, cancelled and cleared together, so callers check only
     * progressTimer before cancelling both.
     */
    public static Timer progressTimer;
    public static TimerTask progressTask;
    public static ProgressListener progressListener;
    public static CompletionListener completionListener;

    public static void play(String filePath) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        // Same path: resume if paused, otherwise pause; pause does nothing if the player isn't
        // actually playing.
        if (currentPath.equals(filePath)) {
            if (isPaused) {
                mediaPlayer.start();
                isPlaying = true;
                isPaused = false;
            } else {
                pause();
            }
            return;
        }
        currentPath = filePath;
        try {
            if (mediaPlayer.isPlaying()) {    // 如果正在播放，就先stop，准备播放下一个
                mediaPlayer.stop();
            }
            isPaused = false;
            mediaPlayer.reset();// 重置为初始状态
            File file = new File(currentPath);
            FileInputStream localInputStream = new FileInputStream(file);
            mediaPlayer.setDataSource(localInputStream.getFD());
            localInputStream.close();   // MediaPlayer 已复制了描述符，这里就关掉
            // prepare is synchronous, so start can follow at once; failures from either land in
            // the catch below.
            mediaPlayer.prepare(); //准备
            mediaPlayer.start();
            isPlaying = true;

            if (progressTimer != null) {    // 换了一条：先停掉上一条的进度计时
                progressTimer.cancel();
                progressTask.cancel();
            }
            progressTimer = new Timer();
            // Runs on the Timer's own background thread, so the listener is called off the main
            // thread. At 30000 of 120000 ms it reports 00:00:30, 00:02:00 and 25.
            progressTask = new TimerTask() {
                @Override
                public void run() {
                    // 进度回调
                    if (progressListener != null && mediaPlayer != null && isPlaying)
                        progressListener.onProgress(currentPath, formatTime(mediaPlayer.getCurrentPosition() / 1000), formatTime(mediaPlayer.getDuration() / 1000), (float) mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration() * 100);
                }
            };
            // Runs at once and then every 10 ms until cancelled.
            progressTimer.schedule(progressTask, 0, 10);
            // Set after start, replacing the listener registered for the previous file.
            mediaPlayer.setOnCompletionListener(mp -> {
                AudioPlayer.isPlaying = false;
                if (progressTimer != null) {
                    progressTimer.cancel();
                    progressTask.cancel();
                    progressTask = null;
                    progressTimer = null;
                }
                // 播放结束回调
                if (progressListener != null) {
                    progressListener.onProgress(currentPath, "00:00:00", formatTime(mediaPlayer.getDuration() / 1000), 0);
                }
                if (completionListener != null) {
                    completionListener.onComplete(currentPath);
                }
                // Clearing the path makes the next play of this file reset and start from the
                // beginning instead of toggling.
                currentPath = "";
            });
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
            isPlaying = false;
            currentPath = "";   // 没放成：再点这一条时重新放
        }
    }

    public static String padTwoDigits(long num) {
        // Only 0 to 9 get a leading zero; larger and negative values print unchanged.
        return (num >= 0 && num <= 9) ? "0" + num : "" + num;
    }

    public static String formatTime(long seconds) {
        // Splits whole seconds into hours, minutes and seconds: 3725 gives 01:02:05. Hours don't
        // wrap, so 360000 gives 100:00:00.
        return padTwoDigits(seconds / 3600) + ":" + padTwoDigits((seconds / 60) % 60) + ":" + padTwoDigits(seconds % 60);
    }

    public static void pause() {
        // A second pause, or a pause after completion, leaves the flags unchanged.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {    // 检测是否在播放
            mediaPlayer.pause();
            isPlaying = false;
            isPaused = true;
        }
    }

    /**
     * 播放进度回调接口
     */
    public interface ProgressListener {
        /**
         * curTime and totalTime are formatTime strings and percent runs from 0 to 100; completion
         * passes the finished path and stop passes an empty one, both with 00:00:00 and 0.
         */
        void onProgress(String filePath, String curTime, String totalTime, float percent);
    }

    /**
     * 播放结束回调接口
     */
    public interface CompletionListener {
        void onComplete(String filePath);
    }

    public static void stop() {
        // The path is saved before clearing so completionListener still learns which file stopped;
        // with no player, stop only clears the path and calls nothing.
        String path = currentPath;
        currentPath = "";
        if (mediaPlayer != null) {
            AudioPlayer.isPlaying = false;
            currentPath = "";
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTask.cancel();
                progressTask = null;
                progressTimer = null;
            }
            if (completionListener != null) {
                completionListener.onComplete(path);
            }
            // Release waits 20 ms on the main looper whatever thread calls stop; the timer and
            // completion callback have already run.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (mediaPlayer != null && currentPath.isEmpty()) {    // 这 20ms 里又 play 了就不再停它
                    if (progressListener != null) {
                        progressListener.onProgress("", "00:00:00", formatTime(mediaPlayer.getDuration() / 1000), 0);
                    }
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    isPaused = false;
                    // A released player can't be reused, so it is nulled for play to recreate.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }, 20);
        }
    }
}
