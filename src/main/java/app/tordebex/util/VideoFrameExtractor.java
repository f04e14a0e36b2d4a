/*
 * Opens a video file in a MediaMetadataRetriever only when the path is non-empty and the file
 * exists, then serves a frame and the duration metadata. Both getters return null when no
 * retriever was created, and release frees the retriever when one exists.
 */
package app.tordebex.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class VideoFrameExtractor {

    public MediaMetadataRetriever retriever;

    public VideoFrameExtractor(String videoPath) {
        if (videoPath == null) return;
        if (TextUtils.isEmpty(videoPath)) return;
        File file = new File(videoPath);
        if (file.exists()) {
            Log.e("3131", "ExtractVideoInfoUtil: " + file.getAbsolutePath());
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(file.getAbsolutePath());
        }
    }

    public Bitmap getFrame() {
        // getFrameAtTime with no arguments lets the retriever pick the frame it returns.
        return retriever == null ? null : retriever.getFrameAtTime();
    }

    public String getDurationText() {
        // The value is the raw metadata string, which the platform gives in milliseconds; it is
        // not formatted here.
        String duration = retriever == null ? null : retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        return duration;
    }

    public void release() {
        try {
            if (retriever != null)retriever.release();
        } catch (Throwable ex) {
            // Any failure from release is rethrown unwrapped, even though this method declares no
            // checked exceptions.
            throw sneakyThrow(ex);
        }
    }

    // 不包装地抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
