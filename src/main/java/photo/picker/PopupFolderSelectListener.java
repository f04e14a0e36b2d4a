/*
 * Folder-select listener that only keeps a reference to its owning FolderPopup.
 */
package photo.picker;

public class PopupFolderSelectListener implements FolderSelectListener {
    public final FolderPopup owner;

    public PopupFolderSelectListener(FolderPopup owner) {
        this.owner = owner;
    }
}
