/*
 * PickerNestedScrollView is a vertical container with a collapsible header. Its first child must
 * be a LinearLayout holding a ConstraintLayout header and a RelativeLayout that wraps the list.
 * Once the root view has a size, the header is set to 152dp and the list container to the root's
 * height. On each touch-down the header's state is recorded. Later moves can be intercepted and
 * turned into header resizing at half the finger distance. On release, the header animates to 0,
 * 152dp or the full height of this view. The listener is treated as a
 * PhotoPickerActivity.PhotoPickerScrollCallback and receives height changes and end-of-animation
 * notices.
 */
package com.raldator.jigsawnine.imagepicker.util;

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

import com.blankj.utilcode.util.SizeUtils;
import com.raldator.filterretro.imagepicker.activity.PhotoPickerActivity;


public class PickerNestedScrollView extends LinearLayout {

	/**
	 * Stays null until initLayout runs, so touch handling falls back to default behaviour until
	 * then.
	 */
	public ConstraintLayout headerLayout;
	public PickerRecycleView recyclerView;
	public TextView titleView;
	/**
	 * State codes: 0 means the header is exactly 152dp, 2 means it is collapsed to 0, and 1 means
	 * anything else. The state is set only on touch-down.
	 */
	public int scrollState;
	/**
	 * Y of the touch-down in this view's coordinates; every drag distance is measured from it.
	 */
	public float touchStartY;
	/**
	 * The object stored here must also implement PhotoPickerActivity.PhotoPickerScrollCallback,
	 * since every use casts to it and would throw ClassCastException otherwise.
	 */
	public ScrollChangedListener scrollListener;
	
	public interface ScrollChangedListener {
	}

	public PickerNestedScrollView(Context context) {
		this(context, null);
	}

	public void setScrollListener(ScrollChangedListener listener) {
		this.scrollListener = listener;
	}

	public void setPickerRecycleView(PickerRecycleView recyclerView) {
		this.recyclerView = recyclerView;
	}

	public void setTitleView(TextView titleView){
		this.titleView = titleView;
	}

	public PickerNestedScrollView(Context context, AttributeSet attrs) {
		super(context,attrs);
		disableOverScroll();
	}

	public final void disableOverScroll(){
		this.setOverScrollMode(View.OVER_SCROLL_NEVER);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// forceGetViewSize calls initLayout with the root view once its size is known, so
		// rootView.getHeight() is meaningful there.
		SizeUtils.forceGetViewSize(getRootView(), this::initLayout);
	}

	private void initLayout(View rootView) {
		// The casts below depend on the child structure; any other layout throws
		// ClassCastException.
		LinearLayout mainLayout = (LinearLayout) getChildAt(0);
		headerLayout = (ConstraintLayout) mainLayout.getChildAt(0);
		RelativeLayout recycleViewLayout = (RelativeLayout) mainLayout.getChildAt(1);

		ViewGroup.LayoutParams headerLayoutParams = headerLayout.getLayoutParams();
		headerLayoutParams.height = SizeUtils.dp2px(152.0F);
		headerLayout.setLayoutParams(headerLayoutParams);
		scrollTo(0, 0);

		ViewGroup.LayoutParams recycleViewParams = recycleViewLayout.getLayoutParams();
		// The list container is as tall as the whole root view, so the list can fill the screen
		// when the header collapses.
		recycleViewParams.height = rootView.getHeight();
		recycleViewLayout.setLayoutParams(recycleViewParams);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (headerLayout == null) return super.onInterceptTouchEvent(event); // 到位再开始行为
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchStartY = event.getY();
			// The comparison is exact in pixels. At density 3, only a height of 456px gives state
			// 0; a header at 455px counts as state 1.
			if (headerLayout.getHeight() == SizeUtils.dp2px(152.0F)) scrollState = 0;
			else if (headerLayout.getHeight() == 0) scrollState = 2;
			else scrollState = 1;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {

			//在titleView上移动时不拦截
			int[] location = new int[2];
			// titleView must have been set before any move. Its on-screen position is compared
			// with the raw screen coordinates of the event.
			titleView.getLocationOnScreen(location);
			int x = location[0];
			int y = location[1];
			if(event.getRawX() >= x && event.getRawX() <= (x + titleView.getWidth()) &&
					event.getRawY() >= y && event.getRawY() <= (y + titleView.getHeight())){
				return false;
			}

			// In state 0, any vertical movement is intercepted. In state 2, movement is
			// intercepted only when the list is at its top and the finger moves down. State 1 is
			// never intercepted here.
			switch (scrollState) {
				case 0:
					return event.getY() - touchStartY != 0;
                case 2:
                    return recyclerView.computeVerticalScrollOffset() == 0 && event.getY() - touchStartY > 0;
			}
		}
		return super.onInterceptTouchEvent(event);
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Reports the header height as it was before this move resizes it.
			if (scrollListener != null) {
				((PhotoPickerActivity.PhotoPickerScrollCallback) scrollListener).onHeaderHeightChanged(headerLayout.getHeight());
			}
			switch (scrollState) {
				case 2:
					ViewGroup.LayoutParams params = headerLayout.getLayoutParams();
					// The header grows from 0 by half the drag. For example, a 200px drag down
					// gives 100px, and any upward drag clamps to 0.
					params.height = (int) ((event.getY() - touchStartY) * 0.5);
					if (params.height <= 0) params.height = 0;
					headerLayout.setLayoutParams(params);
					break;
				case 0:
					ViewGroup.LayoutParams headerParams = headerLayout.getLayoutParams();
					// The header starts from 152dp and changes by half the drag. At density 3, a
					// drag of -300px gives 456 - 150 = 306px. There is no upper clamp, so dragging
					// down can make it taller than 152dp.
					headerParams.height = (int) (SizeUtils.dp2px(152.0F) + (event.getY() - touchStartY) * 0.5);
					if (headerParams.height <= 0) headerParams.height = 0;
					Log.i("weibo", "onTouchEvent: " + headerParams.height);
					headerLayout.setLayoutParams(headerParams);
					break;
				case 1:
					return false;
			}
			break;
		case MotionEvent.ACTION_UP:
			switch (scrollState) {

				case 2:
					// Release thresholds are in dp. A header above 50dp and up to 152dp opens to
					// 152dp; 50dp or less collapses to 0; anything taller expands to this view's
					// full height.
					if (SizeUtils.px2dp(headerLayout.getHeight()) > 50 && SizeUtils.px2dp(headerLayout.getHeight()) <= 152) {
						animateHeight(headerLayout.getHeight(), SizeUtils.dp2px(152.0F));
					} else if(SizeUtils.px2dp(headerLayout.getHeight()) <= 50){
						animateHeight(headerLayout.getHeight(), 0);
					}else{
						animateHeight(headerLayout.getHeight(), getHeight());
					}
					break;
				case 0:
					// The first test is in dp and the -20 test is in pixels. At density 3, 440px
					// gives about -5dp and -16px, so the header returns to 152dp. At 400px, -56px
					// fails the second test and the header collapses to 0.
					if(SizeUtils.px2dp(headerLayout.getHeight()) - 152 > 50){
						animateHeight(headerLayout.getHeight(), getHeight());
					}else if(SizeUtils.px2dp(headerLayout.getHeight()) - 152 <= 50 && headerLayout.getHeight() - SizeUtils.dp2px(152.0F) > -20){
						animateHeight(headerLayout.getHeight(), SizeUtils.dp2px(152.0F));
					}else {
						animateHeight(headerLayout.getHeight(), 0);
					}
					break;
			}
		}
		return super.onInterceptTouchEvent(event);
	}
	
	public final void animateHeight(final int start, final int end) {
		// Nested scrolling stays off while the header animates. It is turned back on in
		// onAnimationEnd, which also runs after a cancel.
		setNestedScrollingEnabled(false);
		// With the keyframes start, end, end, the height reaches end halfway through the
		// animation's fraction and holds there for the rest of the 500ms.
		ValueAnimator animator = ValueAnimator.ofInt(start, end, end);
		animator.addUpdateListener(this::updateHeight);
		animator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				setNestedScrollingEnabled(true);
				if (scrollListener != null) {
					// lets the activity refresh the visibility of its view
					((PhotoPickerActivity.PhotoPickerScrollCallback) scrollListener).updateBottomBarVisibility();
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		animator.setDuration(500).start();
	}

	/**
	 * Applied on every animation frame: it sets the header height and reports the same value to
	 * the listener.
	 */
	private void updateHeight(ValueAnimator animator) {
		int animatedValue = (int) animator.getAnimatedValue();
		ViewGroup.LayoutParams params = headerLayout.getLayoutParams();
		params.height = animatedValue;
		headerLayout.setLayoutParams(params);
		if (scrollListener != null) ((PhotoPickerActivity.PhotoPickerScrollCallback) scrollListener).onHeaderHeightChanged(animatedValue);
	}	
	
	/**
	 * Direction 0 animates from the full height down to 152dp, and direction 1 from 152dp up to
	 * the full height; other values do nothing. The start value is fixed and does not depend on
	 * the header's current height.
	 */
	public void settleHeader(int direction) {
		switch (direction) {
		case 0:
			animateHeight(getHeight(), SizeUtils.dp2px(152.0F));
			break;
		case 1:
			animateHeight(SizeUtils.dp2px(152.0F), getHeight());
			break;
		}
	}
}
