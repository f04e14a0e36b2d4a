/*
 * Connects a TabTwoFragment to its inflated layout. It stores a top image and the app-name text,
 * and binds three RoundImageView tiles whose clicks all forward to the fragment's onViewClicked.
 * The tiles are kept here so that unbind, which may run only once, can detach their listeners
 * after clearing the fragment's five fields.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;
import com.raldator.private_album.ui.RoundImageView;

public class TabTwoFragment_ViewBinding implements Unbinder {

    /**
     * Non-null until unbind; a null value here marks the bindings as already cleared.
     */
    public TabTwoFragment target;
    public View viewTabOne;
    public View viewTabTwo;
    public View viewTabThree;

    @UiThread
    public TabTwoFragment_ViewBinding(final TabTwoFragment target, View source) {
        this.target = target;

        View view;
        // These two views are only assigned and get no listener, so unbind only nulls their
        // fields.
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
        // A missing id throws with the quoted field and method names; castView also checks that
        // the view is a RoundImageView. The debouncing listener ignores a click that arrives
        // before the previous one has been handled.
        view = Utils.findRequiredView(source, R.id.riv_tab_one, "field 'riv_tab_one' and method 'onViewClicked'");
        target.riv_tab_one = Utils.castView(view, R.id.riv_tab_one, "field 'riv_tab_one'", RoundImageView.class);
        viewTabOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.riv_tab_two, "field 'riv_tab_two' and method 'onViewClicked'");
        target.riv_tab_two = Utils.castView(view, R.id.riv_tab_two, "field 'riv_tab_two'", RoundImageView.class);
        viewTabTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.riv_tab_three, "field 'riv_tab_three' and method 'onViewClicked'");
        target.riv_tab_three = Utils.castView(view, R.id.riv_tab_three, "field 'riv_tab_three'", RoundImageView.class);
        viewTabThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared first, so a second call throws IllegalStateException.
        TabTwoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_screen = null;
        target.tv_app_name = null;
        target.riv_tab_one = null;
        target.riv_tab_two = null;
        target.riv_tab_three = null;

        // Each listener captures the fragment, so it is removed before the saved view reference is
        // dropped.
        viewTabOne.setOnClickListener(null);
        viewTabOne = null;
        viewTabTwo.setOnClickListener(null);
        viewTabTwo = null;
        viewTabThree.setOnClickListener(null);
        viewTabThree = null;
    }
}
