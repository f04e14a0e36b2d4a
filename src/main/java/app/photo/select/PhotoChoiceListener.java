/*
 * Passes photo list adapter selection events to the choice activity it holds.
 */
package app.photo.select;

import com.raldator.photoclean.ui.PhotoChoiceActivity;

public class PhotoChoiceListener implements PhotoListAdapter.SelectionListener {

    public final PhotoChoiceActivity activity;

    public PhotoChoiceListener(PhotoChoiceActivity activity) {
        this.activity = activity;
    }
}
