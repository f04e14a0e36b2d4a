/*
 * Base for the app's screens: leaves two BFYBaseActivity hooks empty and binds ButterKnife views
 * whenever a layout is set.
 */
package com.vr9.cv62.tvl.base;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity extends BFYBaseActivity {

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView, because the views have to exist first.
        ButterKnife.bind(this);
    }
}
