/*
 * Hosts a reward web page in a WebView, passing the stored token and user id to the page as query
 * parameters. MyWebChromeClient shows loading progress, and webClient hides the bar when a page
 * finishes. A JavaScript bridge lets the page send the user back to the home screen.
 */
package com.welvara.hlog.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.welvara.hlog.R;
import com.welvara.hlog.config.Router;
import com.welvara.hlog.util.PrefUtils;

public class CollectCoinsFragment extends Fragment {
    View v;
    String  lStrToken = "";
    String lstrUserId = "";
    private WebView mWebView;
    private String url;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.activity_game_webview, container, false);


        lstrUserId =String.valueOf(PrefUtils.getUserId());
        lStrToken = PrefUtils.getToken();
        url ="https://learning.example/local/pagecontainer/lms/reward_user_webview.php?token="+lStrToken+"&userid="+lstrUserId;
        mWebView= (WebView)v.findViewById(R.id.web_view);
        progressBar = (ProgressBar)v.findViewById(R.id.progress_bar);
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new webClient());
        // JavaScript must be enabled for the page to reach the "ok" bridge.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(url);
        // Exposed to the page as "ok"; returns to the home screen
        mWebView.addJavascriptInterface(new Object()
        {
            @JavascriptInterface
            public void performClick()
            {
                Router.startHomeActivity(getActivity());
                // The host activity is finished after home is started, so Back does not return to
                // this page.
                getActivity().finish();
            }
        }, "ok");


        return v;




    }
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {

            // The bar is made visible on every progress event because onPageFinished hides it.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);


        }
    }

    public class webClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded inside this WebView; returning true tells the WebView the
            // navigation has already been handled.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Hides the bar once each page load finishes, including pages reached through links.
            progressBar.setVisibility(View.GONE);
        }

    }
}
