/*
 * Swaps a WebView's full-screen video in and out of the activity's layout. The WebView calls
 * onShowCustomView with the video view, which goes into the video container while the normal
 * content is hidden. onHideCustomView, reached from the WebView or from onBackPressed, undoes this
 * and reports back to the WebView through the stored callback. A non-null videoView field is what
 * marks full screen as active.
 */
package com.welvara.hlog.ui.view;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Shows a full-screen HTML5 video in activityVideoView while hiding activityNonVideoView, and
 * reports each switch to the ToggledFullscreenCallback.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    private View activityNonVideoView;
    private ViewGroup activityVideoView;
    private View loadingView;
    private View videoView;
    /**
     * Handed over by the WebView together with the video view and told through onCustomViewHidden
     * once that view is removed.
     */
    private CustomViewCallback videoViewCallback;
    private ToggledFullscreenCallback toggledFullscreenCallback;

    /**
     * loadingView may be null; it is shown while a full-screen video loads.
     */
    public VideoEnabledWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView,
                                       View loadingView, VideoEnabledWebView webView) {
        this.activityNonVideoView = activityNonVideoView;
        this.activityVideoView = activityVideoView;
        this.loadingView = loadingView;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        toggledFullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        videoView = view;
        videoViewCallback = callback;
        // INVISIBLE keeps the hidden content's layout space, unlike GONE.
        activityNonVideoView.setVisibility(View.INVISIBLE);
        activityVideoView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        activityVideoView.setVisibility(View.VISIBLE);
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // Returns early when no video is showing, so a repeated hide does nothing.
        if (videoView == null) {
            return;
        }
        activityVideoView.setVisibility(View.INVISIBLE);
        activityVideoView.removeView(videoView);
        activityNonVideoView.setVisibility(View.VISIBLE);
        // Informs the WebView that the view is gone; clearing both fields afterwards makes
        // videoView == null mean "not full screen" again.
        videoViewCallback.onCustomViewHidden();
        videoView = null;
        videoViewCallback = null;
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Returned as passed to the constructor, possibly null.
        return loadingView;
    }

    /**
     * Leaves full screen if a video is shown. Returns true when it did.
     */
    public boolean onBackPressed() {
        // A false result leaves the back press for the caller to handle normally.
        if (videoView == null) {
            return false;
        }
        onHideCustomView();
        return true;
    }
}
