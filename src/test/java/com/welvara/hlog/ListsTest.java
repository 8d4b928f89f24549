/*
 * Checks the list screens opened from the home tiles, each built as a list activity from the
 * intent its tile starts: notifications, courses, assessments, surveys, classroom trainings and
 * certificates. It covers row text, the links opened, greyed expired rows, the local Realm cache
 * of trainings and its age limit, and behaviour when offline and on resume. screen signs in at
 * most once per test through the home field, captures the intent a tile starts, and builds the
 * activity from it. rows then waits for the adapter count and returns the row views laid out on
 * screen.
 */
package com.welvara.hlog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.welvara.hlog.model.ILTTrainings;
import com.welvara.hlog.ui.activity.CertificationActivity;
import com.welvara.hlog.ui.activity.CustomListActivity;
import com.welvara.hlog.ui.activity.CustomWebViewActivity;
import com.welvara.hlog.util.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import io.realm.Realm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ListsTest extends AppDriver {
    /**
     * Set on first use by screen. JUnit creates a new test instance for each test method, so each
     * test signs in once and reuses that home activity for all later opens.
     */
    private Activity home;

    @Test
    public void notificationsListTheServersNotifications() {
        List<View> rows = rows(open(R.id.v_notifications), 3);
        assertEquals(Arrays.asList("New course available", "12 Dec 2026"), texts(rows.get(0)));
        assertEquals(Arrays.asList("Leaderboard updated", "28 Nov 2026"), texts(rows.get(2)));
    }

    @Test
    public void coursesListActiveFirstAndOpenTheCourseLink() {
        List<View> rows = rows(open(R.id.v_courses), 4);
        assertEquals(Arrays.asList("Product basics", "Customer handling", "Safety standards", "Old model range"), headings(rows));
        // The fourth text of a course row is its status.
        assertEquals("in progress", texts(rows.get(0)).get(3));
        rows.get(0).performClick();
        assertEquals("https://api.example/course/view.php?id=101&theme=clean", loadedUrl());
    }

    @Test
    public void expiredCoursesAndAssessmentsAreGreyedAndOpenNothingNorDoHashLinks() {
        List<View> courses = rows(open(R.id.v_courses), 4);
        // The grey used for disabled rows, read from the app's colour resource so the comparison
        // follows the theme's value.
        int grey = app.getResources().getColor(R.color.dissabled);
        assertEquals(grey, ((ColorDrawable) courses.get(3).getBackground()).getColor());
        assertNotEquals(grey, ((ColorDrawable) courses.get(0).getBackground()).getColor());
        courses.get(3).performClick();
        // Neither the expired row nor the third row may start any activity.
        courses.get(2).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        List<View> tests = rows(open(R.id.v_assessments), 4);
        assertEquals("Old model quiz", headings(tests).get(3));
        assertEquals(grey, ((ColorDrawable) tests.get(3).getBackground()).getColor());
        tests.get(3).performClick();
        tests.get(1).performClick();
        // Idling the main looper runs any posted work first, so a delayed start would still show
        // up before the null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void surveysListAndOpenTheSurveyLink() {
        List<View> rows = rows(open(R.id.v_trainings), 3);
        assertEquals(Arrays.asList("Training feedback survey", "Showroom experience survey", "Last year's survey"), headings(rows));
        rows.get(0).performClick();
        assertEquals("https://api.example/mod/survey/view.php?id=301&theme=clean", loadedUrl());
    }

    @Test
    public void assessmentsListAndOpenTheTestLink() {
        List<View> rows = rows(open(R.id.v_assessments), 4);
        assertEquals(Arrays.asList("Product quiz", "Customer handling test", "Safety test", "Old model quiz"), headings(rows));
        rows.get(0).performClick();
        assertEquals("https://api.example/mod/quiz/view.php?id=201&theme=clean", loadedUrl());
    }

    @Test
    public void iltTrainingsListTheServersRowsAndCacheThem() {
        List<View> rows = rows(open(R.id.v_ilts_traning), 3);
        // The row texts are name, mode, start date, two dashes where fields are empty, and status.
        assertEquals(Arrays.asList("Sales workshop Delhi", "Classroom", "Start : 15 Jan 2027", "-", "-", "scheduled"), texts(rows.get(0)));
        // Rows are cached per user id, so exactly the three fetched rows are stored for the
        // signed-in user.
        assertEquals(3, Realm.getDefaultInstance().where(ILTTrainings.class).equalTo("userId", PrefUtils.getUserId()).findAll().size());
    }

    @Test
    public void iltCacheIsShownForSixMinutesThenFetchedAgain() {
        rows(open(R.id.v_ilts_traning), 3);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The status is changed directly in the database. Reopening the screen and seeing
        // cancelled proves the screen showed the cache rather than fetching again.
        realm.where(ILTTrainings.class).equalTo("name", "Sales workshop Delhi").findFirst().setStatus("cancelled");
        realm.commitTransaction();
        assertEquals("cancelled", texts(rows(open(R.id.v_ilts_traning), 3).get(0)).get(5));

        // Six minutes and one second in the past is just beyond the cache window. For example, now
        // minus 361000 ms forces a new fetch, which brings back the served status and gives every
        // row a newer createdOn.
        long old = System.currentTimeMillis() - 6 * 60 * 1000 - 1000;
        realm.beginTransaction();
        for (ILTTrainings row : realm.where(ILTTrainings.class).findAll()) row.setCreatedOn(old);
        realm.commitTransaction();
        assertEquals("scheduled", texts(rows(open(R.id.v_ilts_traning), 3).get(0)).get(5));
        for (ILTTrainings row : realm.where(ILTTrainings.class).findAll()) assertTrue(row.getCreatedOn() > old);
    }

    @Test
    public void certificatesShowUpcomingCardAndAchievedList() {
        open(R.id.v_certifications_new);
        Activity certs = follow(CertificationActivity.class);
        List<View> rows = rows(certs, 3);
        assertEquals("Level 2 Certification", text(certs, R.id.tv_upcoming_certificate_name));
        assertEquals("20/07/2027", text(certs, R.id.tv_upcoming_certificate_date));
        assertEquals(Arrays.asList("Level 1 Certified", "12/01/2025"), texts(rows.get(0)));
        // This achieved date comes as epoch milliseconds and is formatted with the pattern d MMM
        // yy in the default time zone. The expected text is therefore computed the same way
        // instead of being written out.
        String date = new SimpleDateFormat("d MMM yy").format(new Date(1736640000000L));
        assertEquals(Arrays.asList("Product Specialist", date), texts(rows.get(1)));
        assertEquals(View.GONE, certs.findViewById(R.id.empty_list_text).getVisibility());
    }

    @Test
    public void listsOfflineHideTheProgressAndSayTheyCouldNotLoad() {
        open(R.id.v_courses); // signs in
        offline();
        for (int tile : new int[]{R.id.v_notifications, R.id.v_courses, R.id.v_assessments, R.id.v_trainings, R.id.v_ilts_traning}) {
            // Resetting before each tile makes the wait match this tile's toast, not one left over
            // from the tile before.
            ShadowToast.reset();
            Activity list = open(tile);
            await(() -> app.getString(R.string.request_failed).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, list.findViewById(R.id.progress_bar).getVisibility());
        }
    }

    @Test
    public void returningToAListShowsNoStaleRowsAndAFailedReloadEmptiesIt() {
        for (int[] tile : new int[][]{{R.id.v_assessments, 4}, {R.id.v_trainings, 3}}) {
            ActivityController<CustomListActivity> screen = screen(tile[0]);
            rows(screen.get(), tile[1]);
            // Pausing and resuming reloads the list. It must be empty at once, so no stale rows
            // show while the reload is running.
            screen.pause().resume();
            assertEquals(0, laidOut(screen.get()).size()); // the cleared list, before the reload arrives
            rows(screen.get(), tile[1]);
        }
        ActivityController<CustomListActivity> courses = screen(R.id.v_courses);
        rows(courses.get(), 4);
        offline();
        // With the connection cut, the reload on resume fails. It must leave zero rows and show
        // the empty-list text.
        courses.pause().resume();
        await(() -> app.getString(R.string.request_failed).equals(ShadowToast.getTextOfLatestToast()));
        rows(courses.get(), 0);
        assertEquals(View.VISIBLE, courses.get().findViewById(R.id.empty_list_text).getVisibility());
    }

    private Activity open(int tile) {
        return screen(tile).get();
    }

    private ActivityController<CustomListActivity> screen(int tile) {
        if (home == null) {
            home = signIn("asha", "asha123");
            await(() -> "Asha Rao".equals(text(home, R.id.tv_user_name)));
        }
        // The tile starts its screen through an intent; the intent is taken and the activity built
        // from it, with setup running create, start and resume.
        home.findViewById(tile).performClick();
        Intent next = nextStarted();
        assertEquals(CustomListActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CustomListActivity.class, next).setup();
    }

    private static List<View> rows(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The method waits on the adapter count, then also requires that many laid-out children,
        // so every row must fit on screen.
        await(() -> list.getAdapter().getItemCount() == count);
        List<View> rows = laidOut(activity);
        assertEquals(count, rows.size());
        return rows;
    }

    private static List<View> laidOut(Activity activity) {
        RecyclerView list = laidOut(activity.findViewById(R.id.recycler_view));
        List<View> rows = new ArrayList<>();
        // Copies the laid-out children into a list so callers can index rows directly.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static List<String> headings(List<View> rows) {
        List<String> out = new ArrayList<>();
        // A row's heading is taken as its first text.
        for (View row : rows) out.add(texts(row).get(0));
        return out;
    }

    private String loadedUrl() {
        // Follows the started web view activity and returns the last URL its WebView was asked to
        // load.
        Activity web = follow(CustomWebViewActivity.class);
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }
}
