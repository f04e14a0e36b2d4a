/*
 * Outer list with a single row that holds the swipeable list of recordings. The first bind of that
 * row builds a RecordListAdapter and attaches its swipe-menu creator, menu click listener, spacing
 * decoration and vertical layout manager to the row's inner list. Every bind then switches between
 * the list and the empty placeholder and refreshes the inner adapter.
 */
package app.recorder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.meetingrecorder.ui.MyRecordFileActivity;
import com.raldator.meetingrecorder.ui.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * 多个录音上下排列的adapter
 */
public class RecordContainerAdapter extends RecyclerView.Adapter {

    public final MyRecordFileActivity activity;

    public RecordContainerAdapter(MyRecordFileActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both branches inflate the same item_my_record layout, so the view type does not change
        // the result.
        if (viewType == 0) {
            return new ContainerViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_my_record, parent, false));
        } else {
            return new ContainerViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_my_record, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContainerViewHolder containerViewHolder = (ContainerViewHolder) holder;
        // With getItemCount fixed at 1, position 0 is the only row that is ever bound.
        if (position == 0) {
            /* 避免重复setAdapter */
            if (containerViewHolder.recordList.getAdapter() == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                // The inner adapter gets the same list and placeholder views, so its delete flow
                // can switch visibility without this class.
                RecordListAdapter recordListAdapter = new RecordListAdapter(activity, containerViewHolder.recordList, containerViewHolder.ll_null);
                containerViewHolder.recordList.setSwipeMenuCreator(recordListAdapter.swipeMenuCreator);
                containerViewHolder.recordList.setOnItemMenuClickListener(recordListAdapter.menuClickListener);
                containerViewHolder.recordList.addItemDecoration(new BottomSpaceDecoration(30));
                containerViewHolder.recordList.setLayoutManager(linearLayoutManager);
                containerViewHolder.recordList.setAdapter(recordListAdapter);
            }

            // RecordListAdapter.getItemCount rescans the folder, so this count reflects the files
            // on disk at this moment.
            if (containerViewHolder.recordList.getAdapter().getItemCount() <= 0) {    // 列表不显示的 current.mp3 不算
                containerViewHolder.recordList.setVisibility(View.GONE);
                containerViewHolder.ll_null.setVisibility(View.VISIBLE);
            } else {
                containerViewHolder.recordList.setVisibility(View.VISIBLE);
                containerViewHolder.ll_null.setVisibility(View.GONE);

            }
            // Forces the inner rows to rebind against the fresh scan, for example after a new
            // recording has been saved.
            containerViewHolder.recordList.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Always one container row; the inner list holds the recordings.
        return 1;
    }

    /**
     * Holds the inner SwipeRecyclerView and the empty-state layout taken from item_my_record.
     */
    public class ContainerViewHolder extends RecyclerView.ViewHolder {
        public SwipeRecyclerView recordList;
        public LinearLayout ll_null;

        public ContainerViewHolder(@NonNull View itemView) {
            super(itemView);
            recordList = itemView.findViewById(R.id.rv_list);
            ll_null = itemView.findViewById(R.id.ll_null);
        }
    }
}
