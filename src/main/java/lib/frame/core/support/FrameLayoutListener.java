/*
 * One-shot layout listener: once the choose activity's root is measured, it places and sizes the
 * photo view over the frame's content window and loads the photo scaled to that box.
 */
package lib.frame.core.support;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ImageUtils;
import com.raldator.modernsimplicityphotoframe.ui.ModernSimplicityPhotoFrameChooseActivity;
import com.raldator.modernsimplicityphotoframe.ui.R;

/** 相框排好后，把用户照片放进相框的窗口里（按窗口大小读图，铺满窗口） */
public class FrameLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public ModernSimplicityPhotoFrameChooseActivity activity;
    public FrameItem frameItem;

    public FrameLayoutListener(ModernSimplicityPhotoFrameChooseActivity activity, FrameItem frameItem) {
        this.activity = activity;
        this.frameItem = frameItem;
    }

    @Override
    public void onGlobalLayout() {
        ConstraintLayout root = activity.rootLayout;
        // Removed first so it runs once; the setLayoutParams below starts another layout pass that
        // would call it again.
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ImageView photoView = root.findViewById(R.id.iv_frame_photo);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) photoView.getLayoutParams();
        // Example: a 1000×800 root with contentLeft 0.1 and contentRight 0.9 gives a leftMargin of
        // 100 and a width of 800; the int casts drop fractions.
        params.leftMargin = (int) (root.getWidth() * frameItem.contentLeft);
        params.topMargin = (int) (root.getHeight() * frameItem.contentTop);
        params.width = (int) (root.getWidth() * (frameItem.contentRight - frameItem.contentLeft));
        params.height = (int) (root.getHeight() * (frameItem.contentBottom - frameItem.contentTop));
        photoView.setLayoutParams(params);
        photoView.setImageBitmap(ImageUtils.getBitmap(activity.photoPath, params.width, params.height));
    }
}
