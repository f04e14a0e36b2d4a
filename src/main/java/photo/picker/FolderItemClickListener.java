/*
 * Handles a tap on a folder row: it marks that folder selected in the adapter. When the adapter
 * has a listener, it reports the view and position to the owning popup's folder callback and then
 * dismisses that popup with its slide-out animation.
 */
package photo.picker;

import android.view.View;

public class FolderItemClickListener implements View.OnClickListener{
    public final FolderAdapter adapter;
    public final int position;

    public FolderItemClickListener(FolderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        this.adapter.selectFolder(this.adapter.folders, this.position);
        FolderSelectListener folderSelectListener = this.adapter.listener;
        if (folderSelectListener != null) {
            // Any other FolderSelectListener implementation would throw ClassCastException here.
            PopupFolderSelectListener popupFolderSelectListener = (PopupFolderSelectListener) folderSelectListener;
            FolderPopup.OnFolderClickListener onFolderClickListener = popupFolderSelectListener.owner.listener;
            if (onFolderClickListener != null) {
                onFolderClickListener.onFolderSelected(v, this.position);
            }
            popupFolderSelectListener.owner.dismiss();
        }
    }
}
