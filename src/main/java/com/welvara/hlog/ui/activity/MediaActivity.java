/*
 * Plays a video full screen from the "media_url" extra with standard MediaController controls and
 * keeps the playback position when the activity is recreated. onCreate restores the position from
 * saved state under the TAG key, onResume starts playback and seeks to it, and onSaveInstanceState
 * stores the current position under the same key.
 */
package com.welvara.hlog.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.welvara.hlog.R;

public class MediaActivity extends BaseActivity {

    public static final String TAG = MediaActivity.class.getName();

    private String url;
    private VideoView videoView;
    /**
     * Playback position in milliseconds, as VideoView reports it; 0 on first creation.
     */
    private int mediaPosition;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // full screen without a title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_play);
        Log.d(TAG,"activity_created");
        Intent intent = getIntent();
        if (intent != null)
            url = intent.getStringExtra("media_url");

        videoView = (VideoView) findViewById(R.id.video_view);
        Uri.parse(url);
        videoView.setVideoPath(url);
        MediaController mc = new MediaController(this);
        mc.setAnchorView(videoView);
        videoView.setMediaController(mc);

        if(savedInstanceState==null)
            mediaPosition=0; else mediaPosition = savedInstanceState.getInt(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.start();
        // Seeking right after start puts playback at the saved position; on a fresh launch that is
        // 0, the beginning.
        videoView.seekTo(mediaPosition);
        }

    @Override
    public void onSaveInstanceState(Bundle outState) {
            // Capture the current video position and pause the video.
        videoView.pause();
        mediaPosition = videoView.getCurrentPosition();
        outState.putInt(TAG, mediaPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back starts HomeActivity and finishes this one rather than returning to the previous
        // screen.
        startActivity(new Intent(this,HomeActivity.class));
        finish();
    }
}
