/*
 * Gives a touched view press feedback by shrinking it to 95% in 50 ms, then restoring full size on
 * release or cancel. It always returns false, so clicks and other handlers still receive the
 * touch.
 */
package photo.picker;

import android.view.MotionEvent;
import android.view.View;

public final class TouchScaleListener implements View.OnTouchListener {
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(50).start();
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(50).start();
                return false;
            default:
                return false;
        }
    }
}
