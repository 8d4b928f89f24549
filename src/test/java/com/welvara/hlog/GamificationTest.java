/*
 * Drives the gamification screens end to end: the leaderboard, the fastest finger first quizzes
 * and the coins screen, each a tab activity whose pages load rows from the server. Each test signs
 * in as one user, then opens a screen either the way the app does (a tap followed by follow) or
 * directly through launch. It reads what the pages show with the helpers at the bottom, which
 * select a tab, wait for its rows, and bind rows off screen to read their text. Further tests
 * cover running offline, a server that never answers, screens left before replies arrive, and
 * keeping the session token out of the log.
 */
package com.welvara.hlog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.welvara.hlog.ui.activity.AudioVideoActivity;
import com.welvara.hlog.ui.activity.CustomWebViewActivity;
import com.welvara.hlog.ui.activity.GamificationTabActivity;
import com.welvara.hlog.ui.activity.HomeActivity;
import com.welvara.hlog.ui.activity.LeadershipTabViewActivity;
import com.welvara.hlog.ui.activity.NewFastestFingerTabViewActivity;
import com.welvara.hlog.ui.activity.NewNotificationViewActivity;
import com.welvara.hlog.ui.activity.SplashActivity;
import com.welvara.hlog.util.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GamificationTest extends AppDriver {

    @Test
    public void leaderboardShowsHeaderAndThreeRankings() {
        // signIn returns the screen reached after login; tapping its leaderboard tile must start
        // LeadershipTabViewActivity, which follow checks and then opens.
        signIn("asha", "asha123").findViewById(R.id.v_Leaderboard).performClick();
        Activity board = follow(LeadershipTabViewActivity.class);
        assertHeader(board);
        RecyclerView dealers = tab(board, 0, "Dealers");
        // The ranking widens by tab: two people for the dealer tab, three for the region and four
        // for the country, each in rank order with "Rank n" shown in the credits column.
        assertEquals(Arrays.asList("RAVI KUMAR", "ASHA RAO"), column(dealers, R.id.tvNameA));
        assertEquals(Arrays.asList("Rank 1", "Rank 2"), column(dealers, R.id.tvCredsA));
        assertEquals(Arrays.asList("RAVI KUMAR", "ASHA RAO", "MEERA NAIR"), column(tab(board, 1, "Region"), R.id.tvNameA));
        RecyclerView country = tab(board, 2, "Country");
        assertEquals(Arrays.asList("KIRAN PATEL", "RAVI KUMAR", "ASHA RAO", "MEERA NAIR"), column(country, R.id.tvNameA));
        assertEquals(Arrays.asList("Rank 1", "Rank 2", "Rank 3", "Rank 4"), column(country, R.id.tvCredsA));
    }

    @Test
    public void fastestFingerFirstListsQuizzesHeaderAndTimes() {
        signIn("asha", "asha123");
        // Opened directly through launch instead of by a tap, since only the screen's contents are
        // under test here.
        Activity fff = launch(new Intent(app, NewFastestFingerTabViewActivity.class));
        RecyclerView quizzes = tab(fff, 0, "Fastest Finger First");
        // Quizzes are expected newest round first.
        assertEquals(Arrays.asList("FFF Round 3", "FFF Round 2", "FFF Round 1"), column(quizzes, R.id.tv_ac_heading));
        // Clicking the bound first row must start CustomWebViewActivity, carrying that quiz's page
        // address in the "media_url" extra.
        row(quizzes, 0).performClick();
        Intent web = nextStarted();
        assertEquals(CustomWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://api.example/mod/quiz/view.php?id=401", web.getStringExtra("media_url"));
        assertHeader(fff);
        RecyclerView dealers = tab(fff, 1, "Dealers");
        assertEquals(Arrays.asList("Asha Rao", "Ravi Kumar"), column(dealers, R.id.txt_lbl_Assesment));
        // Times appear as minutes:seconds, fastest first, so the order differs per tab: in the
        // region tab the fastest person is not in the dealer tab at all.
        assertEquals(Arrays.asList("00:42", "00:51"), column(dealers, R.id.lbl_txt_Date));
        assertEquals(Arrays.asList("Meera Nair", "Asha Rao", "Ravi Kumar"), column(tab(fff, 2, "Region"), R.id.txt_lbl_Assesment));
        RecyclerView country = tab(fff, 3, "Country");
        assertEquals(Arrays.asList("Meera Nair", "Asha Rao", "Ravi Kumar", "Kiran Patel"), column(country, R.id.txt_lbl_Assesment));
        assertEquals(Arrays.asList("00:38", "00:42", "00:51", "01:05"), column(country, R.id.lbl_txt_Date));
    }

    @Test
    public void coinsShowRanksCollectPageTotalAndEarnedPoints() throws Exception {
        signIn("asha", "asha123");
        Activity push = launch(new Intent(app, NewNotificationViewActivity.class));
        // The coins screen is reached from the drawer's performance item, here on the notification
        // screen.
        drawer(push, R.id.v_performance);
        Activity coins = follow(GamificationTabActivity.class);
        RecyclerView strip = coins.findViewById(R.id.card_recycler_view);
        // The rank strip above the tabs is filled once its adapter is set.
        await(() -> strip.getAdapter() != null);
        // The three cards give the user's rank at dealer, regional and national level, in that
        // order.
        assertEquals(Arrays.asList("Rank 2", "Rank 2", "Rank 3"), column(strip, R.id.tvHeading1));
        assertEquals(Arrays.asList("Asha Rao", "Asha Rao", "Asha Rao"), column(strip, R.id.tvHeading2));
        assertEquals(Arrays.asList("DEALER LEVEL", "REGIONAL LEVEL", "NATIONAL LEVEL"), column(strip, R.id.tvHeading5));

        RecyclerView total = tab(coins, 1, "Total Points");
        assertEquals(Arrays.asList("Welcome bonus", "Course completion", "Assessment passed"), column(total, R.id.lbl_txt_Course));
        // The total points rows list each source of points with its amount.
        assertEquals(Arrays.asList("50", "80", "40"), column(total, R.id.lbl_txt_QOD));
        RecyclerView earned = tab(coins, 2, "Points Earned");
        // The expected dates are built with the same pattern and the JVM's default time zone as
        // the screen uses, so the assertion holds wherever the test runs.
        SimpleDateFormat day = new SimpleDateFormat("dd-MM-yyyy");
        assertEquals(Arrays.asList(day.format(new Date(1736640000000L)), day.format(new Date(1739318400000L)),
                day.format(new Date(1741996800000L))), column(earned, R.id.lbl_txt_Date));
        assertEquals(Arrays.asList("80", "40", "25"), column(earned, R.id.lbl_txt_QOD));
        assertEquals(Arrays.asList("Product basics", "Customer handling test", "FFF Round 2"), column(earned, R.id.lbl_txt_Course));
        assertEquals(Arrays.asList("Product quiz", "Customer handling test", "FFF Round 2"), column(earned, R.id.txt_lbl_Assesment));

        ((TabLayout) coins.findViewById(R.id.tablayout)).getTabAt(0).select();
        // Tab 0 holds a WebView whose address carries the session token and the user id as query
        // parameters.
        WebView page = page(coins, 0).findViewById(R.id.web_view);
        assertEquals("https://learning.example/local/pagecontainer/lms/reward_user_webview.php?token="
                + PrefUtils.getToken() + "&userid=42", shadowOf(page).getLastLoadedUrl());
        // The page's "ok" JavaScript object is called by reflection, as the page's script would
        // call it; setAccessible allows the call even when its class is not public. The click must
        // start HomeActivity and finish the coins screen.
        Object ok = shadowOf(page).getJavascriptInterface("ok");
        Method click = ok.getClass().getMethod("performClick");
        click.setAccessible(true);
        click.invoke(ok);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(coins.isFinishing());
    }

    @Test
    public void leaderboardOfflineShowsNoInternetAndRequestsNothing() throws Exception {
        Activity home = signIn("asha", "asha123");
        // The network is removed before the tap, so the screen starts with no active network.
        offline();
        home.findViewById(R.id.v_Leaderboard).performClick();
        Activity board = follow(LeadershipTabViewActivity.class);
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        // No progress dialog may appear when no request is made.
        assertNull(ShadowDialog.getLatestDialog());
        // Sleeping, then running the looper, gives any request that was sent anyway time to answer
        // before the emptiness checks below.
        Thread.sleep(500);
        await(() -> true);
        // All seven header fields must stay empty.
        assertEquals(Arrays.asList("", "", "", "", "", "", ""), header(board));
        // No page may get a list adapter, since no rows were loaded.
        for (int i = 0; i < 3; i++) assertNull(((RecyclerView) page(board, i).findViewById(R.id.card_recycler_view)).getAdapter());
    }

    @Test
    public void requestsKeepTheTokenOutOfTheLog() {
        signIn("asha", "asha123").findViewById(R.id.v_Leaderboard).performClick();
        assertHeader(follow(LeadershipTabViewActivity.class));
        drawer(launch(new Intent(app, NewNotificationViewActivity.class)), R.id.v_performance);
        RecyclerView strip = follow(GamificationTabActivity.class).findViewById(R.id.card_recycler_view);
        await(() -> strip.getAdapter() != null);
        // Going through the splash screen again must lead straight to the home screen because the
        // session is still signed in, and waiting for its slider makes sure the home requests were
        // sent too.
        Robolectric.buildActivity(SplashActivity.class).setup();
        ViewPager slider = follow(HomeActivity.class).findViewById(R.id.pager);
        await(() -> slider.getAdapter() != null);
        // No log line may hold one of these request names together with the token.
        for (String request : new String[]{"usermobileinfo", "img_notification", "leaderboardheader", "get_myranklevel", "mytodaysgamestatus"}) {
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                assertFalse(item.msg, item.msg.contains(request) && item.msg.contains(PrefUtils.getToken()));
            }
        }
    }

    @Test
    public void fastestFingerFirstSaysWhenItCouldNotLoadAndShowsNoStaleQuizzesOnReturn() {
        signIn("asha", "asha123");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be restored after the offline part.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        offline();
        Activity offline = launch(new Intent(app, NewFastestFingerTabViewActivity.class));
        // With no network the screen's request fails, a request_failed toast appears, and the
        // first page's progress bar must be gone afterwards.
        await(() -> app.getString(R.string.request_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, page(offline, 0).findViewById(R.id.progress_bar).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // An ActivityController is kept instead of the activity so the screen can be paused and
        // resumed later.
        ActivityController<NewFastestFingerTabViewActivity> fff = Robolectric.buildActivity(
                NewFastestFingerTabViewActivity.class, new Intent(app, NewFastestFingerTabViewActivity.class)).setup();
        RecyclerView quizzes = tab(fff.get(), 0, "Fastest Finger First");
        // laidOut measures and lays out the list so its rows become children; three quizzes give
        // three rows.
        assertEquals(3, laidOut(quizzes).getChildCount());
        fff.pause().resume();
        assertEquals(0, laidOut(quizzes).getChildCount()); // the cleared list, before the reload arrives
        // After resume the list must refill with the three quizzes from a fresh load.
        await(() -> quizzes.getAdapter().getItemCount() == 3);
    }

    @Test
    public void leavingTheTabScreensBeforeTheServerAnswersCrashesNothing() throws Exception {
        signIn("asha", "asha123");
        // With the server stopped, a bare ServerSocket on the same port accepts connections but
        // never replies, so the screens' requests hang until it closes.
        stopServer();
        try (ServerSocket slow = new ServerSocket(443)) { // holds the requests; closing it fails them
            for (Class<? extends Activity> screen : Arrays.asList(LeadershipTabViewActivity.class,
                    NewFastestFingerTabViewActivity.class, GamificationTabActivity.class, AudioVideoActivity.class)) {
                // Each screen is created and then torn down while its requests are still pending.
                Robolectric.buildActivity(screen, new Intent(app, screen)).setup().pause().stop().destroy();
            }
        }
        Thread.sleep(1000); // the failed replies reach the left screens' fragments
        // Running the looper delivers the failed replies to the destroyed screens; the test passes
        // as long as nothing throws.
        await(() -> true);
    }

    private static void assertHeader(Activity a) {
        // Waits for the name first, since all header fields arrive with the same reply.
        await(() -> "Asha Rao".equals(text(a, R.id.btn_name)));
        // The order is name, the country, region and dealership ranks (each with a leading space),
        // then bonus, points and coins.
        assertEquals(Arrays.asList("Asha Rao", " 3", " 2", " 2", "50", "120", "170"), header(a));
    }

    private static List<String> header(Activity a) {
        List<String> out = new ArrayList<>();
        for (int id : new int[]{R.id.btn_name, R.id.txt_Counrty, R.id.txt_Region, R.id.txt_Dealership,
                R.id.txt_Bonus, R.id.txt_Points, R.id.txt_Coins}) out.add(text(a, id));
        return out;
    }

    /** Selects the tab with this title and returns its page's list once the server's rows are in. */
    private static RecyclerView tab(Activity a, int index, String title) {
        TabLayout.Tab tab = ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(index);
        assertEquals(title, tab.getText().toString());
        tab.select();
        View page = page(a, index);
        RecyclerView list = page.findViewById(R.id.card_recycler_view);
        // A page's list uses one of two ids; card_recycler_view is tried first.
        RecyclerView rows = list != null ? list : page.findViewById(R.id.recycler_view);
        // The wait needs at least one row, so a tab whose server result is empty times out here.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        return rows;
    }

    private static View page(Activity a, int index) {
        ViewPager pager = a.findViewById(R.id.viewpager);
        // Goes from the pager's adapter to the page's fragment and its view, which exists once the
        // page has been shown.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is created and bound for the position instead of reading on-screen
        // children, so rows outside the visible area can be read without any layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Collects one text field from every adapter item, in adapter order.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(text(row(list, i), id));
        return out;
    }

    private static String text(View row, int id) {
        // Overload for a row view; the inherited text helper takes an Activity.
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
