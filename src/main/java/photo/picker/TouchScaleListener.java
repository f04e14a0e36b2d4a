package photo.picker;

import android.view.MotionEvent;
import android.view.View;

public final class TouchScaleListener implements View.OnTouchListener {
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(50).start();
                return false;
            case 1:
            case 3:
                v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(50).start();
                return false;
            default:
                return false;
        }
    }
}
