/*
 * Robolectric tests of start-up, sign-in and logout. Each test starts SplashActivity or
 * LoginActivity, or signs in through signIn, then follows the screens the app starts and checks
 * dialogs, toasts, stored token and Realm state. Sign-in leaves a token in PrefUtils that later
 * launches in the same test reuse, and profileWith sends a given token to the server to tell
 * whether a logout ended the session there.
 */
package com.welvara.hlog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.welvara.hlog.api.request.UserRequest;
import com.welvara.hlog.model.User;
import com.welvara.hlog.model.response.Base;
import com.welvara.hlog.ui.activity.BaseActivity;
import com.welvara.hlog.ui.activity.GameWebviewActivity;
import com.welvara.hlog.ui.activity.HomeActivity;
import com.welvara.hlog.ui.activity.LoginActivity;
import com.welvara.hlog.ui.activity.ProfileActivity;
import com.welvara.hlog.ui.activity.SplashActivity;
import com.welvara.hlog.util.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class StartUpTest extends AppDriver {

    @Test
    public void launchOpensLoginThenResumesHomeOnceSignedIn() {
        // signIn returns the screen the login lands on; a second SplashActivity with the stored
        // session must then go straight to HomeActivity.
        assertTrue(signIn("asha", "asha123") instanceof HomeActivity); // launch -> Login -> Home
        Robolectric.buildActivity(SplashActivity.class).setup();
        follow(HomeActivity.class);
    }

    @Test
    public void oldVersionShowsUpdateDialogAndOpensNoScreen() {
        // Sets the installed versionName to "0.9" in Robolectric's package data, making the app
        // look older than the version the server requires.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update Available", shadowOf(dialog).getTitle().toString());
        assertEquals("Please update the app to proceed.", shadowOf(dialog).getMessage().toString());
        // The update dialog cannot be dismissed, and no next screen is started behind it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void signInReachesHomeWithAWorkingToken() {
        Activity home = signIn("asha", "asha123");
        assertTrue(home instanceof HomeActivity);
        // Polls because the user name shown on Home comes from a later profile request.
        await(() -> "Asha Rao".equals(text(home, R.id.tv_user_name)));
    }

    @Test
    public void signInRejectsEmptyFieldsAndWrongPassword() {
        assertEquals("Username cannot be empty", snackbar(tryLogin("", "asha123")));
        // A single space counts as an empty password, so the field is checked after trimming.
        assertEquals("Password cannot be empty", snackbar(tryLogin("asha", " ")));
        Activity login = tryLogin("asha", "wrong");
        assertEquals("Invalid login, please try again", snackbar(login));
        // After a rejected password the button is enabled again, the login screen stays, nothing
        // is started and no token is saved.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(PrefUtils.getToken());
    }

    @Test
    public void todaysGameOpensTheServersGamePageAndBackGoesHome() {
        Activity game = signIn("ravi", "ravi123");
        // For this user signIn lands on the game page instead of Home.
        assertTrue(game instanceof GameWebviewActivity);
        WebView web = game.findViewById(R.id.web_view);
        // The game page URL carries the login token as a query parameter.
        assertEquals("https://app.example/local/game/play.php?id=7&token=" + PrefUtils.getToken(),
                shadowOf(web).getLastLoadedUrl());
        game.onBackPressed();
        follow(HomeActivity.class);
        // Back from the game starts HomeActivity and finishes the game screen.
        assertTrue(game.isFinishing());
    }

    @Test
    public void launchWhileNotConnectedShowsNoInternetAndStaysOnSplash() {
        signIn("asha", "asha123");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network at all RoboSpice refuses the version check and the splash stays silent;
        // the toast is the app's answer to a network that is not connected yet.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        // The splash is built only after the network is marked as still connecting.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String noInternet = app.getString(R.string.no_internet);
        await(() -> noInternet.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
        // The splash neither starts a screen nor finishes itself.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void launchWithATokenTheServerNoLongerKnowsStillOpensHome() {
        signIn("asha", "asha123");
        PrefUtils.setToken("stale"); // the server answers with its "invalidtoken" object, no game status
        Robolectric.buildActivity(SplashActivity.class).setup();
        follow(HomeActivity.class);
    }

    @Test
    public void failedVersionCheckIsShownOnTheSplash() throws Exception {
        // The server is stopped before the splash starts, so the version request itself fails and
        // only a toast appears.
        stopServer();
        Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> app.getString(R.string.request_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void logoutFromHomeEndsTheServerSession() {
        HomeActivity home = (HomeActivity) signIn("asha", "asha123");
        await(() -> "Asha Rao".equals(text(home, R.id.tv_user_name)));
        String token = PrefUtils.getToken();
        // Logout chosen from Home's drawer.
        drawer(home, R.id.v_logout);
        BaseActivity splash = follow(SplashActivity.class);
        assertNull(PrefUtils.getToken());
        // The Realm record of the signed-in user, id 42, is deleted along with the token.
        assertNull(Realm.getDefaultInstance().where(User.class).equalTo("id", 42L).findFirst());
        follow(LoginActivity.class);
        // Reusing the old token after a Home logout gets type 1, so the server session ended too.
        assertEquals(1, profileWith(splash, token).mType);
    }

    @Test
    public void logoutFromAnotherScreenIsLocal() {
        HomeActivity home = (HomeActivity) signIn("asha", "asha123");
        await(() -> "Asha Rao".equals(text(home, R.id.tv_user_name)));
        String token = PrefUtils.getToken();
        drawer(home, R.id.v_profile);
        // Logout here is chosen from the profile screen's drawer, not from Home.
        drawer(follow(ProfileActivity.class), R.id.v_logout);
        BaseActivity splash = follow(SplashActivity.class);
        assertNull(PrefUtils.getToken());
        follow(LoginActivity.class);
        // The old token still gets a profile (type 4), so this logout only cleared local state.
        assertEquals(4, profileWith(splash, token).mType);
    }

    private Activity tryLogin(String user, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, user);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        await(() -> snackbar(login) != null);
        return login;
    }

    /** The app's profile request sent with the given token: type 4 = profile, 1 = refused. */
    private Base profileWith(BaseActivity screen, String token) {
        // Overwrites the stored token so UserRequest sends this one; it stays stored after the
        // call.
        PrefUtils.setToken(token);
        // A one-element array lets the anonymous listener hand back its result, which a local
        // variable could not do.
        Base[] out = new Base[1];
        screen.getSpiceManager().execute(new UserRequest(), new RequestListener<Base>() {
            public void onRequestSuccess(Base base) { out[0] = base; }
            // A failed request becomes an AssertionError inside the listener callback.
            public void onRequestFailure(SpiceException e) { throw new AssertionError(e); }
        });
        // Polls until the success callback has filled the slot.
        await(() -> out[0] != null);
        return out[0];
    }
}
