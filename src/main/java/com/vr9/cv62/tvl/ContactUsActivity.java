/*
 * Shows the contact page layout; initBaseView is empty, so everything on the page comes from that
 * layout.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;

import com.vr9.cv62.tvl.base.BaseActivity;

// 联系我们
public class ContactUsActivity extends BaseActivity {
    @Override
    public int getBaseLayout() {
        return R.layout.activity_contact_us;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
    }
}
