/*
 * Shows license or agreement content in a dialog-style screen, in one of three modes chosen by the
 * int extra "type". It can load a URL into the WebView, render an HTML string into the TextView,
 * or wrap plain text in html and body tags and load it into the WebView. Callers go through
 * actionStart, which stores the content string under "url" together with "title" and "type".
 * onCreate reads those extras back after binding the views. Analytics sessions are reported in
 * onResume and onPause, and the close icon finishes the activity.
 */
package com.ralrevel.aabus.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

public class LicenseDialogActivity extends Activity {

    @Bind(R.id.license_title)
    TextView licenseTitle;
    @Bind(R.id.license_close)
    ImageView licenseClose;
    @Bind(R.id.license_web)
    WebView licenseWeb;
    @Bind(R.id.license_text)
    TextView licenseText;
    /**
     * These are the values for the "type" extra. For any other value onCreate changes neither
     * view's visibility and loads nothing, and only the title is set.
     */
    public final static int URL_TYPE_LOCAL = 1;
    public final static int URL_TYPE_HTML = 2;
    public final static int URL_TYPE_TEXT = 3;

    /**
     * The url argument holds the content in every mode: a loadable URL for URL_TYPE_LOCAL, markup
     * for URL_TYPE_HTML, and body text for URL_TYPE_TEXT.
     */
    public static void actionStart(Context context, String url, String title, int type) {
        Intent starter = new Intent(context, LicenseDialogActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("title", title);
        starter.putExtra("type", type);
        context.startActivity(starter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the "type" extra is missing it defaults to 1, which is URL_TYPE_LOCAL.
        int type = getIntent().getIntExtra("type", 1);
        setContentView(R.layout.activity_license_dialog);
        // Binding must come after setContentView, because the binder finds the views in the
        // inflated layout.
        ButterKnife.bind(this);
        if (type == URL_TYPE_LOCAL) {
            licenseWeb.getSettings().setBuiltInZoomControls(true);
            LogUtil.e(getIntent().getStringExtra("url"));
            licenseWeb.loadUrl(getIntent().getStringExtra("url"));
            licenseWeb.setVisibility(View.VISIBLE);
            licenseText.setVisibility(View.GONE);
        } else if (type == URL_TYPE_HTML) {
            licenseWeb.setVisibility(View.GONE);
            licenseText.setVisibility(View.VISIBLE);
            // Here the markup becomes styled text in the TextView, and the WebView stays hidden.
            licenseText.setText(Html.fromHtml(getIntent().getStringExtra("url")));
        } else if (type == URL_TYPE_TEXT) {
            licenseWeb.setVisibility(View.VISIBLE);
            licenseText.setVisibility(View.GONE);
            // For example, a "url" of "Terms" becomes "<html><body>Terms</body></html>".
            String html = "<html>" +
                    "<body>" +
                    getIntent().getStringExtra("url") +
                    "</body>" +
                    "</html>";
            // Because the base URL is null and the MIME type is text/html, the wrapped string is
            // shown as in-memory HTML instead of being fetched.
            licenseWeb.loadDataWithBaseURL(null, html, "text/html",
                    "utf-8", null);
        }
        // The title is set after the mode branch, so it is applied in every mode, including
        // unknown ones.
        licenseTitle.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This call is paired with the one in onPause so the analytics agent can measure how long
        // this screen is visible.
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
