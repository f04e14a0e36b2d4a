/*
 * Starts loader 1 on the fragment, with the fragment as the loader callbacks, and stores the
 * LoaderManager on it; does nothing once the fragment is detached.
 */
package app.melvebex;

import androidx.loader.app.LoaderManager;

/** 加载框出现后开始查媒体库：加载器 1 查出各目录 */
public class DelayedLoadTask implements Runnable {
    public final PrivateAlbumFragment fragment;

    public DelayedLoadTask(PrivateAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isAdded()) return;
        fragment.loaderManager = LoaderManager.getInstance(fragment);
        fragment.loaderManager.initLoader(1, null, fragment);
    }
}
