/*
 * Gives every cell 1dp on all four sides, so neighbouring cells end up 2dp apart and edge cells
 * sit 1dp from the border.
 */
package lib.picker.media.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

/** 照片网格的格间距 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing = SizeUtils.dp2px(1);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
