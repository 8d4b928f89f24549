/*
 * Shows the page named by the media_url extra in a WebView with a progress bar, keeping every link
 * inside the same view. The page gets a JavaScript bridge whose one method, like the back key,
 * opens the home screen and closes this one. The bar is shown on each progress update and hidden
 * when a page finishes.
 */
package com.welvara.hlog.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.welvara.hlog.R;
import com.welvara.hlog.config.Router;

public class GameWebviewActivity extends BaseActivity {
    private WebView mWebView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_webview);

        mWebView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new webClient());
        // Needed for the page's scripts, including calls into the bridge added below.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Exposed to the page as "ok"; returns to the home screen
        mWebView.addJavascriptInterface(new Object()
        {
            // Without this annotation the method is not callable from page JavaScript on API 17
            // and later.
            @JavascriptInterface
            public void performClick()
            {
                Router.startHomeActivity(GameWebviewActivity.this);
                // finish drops this screen, so it does not stay under the new home screen.
                finish();
            }
        }, "ok");
        // Loaded after the bridge is added, so the first page can already reach it.
        mWebView.loadUrl(getIntent().getStringExtra("media_url"));
    }

    /**
     * Back always leaves for home; it never steps back through the WebView's page history.
     */
    @Override
    public void onBackPressed() {
        Router.startHomeActivity(this);
        finish();
    }

    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Set visible on every update so the bar reappears when a later navigation starts
            // after onPageFinished hid it.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
    }

    public class webClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every link and redirect in this
            // WebView instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }
    }
}
