/*
 * Base for custom views that, when built, inflates the layout resource a subclass returns from
 * getLayout into itself and then binds the subclass's annotated view fields with ButterKnife.
 */
package com.raldator.private_album.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

public abstract class PrivateAlbumBaseConstraintLayout extends ConstraintLayout {
    public PrivateAlbumBaseConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // getLayout is called from the superclass constructor, so a subclass override runs before
        // the subclass's own fields are initialized and must not depend on them.
        LayoutInflater.from(context).inflate(getLayout(), this);
        // Binding must follow inflation, because the child views only exist once the layout is
        // attached to this view.
        ButterKnife.bind(this);
    }

    @LayoutRes
    public abstract int getLayout();
}
