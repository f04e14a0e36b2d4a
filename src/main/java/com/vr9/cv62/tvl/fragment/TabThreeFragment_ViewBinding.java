/*
 * Connects a TabThreeFragment to its inflated layout. The constructor stores the top image and the
 * six panel views into the fragment's fields. It gives each panel a click listener that forwards
 * to the fragment's onViewClicked, which is where every panel's tap is handled. Each panel is also
 * kept here so that unbind can detach its listener. Unbind may run only once: it clears the
 * fragment's seven fields and six listeners, and a second call throws.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class TabThreeFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; its null value is what makes a second unbind fail.
     */
    public TabThreeFragment target;
    /**
     * The panel views are held only so that unbind can remove the listeners set on them.
     */
    public View viewFunctionOne;
    public View viewFunctionTwo;
    public View viewFunctionThree;
    public View viewFunctionFour;
    public View viewFunctionFive;
    public View viewFunctionSix;

    /**
     * Must run on the UI thread with source as the inflated root. A missing id or a view that is
     * not a ConstraintLayout or ImageView throws, quoting the field name in the message.
     */
    @UiThread
    public TabThreeFragment_ViewBinding(final TabThreeFragment target, View source) {
        this.target = target;

        View view;
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        // The untyped view is looked up first so that one reference serves the typed fragment
        // field, the saved view and the listener.
        view = Utils.findRequiredView(source, R.id.cl_function_one, "field 'cl_function_one' and method 'onViewClicked'");
        target.cl_function_one = Utils.castView(view, R.id.cl_function_one, "field 'cl_function_one'", ConstraintLayout.class);
        viewFunctionOne = view;
        // All six listeners call the same handler with the clicked view, so onViewClicked tells
        // the panels apart by id. The debouncing wrapper ignores a click that arrives before the
        // previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_function_two, "field 'cl_function_two' and method 'onViewClicked'");
        target.cl_function_two = Utils.castView(view, R.id.cl_function_two, "field 'cl_function_two'", ConstraintLayout.class);
        viewFunctionTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_function_three, "field 'cl_function_three' and method 'onViewClicked'");
        target.cl_function_three = Utils.castView(view, R.id.cl_function_three, "field 'cl_function_three'", ConstraintLayout.class);
        viewFunctionThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_function_four, "field 'cl_function_four' and method 'onViewClicked'");
        target.cl_function_four = Utils.castView(view, R.id.cl_function_four, "field 'cl_function_four'", ConstraintLayout.class);
        viewFunctionFour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_function_five, "field 'cl_function_five' and method 'onViewClicked'");
        target.cl_function_five = Utils.castView(view, R.id.cl_function_five, "field 'cl_function_five'", ConstraintLayout.class);
        viewFunctionFive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_function_six, "field 'cl_function_six' and method 'onViewClicked'");
        target.cl_function_six = Utils.castView(view, R.id.cl_function_six, "field 'cl_function_six'", ConstraintLayout.class);
        viewFunctionSix = view;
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
        // Clearing this.target before touching any fields guarantees that a repeated call throws
        // IllegalStateException instead of nulling the fields twice.
        TabThreeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's bound fields are null, so fragment code that runs after
        // unbind must not use them.
        target.iv_screen = null;
        target.cl_function_one = null;
        target.cl_function_two = null;
        target.cl_function_three = null;
        target.cl_function_four = null;
        target.cl_function_five = null;
        target.cl_function_six = null;

        // Listeners are removed before the saved views are dropped, because each anonymous
        // listener captures the fragment and would keep it reachable from the panels.
        viewFunctionOne.setOnClickListener(null);
        viewFunctionOne = null;
        viewFunctionTwo.setOnClickListener(null);
        viewFunctionTwo = null;
        viewFunctionThree.setOnClickListener(null);
        viewFunctionThree = null;
        viewFunctionFour.setOnClickListener(null);
        viewFunctionFour = null;
        viewFunctionFive.setOnClickListener(null);
        viewFunctionFive = null;
        viewFunctionSix.setOnClickListener(null);
        viewFunctionSix = null;
    }
}
