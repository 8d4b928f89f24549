/*
 * Shows the page named by the media_url extra in a WebView, titled from the name extra, and reuses
 * the game screen's layout for its web_view and progress_bar. JavaScript is on, and links load
 * inside the same view.
 */
package com.welvara.hlog.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvara.hlog.R;

public class PdfViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_webview);
        setTitle(getIntent().getStringExtra("name"));

        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // No progress callback is set, so the bar is hidden on the first finished page and
                // never shown again.
                findViewById(R.id.progress_bar).setVisibility(View.GONE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("media_url"));
    }
}
