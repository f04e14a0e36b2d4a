/*
 * Wraps another RecyclerView adapter so its items sit between fixed header and footer views.
 * Positions fall into three ranges, set by the header count and innerCount(). getItemViewType
 * turns header and footer slots into negative view types, and onCreateViewHolder turns those types
 * back into an index in the matching view list. Every other call goes to the inner adapter, with
 * the position moved past the headers. The header and footer lists are read on every call, so
 * changing them needs a notify.
 */
package app.bitmap.widget.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 给列表加头部和尾部：先是头部视图，再是被包装的适配器的各项，最后是尾部视图；网格里头尾占满一行
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header i gets type HEADER_TYPE - i and footer j gets FOOTER_TYPE - j, so each view has its
     * own type and its holder is never reused for another slot.
     */
    public static final int HEADER_TYPE = -1000;
    public static final int FOOTER_TYPE = -2000;

    public final RecyclerView.Adapter innerAdapter;
    public final List<View> headerViews;
    public final List<View> footerViews;

    public HeaderFooterAdapter(RecyclerView.Adapter innerAdapter, List<View> headerViews, List<View> footerViews) {
        this.innerAdapter = innerAdapter;
        this.headerViews = headerViews;
        this.footerViews = footerViews;
    }

    public int innerCount() {
        return innerAdapter == null ? 0 : innerAdapter.getItemCount();
    }

    public boolean isHeaderOrFooter(int position) {
        return position < headerViews.size() || position >= headerViews.size() + innerCount();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + innerCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 headers, 5 inner items and 1 footer: positions 0 and 1 give -1000 and
        // -1001. Positions 2 to 6 ask the inner adapter about its positions 0 to 4, and position 7
        // gives -2000 - (7 - 2 - 5) = -2000.
        if (position < headerViews.size()) return HEADER_TYPE - position;
        if (position >= headerViews.size() + innerCount()) return FOOTER_TYPE - (position - headerViews.size() - innerCount());
        return innerAdapter.getItemViewType(position - headerViews.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Footer types are checked first because they are also below HEADER_TYPE and would
        // otherwise be read as headers; type -1001 then gives headerViews.get(1).
        if (viewType <= FOOTER_TYPE) return new RecyclerView.ViewHolder(footerViews.get(FOOTER_TYPE - viewType)) {
        };
        if (viewType <= HEADER_TYPE) return new RecyclerView.ViewHolder(headerViews.get(HEADER_TYPE - viewType)) {
        };
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders need no binding, since their views are fixed.
        if (!isHeaderOrFooter(position)) innerAdapter.onBindViewHolder(holder, position - headerViews.size());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The lookup is installed only if a GridLayoutManager is already set when the adapter is
        // attached; it then gives headers and footers the full row and every inner item one span.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isHeaderOrFooter(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
