/*
 * Backs a RecyclerView photo grid with a Cursor passed to the parent adapter. The constructor
 * derives a per-column cell size from DisplayUtils.screenSize.x and lineCount. onCreateViewHolder
 * inflates each item, gives its square cell a new center-cropped ImageView, and wraps the item in
 * a PhotoViewHolder that keeps a reference to that cell. The selected paths, selection limit and
 * listener are public fields for other code to read and set.
 */
package app.photopicker;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.jigsawthree.R;
import com.bumptech.glide.Glide;
import com.raldator.filterretro.imagepicker.activity.PhotoPickerActivity;
import com.raldator.filterretro.imagepicker.widget.SquareRelativeLayout;

import app.bitmap.DisplayUtils;

import java.util.ArrayList;

public class PhotoAdapter extends CursorRecyclerAdapter<RecyclerView.ViewHolder> {
    public int maxSelect = 1;
    public final int cellSize;
    public final LayoutInflater inflater;
    public PhotoSelectListener listener;
    public ArrayList<String> selectedPaths;

    public PhotoAdapter(PhotoPickerActivity activity, Cursor cursor, int maxSelect, int lineCount) {
        super(activity, cursor);
        inflater = LayoutInflater.from(activity);
        // Integer division: 1080 / 3 gives 360, and 1080 / 7 truncates 154.28 to 154. A lineCount
        // of 0 throws ArithmeticException.
        cellSize = DisplayUtils.screenSize.x / lineCount;
        selectedPaths = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; parent is still
        // passed so the layout's params are resolved against it.
        View itemView = inflater.inflate(R.layout.picker_photo_item_j3, parent, false);
        SquareRelativeLayout squareRelativeLayout = itemView.findViewById(R.id.photo_cell);
        Glide imageEngine = Glide.get(parent.getContext());
        Context context = parent.getContext();
        if (imageEngine == null) {
            throw new NullPointerException();
        }
        // Square cell image, cropped to fill
        ImageView photoView = new ImageView(context);
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A fresh ImageView is built for every holder, so recycled holders never share one view.
        squareRelativeLayout.setPhotoView(photoView);
        return new PhotoViewHolder(itemView);
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public SquareRelativeLayout cell;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            cell = itemView.findViewById(R.id.photo_cell);
        }
    }

    /**
     * Single-method callback, so it can be supplied as a lambda.
     */
    public interface PhotoSelectListener {
        void onPhotoSelected(String photoPath);
    }
}
