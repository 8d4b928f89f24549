/*
 * Shows a web page in a full-screen activity. The URL comes from the "media_url" extra with
 * "&theme=clean" appended. VideoEnabledWebChromeClient is built on this screen's normal and video
 * layouts, and its full-screen callback updates the window flags. Back is offered first to the
 * chrome client, then to the web view's history, and only then to the default handling.
 */
package com.welvara.hlog.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.welvara.hlog.R;
import com.welvara.hlog.ui.view.VideoEnabledWebChromeClient;
import com.welvara.hlog.ui.view.VideoEnabledWebView;

public class CustomWebViewActivity extends BaseActivity {
  private VideoEnabledWebView webView;
  private VideoEnabledWebChromeClient webChromeClient;
  private View progressBar;
  private String url;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_custom_web_view);

    Intent intent = getIntent();
    if (intent != null) {
      // Example: an extra of "page?id=5&token=T" loads "page?id=5&token=T&theme=clean".
      url = intent.getStringExtra("media_url") + "&theme=clean";
    }

    webView = (VideoEnabledWebView) findViewById(R.id.webView);

    // Initialize the VideoEnabledWebChromeClient and set event handlers
    View nonVideoLayout = findViewById(R.id.nonVideoLayout);
    ViewGroup videoLayout = (ViewGroup) findViewById(R.id.videoLayout);
    // The client gets the normal layout, the video layout and the web view it serves.
    webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, null,
        webView)
    {
      @Override
      public void onProgressChanged(WebView view, int progress) {
      }
    };
    webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
      @Override
      public void toggledFullscreen(boolean fullscreen) {
        // Switch the window in and out of full screen and keep the screen on while a video is full screen
        if (fullscreen) {
          // The current attributes are read, changed and set back, so other window flags are kept.
          WindowManager.LayoutParams attrs = getWindow().getAttributes();
          attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
          attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
          getWindow().setAttributes(attrs);
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
          }
        } else {
          WindowManager.LayoutParams attrs = getWindow().getAttributes();
          // Only the full-screen and keep-screen-on bits are cleared, with &= ~.
          attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
          attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
          getWindow().setAttributes(attrs);
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
          }
        }
      }
    });
    webView.setWebChromeClient(webChromeClient);
    webView.loadUrl(url);
  }

  @Override
  public void onBackPressed() {
    // Notify the VideoEnabledWebChromeClient, and handle it ourselves if it doesn't handle it
    if (!webChromeClient.onBackPressed()) {
      // The web view steps back through its own history before the activity's default back
      // handling runs.
      if (webView.canGoBack()) {
        webView.goBack();
      } else {
        // Standard back button implementation (for example this could close the app)
        super.onBackPressed();
      }
    }
  }
}
