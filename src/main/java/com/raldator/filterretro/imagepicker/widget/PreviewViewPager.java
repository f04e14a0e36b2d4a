/*
 * A ViewPager for image previews that won't page on multi-finger gestures or when scrolling is
 * off, leaving those touches to its children.
 */
package com.raldator.filterretro.imagepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class PreviewViewPager extends ViewPager {

    /**
     * When false, onInterceptTouchEvent never claims a touch, so swipes reach the children instead
     * of turning pages.
     */
    public boolean scrollEnabled = true;

    public boolean interceptDisallowed = false;

    public final void initTouchSlop() {
        int mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public PreviewViewPager(Context context) {
        this(context, null);
    }

    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // With two or more pointers while interception is disallowed, the flag is cleared for this
        // one dispatch and then set back, and the request is passed up again.
        if (ev.getPointerCount() > 1 && interceptDisallowed) {
            interceptDisallowed = false;
            super.requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(ev);
            interceptDisallowed = true;
            super.requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any event with more than one pointer goes to the children, so a two-finger pinch never
        // starts a page swipe.
        if (!scrollEnabled || ev.getPointerCount() > 1) {
            return false;
        } else {
            // An IllegalArgumentException thrown by ViewPager's intercept logic is swallowed and
            // counts as not intercepting.
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException ignore) {
            }
        }
        return false;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Recorded so dispatchTouchEvent knows whether a child has blocked interception.
        interceptDisallowed = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }
}
