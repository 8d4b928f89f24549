/*
 * Base class for the app's activities. Each activity owns a RoboSpice SpiceManager, started in
 * onStart and stopped in onStop, which subclasses reach through getSpiceManager to run API
 * requests. It also offers snackbar helpers, login state and user id read from PrefUtils, a full
 * logout, and show and hide for a progress view.
 */
package com.welvara.hlog.ui.activity;

import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.welvara.hlog.R;
import com.welvara.hlog.api.service.APIService;
import com.welvara.hlog.config.Router;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.SpiceManager;

import io.realm.Realm;

public abstract class BaseActivity extends AppCompatActivity {
  /**
   * There is one manager per activity instance, bound to APIService.
   */
  private SpiceManager mSpiceManager = new SpiceManager(APIService.class);
  private View progressBar;

  @Override
  public void onStart() {
    super.onStart();
    mSpiceManager.start(this);
  }

  @Override
  public void onStop() {
    // The manager is stopped only if it was started.
    if (mSpiceManager.isStarted()) {
      mSpiceManager.shouldStop();
    }
    super.onStop();
  }

  public SpiceManager getSpiceManager() {
    return mSpiceManager;
  }

  public boolean isUserLoggedIn() {
    // A user counts as logged in whenever any token is saved; the token itself is not checked.
    return PrefUtils.getToken() != null;
  }

  public void showSnackbarForShortDuration(View anchorView, String message) {
    createSnackbar(anchorView, message, Snackbar.LENGTH_SHORT).show();
  }

  public void showSnackbarForLongDuration(View anchorView, String message) {
    createSnackbar(anchorView, message, Snackbar.LENGTH_LONG).show();
  }

  public void showSnackbarForInfiniteDuration(View anchorView, String message) {
    createSnackbar(anchorView, message, Snackbar.LENGTH_INDEFINITE).show();
  }

  private Snackbar createSnackbar(View anchorView, String message, int length) {
    return Snackbar.make(anchorView, message, length);
  }

  public long getCurrentUserId() {
    return PrefUtils.getUserId();
  }

  public void logout() {
    // Every Realm object is deleted in one transaction before preferences and the request cache
    // are cleared.
    Realm realm = Realm.getDefaultInstance();
    realm.beginTransaction();
    realm.deleteAll();
    realm.commitTransaction();
    realm.close();

    PrefUtils.clear();
    mSpiceManager.removeAllDataFromCache();

    Router.startSplashActivity(this);
    // finish() removes this activity, so back from the splash screen does not return to it.
    finish();
  }

  public void showLoading() {
    // The view is looked up on each call. hideLoading does nothing if showLoading never ran or the
    // layout has no progress_bar.
    progressBar = findViewById(R.id.progress_bar);
    if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
  }

  public void hideLoading() {
    if (progressBar != null) progressBar.setVisibility(View.GONE);
  }
}
