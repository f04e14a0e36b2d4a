/*
 * Turns vertical drags into a resizable header above a list, moving the header height between 0, a
 * 152dp resting height and this view's full height. Once attached, bindLayouts finds the header
 * and content inside the first child and sizes them. On each drag, onInterceptTouchEvent decides
 * whether the header takes it, and onTouchEvent turns the drag distance into a header height. On
 * release, animateHeight snaps the header to one of the three heights. Both touch methods share
 * scrollState and touchDownY, which are set on ACTION_DOWN, and the listener is told of each
 * height change during a drag or animation.
 */
package com.raldator.jigsawthree.imagepicker.util;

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
     * Set in bindLayouts and null until then; while it is null, interception falls back to the
     * default handling.
     */
    public ConstraintLayout headerLayout;//头部布局
    public PickerRecycleView recycleView;//主内容视图,根据自己定义
    /**
     * Before each call the code casts this to PhotoPickerActivity.PhotoPickerScrollCallback, so
     * only a listener of that type works here.
     */
    public ScrollListener scrollListener;//头部滑动时的状态监听


    public PickerNestedScrollView(Context context) {
        this(context, null);
    }

    public PickerNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableOverScroll();
    }

    /**
     * 去除边界滑动
     */
    public final void disableOverScroll() {
        this.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The layout lookup waits until the root view has a size, because bindLayouts copies the
        // root view's height onto the content.
        SizeUtils.forceGetViewSize(getRootView(), this::bindLayouts);

    }

    /**
     * Expects the first child to be a LinearLayout holding the header ConstraintLayout at index 0
     * and a RelativeLayout at index 1; any other structure fails the casts. The header starts at
     * the 152dp resting height and the content is as tall as the root view, so a growing header
     * pushes the content down instead of squeezing it.
     */
    private void bindLayouts(View rootView) {
        LinearLayout main = (LinearLayout) this.getChildAt(0);
        headerLayout = (ConstraintLayout) main.getChildAt(0);
        RelativeLayout contentLayout = (RelativeLayout) main.getChildAt(1);

        ViewGroup.LayoutParams params = headerLayout.getLayoutParams();
        params.height = SizeUtils.dp2px(152);
        headerLayout.setLayoutParams(params);
        this.scrollTo(0, 0);

        ViewGroup.LayoutParams contentParams = contentLayout.getLayoutParams();
        contentParams.height = rootView.getHeight();
        contentLayout.setLayoutParams(contentParams);
    }

    /**
     * 0后缩，1前伸，2只能放大
     */
    public int scrollState;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Until bindLayouts has run there is no header to resize, so touches are handled normally.
        if (headerLayout == null) {
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                // The state comes from the header height at press time: exactly 152dp is state 0
                // and 0 is state 2. Any height in between, such as one caught mid-animation, is
                // state 1, which gets the default handling.
                if (headerLayout.getHeight() == SizeUtils.dp2px(152)) {
                    scrollState = 0;//后缩
                } else if (headerLayout.getHeight() == 0) {
                    scrollState = 2;//只能放大
                } else {
                    scrollState = 1;//前伸
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int[] location = new int[2];
                titleView.getLocationOnScreen(location);

                int x = location[0]; // 控件左上角的X坐标
                int y = location[1]; // 控件左上角的Y坐标

                // Compares the current touch position in screen coordinates with the title's
                // bounds; moves over the title are never intercepted.
                if (event.getRawX() >= x && event.getRawX() <= x + titleView.getWidth() &&
                        event.getRawY() >= y && event.getRawY() <= y + titleView.getHeight()) {
                    // 触摸事件落在该view上
                    return false;
                } else {
                    if (scrollState == 0) {
                        // From the resting height, any vertical movement up or down takes over the
                        // gesture.
                        return event.getY() - touchDownY != 0;//后缩
                    } else if (scrollState == 2) {

                        // When the header is collapsed, it takes the drag only if the list is
                        // scrolled to its top and the finger moves down; otherwise the list keeps
                        // scrolling.
                        if (recycleView.computeVerticalScrollOffset() == 0 && event.getY() - touchDownY > 0) {
                            return true;
                        } else {
                            return false;
                        }

                    }
                }

        }
        return super.onInterceptTouchEvent(event);
    }

    public TextView titleView;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        //复写触摸事件,从而控制头部高度
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Reports the height from before this move is applied.
                if (scrollListener != null) {
                    ((PhotoPickerActivity.PhotoPickerScrollCallback) scrollListener).onHeaderHeightChanged(headerLayout.getHeight());//滑动变化高度
                }
                if (scrollState == 0) {
                    ViewGroup.LayoutParams params = headerLayout.getLayoutParams();
                    // Adds half the finger distance to the resting height. Example: if 1dp is 3px,
                    // 152dp is 456px; dragging up 300px gives 456 - 150 = 306px, and dragging down
                    // 200px gives 556px.
                    params.height = (int) (SizeUtils.dp2px(152) + (event.getY() - touchDownY) * 0.5);
                    if (params.height <= 0) {//保证高度不小于0
                        params.height = 0;
                    }
                    Log.i("weibo", "onTouchEvent: " + params.height);
                    headerLayout.setLayoutParams(params);

                } else if (scrollState == 1) {
                    // Drags that start from an in-between height are not consumed here.
                    return false;
                } else {
                    ViewGroup.LayoutParams params = headerLayout.getLayoutParams();
                    // From collapsed, the header grows from 0 by half the drag, so 200px down
                    // gives 100px; upward drags stay clamped at 0.
                    params.height = (int) ( (event.getY() - touchDownY) * 0.5);
                        if (params.height <= 0){
                            params.height = 0;
                        }

                    headerLayout.setLayoutParams(params);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (scrollState == 0) {
                    // A release from the resting state has three outcomes. More than 50dp above
                    // resting opens the header to this view's full height. Otherwise, if it shrank
                    // by less than 20px (this check is in pixels, the first in dp), it springs
                    // back to 152dp, and a larger shrink collapses it to 0. Example: at 210dp it
                    // opens fully; at 140dp with 3px per dp it is 36px short, so it collapses.
                    if (SizeUtils.px2dp(headerLayout.getHeight()) - 152 > 50) {
                        animateHeight(headerLayout.getHeight(), getHeight());
                    } else if (SizeUtils.px2dp(headerLayout.getHeight()) - 152 <= 50 && headerLayout.getHeight() - SizeUtils.dp2px(152) > -20) {
                        animateHeight(headerLayout.getHeight(), SizeUtils.dp2px(152));
                    } else {
                        animateHeight(headerLayout.getHeight(), 0);
                    }
                }else if (scrollState == 2) {
                    // From collapsed, a release at up to 50dp returns to 0, from above 50dp up to
                    // 152dp settles at the resting height, and beyond 152dp opens fully.
                    if (SizeUtils.px2dp(headerLayout.getHeight()) > 50 && SizeUtils.px2dp(headerLayout.getHeight()) <= 152) {
                        animateHeight(headerLayout.getHeight(), SizeUtils.dp2px(152));
                    } else if (SizeUtils.px2dp(headerLayout.getHeight()) <= 50) {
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
     * Y of the last ACTION_DOWN in this view's coordinates; both touch methods measure drag
     * distance from it.
     */
    public float touchDownY;

    /**
     * 设置头部高度变化时的监听
     */
    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * 设置recycleView
     */
    public void setPickerRecycleView(PickerRecycleView recycleView) {
        this.recycleView = recycleView;
    }

    public void setTitleView(TextView textView) {
        this.titleView = textView;
    }

    public final void animateHeight(int start, int end) {
        // Nested scrolling stays off for the 500ms animation and is turned back on only in
        // onAnimationEnd.
        setNestedScrollingEnabled(false);//动画时禁止滑动
        // Animates integer pixel heights from start to end, and each frame goes through
        // onHeightAnimated.
        ValueAnimator animator = ValueAnimator.ofInt(start, end, end);
        animator.addUpdateListener(this::onHeightAnimated);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                setNestedScrollingEnabled(true);//动画结束恢复滑动
                if (scrollListener != null) {
                    //头部未完全显示时隐藏，否则有选中项时显示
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
        animator.setDuration(500L);
        animator.start();
    }

    /**
     * Applies each animated height to the header and reports it, so the listener sees the same
     * kind of updates as during a drag.
     */
    private void onHeightAnimated(ValueAnimator valueAnimator) {
        int value = (int) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams params = headerLayout.getLayoutParams();
        params.height = value;
        headerLayout.setLayoutParams(params);
        if (scrollListener != null) {
            ((PhotoPickerActivity.PhotoPickerScrollCallback) scrollListener).onHeaderHeightChanged(value);//滑动变化高度
        }
    }

    /**
     * 头部高度变化监听
     */
    public interface ScrollListener {
    }

    /**
     * Direction 0 collapses from full height to 152dp and 1 expands from 152dp to full height; any
     * other value does nothing. Both start from fixed heights, not the header's current height.
     */
    public void settleHeader(int direction) {
        switch (direction) {
            case 0:
                animateHeight(getHeight(), SizeUtils.dp2px(152));
                break;
            case 1:
                animateHeight(SizeUtils.dp2px(152), getHeight());
                break;
        }
    }


}
