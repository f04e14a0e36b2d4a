/*
 * Always shows its adapter through a HeaderFooterAdapter built with its headerViews and
 * footerViews lists. An observer on the inner adapter forwards each change to the wrapper,
 * shifting positions by the current number of headers so they match the wrapped list.
 */
package com.raldator.jigsawthree.imagepicker.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.bitmap.widget.adapter.HeaderFooterAdapter;

import java.util.ArrayList;
import java.util.List;

public class PickerRecycleView extends RecyclerView {

    /**
     * Its size is read each time a change is forwarded, so offsets use the header count at that
     * moment.
     */
    public List<View> headerViews = new ArrayList<>();
    public List<View> footerViews = new ArrayList<>();
    public HeaderFooterAdapter wrapperAdapter;
    /**
     * Example: with 2 header views, an insert of 3 items at inner position 5 becomes an insert of
     * 3 at wrapper position 7; onChanged needs no offset because it refreshes everything.
     */
    public AdapterDataObserver adapterObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapperAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapperAdapter.notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Both the source and target positions are shifted by the same header count.
            wrapperAdapter.notifyItemMoved(fromPosition + headerViews.size(), toPosition + headerViews.size());
        }
    };




    @Override
    public void setAdapter(Adapter adapter) {
        // Detaches the observer from the previous inner adapter first, so changes in the replaced
        // adapter no longer reach the new wrapper.
        if (wrapperAdapter != null) {
            Adapter innerAdapter = wrapperAdapter.innerAdapter;
            if (innerAdapter != null) {
                innerAdapter.unregisterAdapterDataObserver(adapterObserver);
            }
        }

        // Each call builds a new wrapper, and registration is skipped when the wrapper holds no
        // inner adapter.
        wrapperAdapter = new HeaderFooterAdapter(adapter, headerViews, footerViews);
        // 监听被包装的adapter，按头部数量偏移后通知包装adapter
        Adapter innerAdapter = wrapperAdapter.innerAdapter;
        if (innerAdapter != null) {
            innerAdapter.registerAdapterDataObserver(adapterObserver);
        }

        // RecyclerView itself is only ever given the wrapper, never the raw adapter.
        super.setAdapter(wrapperAdapter);
    }

    public PickerRecycleView(Context context) {
        super(context);
    }

    public PickerRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PickerRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
