/*
 * PickerRecycleView wraps every adapter it is given in a HeaderFooterAdapter built from its
 * headerViews and footerViews lists. It observes the inner adapter and relays each change to the
 * wrapper, with positions shifted past the headers. When the adapter is replaced, the old inner
 * adapter is unregistered first.
 */
package com.raldator.jigsawnine.imagepicker.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.bitmap.widget.adapter.HeaderFooterAdapter;

import java.util.ArrayList;
import java.util.List;

public class PickerRecycleView extends RecyclerView{

    /**
     * Passed to each new HeaderFooterAdapter. The observer reads headerViews.size() at notify
     * time, so changing this list afterwards changes the offsets used.
     */
    public List<View> headerViews = new ArrayList<>();
    public List<View> footerViews = new ArrayList<>();
    public HeaderFooterAdapter wrapperAdapter;

    public PickerRecycleView(Context context) {
        super(context);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering the old inner adapter stops it from forwarding changes through the shared
        // observer after it is replaced.
        if(wrapperAdapter != null) {
            Adapter oldInnerAdapter = wrapperAdapter.innerAdapter;
            if (oldInnerAdapter != null) {
                oldInnerAdapter.unregisterAdapterDataObserver(dataObserver);
            }
        }
        // A fresh wrapper is built on every call, even when the given adapter is null; the null
        // check below then skips registration.
        wrapperAdapter = new HeaderFooterAdapter(adapter, headerViews, footerViews);

        Adapter newInnerAdapter = wrapperAdapter.innerAdapter;
        if (newInnerAdapter != null) {
            newInnerAdapter.registerAdapterDataObserver(dataObserver);
        }
        super.setAdapter(wrapperAdapter);
    }

    // forwards changes of the wrapped adapter, shifted past the header views
    public AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapperAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // The shift by header count turns inner positions into wrapper positions. With 2
            // header views, a change at inner position 0 is reported at position 2.
            wrapperAdapter.notifyItemRangeChanged(positionStart+headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeInserted(positionStart+headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapperAdapter.notifyItemRangeChanged(positionStart+headerViews.size(), itemCount, payload);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Both positions are shifted by the header count and reported as a single item move.
            wrapperAdapter.notifyItemMoved(fromPosition+headerViews.size(), toPosition+headerViews.size());
        }
    };

    public PickerRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PickerRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
