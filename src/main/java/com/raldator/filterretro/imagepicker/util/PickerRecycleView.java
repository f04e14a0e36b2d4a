/*
 * A RecyclerView that wraps every adapter passed to setAdapter in a HeaderFooterAdapter, together
 * with its own header and footer view lists. dataObserver listens to the wrapped adapter and
 * re-sends each change to the wrapper, moving positions down by the number of headers so they land
 * on the right rows.
 */
package com.raldator.filterretro.imagepicker.util;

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
     * The header offset is read from headerViews.size() at the moment each change arrives, so it
     * follows the list's current size.
     */
    public List<View> headerViews = new ArrayList<>();
    public List<View> footerViews = new ArrayList<>();

    public HeaderFooterAdapter wrapperAdapter;

    public PickerRecycleView(Context context) {
        super(context);
    }

    public PickerRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PickerRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Stops the previous inner adapter from sending changes to a wrapper that is about to be
        // replaced.
        if (wrapperAdapter != null) {
            // 解除对被包装适配器的监听
            Adapter oldInnerAdapter = wrapperAdapter.innerAdapter;
            if (oldInnerAdapter != null) {
                oldInnerAdapter.unregisterAdapterDataObserver(dataObserver);
            }
        }
        // A new wrapper is built on every call, even when the same adapter is set again.
        wrapperAdapter = new HeaderFooterAdapter(adapter, headerViews, footerViews);
        Adapter innerAdapter = wrapperAdapter.innerAdapter;
        // When there is no inner adapter, for example after setAdapter(null), nothing is
        // registered.
        if (innerAdapter != null) {
            innerAdapter.registerAdapterDataObserver(dataObserver);
        }
        super.setAdapter(wrapperAdapter);
    }

    public AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapperAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Example: with two headers, a change at inner position 0 for 3 items becomes wrapper
            // positions 2 to 4.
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
            // RecyclerView adapters report moves one item at a time through notifyItemMoved, so
            // only the two shifted positions are passed on and itemCount is not used.
            wrapperAdapter.notifyItemMoved(fromPosition + headerViews.size(), toPosition + headerViews.size());
        }
    };
}
