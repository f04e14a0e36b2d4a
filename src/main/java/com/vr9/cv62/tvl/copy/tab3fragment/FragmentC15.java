/*
 * Builds a screen with three tappable panels and a date label. finishCreateView prepares the
 * header image and the panels through BaseFragment helpers, then writes today's date into tv_date
 * once. One click handler serves all three panels: it skips clicks that isFastClick() flags and
 * otherwise shows a toast numbered after the panel.
 */
package com.vr9.cv62.tvl.copy.tab3fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import g.s.a.a.main.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("NonConstantResourceId")
public class FragmentC15 extends BaseFragment {


    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @BindView(R.id.tv_date)
    public TextView tv_date;

    @BindView(R.id.cl_function_one)
    public ConstraintLayout cl_function_one;

    @BindView(R.id.cl_function_two)
    public ConstraintLayout cl_function_two;

    @BindView(R.id.cl_function_three)
    public ConstraintLayout cl_function_three;


    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);

        addScaleTouch2(cl_function_one);
        addScaleTouch2(cl_function_two);
        addScaleTouch2(cl_function_three);

        // The pattern zero-pads month and day to two digits, joins the parts with dots and uses
        // the device's default locale; nothing in this class writes tv_date again after this.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        tv_date.setText("·"+sdf.format(new Date()));
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_c15;
    }

    @OnClick({R.id.cl_function_one, R.id.cl_function_two, R.id.cl_function_three})
    public void onViewClicked(View view) {

        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {

            case R.id.cl_function_one:
                AppUtils.showToast(requireContext(),"点击功能1");
                break;

            case R.id.cl_function_two:
                AppUtils.showToast(requireContext(),"点击功能2");
                break;

            case R.id.cl_function_three:
                AppUtils.showToast(requireContext(),"点击功能3");
                break;

            // Any other view id falls through here and shows no toast.
            default:
        }

    }

}
