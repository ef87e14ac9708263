/*
 * Shows a remote page in a dialog-style screen. Callers open it through actionStart with a title
 * and a URL. onCreate binds the views, starts loading the URL, and configures the WebView. A
 * WebViewClient shows the progress bar while a page loads and reveals the WebView when loading
 * ends. Analytics sessions are reported in onResume and onPause, and the close icon finishes the
 * activity.
 */
package com.ralrevel.aabus.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.umeng.analytics.MobclickAgent;

public class LicenseNetDialogActivity extends Activity {

    @Bind(R.id.license_title)
    TextView licenseTitle;
    @Bind(R.id.license_close)
    ImageView licenseClose;
    @Bind(R.id.license_web)
    WebView licenseWeb;
    @Bind(R.id.license_progress)
    ProgressBar licenseProgress;

    /**
     * The arguments come in the order title, then url, which is the reverse of
     * LicenseDialogActivity.actionStart, and no type extra is sent.
     */
    public static void actionStart(Context context, String title, String url) {
        Intent starter = new Intent(context, LicenseNetDialogActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("url", url);
        context.startActivity(starter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_net_dialog);
        ButterKnife.bind(this);
        licenseTitle.setText(getIntent().getStringExtra("title"));
        licenseWeb.loadUrl(getIntent().getStringExtra("url"));
        // JavaScript and DOM storage are switched on for pages that need them, and overview mode
        // zooms wide pages out to fit the screen width.
        licenseWeb.getSettings().setJavaScriptEnabled(true);
        licenseWeb.getSettings().setBuiltInZoomControls(true);
        licenseWeb.getSettings().setDomStorageEnabled(true);
        licenseWeb.getSettings().setLoadWithOverviewMode(true);
        // Setting a WebViewClient keeps link navigation inside this WebView. The progress bar is
        // shown when each page starts and hidden when each page finishes.
        licenseWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                licenseProgress.setVisibility(View.GONE);
                // The WebView is made visible only on onPageFinished, so what its layout
                // visibility is before the first page finishes decides what shows while loading.
                licenseWeb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                licenseProgress.setVisibility(View.VISIBLE);
            }
        });
        // A plain WebChromeClient with no overrides is installed.
        licenseWeb.setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.license_close)
    public void onViewClicked() {
        finish();
    }
}
