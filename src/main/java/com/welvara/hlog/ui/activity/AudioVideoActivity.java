/*
 * Shows the audio and video hub: a navigation-drawer screen whose ViewPager pages come from
 * AudioVideoPagerAdapter, with a SlidingTabLayout as the tab strip. Drawer taps arrive in
 * onInteraction and open other screens.
 */
package com.welvara.hlog.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.welvara.hlog.R;
import com.welvara.hlog.config.Router;
import com.welvara.hlog.ui.adapter.AudioVideoPagerAdapter;
import com.welvara.hlog.ui.view.SlidingTabLayout;

public class AudioVideoActivity extends NavDrawerActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_audio_video);
    setUpToolbar(R.id.toolbar);
    setUpNavigationDrawer(R.id.drawer_layout, R.id.toolbar);
    setTitle(R.string.audio_video_hub);

    ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
    AudioVideoPagerAdapter adapter = new AudioVideoPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(adapter);

    SlidingTabLayout slidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_layout);
    // Each tab label is inflated from tv_audio_video, and its title goes into the view with id
    // text.
    slidingTabLayout.setCustomTabView(R.layout.tv_audio_video, R.id.text);
    // All tabs get equal width.
    slidingTabLayout.setDistributeEvenly(true);

    slidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
      @Override
      public int getIndicatorColor(int i) {
        // Every tab gets the same indicator color, whatever its index.
        return Color.parseColor("#11F006");
      }
    });

    // Ties the tab strip to the pager, after the custom tab view and colorizer are set.
    slidingTabLayout.setViewPager(viewPager);

  }

  @Override
  public void onInteraction(int type, Bundle extras) {
    // The drawer closes on every tap, including ids that match no case.
    getDrawerLayout().closeDrawers();
    // Navigation drawer menu item ids
    switch (type) {
      // Types are drawer item ids. All six list ids go to CustomListActivity, which uses the type
      // to pick its fragment. Ids with no case here, such as 9 for this screen, do nothing else.
      case 12:
        Router.startHomeActivity(this);
        break;

      case 1:
      case 4:
      case 5:
      case 6:
      case 115:
      case 415:
        Router.startCustomListActivity(this, type);
        break;

      case 2:
        Router.startKnowledgeCentreActivity(this);
        break;

      case 0:
        Router.startProfileActivity(this);
        break;

      case 7:
        Router.startPerformanceActivity(this);
        break;

      case 8:
        logout();
        break;

      case 15:
        Router.startPollActivity(this);
        break;

    }
  }
}
