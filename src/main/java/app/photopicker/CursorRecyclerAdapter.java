/*
 * Base adapter backed by a Cursor. The item count is the cursor's row count, and binding moves the
 * cursor to the row, so subclasses call super.onBindViewHolder before reading columns.
 */
package app.photopicker;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 以 Cursor 为数据的列表适配器：换了 Cursor 就刷新；绑定时 Cursor 已移到该行
 */
public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final Context context;
    public Cursor cursor;

    public CursorRecyclerAdapter(Context context, Cursor cursor) {
        this.context = context;
        this.cursor = cursor;
    }

    /**
     * Replaces the reference and redraws; closing the old cursor is left to whoever owns it.
     */
    public void swapCursor(Cursor cursor) {
        this.cursor = cursor;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null cursor shows an empty list.
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        cursor.moveToPosition(position);
    }
}
