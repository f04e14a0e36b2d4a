/*
 * Wraps a full-width dropdown PopupWindow holding a vertical RecyclerView for choosing a folder.
 * Callers reach the list through findViewById to attach an adapter, then show the popup under an
 * anchor and dismiss it.
 */
package app.melvebex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.private_album.R;

/** 选目录的弹窗：挂在标题下面的一个列表 */
public class AlbumPickerView {
    public final PopupWindow popupWindow;
    public final View contentView;

    public AlbumPickerView(FragmentActivity activity) {
        // Inflated without a parent; the PopupWindow sets the size.
        contentView = View.inflate(activity, R.layout.popup_album_picker_private_album, null);
        RecyclerView list = contentView.findViewById(R.id.rvContent);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Focusable, so the popup takes key input and the back key closes it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public void setBackgroundColor(int color) {
        contentView.setBackgroundColor(color);
    }

    public void showPopupWindow(View anchor) {
        // Opens below the anchor, lined up with its left edge.
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
