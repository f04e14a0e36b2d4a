/*
 * Serializable type built from a float, a point and an int, keeping no fields.
 */
package app.photopicker;

import android.graphics.PointF;

import java.io.Serializable;

public class PointInfo implements Serializable {

    public PointInfo(float startX, PointF pointF, int i) {
    }


}
