/*
 * Lays out a grid cell that is always as tall as it is wide, holding a photo beneath the selection
 * views found in its inflated layout.
 */
package com.raldator.filterretro.imagepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldator.filterretro.R;

public class SquareRelativeLayout extends RelativeLayout {

    public ImageView photoView;
    public TextView selectTextView;
    public ImageView selectImageView;

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        selectTextView =  findViewById(R.id.tv_select);
        selectImageView =  findViewById(R.id.iv_select);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This provisional size is overwritten by super.onMeasure below; only its width is kept,
        // read back as the side length.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // Passing the exact width spec as the height too makes the cell and its children square,
        // e.g. a 360-pixel-wide cell becomes 360x360 whatever height the parent offers.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setPhotoView(ImageView photoView) {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.photoView = photoView;
        // Index 0 places the photo first among the children, so it is drawn under the selection
        // views.
        addView(photoView, 0, lp);
    }
}
