/*
 * Shows today's date and a three-page image carousel, and keeps a title and subtitle in step with
 * the selected page. finishCreateView runs its steps in a fixed order. First the date is written,
 * then loadBanners fills the shared banners list and shows entry 0's texts. Last, initBanner hands
 * that same list to the Banner, derives the offscreen limit from its size and starts it. The page
 * listener indexes the list by page position, so the list has to stay as built. A tap on a banner
 * only shows a toast with its position.
 */
package com.vr9.cv62.tvl.copy.tab3fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ms.banner.Banner;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.FragmentC7Banner;

import app.core.view.banner.BannerAdapter;
import g.s.a.a.main.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description:测试页面
 */
@SuppressLint("NonConstantResourceId")
public class FragmentC7 extends BaseFragment {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_content)
    public TextView tv_content;
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.tv_date)
    public TextView tv_date;
    public BannerAdapter bannerAdapter;
    /**
     * Shared by loadBanners, initBanner and the page listener. Entries are kept in page order, so
     * index n holds page n's title and content.
     */
    public List<FragmentC7Banner> banners = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.fragment_c7;
    }

    @Override
    public void finishCreateView(Bundle state) {

        setStatusHeight(iv_screen);
        showDate();
        loadBanners();
        initBanner();
    }
    public final void showDate(){
        // The pattern gives a four-digit year, a two-digit month and a two-digit day joined by
        // slashes, in the default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        tv_date.setText(simpleDateFormat.format(new Date()));
    }
    public final void loadBanners(){
        banners.clear(); // 视图重建时实例还在，先清掉上次加的
        addBanner(R.drawable.bg_banner_test_red,"主标题1","副标题1");
        addBanner(R.drawable.bg_banner_test_white,"主标题2","副标题2");
        addBanner(R.drawable.bg_banner_test_black,"主标题3","副标题3");
        // The size check keeps get(0) from throwing when no entry was added; the texts then stay
        // as the layout sets them.
        if (banners.size() > 0) {
            tv_title.setText(banners.get(0).getTitle());
            tv_content.setText(banners.get(0).getContent());
        }
    }
    public final void addBanner(int src,String title,String desc){
        FragmentC7Banner fragmentC7Banner = new FragmentC7Banner();
        fragmentC7Banner.setSrc(src);
        fragmentC7Banner.setTitle(title);
        fragmentC7Banner.setContent(desc);
        banners.add(fragmentC7Banner);
    }
    public final void initBanner(){
        bannerAdapter = new BannerAdapter();
        banner.setPages(banners,bannerAdapter);
        banner.setBannerStyle(0);
        // The limit is one less than the page count: 2 for the three entries that loadBanners
        // adds.
        banner.setOffscreenPageLimit(banners.size()-1);
        banner.start();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The update is skipped when the bound title view is null, so a page change that
                // arrives without bound views does not throw.
                if (tv_title == null) return;
                tv_title.setText(banners.get(position).getTitle());
                tv_content.setText(banners.get(position).getContent());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        bannerAdapter.setOnBannerClickListener(new BannerAdapter.OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                AppUtils.showToast(requireContext(),"点击banner"+position);
            }
        });
    }

}
