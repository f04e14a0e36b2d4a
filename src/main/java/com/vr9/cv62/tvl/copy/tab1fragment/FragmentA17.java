/*
 * Shows the app name, the day-of-month numbers for yesterday, today and tomorrow, and a three-card
 * ViewPager whose taps show a toast with the tapped position. finishCreateView sets the name, then
 * the dates, then builds the pager. initPager refills the image list and creates the adapter and a
 * CardPageTransformer that is given both the pager and the adapter. It then attaches them and
 * switches the transformer on.
 */
package com.vr9.cv62.tvl.copy.tab1fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import app.shared.base.core.ui.adapter.ImagePagerAdapter;
import g.s.a.a.main.AppUtils;
import app.shared.base.core.main.CardPageTransformer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class FragmentA17 extends BaseFragment {

    @BindView(R.id.tv_day_last)
    public TextView tv_day_last;
    @BindView(R.id.tv_day_now)
    public TextView tv_day_now;
    @BindView(R.id.tv_day_next)
    public TextView tv_day_next;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.tv_app_name)
    public TextView tv_app_name;


    public List<Integer> imageIds = new ArrayList<>();
    public ImagePagerAdapter pagerAdapter;
    public CardPageTransformer pageTransformer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_a17;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {

        // Fully qualified because the imported AppUtils is a different class, the one used for the
        // toast in initPager.
        tv_app_name.setText(com.blankj.utilcode.util.AppUtils.getAppName());
        initDates();
        initPager();
    }


    public final void initDates() {
        Calendar calendar = Calendar.getInstance();
        // 3.今日
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        tv_day_now.setText(String.valueOf(today));
        // 4.昨天
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        int yesterday = calendar.get(Calendar.DAY_OF_MONTH);
        tv_day_last.setText(String.valueOf(yesterday));
        // 5.明天
        calendar.add(Calendar.DAY_OF_MONTH, +2);
        // Counting from yesterday, +2 lands on tomorrow; Calendar handles month rollover, so on
        // the last day of a month tomorrow reads 1.
        int tomorrow = calendar.get(Calendar.DAY_OF_MONTH);
        tv_day_next.setText(String.valueOf(tomorrow));

    }

    public final void initPager() {
        imageIds.clear(); // 视图重建时实例还在，先清掉上次加的
        imageIds.add(R.drawable.bg_white_6);
        imageIds.add(R.drawable.bg_white_6);
        imageIds.add(R.drawable.bg_white_6);
        //设置适配器
        ImagePagerAdapter.OnItemClickListener listener = position -> {
            // The message carries the page index, so a tap on the third card shows 点击位置=2.
            AppUtils.showToast(requireContext(),"点击位置="+position);
        };
        pagerAdapter = new ImagePagerAdapter(requireContext(), imageIds,listener);
        // Built from the same pager and adapter that are wired together next; it is installed with
        // reverseDrawingOrder false, so pages draw in normal order.
        pageTransformer = new CardPageTransformer(mViewPager, pagerAdapter);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setPageTransformer(false, pageTransformer);
        //设置左右界面数
        mViewPager.setOffscreenPageLimit(3);
        //开启缩放效果
        pageTransformer.setEnabled(true);
    }

}
