package com.welvara.hlog.ui.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;

import com.welvara.hlog.R;
import com.welvara.hlog.ui.listener.NavDrawerInteractionListener;

/**
 * Base of the screens with a navigation drawer. The drawer fragment is declared in each layout
 * and reports taps through onInteraction.
 */
public abstract class NavDrawerActivity extends BaseActivity implements NavDrawerInteractionListener {
  private DrawerLayout mDrawerLayout;

  public void setUpToolbar(int toolbarId) {
    setSupportActionBar((Toolbar) findViewById(toolbarId));
  }

  public void setUpNavigationDrawer(int drawerLayoutId, int toolbarId) {
    mDrawerLayout = (DrawerLayout) findViewById(drawerLayoutId);
    ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout,
        (Toolbar) findViewById(toolbarId), R.string.drawer_open, R.string.drawer_close);
    mDrawerLayout.addDrawerListener(toggle);
    toggle.syncState();
  }

  public DrawerLayout getDrawerLayout() {
    return mDrawerLayout;
  }

  /**
   * Asks the drawer fragment to highlight the item with this view id.
   */
  public void setNavDrawerSelectedItem(int viewId) {
    Intent intent = new Intent(getString(R.string.intent_filter_nav_drawer_set_element));
    intent.putExtra("view_id", viewId);
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
  }
}
