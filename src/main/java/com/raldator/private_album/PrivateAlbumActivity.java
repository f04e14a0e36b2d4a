/*
 * Hosts PrivateAlbumFragment in the layout's fl_container and does no other setup.
 */
package com.raldator.private_album;

import android.os.Bundle;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.melvebex.PrivateAlbumFragment;

/**
 * 描述：加密相册的页面，里面放 PrivateAlbumFragment
 */
public class PrivateAlbumActivity extends BFYBaseActivity {
    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_private_album;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on a fresh start; commitNow attaches it before this method returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new PrivateAlbumFragment()).commitNow();
        }
    }
}
