/*
 * Method-less interface; PopupFolderSelectListener implements it for the folder popup.
 */
package photo.picker;

public interface FolderSelectListener {
}
