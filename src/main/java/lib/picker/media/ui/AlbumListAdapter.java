/*
 * CursorAdapter for the album list: each row is rebuilt from the cursor through Album.fromCursor,
 * loads its cover with Glide, shows the name and count, and checks the row that matches
 * currentAlbum.
 */
package lib.picker.media.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raldator.filterretro.R;
import com.raldator.filterretro.imagepicker.model.Album;

/** 相册列表的一行：封面、名字、张数，当前相册打勾 */
public class AlbumListAdapter extends CursorAdapter {
    public Album currentAlbum;

    public AlbumListAdapter(Context context, Cursor cursor) {
        // Flag 0 turns off automatic requery and content observing, so the owner must swap the
        // cursor to refresh.
        super(context, cursor, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.picker_album_item_my, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        Album album = Album.fromCursor(cursor);
        Glide.with(context).load(album.coverPath).into((ImageView) view.findViewById(R.id.iv_cover));
        ((TextView) view.findViewById(R.id.tv_name)).setText(album.displayName);
        ((TextView) view.findViewById(R.id.tv_count)).setText(String.valueOf(album.count));
        // Before any album is chosen, currentAlbum is null and the row whose bucket id equals the
        // system album's is checked.
        boolean current = currentAlbum == null ? Album.systemAlbumId.equals(album.bucketId) : currentAlbum.bucketId.equals(album.bucketId);
        view.findViewById(R.id.iv_check).setVisibility(current ? View.VISIBLE : View.INVISIBLE);
    }
}
