/*
 * Base for fragments: inflates getLayoutId, binds ButterKnife fields, then calls finishCreateView,
 * and unbinds when the view goes away. It also wraps helpers for click debouncing, press scaling
 * and status-bar height.
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.recorder.ScaleTouchListener;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import photo.picker.ViewUtils;

public abstract class BaseFragment extends Fragment {
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void finishCreateView(Bundle state);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Called after binding so subclasses can already use their bound views here.
        finishCreateView(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onCreateView, so this relies on a view having been created.
        unbinder.unbind();
    }

    // 500 毫秒内的重复点击
    public static boolean isFastClick() {
        return ViewUtils.isFastClick();
    }

    // 按下缩到 0.92
    public void addScaleTouch(View view) {
        view.setOnTouchListener(new ScaleTouchListener());
    }

    // 按下缩到 0.95
    public void addScaleTouch2(View view) {
        ViewUtils.applyTouchScale(view);
    }

    // 状态栏（刘海）占位高度
    public void setStatusHeight(View view) {
        // requireActivity throws if the fragment is not attached, so call this only while it is.
        ViewUtils.adjustHeightForStatusBar(requireActivity(), view);
    }
}
