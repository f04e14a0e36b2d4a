/*
 * Keeps an image's unscaled bounds and their on-screen image under a matrix. setOriginSize must
 * run first, since it creates both rectangles; remapRect then re-maps the same origin into the
 * existing crop rectangle after the matrix changes. Every getter reads one of these two
 * rectangles.
 */
package photo.picker;

import android.graphics.Matrix;
import android.graphics.RectF;

public class CropRect {

    public RectF originRect;
    public RectF cropRect;

    public void setOriginSize(Matrix matrix, int width, int height) {
        originRect = new RectF(0, 0, width, height);
        cropRect = new RectF();
        // Example: width 200 and height 100 under a uniform scale of 2 give a crop rectangle of
        // 0,0 to 400,200.
        matrix.mapRect(cropRect, originRect);
    }

    public float getCropHeight() {
        return cropRect.height();
    }

    public float getOriginBottom() {
        return originRect.bottom;
    }

    public float getOriginRight() {
        return originRect.right;
    }

    public float getCropLeft() {
        return cropRect.left;
    }

    public float getCropTop() {
        return cropRect.top;
    }

    public float getCropRight() {
        return cropRect.right;
    }

    public float getCropWidth() {
        return cropRect.width();
    }

    public void remapRect(Matrix matrix) {
        matrix.mapRect(cropRect, originRect);
    }

    public float getCropBottom() {
        return cropRect.bottom;
    }
}
