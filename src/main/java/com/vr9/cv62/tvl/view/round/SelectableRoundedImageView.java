/*
 * Adds nothing to RoundImageView except this package's name and the constructor used for XML
 * inflation.
 */
package com.vr9.cv62.tvl.view.round;

import android.content.Context;
import android.util.AttributeSet;

import com.raldator.private_album.ui.RoundImageView;

// 圆角图片
public class SelectableRoundedImageView extends RoundImageView {
    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
