/*
 * Shows a full-screen popup that lists media folders and slides its content up from the bottom.
 * The constructor builds the window, list and adapter, sending background taps to a hide listener
 * and folder taps through the adapter's listener. show must be called before dismiss, because both
 * animations read the anchor view's height. Dismissing animates the content down and closes the
 * window only when that animation ends or is canceled.
 */
package photo.picker;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.irregularcutting.photoutil.MediaSelectorFolder;
import com.raldator.irregularcutting.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FolderPopup {
    public Context context;
    public View anchorView;
    public PopupWindow popupWindow;
    public View rootView;
    public FolderAdapter adapter;
    public OnFolderClickListener listener;
    public List<MediaSelectorFolder> folders;


    public FolderPopup(@NonNull Context context, @Nullable List<MediaSelectorFolder> folders) {
        // A null list becomes an empty one, and the adapter receives this same list object.
        this.folders = folders != null ? folders : new ArrayList<>();
        this.context = context;
        if (null == popupWindow) {
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this.context, R.color.color80000000_irregular_cutting)));
            // Clipping is turned off so the window may extend past the screen bounds.
            popupWindow.setClippingEnabled(false);

            View v = LayoutInflater.from(this.context).inflate(R.layout.popup_media_view_irregular_cutting, null, false);
            RecyclerView rvFolder = v.findViewById(R.id.rv_folder);
            rootView = v.findViewById(R.id.ll_root);
            rvFolder.setLayoutManager(new LinearLayoutManager(this.context));
            adapter = new FolderAdapter(this.folders);
            rvFolder.setItemAnimator(new DefaultItemAnimator());
            rvFolder.setAdapter(adapter);
            popupWindow.setContentView(v);
        }
        // Taps on the root area go to PopupHideListener, and folder taps reach this popup through
        // PopupFolderSelectListener.
        rootView.setOnClickListener(new PopupHideListener(this));
        adapter.listener = new PopupFolderSelectListener(this);
    }

    public void dismiss() {
        animatePopup(false);
    }

    public void show(@NonNull View anchorView) {
        this.anchorView = anchorView;
        // The window fills the screen, and the content then slides in from below.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        animatePopup(true);
    }

    /**
     * Moves rootView's translationY linearly over 300 ms between 0 and the display height minus
     * the anchor height. Example: a 2000 px display and a 150 px anchor give 1850, so showing runs
     * 1850 to 0 and hiding runs 0 to 1850.
     */
    public final void animatePopup(final boolean isShow) {
        ObjectAnimator anim;
        if (isShow) {
            int anchorViewHeight = this.anchorView.getHeight();
            anim = ObjectAnimator.ofFloat(this.rootView, "translationY", this.context.getResources().getDisplayMetrics().heightPixels - anchorViewHeight, 0.0f);
        } else {
            int anchorViewHeight = this.anchorView.getHeight();
            anim = ObjectAnimator.ofFloat(this.rootView, "translationY", 0.0f, this.context.getResources().getDisplayMetrics().heightPixels - anchorViewHeight);
        }
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(300);
        anim.start();

        // Only the hide animation closes the window; doing it on cancel as well keeps the window
        // from staying open if the slide-out is interrupted.
        anim.addListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animator) {
                if (!isShow) {
                    popupWindow.dismiss();
                }
            }

            public void onAnimationEnd(Animator animator) {
                if (!isShow) {
                    popupWindow.dismiss();
                }
            }

            public void onAnimationRepeat(Animator animator) {

            }

            public void onAnimationStart(Animator animator) {

            }
        });
    }

    public interface OnFolderClickListener {
        /**
         * Receives the tapped row view and its position in the folder list.
         */
        void onFolderSelected(@NonNull View view, int position);
    }
}
