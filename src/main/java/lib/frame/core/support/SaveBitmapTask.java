/*
 * Runnable that turns the bitmap into PNG bytes in memory, hands them to AlbumSaver under the
 * given file name, and then reports back on the activity's UI thread: a SaveErrorRunnable when
 * AlbumSaver returns null, otherwise callback.onSaved with the same bytes.
 */
package lib.frame.core.support;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import app.bitmap.AlbumSaver;

/** 后台把相框图压成 PNG 存进系统相册（Pictures/相框），回到主线程交给 SaveCallback */
public class SaveBitmapTask implements Runnable {
    public Bitmap bitmap;
    public String fileName;
    public SaveCallback callback;

    public SaveBitmapTask(Bitmap bitmap, String fileName, SaveCallback callback) {
        this.bitmap = bitmap;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public void run() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the encoder ignores the quality value 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        byte[] png = out.toByteArray();
        // The activity comes from the callback, so callback must be non-null and carry its
        // activity before run is called.
        Activity activity = callback.activity;
        if (AlbumSaver.save(activity, png, "相框", fileName, "image/png") == null) {
            activity.runOnUiThread(new SaveErrorRunnable(activity));
        } else {
            activity.runOnUiThread(() -> callback.onSaved(png));
        }
    }
}
