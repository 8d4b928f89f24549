/*
 * Turns each navigation target into an explicit Intent and starts it from the caller's Context, so
 * screens never build Intents themselves and the extra keys live in one place. The calls keep no
 * state and may come in any order; startFeedbackActivity is the only one that reads shared state,
 * the token held by PrefUtils. Apart from startSplashActivity, no method adds Intent flags, so
 * each new screen is stacked on the caller's task and back returns to the caller.
 */
package com.welvara.hlog.config;

import android.content.Context;
import android.content.Intent;

import com.welvara.hlog.model.response.KnowledgeCentre;
import com.welvara.hlog.ui.activity.AudioVideoActivity;
import com.welvara.hlog.ui.activity.CertificationActivity;
import com.welvara.hlog.ui.activity.CustomListActivity;
import com.welvara.hlog.ui.activity.CustomWebViewActivity;
import com.welvara.hlog.ui.activity.GamificationTabActivity;
import com.welvara.hlog.ui.activity.HomeActivity;
import com.welvara.hlog.ui.activity.KnowledgeCentreActivity;
import com.welvara.hlog.ui.activity.KnowledgeCentreBrochureActivity;
import com.welvara.hlog.ui.activity.LeadershipTabViewActivity;
import com.welvara.hlog.ui.activity.LoginActivity;
import com.welvara.hlog.ui.activity.MediaActivity;
import com.welvara.hlog.ui.activity.NewPerformanceActivity;
import com.welvara.hlog.ui.activity.PerformanceActivity;
import com.welvara.hlog.ui.activity.PhoneActivity;
import com.welvara.hlog.ui.activity.PollActivity;
import com.welvara.hlog.ui.activity.ProfileActivity;
import com.welvara.hlog.ui.activity.SplashActivity;
import com.welvara.hlog.ui.activity.UpdatePasswordActivity;
import com.welvara.hlog.util.Constants;
import com.welvara.hlog.util.PrefUtils;

/**
 * Starts every screen with the extras it reads. Web pages all open in CustomWebViewActivity.
 */
public class Router {

    public static void startHomeActivity(Context context) {
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    public static void startProfileActivity(Context context) {
        context.startActivity(new Intent(context, ProfileActivity.class));
    }

    /**
     * type travels as the int extra fragment_type; PollActivity passes its drawer item ids
     * straight through, so one list screen serves several menu entries.
     */
    public static void startCustomListActivity(Context context, int type) {
        context.startActivity(new Intent(context, CustomListActivity.class).putExtra("fragment_type", type));
    }

    public static void startKnowledgeCentreActivity(Context context) {
        context.startActivity(new Intent(context, KnowledgeCentreActivity.class));
    }

    /**
     * This compiles only because KnowledgeCentre.List is an ArrayList of Parcelable items; the
     * receiver must read the key parcelable_arraylist.
     */
    public static void startKnowledgeCentreBrochureActivity(Context context, KnowledgeCentre.List list) {
        context.startActivity(new Intent(context, KnowledgeCentreBrochureActivity.class)
                .putParcelableArrayListExtra("parcelable_arraylist", list));
    }

    public static void startAudioVideoActivity(Context context) {
        context.startActivity(new Intent(context, AudioVideoActivity.class));
    }

    public static void startPerformanceActivity(Context context) {
        context.startActivity(new Intent(context, PerformanceActivity.class));
    }

    public static void startNewPerformanceActivity(Context context) {
        context.startActivity(new Intent(context, NewPerformanceActivity.class));
    }

    public static void startLeaderboardActivity(Context context) {
        context.startActivity(new Intent(context, LeadershipTabViewActivity.class));
    }

    /**
     * MediaActivity and CustomWebViewActivity share the extra key media_url, so the same URL
     * string works for either screen.
     */
    public static void startMediaActivity(Context context, String url) {
        context.startActivity(new Intent(context, MediaActivity.class).putExtra("media_url", url));
    }

    /**
     * Without NEW_TASK this needs an Activity Context, as do all the plain starters here.
     */
    public static void startWebViewActivity(Context context, String url) {
        context.startActivity(new Intent(context, CustomWebViewActivity.class).putExtra("media_url", url));
    }

    /**
     * Surveys have no screen of their own and open exactly like any other web page.
     */
    public static void startSurveyWebViewActivity(Context context, String url) {
        startWebViewActivity(context, url);
    }

    public static void startPollActivity(Context context) {
        context.startActivity(new Intent(context, PollActivity.class));
    }

    public static void startGameActivity(Context context) {
        context.startActivity(new Intent(context, GamificationTabActivity.class));
    }

    public static void startCertificationActivity(Context context) {
        context.startActivity(new Intent(context, CertificationActivity.class));
    }

    /**
     * The address is BASE_URL plus a fixed path with the token read at call time as the only query
     * parameter, so a token changed later does not affect a page already open.
     */
    public static void startFeedbackActivity(Context context) {
        startWebViewActivity(context, Constants.BASE_URL + "/mod/feedback/view.php?token=" + PrefUtils.getToken());
    }

    /**
     * The int is not read by the login screen.
     */
    public static void startLoginActivity(Context context, int type) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void startPhoneActivity(Context context) {
        context.startActivity(new Intent(context, PhoneActivity.class));
    }

    /**
     * Clears the task, so no screen of the logged-out user stays behind the splash.
     */
    public static void startSplashActivity(Context context) {
        // CLEAR_TASK takes effect only together with NEW_TASK, which also lets this run from a
        // non-Activity Context.
        context.startActivity(new Intent(context, SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public static void startUpdatePasswordActivity(Context context) {
        context.startActivity(new Intent(context, UpdatePasswordActivity.class));
    }
}
