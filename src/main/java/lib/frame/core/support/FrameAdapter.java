/*
 * RecyclerView adapter for the frame choices: each row shows an icon and a name, and the row at
 * selectedIndex gets a highlighted background. A tap moves the selection, redraws every row and
 * tells the choose activity which frame to apply.
 */
package lib.frame.core.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.modernsimplicityphotoframe.ui.ModernSimplicityPhotoFrameChooseActivity;
import com.raldator.modernsimplicityphotoframe.ui.R;

import java.util.List;

/** 相框列表：点一个就选中它，编辑页换上这个相框 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameHolder> {
    public ModernSimplicityPhotoFrameChooseActivity activity;
    public List<FrameItem> items;
    /**
     * Index into items of the highlighted row; it starts at the constructor's value and is not
     * range-checked.
     */
    public int selectedIndex;

    public FrameAdapter(ModernSimplicityPhotoFrameChooseActivity activity, List<FrameItem> items, int selectedIndex) {
        this.activity = activity;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @NonNull
    @Override
    public FrameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FrameHolder(LayoutInflater.from(activity).inflate(R.layout.item_photo_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FrameHolder holder, int position) {
        FrameItem item = items.get(position);
        holder.iconView.setImageResource(item.iconRes);
        holder.nameView.setText(item.name);
        // Passing 0 clears the background, which is needed because a recycled row may still carry
        // the highlight.
        holder.itemView.setBackgroundResource(position == selectedIndex ? R.drawable.bg_c83ffe_4_2 : 0);
        holder.itemView.setOnClickListener(v -> {
            // Reads the holder's position at click time rather than the bound position, so the
            // index stays right after rows move. notifyDataSetChanged then rebinds every row,
            // which clears the old highlight.
            selectedIndex = holder.getAdapterPosition();
            notifyDataSetChanged();
            activity.setSelectedFrame(selectedIndex);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class FrameHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;

        public FrameHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }
}
