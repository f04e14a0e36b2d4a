/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up the app-name text and
 * seven image views by resource id and stores each one in the fragment's matching field. It gives
 * those seven images, plus a top view, a click listener that forwards to the fragment's single
 * onViewClicked handler. Each clickable view is also kept here so that unbind can later detach its
 * listener. Unbind may run only once after construction: it clears the fragment's fields and all
 * eight listeners, and a second call throws.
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

public class HomeFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind; a null value here is how a repeated unbind is
     * detected.
     */
    public HomeFragment target;
    /**
     * The clickable views are held only so that unbind can remove their listeners; viewHomeTop has
     * no matching field in the fragment.
     */
    public View viewHomeOne;
    public View viewHomeTwo;
    public View viewHomeThree;
    public View viewHomeFour;
    public View viewHomeFive;
    public View viewHomeSix;
    public View viewHomeSeven;
    public View viewHomeTop;

    /**
     * Must run on the UI thread with source as the inflated root. If an id is missing under source
     * or has the wrong type, the lookup throws with the quoted field or method text in its
     * message, so a layout that loses one of these ids fails here rather than later.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
        // Doing findRequiredView and then castView, instead of one typed lookup, keeps the plain
        // View for the listener and the saved field while still checking the ImageView type for
        // the fragment's field.
        view = Utils.findRequiredView(source, R.id.iv_home_one, "field 'iv_home_one' and method 'onViewClicked'");
        target.iv_home_one = Utils.castView(view, R.id.iv_home_one, "field 'iv_home_one'", ImageView.class);
        viewHomeOne = view;
        // Every listener passes the clicked view itself, so onViewClicked must tell the images
        // apart by the view's id. The debouncing wrapper ignores a click that arrives before the
        // previous one has finished being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_home_two, "field 'iv_home_two' and method 'onViewClicked'");
        target.iv_home_two = Utils.castView(view, R.id.iv_home_two, "field 'iv_home_two'", ImageView.class);
        viewHomeTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_home_three, "field 'iv_home_three' and method 'onViewClicked'");
        target.iv_home_three = Utils.castView(view, R.id.iv_home_three, "field 'iv_home_three'", ImageView.class);
        viewHomeThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_home_four, "field 'iv_home_four' and method 'onViewClicked'");
        target.iv_home_four = Utils.castView(view, R.id.iv_home_four, "field 'iv_home_four'", ImageView.class);
        viewHomeFour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_home_five, "field 'iv_home_five' and method 'onViewClicked'");
        target.iv_home_five = Utils.castView(view, R.id.iv_home_five, "field 'iv_home_five'", ImageView.class);
        viewHomeFive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_home_six, "field 'iv_home_six' and method 'onViewClicked'");
        target.iv_home_six = Utils.castView(view, R.id.iv_home_six, "field 'iv_home_six'", ImageView.class);
        viewHomeSix = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_home_seven, "field 'iv_home_seven' and method 'onViewClicked'");
        target.iv_home_seven = Utils.castView(view, R.id.iv_home_seven, "field 'iv_home_seven'", ImageView.class);
        viewHomeSeven = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The top view is looked up only for its click and is never cast or stored in the
        // fragment, which is why unbind only detaches its listener.
        view = Utils.findRequiredView(source, R.id.iv_home_top, "method 'onViewClicked'");
        viewHomeTop = view;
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
        // The target is copied to a local and this.target is cleared before the field writes, so a
        // second unbind reaches the null check and throws IllegalStateException.
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields means the fragment no longer holds references to views from this
        // layout.
        target.tv_app_name = null;
        target.iv_home_one = null;
        target.iv_home_two = null;
        target.iv_home_three = null;
        target.iv_home_four = null;
        target.iv_home_five = null;
        target.iv_home_six = null;
        target.iv_home_seven = null;

        // Each listener is removed before its saved view is dropped, because the anonymous
        // listeners capture target and would otherwise keep the fragment reachable from the views.
        viewHomeOne.setOnClickListener(null);
        viewHomeOne = null;
        viewHomeTwo.setOnClickListener(null);
        viewHomeTwo = null;
        viewHomeThree.setOnClickListener(null);
        viewHomeThree = null;
        viewHomeFour.setOnClickListener(null);
        viewHomeFour = null;
        viewHomeFive.setOnClickListener(null);
        viewHomeFive = null;
        viewHomeSix.setOnClickListener(null);
        viewHomeSix = null;
        viewHomeSeven.setOnClickListener(null);
        viewHomeSeven = null;
        viewHomeTop.setOnClickListener(null);
        viewHomeTop = null;
    }
}
