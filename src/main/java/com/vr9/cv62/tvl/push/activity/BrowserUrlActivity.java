/*
 * Opens the URL from the launching intent in the way the go extra names: inside this screen's
 * WebView, or by handing an ACTION_VIEW intent to another app and then closing.
 */
package com.vr9.cv62.tvl.push.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;

import butterknife.BindView;

// 打开推送带来的地址：appBrowser 在应用内打开，支付宝、微信的交给各自的应用，其余交给系统浏览器
public class BrowserUrlActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.web_view)
    public WebView web_view;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_browser_url;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");
        String go = getIntent().getStringExtra("go");
        // Only the in-app case keeps the activity open; the early return skips finish.
        if ("appBrowser".equals(go)) {
            tv_title.setText(getIntent().getStringExtra("title"));
            web_view.setWebViewClient(new WebViewClient());
            web_view.getSettings().setJavaScriptEnabled(true);
            web_view.loadUrl(url);
            return;
        }
        // For alipay or weChat the intent is tied to that app's package; any other go value lets
        // any handler take it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if ("alipay".equals(go)) {
            intent.setPackage("com.eg.android.AlipayGphone");
        } else if ("weChat".equals(go)) {
            intent.setPackage("com.tencent.mm");
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If the named app is not installed, this retry drops the package so a general viewer
            // can open the URL.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        finish();
    }
}
