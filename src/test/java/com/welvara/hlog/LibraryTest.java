/*
 * Exercises the knowledge centre, the video library and the two performance screens. It walks from
 * tab to folder to document and into a document viewer, and checks the failure toasts shown when
 * offline or with the server stopped. It also checks video folder and video search filtering, and
 * the values placed in the bar and line charts. videoFolders and performanceRows sign in, open
 * their screen and wait until its list is filled. tap sends a down and up touch pair to a row's
 * centre. chart flattens a row's two charts into one string, so a whole chart can be compared in
 * one assertion.
 */
package com.welvara.hlog;

import android.app.Activity;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.VideoView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.DataSet;
import com.welvara.hlog.ui.activity.AudioVideoActivity;
import com.welvara.hlog.ui.activity.KnowledgeCentreActivity;
import com.welvara.hlog.ui.activity.KnowledgeCentreBrochureActivity;
import com.welvara.hlog.ui.activity.MediaActivity;
import com.welvara.hlog.ui.activity.NewPerformanceActivity;
import com.welvara.hlog.ui.activity.PdfViewActivity;
import com.welvara.hlog.ui.activity.PerformanceActivity;
import com.welvara.hlog.ui.activity.VideoDeatilsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LibraryTest extends AppDriver {

    @Test
    public void knowledgeCentreOpensADocumentOfAFolderOfATab() {
        signIn("asha", "asha123").findViewById(R.id.v_knowledge_centre).performClick();
        Activity centre = follow(KnowledgeCentreActivity.class);
        TabLayout tabs = centre.findViewById(R.id.tabs);
        // The tabs appear only once the categories have arrived, so the test waits for all three
        // before reading their titles.
        await(() -> tabs.getTabCount() == 3);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 3; i++) names.add(tabs.getTabAt(i).getText().toString());
        assertEquals(Arrays.asList("Brochures", "Manuals", "Policies"), names);
        tabs.getTabAt(2).select();
        ViewPager pager = centre.findViewById(R.id.viewpager);
        // A one-element array lets the lambda store the recycler it finds, since lambdas capture
        // only effectively final locals. The fragment's view is looked up again on each poll
        // because it may not exist yet when selection happens.
        RecyclerView[] folders = new RecyclerView[1];
        await(() -> (folders[0] = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView()
                .findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1);
        // laidOut is applied before texts so that the rows are bound to views before their text is
        // read.
        assertEquals(Arrays.asList("Warranty"), texts(laidOut(folders[0])));
        folders[0].getChildAt(0).performClick();

        Activity folder = follow(KnowledgeCentreBrochureActivity.class);
        assertEquals("Warranty", folder.getTitle());
        RecyclerView documents = laidOut(folder.findViewById(R.id.recycler_view));
        assertEquals(Arrays.asList("Warranty terms.pdf", "Extended warranty.doc"), texts(documents));
        // Icons are compared by the resource id the drawable was created from: the .pdf row must
        // show the pdf drawable and the .doc row the word drawable.
        assertEquals(R.drawable.pdf, icon(documents.getChildAt(0)));
        assertEquals(R.drawable.word, icon(documents.getChildAt(1)));
        // Even the .doc file opens in the PDF view activity, which loads the file's URL into its
        // web view.
        documents.getChildAt(1).performClick();

        Activity pdf = follow(PdfViewActivity.class);
        assertEquals("Extended warranty.doc", pdf.getTitle());
        assertEquals("https://api.example/files/extended_warranty.doc",
                shadowOf((WebView) pdf.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void knowledgeCentreTabSaysWhenItCouldNotLoad() {
        Activity home = signIn("asha", "asha123");
        home.findViewById(R.id.v_knowledge_centre).performClick();
        TabLayout first = follow(KnowledgeCentreActivity.class).findViewById(R.id.tabs);
        await(() -> first.getTabCount() == 3);
        // The connection is cut only after a first visit, so the tab list can come from the cache.
        // Tab 2 was never opened online, so its own fetch has to fail.
        offline();
        home.findViewById(R.id.v_knowledge_centre).performClick();
        Activity centre = follow(KnowledgeCentreActivity.class); // tabs come from the cache
        TabLayout tabs = centre.findViewById(R.id.tabs);
        await(() -> tabs.getTabCount() == 3);
        tabs.getTabAt(2).select(); // not loaded before
        ViewPager pager = centre.findViewById(R.id.viewpager);
        // The wait ends when that tab's progress bar is hidden; by then the latest toast must be
        // the request-failed string.
        await(() -> ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView()
                .findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals(app.getString(R.string.request_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoLibraryPlaysAVideoOfAFolder() {
        RecyclerView folders = videoFolders().findViewById(R.id.card_recycler_view);
        assertEquals(Arrays.asList("Product videos", "Sales training", "Service basics"), texts(laidOut(folders)));
        // Rows here are tapped with touch events dispatched to the list, not with performClick on
        // a child.
        tap(folders, 1);
        Activity videos = follow(VideoDeatilsActivity.class);
        assertEquals("Sales training", videos.getTitle());
        RecyclerView list = videos.findViewById(R.id.card_recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Greeting customers", "Closing a sale"), texts(laidOut(list)));
        tap(list, 1);
        Activity player = follow(MediaActivity.class);
        assertEquals("https://learning-portal.example/media/closing_a_sale.mp4",
                shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
    }

    @Test
    public void videoSearchFiltersFoldersByNameAndATapOpensTheShownOne() {
        Activity library = videoFolders();
        RecyclerView folders = library.findViewById(R.id.card_recycler_view);
        // The capitalised query matches only Service basics, so the filter ignores case. Tapping
        // position 0 of the filtered list must pass ID 14, the id of the shown folder rather than
        // of the first folder of the full list.
        type(library, R.id.seachview, "SER");
        await(() -> folders.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Service basics"), texts(laidOut(folders)));
        tap(folders, 0);
        assertEquals("14", nextStarted().getStringExtra("ID"));
        // Clearing the query must bring back all three folders.
        type(library, R.id.seachview, "");
        await(() -> folders.getAdapter().getItemCount() == 3);
    }

    @Test
    public void videoSearchPassesOverAVideoWithoutAName() {
        tap(videoFolders().findViewById(R.id.card_recycler_view), 0);
        Activity videos = follow(VideoDeatilsActivity.class);
        RecyclerView list = videos.findViewById(R.id.card_recycler_view);
        // This folder holds three videos and one of them has no name. The search must pass over
        // it, leaving Sedan features as the only match.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        type(videos, R.id.seachview, "sedan");
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Sedan features"), texts(laidOut(list)));
    }

    @Test
    public void knowledgeCentreTellsWhenItsTabsCannotLoad() throws Exception {
        Activity home = signIn("asha", "asha123");
        await(() -> ((ViewPager) home.findViewById(R.id.pager)).getAdapter() != null);
        // Unlike offline, which is used after a successful first load, stopping the server makes
        // the tab list itself fail. The knowledge centre must then show the failure toast and hide
        // its own progress bar.
        stopServer();
        home.findViewById(R.id.v_knowledge_centre).performClick();
        Activity centre = follow(KnowledgeCentreActivity.class);
        await(() -> app.getString(R.string.request_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, centre.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void performanceChartsShowTheServersCoursesAndAssessments() {
        RecyclerView rows = performanceRows("asha", "asha123");
        // The expected strings list the month labels, then each bar set and each line set with its
        // values. Rates are percentages rounded to whole numbers: 2 of 4 courses gives 50 and 2 of
        // 6 gives 33. Pass rate divides Pass by Appeared: 2 of 3 gives 67, 3 of 3 gives 100, 1 of
        // 2 gives 50 and 4 of 4 gives 100.
        assertEquals("[Sep, Oct, Nov, Dec] Number of Courses=4,5,3,6 Completed=2,3,3,2 Completion Rate=50,60,100,33",
                chart(rows.getChildAt(0)));
        assertEquals("[Sep, Oct, Nov, Dec] Appeared=3,3,2,4 No. of assessments alloted=3,4,2,5 Pass=2,3,1,4"
                + " Pass Rate=67,100,50,100", chart(rows.getChildAt(1)));
    }

    @Test
    public void performanceChartsOfAUserWithNoPeriodsAreEmpty() {
        drawer((Activity) performanceRows("asha", "asha123").getContext(), R.id.v_logout);
        nextStarted(); // the splash, after asha's session; a new sign-in follows
        RecyclerView rows = performanceRows("meera", "meera123"); // data.json: no periods for meera
        // With no periods, both charts still get data objects, but the label list and every set
        // are empty, so nothing follows each equals sign.
        assertEquals("[] Number of Courses= Completed= Completion Rate=", chart(rows.getChildAt(0)));
        assertEquals("[] Appeared= No. of assessments alloted= Pass= Pass Rate=", chart(rows.getChildAt(1)));
    }

    @Test
    public void performanceRatesOfAPeriodWithNoCoursesOrAttemptsAreZero() {
        RecyclerView rows = performanceRows("kiran", "kiran123"); // data.json: kiran's one period has zeros
        for (int i = 0; i < 2; i++) {
            // The first line set of each row is the rate. For a period with zero courses or zero
            // attempts it must be exactly 0. A 0/0 division would give NaN, and the zero-delta
            // comparison would fail on it.
            DataSet<?> rate = (DataSet<?>) ((LineChart) rows.getChildAt(i).findViewById(R.id.chart_line)).getData().getDataSets().get(0);
            assertEquals(0f, rate.getEntryForIndex(0).getVal(), 0f);
        }
    }

    @Test
    public void performanceCardsShowEachMonth() {
        signIn("asha", "asha123").findViewById(R.id.v_performance).performClick();
        RecyclerView cards = follow(NewPerformanceActivity.class).findViewById(R.id.card_recycler_view);
        await(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 3);
        // Each card yields four texts: count, completed, rate and month. Only October to December
        // appear, three cards against the four months on the charts; for example, 3 of 5 gives 60.
        assertEquals(Arrays.asList("5", "3", "60", "October 2026", "3", "3", "100", "November 2026",
                "6", "2", "33", "December 2026"), texts(laidOut(cards)));
    }

    private Activity videoFolders() {
        signIn("asha", "asha123").findViewById(R.id.v_audio_video).performClick();
        Activity library = follow(AudioVideoActivity.class);
        // The sliding layout must hold a single text, Video.
        assertEquals(Arrays.asList("Video"), texts(library.findViewById(R.id.sliding_layout)));
        RecyclerView folders = library.findViewById(R.id.card_recycler_view);
        await(() -> folders.getAdapter() != null && folders.getAdapter().getItemCount() == 3);
        return library;
    }

    private RecyclerView performanceRows(String user, String password) {
        drawer(signIn(user, password), R.id.v_performance);
        RecyclerView rows = follow(PerformanceActivity.class).findViewById(R.id.recycler_view);
        // The method waits until both rows are laid out and both bar charts have data. Checking
        // only the row count could return before the charts are filled.
        await(() -> laidOut(rows).getChildCount() == 2
                && ((BarChart) rows.getChildAt(1).findViewById(R.id.chart_bar)).getData() != null
                && ((BarChart) rows.getChildAt(0).findViewById(R.id.chart_bar)).getData() != null);
        return rows;
    }

    private static void tap(RecyclerView list, int position) {
        View row = laidOut(list).getChildAt(position);
        // getLeft and getTop are relative to the list, so the centre computed here is in the
        // list's own coordinates, which is where dispatchTouchEvent expects them.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Both events share one down time, and the up event comes 50 ms later, so the pair reads
        // as a short tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_knowledge_centre_action)).getDrawable()).getCreatedFromResId();
    }

    private static String chart(View row) {
        StringBuilder out = new StringBuilder();
        // The label list's toString gives the bracketed, comma-and-space form, such as [Sep, Oct].
        out.append(((BarChart) row.findViewById(R.id.chart_bar)).getData().getXVals());
        // Bar sets come first and line sets are added after them, which fixes the order of labels
        // in the output.
        List<Object> sets = new ArrayList<>(((BarChart) row.findViewById(R.id.chart_bar)).getData().getDataSets());
        sets.addAll(((LineChart) row.findViewById(R.id.chart_line)).getData().getDataSets());
        for (Object o : sets) {
            DataSet<?> set = (DataSet<?>) o;
            out.append(' ').append(set.getLabel()).append('=');
            for (int i = 0; i < set.getEntryCount(); i++) {
                // Values are rounded, so 66.67 prints as 67. Commas go only between values, so an
                // empty set adds nothing after its equals sign.
                out.append(i > 0 ? "," : "").append(Math.round(set.getEntryForIndex(i).getVal()));
            }
        }
        return out.toString();
    }
}
