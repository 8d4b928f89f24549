/*
 * Drives the home screen after sign-in and checks what it shows and where its taps lead. It covers
 * the profile name and slider, a banner or feedback tap opening a web page at the expected URL,
 * and the poll for a user who has not answered yet and for one who has. It also covers the stored
 * profile and changing the password. The private helpers build on one another: home signs in and
 * waits for the slider, passwordScreen goes on from home through the drawer and profile screen to
 * the password form, and changePassword fills that form and returns the snackbar text it produces.
 * Each test relies on the accounts and content the driver's server serves.
 */
package com.welvara.hlog;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.webkit.WebView;

import com.welvara.hlog.ui.activity.CustomWebViewActivity;
import com.welvara.hlog.ui.activity.HomeActivity;
import com.welvara.hlog.ui.activity.LoginActivity;
import com.welvara.hlog.ui.activity.PollActivity;
import com.welvara.hlog.ui.activity.ProfileActivity;
import com.welvara.hlog.ui.activity.SplashActivity;
import com.welvara.hlog.ui.activity.UpdatePasswordActivity;
import com.welvara.hlog.util.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppDriver {
    /**
     * One query string per slider entry, in order. The array's length must equal the pager's page
     * count, and the current page index picks the query a tapped banner must carry.
     */
    private static final String[] BANNERS = {"id=1", "id=2", "id=3"}; // data.json lists.slider urls

    @Test
    public void homeSyncShowsProfileNameAndLoadsSlider() {
        Activity home = home("asha", "asha123");
        ViewPager pager = home.findViewById(R.id.pager);
        assertEquals("Asha Rao", text(home, R.id.tv_user_name));
        assertEquals(BANNERS.length, pager.getAdapter().getCount());
        // The indicator keeps its pager in a private field. Reading that field by reflection
        // checks that the indicator is bound to this same pager instance.
        assertSame(pager, ReflectionHelpers.getField(home.findViewById(R.id.indicator), "mViewPager"));
    }

    @Test
    public void bannerTapOpensItsPage() {
        ViewPager pager = home("asha", "asha123").findViewById(R.id.pager);
        int current = pager.getCurrentItem();
        // ViewPager children are not kept in page order, so the page on screen is found through
        // the position stored in each child's layout params, read by reflection. Only that child's
        // header is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if ((int) ReflectionHelpers.getField(page.getLayoutParams(), "position") == current) {
                page.findViewById(R.id.iv_header).performClick();
            }
        }
        // The expected URL puts the query of the shown page between the news path and the theme
        // parameter. For example, page index 0 gives the query id=1.
        assertEquals("https://training-portal.example/local/news/view.php?" + BANNERS[current] + "&theme=clean",
                loadedUrl(follow(CustomWebViewActivity.class)));
    }

    @Test
    public void feedbackTileOpensFeedbackPage() {
        home("asha", "asha123").findViewById(R.id.txt_feedback).performClick();
        // The token is checked first because a null token would still concatenate into the
        // expected URL as the text null.
        assertNotNull(PrefUtils.getToken());
        assertEquals("https://api.example/mod/feedback/view.php?token=" + PrefUtils.getToken() + "&theme=clean",
                loadedUrl(follow(CustomWebViewActivity.class)));
    }

    @Test
    public void pollAnswerShowsCountsWithIt() {
        home("meera", "meera123").findViewById(R.id.v_certifications).performClick();
        PollActivity poll = follow(PollActivity.class);
        RadioGroup group = poll.findViewById(R.id.rg_poll_options);
        // The options are added to the group asynchronously, so the test waits for all three radio
        // buttons before reading the question and labels.
        await(() -> group.getChildCount() == 3);
        assertEquals("Which topic should the next training cover?", text(poll, R.id.tv_poll_question));
        assertEquals(Arrays.asList("Product knowledge", "Customer handling", "Finance and insurance"), texts(group));
        assertTrue(group.getChildAt(0).isEnabled());
        group.getChildAt(0).performClick();
        poll.findViewById(R.id.btn_submit).performClick();
        // The submit button hiding is the sign that the answer was handled; the labels are read
        // with their counts only after that.
        await(() -> poll.findViewById(R.id.btn_submit).getVisibility() == View.GONE);
        // kiran's answer in data.json gives 0, 1, 0; meera adds one to the first option
        assertEquals(Arrays.asList("Product knowledge (1)", "Customer handling (1)", "Finance and insurance (0)"), texts(group));
        // Once submitted, the chosen option stays checked but is disabled, so the answer cannot be
        // changed.
        assertTrue(((RadioButton) group.getChildAt(0)).isChecked());
        assertFalse(group.getChildAt(0).isEnabled());
    }

    @Test
    public void answeredPollOpensOnItsCounts() {
        home("kiran", "kiran123").findViewById(R.id.v_certifications).performClick();
        PollActivity poll = follow(PollActivity.class);
        RadioGroup group = poll.findViewById(R.id.rg_poll_options);
        await(() -> group.getChildCount() == 3);
        // For a user who has already answered, the poll opens directly on its results. There is no
        // submit button, every option is disabled, and every label ends in a space and a bracketed
        // count, as the regex requires.
        assertEquals(View.GONE, poll.findViewById(R.id.btn_submit).getVisibility());
        assertEquals("Customer handling (1)", ((RadioButton) group.getChildAt(1)).getText().toString());
        assertEquals(12, group.getCheckedRadioButtonId());
        for (int i = 0; i < 3; i++) {
            assertFalse(group.getChildAt(i).isEnabled());
            assertTrue(texts(group).get(i).matches(".* \\(\\d+\\)"));
        }
    }

    @Test
    public void profileShowsStoredUser() {
        Activity home = home("asha", "asha123");
        drawer(home, R.id.v_profile);
        ProfileActivity profile = follow(ProfileActivity.class);
        // The expected values line up one to one with the view ids in the second list: name,
        // employee id, phone, region, centre, designation, dealer code, dealer name and workshop.
        assertEquals(Arrays.asList("Asha Rao", "EMP042", "9876543210", "North", "RTC Delhi", "Sales Executive", "D001",
                "Sunrise Motors", "Sunrise Workshop"), Arrays.asList(text(profile, R.id.tv_user_name),
                text(profile, R.id.tv_emp_id), text(profile, R.id.tv_phone), text(profile, R.id.tv_region),
                text(profile, R.id.tv_rtc), text(profile, R.id.tv_designation), text(profile, R.id.tv_dealer_code),
                text(profile, R.id.tv_dealer_name), text(profile, R.id.tv_workshop_name)));
    }

    @Test
    public void changePasswordIsUsedAtNextSignIn() throws Exception {
        Activity screen = passwordScreen("meera123");
        assertEquals("Password updated successfully", changePassword(screen, "meera456", "meera456"));
        // The server log is searched for the new password in plain text, which must not appear.
        assertFalse(serverLog().contains("meera456"));
        logOut(screen);
        // After logout, a fresh splash activity starts the sign-in path again and is expected to
        // lead to the login screen.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity login = follow(LoginActivity.class);
        type(login, R.id.et_username, "meera");
        // The old password must now be refused with the invalid-login snackbar.
        type(login, R.id.et_password, "meera123");
        login.findViewById(R.id.btn_login).performClick();
        await(() -> "Invalid login, please try again".equals(snackbar(login)));
        // Signing in with the new password and changing it back restores the original password.
        assertEquals("Password updated successfully", changePassword(passwordScreen("meera456"), "meera123", "meera123"));
    }

    @Test
    public void mismatchedPasswordsAreNotSent() {
        Activity screen = passwordScreen("meera123");
        // The mismatch message comes back as the snackbar. Signing in afterwards with the original
        // password shows that nothing was changed.
        assertEquals("The passwords must match", changePassword(screen, "meera456", "meera457"));
        logOut(screen);
        assertTrue(signIn("meera", "meera123") instanceof HomeActivity);
    }

    /**
     * Signs in, asserts that the result is the home activity, and waits until the slider's adapter
     * is set, so callers can read pager contents without racing the load.
     */
    private Activity home(String user, String password) {
        Activity home = signIn(user, password);
        assertTrue(home instanceof HomeActivity);
        ViewPager pager = home.findViewById(R.id.pager);
        await(() -> pager.getAdapter() != null);
        return home;
    }

    /**
     * The argument is the current password of the fixed account used for password tests. The
     * account is signed in, and the form is reached through the drawer's profile item and the
     * profile screen's change button.
     */
    private Activity passwordScreen(String password) {
        Activity home = home("meera", password);
        drawer(home, R.id.v_profile);
        follow(ProfileActivity.class).findViewById(R.id.btn_change_password).performClick();
        return follow(UpdatePasswordActivity.class);
    }

    /**
     * Types both password fields, submits, and waits for the first snackbar. Its text is returned
     * so that callers can compare success and mismatch messages the same way.
     */
    private static String changePassword(Activity screen, String first, String second) {
        type(screen, R.id.et_password, first);
        type(screen, R.id.et_password2, second);
        screen.findViewById(R.id.btn_submit).performClick();
        await(() -> snackbar(screen) != null);
        return snackbar(screen);
    }

    private void logOut(Activity screen) {
        drawer(screen, R.id.v_logout);
        // The next started intent must target the splash screen, which shows that logout left the
        // home flow.
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Reads the last URL the WebView was asked to load through its Robolectric shadow, so no page
     * has to actually load.
     */
    private static String loadedUrl(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }
}
