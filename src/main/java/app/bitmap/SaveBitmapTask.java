/*
 * Writes a bitmap to the crop activity's cropImagePath as a JPEG on a background thread. Then, on
 * the main thread, it returns that path as the activity result if the write succeeded, and
 * finishes the activity either way.
 */
package app.bitmap;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.raldator.filterretro.imagepicker.activity.CropImageActivity;

import photo.picker.ViewUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveBitmapTask extends AsyncTask<Void, Void, Boolean> {
    public final CropImageActivity activity;
    public final Bitmap bitmap;

    public SaveBitmapTask(CropImageActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        String filePath = activity.cropImagePath;
        
        File file = new File(filePath);
        // Any file already at the path is removed, so createNewFile below starts from an empty
        // file.
        if (file.exists()) file.delete();
        
        FileOutputStream out = null;
        try {
            file.createNewFile();
            out = new FileOutputStream(file);
            // JPEG quality is 85 on the 0 to 100 scale; if compress reports failure, the task
            // returns false without flushing.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out)) return false;
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed here on success, on a failed compress and after an IOException
            // alike.
            ViewUtils.closeQuietly(out);
        }
        return false;
    }

    @Override
    public void onPostExecute(Boolean result) {
        // On failure no result or extra is set here, yet the activity is still finished.
        if (result) {
            Intent intent = new Intent();
            intent.putExtra("crop_image", activity.cropImagePath);
            activity.setResult(CropImageActivity.RESULT_OK, intent);
        }
        activity.finish();
    }
}
