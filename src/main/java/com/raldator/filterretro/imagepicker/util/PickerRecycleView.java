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
    public List<View> headerViews = new ArrayList<>();
    public List<View> footerViews = new ArrayList<>();

    public HeaderFooterAdapter wapperAdapter;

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
        if (wapperAdapter != null) {
            // 解除对被包装适配器的监听
            Adapter oldInnerAdapter = wapperAdapter.innerAdapter;
            if (oldInnerAdapter != null) {
                oldInnerAdapter.unregisterAdapterDataObserver(dataObserver);
            }
        }
        wapperAdapter = new HeaderFooterAdapter(adapter, headerViews, footerViews);
        Adapter innerAdapter = wapperAdapter.innerAdapter;
        if (innerAdapter != null) {
            innerAdapter.registerAdapterDataObserver(dataObserver);
        }
        super.setAdapter(wapperAdapter);
    }

    public AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wapperAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wapperAdapter.notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wapperAdapter.notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wapperAdapter.notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wapperAdapter.notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wapperAdapter.notifyItemMoved(fromPosition + headerViews.size(), toPosition + headerViews.size());
        }
    };
}
