/*
 * Main screen with four ButterKnife-bound tab views, each of which swaps its fragment into
 * fl_container and marks itself as selected. On creation it shows the first tab and forwards a
 * non-empty url extra, together with every other intent extra, to BrowserUrlActivity on top of
 * itself. It then calls NotificationHelper.tryPushNotification and shows NotificationDialog when
 * notifications are disabled for the app.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.SettingFragment;
import com.vr9.cv62.tvl.fragment.TabThreeFragment;
import com.vr9.cv62.tvl.fragment.TabTwoFragment;
import com.vr9.cv62.tvl.push.activity.BrowserUrlActivity;

import java.util.List;

import butterknife.BindViews;
import butterknife.OnClick;
import g.s.a.a.main.NotificationHelper;
import g.s.a.a.main.NotificationDialog;

public class MainActivity extends BaseActivity {
    @BindViews({R.id.tv_tab_one, R.id.tv_tab_two, R.id.tv_tab_three, R.id.tv_tab_four})
    public List<TextView> tabViews;

    // 四个标签页：首页、工具、阅读、设置
    public final Fragment[] fragments = {new HomeFragment(), new TabTwoFragment(), new TabThreeFragment(), new SettingFragment()};
    /**
     * Index of the tab on screen, 0 to 3.
     */
    public int currentTab;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        showTab(0);
        // 推送带来的地址在主页之上打开
        String url = getIntent().getStringExtra("url");
        if (url != null && !url.isEmpty()) {
            // putExtras copies every extra of the incoming intent, not just url.
            startActivity(new Intent(this, BrowserUrlActivity.class).putExtras(getIntent()));
        }
        // 通知开着就推送，关着就提示去打开
        NotificationHelper.tryPushNotification(this);
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            NotificationDialog.showNotificationDialog(this);
        }
    }

    @OnClick({R.id.tv_tab_one, R.id.tv_tab_two, R.id.tv_tab_three, R.id.tv_tab_four})
    public void onTabClicked(View view) {
        // tabViews lists the tabs in the same order as fragments, so the clicked view's index
        // picks the matching fragment, e.g. tv_tab_three gives 2.
        showTab(tabViews.indexOf(view));
    }

    public final void showTab(int index) {
        currentTab = index;
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(i == index);
        }
        // The same fragment instances are reused on every switch; replace swaps out the previous
        // one and commitNow applies the change before returning.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragments[index]).commitNow();
    }
}
