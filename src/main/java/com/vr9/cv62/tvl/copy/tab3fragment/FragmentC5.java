/*
 * Fragment with a horizontal strip of four function panels and four dot indicators below it. After
 * layout, a posted task measures one page step (the first panel's width plus 16dp) and the total
 * content width. On API 23+ a scroll listener turns each scrollX into a page index with
 * computePage, forces the last page at the right end, and passes the index to setPointIndicator to
 * highlight one dot. itemWidth stays 0 until the posted task runs, and the listener does nothing
 * until then. Taps on the panels show a toast naming the panel.
 */
package com.vr9.cv62.tvl.copy.tab3fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import com.blankj.utilcode.util.SizeUtils;
import g.s.a.a.main.AppUtils;

@SuppressLint("NonConstantResourceId")
public class FragmentC5 extends BaseFragment {


    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @BindView(R.id.hsv_function)
    public HorizontalScrollView hsv_function;

    @BindView(R.id.iv_bottom_point_one)
    public ImageView iv_bottom_point_one;

    @BindView(R.id.iv_bottom_point_two)
    public ImageView iv_bottom_point_two;

    @BindView(R.id.iv_bottom_point_three)
    public ImageView iv_bottom_point_three;


    @BindView(R.id.iv_bottom_point_four)
    public ImageView iv_bottom_point_four;


    @BindView(R.id.cl_function_one)
    public ConstraintLayout cl_function_one;

    @BindView(R.id.cl_sv_width)
    public ConstraintLayout cl_sv_width;


    /**
     * 单页宽度
     */
    public int itemWidth = 0;

    /**
     * 当前指示点索引
     */
    public int currentIndex;

    /**
     * 水平滑动的总宽度
     */
    public int scrollWidth;


    @Override
    public void finishCreateView(Bundle state) {

        setStatusHeight(iv_screen);
        setupScrollListener();

        // post defers the measuring until after layout, because getWidth() returns 0 before the
        // view has been laid out.
        iv_bottom_point_one.post(new Runnable() {
            @Override
            public void run() {

                if (cl_function_one != null) {
                    // Example: a 300px panel at 3x density gives 300 + 48 = 348px per page.
                    itemWidth = cl_function_one.getWidth() + SizeUtils.dp2px(16);
                }
                // Total content width, used both to find the right end and to count pages.
                scrollWidth = cl_sv_width.getWidth();

            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_c5;
    }


    @OnClick({R.id.cl_function_one, R.id.cl_function_two, R.id.cl_function_three, R.id.cl_function_four})
    public void onViewClicked(View view) {

        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.cl_function_one:
                AppUtils.showToast(requireContext(), "点击功能1");
                break;

            case R.id.cl_function_two:
                AppUtils.showToast(requireContext(), "点击功能2");
                break;

            case R.id.cl_function_three:
                AppUtils.showToast(requireContext(), "点击功能3");
                break;

            case R.id.cl_function_four:
                AppUtils.showToast(requireContext(), "点击功能4");
                break;


            default:
        }

    }

    public final void setupScrollListener() {
        // Below API 23 no listener is set, so setPointIndicator is never called and the dots keep
        // their layout images.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return;
        }

        // 滚动监听只在api23以上设置
        hsv_function.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // This guard also keeps computePage and scrollWidth / itemWidth from dividing by
                // zero.
                if (itemWidth == 0) { //没有初始化好 就不要执行了
                    return;
                }

                // 扣除左侧偏移后再计算当前页
                int offsetX = scrollX - SizeUtils.dp2px(4);
                int pageIndex = computePage(offsetX, itemWidth);

                // hsv滑动到最右侧时，修正index为总页数-1
                int scrollRemainWidth = scrollWidth - AppUtils.getScreenWidth(requireActivity()) - SizeUtils.dp2px(16);
                // Once scrollX reaches the end threshold, the last page is forced; e.g.
                // scrollWidth 1392 and itemWidth 348 give 1392 / 348 - 1 = 3. The > 0 check skips
                // this when the content fits on screen or scrollWidth is still 0.
                if (scrollX >= scrollRemainWidth && scrollRemainWidth > 0) {
                    pageIndex = scrollWidth / itemWidth - 1;
                }
                setPointIndicator(pageIndex);
            }
        });
    }


    /**
     * 这里只处理总共4个item的情况
     */
    public final void setPointIndicator(int toIndex) {

        // Because currentIndex starts at 0, a first call with 0 changes nothing. An index outside
        // 0 to 3 would leave all four dots unselected.
        if (currentIndex == toIndex || !isAdded()) {
            return;
        }
        currentIndex = toIndex;
        iv_bottom_point_one.setImageResource(toIndex == 0 ? R.mipmap.icon_fragment_c5_point_s : R.mipmap.icon_fragment_c5_point_n);
        iv_bottom_point_two.setImageResource(toIndex == 1 ? R.mipmap.icon_fragment_c5_point_s : R.mipmap.icon_fragment_c5_point_n);
        iv_bottom_point_three.setImageResource(toIndex == 2 ? R.mipmap.icon_fragment_c5_point_s : R.mipmap.icon_fragment_c5_point_n);
        iv_bottom_point_four.setImageResource(toIndex == 3 ? R.mipmap.icon_fragment_c5_point_s : R.mipmap.icon_fragment_c5_point_n);
    }

    /**
     * 当前滚动到了哪一页
     */
    public final int computePage(int scrollX, int itemWidth) {

        // The page index advances once the offset passes a third of the way into a page; with
        // itemWidth 348, third is 116, so offset 116 gives 0, 117 gives 1, 464 gives 1 and 465
        // gives (465 - 116) / 348 + 1 = 2.
        int third = itemWidth / 3;
        scrollX = scrollX - third;
        // Negative offsets, from scrollX below 4dp, also end here and give page 0.
        if (scrollX <= 0) {
            return 0;
        }

        return scrollX / itemWidth + 1;
    }

}
