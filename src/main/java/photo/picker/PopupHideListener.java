/*
 * Click listener that dismisses its owning FolderPopup when a view it is set on is clicked.
 */
package photo.picker;

import android.view.View;

public class PopupHideListener implements View.OnClickListener {
    public final FolderPopup owner;

    public PopupHideListener(FolderPopup owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        this.owner.dismiss();
    }
}
