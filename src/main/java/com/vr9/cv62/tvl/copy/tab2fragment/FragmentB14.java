/*
 * Shows a page with today's month and day, a tappable function icon, and an image banner whose
 * three radio buttons follow the selected page. finishCreateView runs setup in a fixed order:
 * status-bar spacing, touch effect, date, then loadImages before initBanner, so the images list is
 * already filled when the adapter receives it. The banner's page callback and both click handlers
 * work only on ButterKnife-bound views, and every click first passes the isFastClick check.
 */
package com.vr9.cv62.tvl.copy.tab2fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.to.aboomy.pager2banner.Banner;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import com.blankj.utilcode.util.SizeUtils;
import com.to.aboomy.pager2banner.ScaleInTransformer;
import app.shared.base.core.ui.adapter.ImageBannerAdapter;
import g.s.a.a.main.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;

@SuppressLint("NonConstantResourceId")
public class FragmentB14 extends BaseFragment {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_month)
    public TextView tv_month;
    @BindView(R.id.tv_day)
    public TextView tv_day;

    @BindView(R.id.iv_function_one)
    public ImageView iv_function_one;

    @BindView(R.id.rb_poster1)
    public RadioButton rb_poster1;
    @BindView(R.id.rb_poster2)
    public RadioButton rb_poster2;
    @BindView(R.id.rb_poster3)
    public RadioButton rb_poster3;
    @BindView(R.id.banner)
    public Banner banner;
    /**
     * Drawable resource ids, one banner page per entry; loadImages fills the list and initBanner
     * passes it to ImageBannerAdapter.
     */
    public ArrayList<Integer> images = new ArrayList<>();
    public ImageBannerAdapter bannerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_b14;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        addScaleTouch2(iv_function_one);
        showDate();
        loadImages();
        initBanner();
    }


    /**
     * Reads the current date from Calendar.getInstance(), which uses the default time zone and
     * locale.
     */
    public final void showDate() {
        //展示日期
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so March gives 2 and the label shows 3月.
        int month = calendar.get(Calendar.MONTH) + 1;
        tv_month.setText(month + "月");
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        tv_day.setText(String.valueOf(day));
    }

    //加载图片
    public final void loadImages() {
        // Without the clear, a second view creation would leave six entries, which means six pages
        // but only three radio buttons.
        images.clear(); // 视图重建时实例还在，先清掉上次加的
        images.add(R.drawable.bg_black_6);
        images.add(R.drawable.bg_black_6);
        images.add(R.drawable.bg_black_6);
    }

    //初始化Banner
    public final void initBanner() {
        bannerAdapter = new ImageBannerAdapter(requireContext(), images, new ImageBannerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (isFastClick()) return;

                AppUtils.showToast(requireContext(), "点击pos=" + position);

            }
        });
        // Both margins are given in dp and converted to pixels; on a density 3.0 screen, 33dp
        // becomes 99px and 24dp becomes 72px.
        banner.setPageMargin(SizeUtils.dp2px(33.0F), SizeUtils.dp2px(24.0F));  //修改位置,Margin
        banner.addPageTransformer(new ScaleInTransformer());
        banner.setAdapter(bannerAdapter);

        banner.setOuterPageChangeListener(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Returns early when the radio buttons are not bound, so a late page callback
                // never dereferences a null view.
                if (null == rb_poster1) return;

                // For positions 0–2 exactly one button is checked; position 1, for example, checks
                // rb_poster2 and clears the other two, and any other position leaves all three
                // unchecked.
                rb_poster1.setChecked(position == 0);
                rb_poster2.setChecked(position == 1);
                rb_poster3.setChecked(position == 2);
            }
        });
    }

    /**
     * Only iv_function_one is listed here, so the id check below matches every click that gets
     * past the isFastClick guard.
     */
    @OnClick({R.id.iv_function_one})
    public void onViewClicked(View view) {
        if (isFastClick()) return;

        int id = view.getId();
        if (R.id.iv_function_one == id) {
            AppUtils.showToast(requireContext(), "点击功能1");
        }

    }
}
