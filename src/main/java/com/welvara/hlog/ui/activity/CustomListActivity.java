/*
 * Hosts one list fragment at a time, chosen by an integer type. The intent's "fragment_type" extra
 * goes through onInteraction, the same path drawer taps take. Some types open other activities
 * instead of a fragment. currentFragmentType records the shown type, so a repeat tap on it does
 * nothing.
 */
package com.welvara.hlog.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.welvara.hlog.R;
import com.welvara.hlog.config.Router;
import com.welvara.hlog.ui.fragment.AssessmentsFragment;
import com.welvara.hlog.ui.fragment.BaseFragment;
import com.welvara.hlog.ui.fragment.CoursesFragment;
import com.welvara.hlog.ui.fragment.ILTTrainingsFragment;
import com.welvara.hlog.ui.fragment.KnowledgeCentreFragment;
import com.welvara.hlog.ui.fragment.MySurveysFragment;
import com.welvara.hlog.ui.fragment.NotificationsFragment;

public class CustomListActivity extends NavDrawerActivity {
  /**
   * -1 means no fragment has been added yet. The first fragment is added, and later ones replace
   * it on the back stack.
   */
  private int currentFragmentType = -1;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_custom_list);
    setUpToolbar(R.id.toolbar);
    setUpNavigationDrawer(R.id.drawer_layout, R.id.toolbar);

    int fragmentType = getIntent().getIntExtra("fragment_type", -1);
    // A missing extra gives -1, which reaches the default case, so the container stays empty.
    onInteraction(fragmentType, null);
  }

  @Override
  public void onInteraction(int type, Bundle extras) {
    getDrawerLayout().closeDrawers();
    BaseFragment fragment = null;
    Log.d(KnowledgeCentreFragment.TAG, "type != currentFragmentType " + (type != currentFragmentType));
    // Type 3 is handled again even when it is already the current one
    if (type != currentFragmentType || type == 3) {
      switch (type) {
        case 12:
          Router.startHomeActivity(this);
          return;

        case 15:
          Router.startPollActivity(this);
          return;

        case 1:
          fragment = NotificationsFragment.newInstance();
          break;

        case 6:
          fragment = AssessmentsFragment.newInstance();
          break;

        case 4:
          fragment = CoursesFragment.newInstance();
          break;

        case 9:
          Router.startAudioVideoActivity(this);
          return;

        case 2:
          Router.startKnowledgeCentreActivity(this);
          return;

        case 8:
          logout();
          return;

        case 0:
          Router.startProfileActivity(this);
          return;

        case 7:
          Router.startPerformanceActivity(this);
          return;

        case 5:
          fragment = MySurveysFragment.newInstance();
          break;

        case 415:
          fragment = ILTTrainingsFragment.newInstance();
          break;

        case 115:
          Router.startCertificationActivity(this);
          return;

        default:
          return;
      }

      // Only the fragment cases get here, so fragment is non-null.
      FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

      if (currentFragmentType == -1) {
        fragmentTransaction.add(R.id.container, fragment).commit();
      } else {
        // The replaced fragment goes on the back stack, so back returns to it.
        fragmentTransaction.replace(R.id.container, fragment).addToBackStack(null).commit();
      }

      // The type is recorded only after a fragment was committed; types that open activities leave
      // it unchanged.
      currentFragmentType = type;
    }
  }
}
