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
        FolderAdapter folderAdapter = this.adapter;
        folderAdapter.selectFolder(folderAdapter.folders, this.position);
        FolderSelectListener folderSelectListener = this.adapter.listener;
        if (folderSelectListener != null) {
            int i = this.position;
            PopupFolderSelectListener popupFolderSelectListener = (PopupFolderSelectListener) folderSelectListener;
            FolderPopup.OnFolderClickListener onFolderClickListener = popupFolderSelectListener.owner.listener;
            if (onFolderClickListener != null) {
                onFolderClickListener.onFolderSelected(v, i);
            }
            popupFolderSelectListener.owner.dismiss();
        }
    }
}
