package com.welvara.hlog.ui.activity;

/**
 * Base of the home screen, whose layout declares HomeNavDrawerFragment as its drawer.
 */
public abstract class HomeNavDrawerActivity extends NavDrawerActivity {

  public void setUpHomeNavigationDrawer(int drawerLayoutId, int toolbarId) {
    setUpNavigationDrawer(drawerLayoutId, toolbarId);
  }

  public void setHomeNavDrawerSelectedItem(int viewId) {
    setNavDrawerSelectedItem(viewId);
  }
}
