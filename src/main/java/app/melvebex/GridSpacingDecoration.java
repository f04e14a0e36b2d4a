/*
 * Adds gaps between the cells of a grid with spanCount columns.
 */
package app.melvebex;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

/** spanCount 列网格的格间距：每格右、下留白，每行最后一格右边不留 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    /**
     * 2dp in pixels, worked out once per instance.
     */
    public final int spacing = SizeUtils.dp2px(2);

    public GridSpacingDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With spanCount 3, positions 0 and 1 get right spacing and position 2 (2 % 3 == 2) gets
        // none; every cell gets bottom spacing. This holds only while every item takes one column.
        outRect.set(0, 0, position % spanCount == spanCount - 1 ? 0 : spacing, spacing);
    }
}
