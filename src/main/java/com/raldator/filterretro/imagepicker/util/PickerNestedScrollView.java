/*
 * A vertical LinearLayout with a resizable header above a list: once attached and laid out, it
 * finds the header, sets it to 152dp and makes the list container as tall as the root view. On
 * each press it classifies the header as resting at 152dp (state 0), collapsed to 0 (state 2) or
 * in between (state 1). During the drag it intercepts moves outside titleView and sets the header
 * height from the finger's travel at half speed. On release it animates the header to the full
 * view height, to 152dp or to 0. Height changes and animation ends are reported to scrollListener,
 * which is cast to PhotoPickerActivity.PhotoPickerScrollCallback, and titleView and recyclerView
 * must be set before any drag.
 */
package com.raldator.filterretro.imagepicker.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.filterretro.imagepicker.activity.PhotoPickerActivity;
import com.blankj.utilcode.util.SizeUtils;

public class PickerNestedScrollView extends LinearLayout {
    /**
     * Y of the last ACTION_DOWN in view coordinates; every drag offset is measured from it.
     */
    public float touchStartY ;
    public ConstraintLayout headerLayout ;
    public TextView titleView ;
    public PickerRecycleView recyclerView ;
    public ScrollListener scrollListener ;
    /**
     * Set only on ACTION_DOWN in onInterceptTouchEvent, and read by both touch methods for the
     * rest of the gesture.
     */
    public int scrollState ;


    public PickerNestedScrollView(Context context) {
        this(context,null);
    }

    public PickerNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initOverScrollMode();
    }

    public final void initOverScrollMode() {
        // 关闭滑动到边缘时的阴影效果。
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Defers bindHeader until the root view has a measured size, so rootView.getHeight() is
        // usable there.
        SizeUtils.forceGetViewSize(getRootView(), this::bindHeader);
    }


    /**
     * 拦截滚动
     * @param ev 事件
     * @return 是否拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // headerLayout stays null until bindHeader has run, so touches arriving earlier get
        // default handling.
        if (headerLayout == null) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartY = ev.getY();
            // The comparisons are exact, so any other height, for example one left partway through
            // an animation, falls into state 1.
            if(headerLayout.getHeight() == SizeUtils.dp2px(152)){
                scrollState = 0;
            }else if(headerLayout.getHeight() == 0){
                scrollState = 2;
            }else {
                scrollState = 1;
            }
        }

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            int[] location = new int[2];
            // The title's screen position is compared with getRawX/getRawY, which are also screen
            // coordinates, unlike getX/getY.
            titleView.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            if (ev.getRawX() >= left &&
                    ev.getRawX() <= (left + titleView.getWidth()) &&
                    ev.getRawY() >= top &&
                    ev.getRawY() <= (top + titleView.getHeight())) {
                // 在标题区域内，不拦截事件
                return false;
            }
            if(scrollState == 0){
                // At rest any vertical movement takes the gesture, so the header follows the
                // finger in both directions.
                return ev.getY() - touchStartY != 0;
            }else if(scrollState == 2){
                // When collapsed, the gesture is taken only if the list is scrolled to its top and
                // the finger moves down; otherwise the list scrolls itself.
                return recyclerView.computeVerticalScrollOffset() == 0 && ev.getY() - touchStartY > 0;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void bindHeader(View rootView) {
        // Expects the first child to be a LinearLayout holding the ConstraintLayout header at
        // index 0 and the RelativeLayout list container at index 1; any other structure fails the
        // casts.
        LinearLayout defaultLayout = (LinearLayout) getChildAt(0);
        headerLayout = (ConstraintLayout) defaultLayout.getChildAt(0);
        RelativeLayout recyclerLayout = (RelativeLayout) defaultLayout.getChildAt(1);
        ViewGroup.LayoutParams layoutParams = headerLayout.getLayoutParams();
        layoutParams.height = SizeUtils.dp2px(152);
        headerLayout.setLayoutParams(layoutParams);
        scrollTo(0,0);
        ViewGroup.LayoutParams layoutParamsRecycler = recyclerLayout.getLayoutParams();
        // Giving the list container the full root height lets the list fill the screen once the
        // header collapses to 0.
        layoutParamsRecycler.height = rootView.getHeight() ;
        recyclerLayout.setLayoutParams(layoutParamsRecycler);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (scrollListener != null) {
                    // 通知滑动监听当前头部高度
                    ((PhotoPickerActivity.PhotoPickerScrollCallback) scrollListener).onHeaderHeightChanged(headerLayout.getHeight());
                }
                if(scrollState == 0){
                    ViewGroup.LayoutParams layoutParams = headerLayout.getLayoutParams();
                    // Example at density 3: 152dp is 456px, and a 200px upward drag gives 0.5 ×
                    // −200 + 456 = 356px; an upward drag of 912px or more is clamped to 0, and
                    // downward drags have no upper bound here.
                    int height = (int) (0.5 * (event.getY() - touchStartY) + SizeUtils.dp2px(152));
                    if (height <=0){
                        height = 0 ;
                    }
                    layoutParams.height = height;
                    Log.i("weibo", "onTouchEvent: " + height);
                    headerLayout.setLayoutParams(layoutParams);
                }else if(scrollState == 1){
                    // In the in-between state the view does not consume moves.
                    return false ;
                }else{
                    ViewGroup.LayoutParams layoutParams = headerLayout.getLayoutParams();
                    // From collapsed, the header grows from 0 at half the drag, e.g. 300px down
                    // gives 150px; upward drags stay clamped at 0.
                    int height = (int) (0.5 * (event.getY() - touchStartY));
                    if (height <= 0){
                        height = 0;
                    }
                    layoutParams.height = height;
                    headerLayout.setLayoutParams(layoutParams);
                }
                break;
            case MotionEvent.ACTION_UP:
                // 滑动到自动贴边
                if(scrollState == 0){
                    // The first test works in dp and the others in px: more than 50dp above 152dp
                    // expands to the full view height, less than 20px below 152dp returns to
                    // 152dp, and anything lower collapses to 0.
                    if (SizeUtils.px2dp(headerLayout.getHeight())-152 > 50) {
                        animateHeight(headerLayout.getHeight(), getHeight());
                    } else if(SizeUtils.px2dp(headerLayout.getHeight())-152 <= 50 && headerLayout.getHeight()- SizeUtils.dp2px(152) > -20){
                        animateHeight(headerLayout.getHeight(), SizeUtils.dp2px(152));
                    } else if(SizeUtils.px2dp(headerLayout.getHeight())-152 <= 50&& headerLayout.getHeight()- SizeUtils.dp2px(152) <= -20){
                        animateHeight(headerLayout.getHeight(), 0);
                    }
                }else if(scrollState == 2){
                    // From collapsed: above 50dp and up to 152dp snaps to 152dp, 50dp or less
                    // closes, and taller than 152dp expands to the full view height.
                    if (SizeUtils.px2dp(headerLayout.getHeight()) > 50 && SizeUtils.px2dp(headerLayout.getHeight()) <=152) {
                        animateHeight(headerLayout.getHeight(), SizeUtils.dp2px(152));
                    } else if(SizeUtils.px2dp(headerLayout.getHeight()) <= 50){
                        animateHeight(headerLayout.getHeight(), 0);
                    } else {
                        animateHeight(headerLayout.getHeight(), getHeight());
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * 高度属性动画
     * @param fromHeight 开始高度
     * @param toHeight 结束高度
     */
    public final void animateHeight(int fromHeight, int toHeight) {
        // Nested scrolling stays off while the animation runs and is switched back on in
        // onAnimationEnd.
        setNestedScrollingEnabled(false);
        // With the end value repeated as a third keyframe, the height reaches toHeight at the
        // halfway point of the 500ms and holds there for the rest.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(fromHeight, toHeight, toHeight);
        valueAnimator.addUpdateListener(animation -> onHeightAnimated(animation));
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The bottom bar is updated only after the header reaches its final height.
                setNestedScrollingEnabled(true);
                if (scrollListener != null) {
                    ((PhotoPickerActivity.PhotoPickerScrollCallback) scrollListener).updateBottomBarVisibility();
                }

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

    /**
     * Runs on every animation frame, writing the interpolated height to the header and reporting
     * it to the listener.
     */
    private void onHeightAnimated(ValueAnimator valueAnimator) {
        int height = (int) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = headerLayout.getLayoutParams();
        layoutParams.height = height;
        headerLayout.setLayoutParams(layoutParams);
        // 通知滑动监听当前头部高度
        if (scrollListener != null)
            ((PhotoPickerActivity.PhotoPickerScrollCallback) scrollListener).onHeaderHeightChanged(height);
    }

    /**
     * Direction 0 animates from the full view height down to 152dp and 1 the reverse; any other
     * value does nothing. The start height is assumed, not read from the header.
     */
    public void settle(int direction) {
        if (direction == 0) {
            // 此时为全屏，缩到最小
            animateHeight(getHeight(), SizeUtils.dp2px(152));
        } else if (direction == 1) {
            // 此时为最小，扩展到全屏
            animateHeight(SizeUtils.dp2px(152), getHeight());
        }
    }

    /**
     * The listener must also implement PhotoPickerActivity.PhotoPickerScrollCallback, because
     * every notification casts it to that type.
     */
    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }


    public void setPickerRecycleView(PickerRecycleView pickerRecycleView) {
        this.recyclerView = pickerRecycleView ;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView ;
    }

    /**
     * Declares no methods; callers cast it to PhotoPickerActivity.PhotoPickerScrollCallback to
     * reach the callbacks.
     */
    public interface ScrollListener {

    }
}
