/*
 * Hides the activity's toast layout when run, for use as a task posted to a handler or view.
 */
package app.photo.select;

import android.view.View;
import android.widget.RelativeLayout;

import com.raldator.photoclean.ui.PhotoChoiceActivity;

public class HideViewRunnable implements Runnable {

    public final PhotoChoiceActivity activity;

    public HideViewRunnable(PhotoChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RelativeLayout relativeLayout = this.activity.toastLayout;
        // The layout field may be null, and then nothing is hidden.
        if (relativeLayout != null) {
            // GONE also frees the space the layout took up.
            relativeLayout.setVisibility(View.GONE);
        }
    }
}
