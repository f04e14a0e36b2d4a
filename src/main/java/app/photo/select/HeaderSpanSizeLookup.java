/*
 * Sizes grid cells per adapter position from the activity's display list.
 */
package app.photo.select;

import androidx.recyclerview.widget.GridLayoutManager;

import com.raldator.photoclean.ui.PhotoChoiceActivity;

public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final PhotoChoiceActivity activity;

    public HeaderSpanSizeLookup(PhotoChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int i) {
        // Headers get four spans and other items one, so index i must be a valid position in
        // displayItems.
        return this.activity.displayItems.get(i).isHeader ? 4 : 1;
    }
}
