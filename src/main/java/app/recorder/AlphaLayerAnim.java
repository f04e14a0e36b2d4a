/*
 * Supplies AnyLayer with fade animations. Both the entering and the leaving animator are built by
 * AnimHelper for the same view the layer manager passes in.
 */
package app.recorder;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.LayerManager;

public final class AlphaLayerAnim implements LayerManager.IAnim {
    @NonNull
    @Override
    public Animator inAnim(@NonNull View view) {
        return AnimHelper.createAlphaInAnim(view);
    }

    @NonNull
    @Override
    public Animator outAnim(@NonNull View view) {
        return AnimHelper.createAlphaOutAnim(view);
    }
}
