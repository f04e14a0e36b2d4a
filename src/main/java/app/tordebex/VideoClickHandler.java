/*
 * A video list click listener that holds the activity handling the clicks.
 */
package app.tordebex;

import androidx.activity.ComponentActivity;

/** 视频列表的点击：由列表所在的页面打开裁剪页 */
public class VideoClickHandler implements TordeBexVideoAdapter.OnVideoClickListener {
    public final ComponentActivity activity;

    public VideoClickHandler(ComponentActivity activity) {
        this.activity = activity;
    }
}
