/*
 * Backs a RecyclerView of photo, video and voice files grouped by an integer type, where each
 * group starts with a header item that carries the same type. Every item inflates one layout, and
 * the bind step shows either the header's title bar or the row's thumbnail container. Three
 * position-keyed SparseBooleanArrays hold the check, row-collapse and header-collapse state. A
 * header tap collapses or expands its group's rows, and the header's select icon checks or
 * unchecks the whole group. A row tap toggles that row alone and keeps the header's check in step.
 * Each selection change is copied into the hosting choice activity's selected list and select-all
 * view, reached by casting the listener to PhotoChoiceListener.
 */
package app.photo.select;

import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.photoclean.ui.PhotoChoiceActivity;
import com.raldator.photoclean.ui.R;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhotoListAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The constructor replaces this list. The three state arrays are keyed by position in it, so
     * they match the right items only while the list order stays the same.
     */
    public List<PhotoItem> items = new ArrayList();
    public SelectionListener listener;
    /**
     * Check state per position, headers included; positions never written read as false.
     */
    public SparseBooleanArray checkedStates = new SparseBooleanArray();
    /**
     * Per-row flag that bind passes to setCollapsed, which hides or shows the row.
     */
    public SparseBooleanArray collapsedStates = new SparseBooleanArray();
    /**
     * Per-header flag that bind uses only to pick the turn icon.
     */
    public SparseBooleanArray groupCollapsedStates = new SparseBooleanArray();
    /**
     * Byte total left by the last getSelectedSizeText call. It is shared by all headers and
     * recomputed on each call.
     */
    public float selectedBytes;

    /**
     * Has no methods. The adapter casts it to PhotoChoiceListener to reach the activity's
     * selection state.
     */
    public interface SelectionListener {
    }

    public PhotoListAdapter(Context context, List<PhotoItem> list, SelectionListener selectionListener) {
        this.context = context;
        this.items = list;
        this.listener = selectionListener;
    }

    /**
     * Writes the flag for every item of the type, header included. Each write notifies with
     * payload 0, so bind takes its partial path: it refreshes the texts and thumbnail but leaves
     * row visibility alone. Example: for items [header t1, photo t1, header t2] and type 1,
     * positions 0 and 1 are set.
     */
    public void setTypeChecked(boolean checked, int type) {
        int index = 0;
        if (checked) {
            while (index < this.items.size()) {
                if (this.items.get(index).type == type) {
                    this.checkedStates.put(index, true);
                    notifyItemChanged(index, 0);
                }
                index++;
            }
            return;
        }
        while (index < this.items.size()) {
            if (this.items.get(index).type == type) {
                this.checkedStates.put(index, false);
                notifyItemChanged(index, 0);
            }
            index++;
        }
    }

    /**
     * Counts every item of the type, header included. A header with one photo gives 2 and returns
     * true; a header on its own gives 1 and returns false.
     */
    public final boolean hasDuplicateType(int type) {
        int count = 0;
        for (PhotoItem photoItem : this.items) {
            if (photoItem.type == type) {
                count++;
            }
        }
        return count > 1;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Headers report view type 18 and rows the default type 0.
        return this.items.get(position).isHeader ? 18 : super.getItemViewType(position);
    }

    /**
     * Does nothing. It is reached only through the super call in the typed overload, because the
     * adapter's payload version forwards here by default.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Both branches inflate item_photo; a header and a row differ only in which sub-view the
        // bind step makes visible.
        if (viewType == 18) {
            return new PhotoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo, viewGroup, false));
        }
        return new PhotoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, @NonNull List list) {
        // RecyclerView calls this payload version for every bind. The cast requires each holder to
        // be a PhotoViewHolder, which onCreateViewHolder guarantees.
        onBindViewHolder((PhotoViewHolder) viewHolder, position, list);
    }

    private boolean onItemLongClick(PhotoViewHolder photoViewHolder, View view) {
        // getAdapterPosition returns -1 while the item is pending layout or has been removed, so
        // such presses are rejected.
        if (photoViewHolder.getAdapterPosition() < 0 || photoViewHolder.getAdapterPosition() >= this.items.size()) {
            return false;
        }
        // Vibrates for 100 ms only when the stored "from" value contains "photo" and a listener is
        // set. For any valid position the method returns true, which consumes the long press so no
        // click follows it.
        if (PreferenceUtil.getString("from", "").contains("photo") && this.listener != null) {
            VibrateUtils.vibrate(100L);
        }
        return true;
    }

    /**
     * Sums File.length for the checked items of the type, counting a checked header too.
     * File.length gives 0 for a path that is not an existing file. Example: two checked photos of
     * 1,048,576 bytes each total 2,097,152 bytes.
     */
    public String getSelectedSizeText(int type) {
        this.selectedBytes = 0.0f;
        for (int index = 0; index < this.items.size(); index++) {
            if (this.items.get(index).type == type && this.checkedStates.get(index, false)) {
                this.selectedBytes += new File(this.items.get(index).path).length();
            }
        }
        // ConvertUtils picks the unit that fits the total and keeps two decimal places.
        return ConvertUtils.byte2FitMemorySize((long) this.selectedBytes, 2);
    }

    public void onBindViewHolder(@NonNull PhotoViewHolder photoViewHolder, int position, @NonNull List<Object> list) {
        // This super call ends in the empty two-argument overload, so it changes no views.
        super.onBindViewHolder(photoViewHolder, position, list);
        PhotoItem photoItem = this.items.get(position);
        // An empty payload list means a full bind: it sets which part is visible, then fills the
        // texts or the thumbnail. Calls made with notifyItemChanged(..., 0) carry a payload and
        // take the else branches, which refresh the same content but keep the current visibility.
        if (list.isEmpty()) {
            if (photoItem.isHeader) {
                // A header whose type has no other item is marked group-collapsed, so its turn
                // icon becomes icon_list_turn_on.
                if (!hasDuplicateType(this.items.get(photoViewHolder.getAdapterPosition()).type)) {
                    this.groupCollapsedStates.put(photoViewHolder.getAdapterPosition(), true);
                }
                photoViewHolder.container.setVisibility(View.GONE);
                photoViewHolder.titleBar.setVisibility(View.VISIBLE);
                // Types 1 to 4 each set a fixed label and their group's selected size; any other
                // type leaves the texts a recycled view already had.
                switch (photoItem.type) {
                    case 1:
                        photoViewHolder.timeText.setText("一周内");
                        photoViewHolder.sizeText.setText(getSelectedSizeText(1));
                        break;
                    case 2:
                        photoViewHolder.timeText.setText("一个月内");
                        photoViewHolder.sizeText.setText(getSelectedSizeText(2));
                        break;
                    case 3:
                        photoViewHolder.timeText.setText("半年内");
                        photoViewHolder.sizeText.setText(getSelectedSizeText(3));
                        break;
                    case 4:
                        photoViewHolder.timeText.setText("半年以上");
                        photoViewHolder.sizeText.setText(getSelectedSizeText(4));
                        break;
                }
            } else {
                photoViewHolder.container.setVisibility(View.VISIBLE);
                photoViewHolder.titleBar.setVisibility(View.GONE);
                // A file whose name contains ".amr" but not ".mp4" gets the voice icon, and any
                // other existing file is loaded from its path by Glide. Nothing is loaded for a
                // missing file.
                File itemFile = new File(photoItem.path);
                if (itemFile.exists()) {
                    if (itemFile.getName().contains(".amr") && !itemFile.getName().contains(".mp4")) {
                        Glide.with(this.context).load(R.mipmap.icon_voice).into(photoViewHolder.thumbnail);
                    } else {
                        Glide.with(this.context).load(photoItem.path).into(photoViewHolder.thumbnail);
                    }
                }
            }
        } else if (photoItem.isHeader) {
            if (!hasDuplicateType(this.items.get(photoViewHolder.getAdapterPosition()).type)) {
                this.groupCollapsedStates.put(photoViewHolder.getAdapterPosition(), true);
            }
            switch (photoItem.type) {
                case 1:
                    photoViewHolder.timeText.setText("一周内");
                    photoViewHolder.sizeText.setText(getSelectedSizeText(1));
                    break;
                case 2:
                    photoViewHolder.timeText.setText("一个月内");
                    photoViewHolder.sizeText.setText(getSelectedSizeText(2));
                    break;
                case 3:
                    photoViewHolder.timeText.setText("半年内");
                    photoViewHolder.sizeText.setText(getSelectedSizeText(3));
                    break;
                case 4:
                    photoViewHolder.timeText.setText("半年以上");
                    photoViewHolder.sizeText.setText(getSelectedSizeText(4));
                    break;
            }
        } else {
            File itemFile = new File(photoItem.path);
            if (itemFile.exists()) {
                if (itemFile.getName().contains(".amr") && !itemFile.getName().contains(".mp4")) {
                    Glide.with(this.context).load(R.mipmap.icon_voice).into(photoViewHolder.thumbnail);
                } else {
                    Glide.with(this.context).load(photoItem.path).into(photoViewHolder.thumbnail);
                }
            }
        }
        // This block and the ones after it run on every bind, full or partial, for headers as well
        // as rows.
        File file = new File(photoItem.path);
        if (file.getName().contains(".mp4") && !file.getName().contains(".amr")) {
            photoViewHolder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            photoViewHolder.videoIcon.setVisibility(View.GONE);
        }
        // setCollapsed hides or shows the whole row. The turn icon chosen here is replaced by the
        // next block.
        if (this.collapsedStates.get(position, false)) {
            photoViewHolder.setCollapsed(this.collapsedStates.get(position, false));
            photoViewHolder.turnIcon.setImageResource(R.mipmap.icon_list_turn_on);
        } else {
            photoViewHolder.setCollapsed(this.collapsedStates.get(position, false));
            photoViewHolder.turnIcon.setImageResource(R.mipmap.icon_list_turn_off);
        }
        // groupCollapsedStates decides which turn icon the item finally shows.
        if (this.groupCollapsedStates.get(position, false)) {
            photoViewHolder.turnIcon.setImageResource(R.mipmap.icon_list_turn_on);
        } else {
            photoViewHolder.turnIcon.setImageResource(R.mipmap.icon_list_turn_off);
        }
        // Both choose icons follow the same checked flag: the header's list icon and the row's own
        // icon.
        if (this.checkedStates.get(position, false)) {
            photoViewHolder.listChooseIcon.setImageResource(R.mipmap.icon_choose_blue);
            photoViewHolder.chooseIcon.setImageResource(R.mipmap.icon_choose_blue);
        } else {
            photoViewHolder.listChooseIcon.setImageResource(R.mipmap.icon_choose_white);
            photoViewHolder.chooseIcon.setImageResource(R.mipmap.icon_choose_white);
        }
        // Listeners are set again on every bind. The lambdas capture this bind's position and
        // photoItem, while the handlers also read the holder's current adapter position.
        photoViewHolder.listChooseIcon.setOnClickListener(view -> onSelectClick(photoViewHolder, view));
        photoViewHolder.container.setOnClickListener(view -> onCheckClick(photoViewHolder, position, view));
        photoViewHolder.titleBar.setOnClickListener(view -> onTurnOffClick(photoViewHolder, photoItem, view));
        photoViewHolder.container.setOnLongClickListener(view -> onItemLongClick(photoViewHolder, view));
    }

    /**
     * Toggles the header at the current position, then the whole type through setTypeChecked. With
     * a listener, it then adds or removes each non-header display item of that type in the
     * activity's selectedItems, matching entries by path.
     */
    private void onSelectClick(PhotoViewHolder photoViewHolder, View view) {
        if (photoViewHolder.getAdapterPosition() >= 0 && photoViewHolder.getAdapterPosition() < this.items.size()) {
            if (this.checkedStates.get(photoViewHolder.getAdapterPosition(), false)) {
                this.checkedStates.put(photoViewHolder.getAdapterPosition(), false);
                setTypeChecked(false, this.items.get(photoViewHolder.getAdapterPosition()).type);
                photoViewHolder.listChooseIcon.setImageResource(R.mipmap.icon_choose_white);
            } else {
                this.checkedStates.put(photoViewHolder.getAdapterPosition(), true);
                setTypeChecked(true, this.items.get(photoViewHolder.getAdapterPosition()).type);
                photoViewHolder.listChooseIcon.setImageResource(R.mipmap.icon_choose_blue);
            }
            if (this.listener != null) {
                boolean checked = this.checkedStates.get(photoViewHolder.getAdapterPosition(), false);
                PhotoChoiceListener photoChoiceListener = (PhotoChoiceListener) this.listener;

                int type = this.items.get(photoViewHolder.getAdapterPosition()).type;
                if (checked) {
                    // For each display item of the type, a non-header item is added when no
                    // selected entry has its path. Then the adapter's checkedStates is scanned at
                    // indices 0 to displayItems.size()-1, and select-all is turned on only if all
                    // are true. The scan repeats once per matching item.
                    for (int index = 0; index < photoChoiceListener.activity.displayItems.size(); index++) {
                        if (photoChoiceListener.activity.displayItems.get(index).type == type) {
                            if (!photoChoiceListener.activity.displayItems.get(index).isHeader) {
                                boolean found = false;
                                // With an empty selectedItems, found stays false and the item is
                                // added.
                                if (photoChoiceListener.activity.selectedItems != null && photoChoiceListener.activity.selectedItems.size() != 0) {

                                    Iterator<PhotoItem> it = photoChoiceListener.activity.selectedItems.iterator();
                                    while (true) {
                                        if (!it.hasNext()) {
                                            break;
                                        } else if (it.next().path.equals(photoChoiceListener.activity.displayItems.get(index).path)) {
                                            found = true;
                                            break;
                                        }
                                    }
                                }
                                if (!found) {
                                    photoChoiceListener.activity.selectedItems.add(photoChoiceListener.activity.displayItems.get(index));
                                }
                            }
                            boolean allChecked = true;
                            for (int j = 0; j < photoChoiceListener.activity.displayItems.size(); j++) {
                                allChecked &= photoChoiceListener.activity.adapter.checkedStates.get(j, false);
                            }
                            if (allChecked) {
                                PhotoChoiceActivity.setAllSelected(photoChoiceListener.activity, true);
                                photoChoiceListener.activity.chooseAllView.setTextColor(photoChoiceListener.activity.getResources().getColor(R.color.color_0eb590_100));
                                photoChoiceListener.activity.chooseAllView.setCompoundDrawablesWithIntrinsicBounds(null, photoChoiceListener.activity.getResources().getDrawable(R.mipmap.icon_choose_blue), null, null);
                            }
                        }
                    }
                } else {
                    // Removes only the first selected entry with the same path and resets the
                    // select-all view to off once per matching item.
                    for (int index = 0; index < photoChoiceListener.activity.displayItems.size(); index++) {
                        if (photoChoiceListener.activity.displayItems.get(index).type == type) {
                            if (!photoChoiceListener.activity.displayItems.get(index).isHeader) {
                                int removeIndex = -1;
                                if (photoChoiceListener.activity.selectedItems != null && photoChoiceListener.activity.selectedItems.size() != 0) {
                                    int j = 0;
                                    while (true) {
                                        if (j >= photoChoiceListener.activity.selectedItems.size()) {
                                            break;
                                        } else if (photoChoiceListener.activity.selectedItems.get(j).path.equals(photoChoiceListener.activity.displayItems.get(index).path)) {
                                            removeIndex = j;
                                            break;
                                        } else {
                                            j++;
                                        }
                                    }
                                }
                                if (removeIndex != -1) {
                                    photoChoiceListener.activity.selectedItems.remove(removeIndex);
                                }
                            }
                            PhotoChoiceActivity.setAllSelected(photoChoiceListener.activity, false);
                            photoChoiceListener.activity.chooseAllView.setTextColor(photoChoiceListener.activity.getResources().getColor(R.color.color_939f9c_100));
                            photoChoiceListener.activity.chooseAllView.setCompoundDrawablesWithIntrinsicBounds(null, photoChoiceListener.activity.getResources().getDrawable(R.mipmap.icon_choose_white), null, null);
                        }
                    }
                }
                // Runs after either branch so the activity's delete button reflects the new
                // selection.
                PhotoChoiceActivity.refreshDeleteButton(photoChoiceListener.activity);
            }
        }
    }

    /**
     * Toggles one row, then keeps its header in step. Unchecking clears the type's header, while
     * checking sets the header only once every non-header item of the type is checked.
     */
    private void onCheckClick(PhotoViewHolder photoViewHolder, int position, View view) {
        if (photoViewHolder.getAdapterPosition() >= 0 && photoViewHolder.getAdapterPosition() < this.items.size()) {
            if (this.checkedStates.get(photoViewHolder.getAdapterPosition(), false)) {
                this.checkedStates.put(photoViewHolder.getAdapterPosition(), false);
                photoViewHolder.chooseIcon.setImageResource(R.mipmap.icon_choose_white);
            } else {
                this.checkedStates.put(photoViewHolder.getAdapterPosition(), true);
                photoViewHolder.chooseIcon.setImageResource(R.mipmap.icon_choose_blue);
            }
            int adapterPosition = photoViewHolder.getAdapterPosition();
            if (!this.checkedStates.get(photoViewHolder.getAdapterPosition(), false)) {
                for (int index = 0; index < this.items.size(); index++) {
                    if (this.items.get(index).type == this.items.get(adapterPosition).type && this.items.get(index).isHeader) {
                        this.checkedStates.put(index, false);
                        notifyItemChanged(index, 0);
                    }
                }
            } else {
                boolean allChecked = true;
                // headerIndex stays 0 when the type has no header, so item 0 is refreshed instead.
                // If the type has several headers, it ends on the last one.
                int headerIndex = 0;
                for (int index = 0; index < this.items.size(); index++) {
                    if (this.items.get(index).type == this.items.get(adapterPosition).type && !this.items.get(index).isHeader) {
                        allChecked = allChecked && this.checkedStates.get(index, false);
                    }
                    if (this.items.get(index).type == this.items.get(adapterPosition).type && this.items.get(index).isHeader) {
                        headerIndex = index;
                    }
                }
                // Example: type-2 rows sit at 3 and 4 and row 3 is checked. Checking row 4 makes
                // allChecked true, so the type-2 header becomes checked as well.
                if (allChecked) {
                    for (int index = 0; index < this.items.size(); index++) {
                        if (this.items.get(index).type == this.items.get(adapterPosition).type && this.items.get(index).isHeader) {
                            this.checkedStates.put(index, true);
                        }
                    }
                }
                // Rebinding the header recomputes its selected-size text through
                // getSelectedSizeText.
                notifyItemChanged(headerIndex, 0);
            }
            notifyItemChanged(photoViewHolder.getAdapterPosition(), 0);
            if (this.listener != null) {
                boolean checked = this.checkedStates.get(photoViewHolder.getAdapterPosition(), false);
                // The selectedItems update uses the item at the position captured at bind time,
                // while the checked flag is read at the holder's current adapter position.
                PhotoItem photoItem = this.items.get(position);
                PhotoChoiceListener photoChoiceListener = (PhotoChoiceListener) this.listener;
                if (checked) {
                    boolean found = false;
                    if (photoChoiceListener.activity.selectedItems != null && photoChoiceListener.activity.selectedItems.size() != 0) {
                        Iterator<PhotoItem> it = photoChoiceListener.activity.selectedItems.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            } else if (it.next().path.equals(photoItem.path)) {
                                found = true;
                                break;
                            }
                        }
                    }
                    if (!found) {
                        photoChoiceListener.activity.selectedItems.add(photoItem);
                    }
                    // Select-all turns on only when checkedStates is true at every index from 0 to
                    // displayItems.size()-1, headers included.
                    boolean allSelected = true;
                    for (int j = 0; j < photoChoiceListener.activity.displayItems.size(); j++) {
                        allSelected &= photoChoiceListener.activity.adapter.checkedStates.get(j, false);
                    }
                    if (allSelected) {
                        PhotoChoiceActivity.setAllSelected(photoChoiceListener.activity, true);
                        photoChoiceListener.activity.chooseAllView.setTextColor(photoChoiceListener.activity.getResources().getColor(R.color.color_0eb590_100));
                        photoChoiceListener.activity.chooseAllView.setCompoundDrawablesWithIntrinsicBounds(null, photoChoiceListener.activity.getResources().getDrawable(R.mipmap.icon_choose_blue), null, null);
                    }
                } else {
                    // Removes the first entry whose path matches. Unchecking a row always turns
                    // the select-all view off.
                    int removeIndex = -1;
                    if (photoChoiceListener.activity.selectedItems != null && photoChoiceListener.activity.selectedItems.size() != 0) {
                        int j = 0;
                        while (true) {
                            if (j >= photoChoiceListener.activity.selectedItems.size()) {
                                break;
                            } else if (photoChoiceListener.activity.selectedItems.get(j).path.equals(photoItem.path)) {
                                removeIndex = j;
                                break;
                            } else {
                                j++;
                            }
                        }
                    }
                    if (removeIndex != -1) {
                        photoChoiceListener.activity.selectedItems.remove(removeIndex);
                    }
                    PhotoChoiceActivity.setAllSelected(photoChoiceListener.activity, false);
                    photoChoiceListener.activity.chooseAllView.setTextColor(photoChoiceListener.activity.getResources().getColor(R.color.color_939f9c_100));
                    photoChoiceListener.activity.chooseAllView.setCompoundDrawablesWithIntrinsicBounds(null, photoChoiceListener.activity.getResources().getDrawable(R.mipmap.icon_choose_white), null, null);
                }
                PhotoChoiceActivity.refreshDeleteButton(photoChoiceListener.activity);
            }
        }
    }

    /**
     * Handles a header tap; type 4 headers ignore it. Otherwise the header's groupCollapsedStates
     * flag flips. For types 1 to 3, each non-header item of the type flips its collapsedStates
     * flag and is rebound, which shows or hides it through setCollapsed.
     */
    private void onTurnOffClick(PhotoViewHolder photoViewHolder, PhotoItem photoItem, View view) {
        Log.e("gsuyaguydg", "xxxxx" + photoViewHolder.getAdapterPosition());
        if (photoViewHolder.getAdapterPosition() >= 0 && photoViewHolder.getAdapterPosition() < this.items.size()) {
            if (photoItem.type == 4) {
                return;
            }
            Log.e("gsuyaguydg", "11111111111" + photoViewHolder.getAdapterPosition());
            this.groupCollapsedStates.put(photoViewHolder.getAdapterPosition(), !this.groupCollapsedStates.get(photoViewHolder.getAdapterPosition(), false));
            int adapterPosition = photoViewHolder.getAdapterPosition();
            ImageView imageView = photoViewHolder.turnIcon;
            int type = this.items.get(adapterPosition).type;
            if (type != 1) {
                if (type != 2) {
                    if (type == 3) {
                        for (int index = 0; index < this.items.size(); index++) {
                            if (this.items.get(index).type == 3 && !this.items.get(index).isHeader) {
                                this.collapsedStates.put(index, !this.collapsedStates.get(index, false));
                                notifyItemChanged(index, 0);
                            }
                        }
                        // The loop skips headers, so the header's own collapsedStates entry is
                        // unchanged by it. The rebind at the end then sets the icon again from
                        // groupCollapsedStates.
                        imageView.setImageResource(!this.collapsedStates.get(adapterPosition, false) ? R.mipmap.icon_list_turn_on : R.mipmap.icon_list_turn_off);
                    }
                } else {
                    for (int index = 0; index < this.items.size(); index++) {
                        if (this.items.get(index).type == 2 && !this.items.get(index).isHeader) {
                            this.collapsedStates.put(index, !this.collapsedStates.get(index, false));
                            notifyItemChanged(index, 0);
                        }
                    }
                    imageView.setImageResource(!this.collapsedStates.get(adapterPosition, false) ? R.mipmap.icon_list_turn_on : R.mipmap.icon_list_turn_off);
                }
            } else {
                for (int index = 0; index < this.items.size(); index++) {
                    if (this.items.get(index).type == 1 && !this.items.get(index).isHeader) {
                        this.collapsedStates.put(index, !this.collapsedStates.get(index, false));
                        notifyItemChanged(index, 0);
                    }
                }
                imageView.setImageResource(!this.collapsedStates.get(adapterPosition, false) ? R.mipmap.icon_list_turn_on : R.mipmap.icon_list_turn_off);
            }
            // Any other type value only flips groupCollapsedStates before reaching this header
            // rebind.
            notifyItemChanged(adapterPosition, 0);
        }
    }

    /**
     * Holds the views of both the header part and the row part of item_photo, looked up by id;
     * bind decides which part shows.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public ImageView thumbnail;
        public TextView timeText, sizeText;
        public ImageView videoIcon, turnIcon, listChooseIcon, chooseIcon;
        public RelativeLayout titleBar;

        public PhotoViewHolder(@NonNull View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.iv_photo);
            this.container = view.findViewById(R.id.csl_photo);
            this.chooseIcon = view.findViewById(R.id.iv_photo_choose);
            this.videoIcon = view.findViewById(R.id.iv_video);
            this.timeText = view.findViewById(R.id.tv_time);
            this.turnIcon = view.findViewById(R.id.iv_turn_off);
            this.sizeText = view.findViewById(R.id.tv_list_size);
            this.listChooseIcon = view.findViewById(R.id.iv_choose_list_all);
            this.titleBar = view.findViewById(R.id.rtl_title);
        }

        /**
         * Collapsing sets GONE plus zero width and height so the row takes no space in the list.
         * Expanding restores wrap-content height, full width and visibility.
         */
        public void setCollapsed(boolean collapsed) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) this.itemView.getLayoutParams();
            if (!collapsed) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                this.itemView.setVisibility(View.VISIBLE);
            } else {
                this.itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            // Passing the params back through setLayoutParams makes the new size take effect.
            this.itemView.setLayoutParams(layoutParams);
        }
    }
}
