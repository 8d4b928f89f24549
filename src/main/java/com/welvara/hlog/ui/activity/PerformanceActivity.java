/*
 * Builds two performance charts: one for courses and one for assessments. Each is a set of grouped
 * bars with a rate line on top, and both are shown in a vertical RecyclerView. onCreate fills the
 * adapter with two empty slots and calls performanceCourse, which starts both requests at once.
 * Each success callback turns the per-period response into chart data, fills its own slot in
 * dataset and hands the adapter a fresh list along with graphColumn. graphColumn is the shared
 * bar-scale ceiling and depends on both callbacks. The responses can arrive in either order, so
 * each callback compares against whatever the other has stored so far.
 */
package com.welvara.hlog.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.welvara.hlog.R;
import com.welvara.hlog.api.request.PerformanceInAssessmentsRequest;
import com.welvara.hlog.api.request.PerformanceInCoursesRequest;
import com.welvara.hlog.config.Router;
import com.welvara.hlog.model.item.ChartItem;
import com.welvara.hlog.model.response.PerformanceAssessmentsResponse;
import com.welvara.hlog.model.response.PerformanceCoursesResponse;
import com.welvara.hlog.ui.adapter.ChartAdapter;
import com.welvara.hlog.ui.viewholder.ChartViewHolder;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class PerformanceActivity extends NavDrawerActivity {
    public static final String TAG = PerformanceActivity.class.getCanonicalName();

    private View progressBar;
    private CombinedChart chart;
    /**
     * Slot 0 holds the course chart and slot 1 the assessment chart. Each slot stays null until
     * its own response succeeds.
     */
    private ChartItem[] dataset;
    private ChartAdapter mAdapter;
    /**
     * Shared y-axis ceiling handed to the adapter. It is the larger of columnCourse and
     * columnAssessment, so both charts use one scale. For example, course max 8 and assessment max
     * 12 give 12, whichever response lands last.
     */
    private int graphColumn;
    /**
     * Largest per-period course count from the last course response. It stays 0 until that
     * response arrives, so the assessment callback can compare against it safely.
     */
    private int columnCourse=0;
    /**
     * Largest per-period assessment count. It stays 0 until the assessment response arrives.
     */
    private int columnAssessment=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance);
        setUpToolbar(R.id.toolbar);

        progressBar = findViewById(R.id.progress_bar);
        chart = (CombinedChart) findViewById(R.id.bar_chart);

        setTitle(R.string.my_performance);
        setUpNavigationDrawer(R.id.drawer_layout, R.id.toolbar);

        // Two null slots, filled later by the callbacks started in performanceCourse.
        dataset = new ChartItem[2];

        // The adapter first receives a two-element list of nulls. Each callback later replaces it
        // with a new copy of the array.
        mAdapter = new ChartAdapter(new ArrayList<>(Arrays.asList(dataset)), this);
        setUpRecyclerView(R.id.recycler_view, mAdapter);

        // Starts both loads. The charts appear only as the callbacks land.
        performanceCourse();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Highlights this screen's entry whenever the activity returns to the foreground.
        setNavDrawerSelectedItem(R.id.v_performance);
    }

    @Override
    public void onInteraction(int type, Bundle bundle) {
        // Maps drawer item types to screens. Type 7, which ProfileActivity routes to this screen,
        // has no case here, so picking this screen again does nothing. Unlisted types are ignored.
        switch (type) {
            case 12:
                Router.startHomeActivity(this);
                break;

            case 2:
                Router.startKnowledgeCentreActivity(this);
                break;

            case 0:
                Router.startProfileActivity(this);
                break;

            case 1:
            case 4:
            case 5:
            case 6:
                Router.startCustomListActivity(this, type);
                break;

            case 9:
                Router.startAudioVideoActivity(this);
                break;

            case 15:
                Router.startPollActivity(this);
                break;

            case 115:
            case 415:
                Router.startCustomListActivity(this, type);
                break;

            case 8:
                logout();
                break;
        }
    }


    private void setUpRecyclerView(int id, RecyclerView.Adapter<ChartViewHolder> adapter) {
        RecyclerView recyclerView = (RecyclerView) findViewById(id);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The list's own size does not depend on adapter contents, so RecyclerView can skip
        // relayout of the list itself when setDataset changes items.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fires the course request and then the assessment request without waiting between them.
     * RoboSpice delivers the listener callbacks on the main thread, so the fields shared by the
     * two callbacks are never written concurrently.
     */
    private void performanceCourse() {
        Log.d(TAG, "Dataset Size: " + dataset.length);
        PerformanceInCoursesRequest request = new PerformanceInCoursesRequest();
        // The string resource id doubles as the cache key. A cached list younger than one minute
        // is used without a network call.
        getSpiceManager().getFromCacheAndLoadFromNetworkIfExpired(request, R.string.online_course_performance, DurationInMillis.ONE_MINUTE, new RequestListener<PerformanceCoursesResponse.List>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // Any settled request, success or failure, hides the single shared progress bar.
                // It therefore disappears on the first response of either request.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onRequestSuccess(PerformanceCoursesResponse.List list) {
                progressBar.setVisibility(View.GONE);
                ArrayList<String> timeLabels = new ArrayList<String>();
                ArrayList<BarEntry> entries = new ArrayList<>();
                ArrayList<BarEntry> entries2 = new ArrayList<>();
                ArrayList<Entry> entries3 = new ArrayList<>();
                int counter = 0;
                ArrayList<Integer> courseCounts = new ArrayList<Integer>();
                for (PerformanceCoursesResponse performanceCoursesResponse : list) {
                    // counter is the x index. Label i, both bars and the rate point for period i
                    // all share index i, which keeps them aligned.
                    timeLabels.add(performanceCoursesResponse.time);

                    // Float math keeps fractions: 1 completed of 3 gives 33.33, not 33. A
                    // numcourses of 0 gives a rate of 0.
                    entries3.add(new Entry(performanceCoursesResponse.numcourses == 0 ? 0 : ((float)performanceCoursesResponse.completed * 100) / (float)performanceCoursesResponse.numcourses, counter));
                    entries.add(new BarEntry(performanceCoursesResponse.numcourses, counter));
                    entries2.add(new BarEntry(performanceCoursesResponse.completed, counter));
                    courseCounts.add(performanceCoursesResponse.numcourses);
                    counter++;
                }
                // An empty response has no periods; its column ceiling is 0.
                columnCourse = courseCounts.isEmpty() ? 0 : Collections.max(courseCounts);
                // If assessments have not loaded yet, columnAssessment is still 0, so the course
                // maximum becomes graphColumn. For example, course max 8 against 0 gives 8.
                if(columnCourse > columnAssessment)
                    graphColumn = columnCourse;
                else
                    graphColumn = columnAssessment;
                // Two bars per period: total courses and completed courses, with 20 percent of
                // each bar slot left as space.
                BarDataSet set1 = new BarDataSet(entries, "Number of Courses");
                set1.setColor(Color.parseColor("#5B9BD5"));
                set1.setBarSpacePercent(20f);

                BarDataSet set2 = new BarDataSet(entries2, "Completed");
                set2.setColor(Color.parseColor("#02B050"));
                set2.setBarSpacePercent(20f);

                ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
                barDataSets.add(set1);
                barDataSets.add(set2);

                BarData data = new BarData(timeLabels, barDataSets);
                // The completion-rate line is drawn over the bars with its percentage printed at
                // each point. A circle radius of 0 hides the point markers.
                LineDataSet set = new LineDataSet(entries3, "Completion Rate");
                set.setColor(Color.parseColor("#ADADAD"));
                set.setLineWidth(2.5f);
                set.setDrawValues(true);
                set.setValueTextSize(14f);
                set.setCircleRadius(0f);
                set.setValueTextColor(Color.BLACK);

                // Uses the same label list as the bars so the line's x positions match the bar
                // groups.
                LineData data1 = new LineData(timeLabels, set);

                // PerformanceCourses Data
                dataset[0] = new ChartItem(R.string.online_course_performance, data, data1);

                // Set Graph to RecyclerView Adapter
                mAdapter.setDataset(new ArrayList<>(Arrays.asList(dataset)),graphColumn);
                Log.d(TAG, "Dataset Size: " + dataset.length);
            }
        });


        // Assessment Graph API CALL
        PerformanceInAssessmentsRequest requestassessments = new PerformanceInAssessmentsRequest();
        // Uses its own resource id as cache key, so the two responses are cached separately. It is
        // issued immediately, not after the course response.
        getSpiceManager().getFromCacheAndLoadFromNetworkIfExpired(requestassessments, R.string.assessment_performance, DurationInMillis.ONE_MINUTE, new RequestListener<PerformanceAssessmentsResponse.List>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onRequestSuccess(PerformanceAssessmentsResponse.List list) {
                progressBar.setVisibility(View.GONE);
                ArrayList<String> timeLabels = new ArrayList<String>();
                ArrayList<BarEntry> entries = new ArrayList<>();
                ArrayList<BarEntry> entries2 = new ArrayList<>();
                ArrayList<BarEntry> entries4 = new ArrayList<>();
                ArrayList<Entry> entries3 = new ArrayList<>();
                int counter = 0;

                ArrayList<Integer> assessmentCounts = new ArrayList<Integer>();

                for (PerformanceAssessmentsResponse performanceAssessmentsResponse : list) {
                    timeLabels.add(performanceAssessmentsResponse.time);

                    // These counts arrive as strings. A null field counts as 0, and any other
                    // value goes through Integer.parseInt.
                    int passed = performanceAssessmentsResponse.passed == null ? 0 : Integer.parseInt(performanceAssessmentsResponse.passed);
                    int appeared = performanceAssessmentsResponse.appeared == null ? 0 : Integer.parseInt(performanceAssessmentsResponse.appeared);
                    int numassessment = performanceAssessmentsResponse.numassessments == null ? 0 : Integer.parseInt(performanceAssessmentsResponse.numassessments);


                    // 6 passed of 8 appeared gives 75. When appeared is 0, the rate is 0.
                    entries3.add(new Entry(appeared == 0 ? 0 : ((float)passed * 100) / (float)appeared, counter));
                    // Each period gets three bars and one rate point, all at index counter.
                    entries.add(new BarEntry(numassessment, counter));
                    entries2.add(new BarEntry(appeared, counter));
                    entries4.add(new BarEntry(passed, counter));

                    assessmentCounts.add(numassessment);

                    counter++;
                }
                // Same empty-list rule as the course callback.
                columnAssessment = assessmentCounts.isEmpty() ? 0 : Collections.max(assessmentCounts);
                // Mirrors the course callback. If courses have not loaded, columnCourse is 0 and
                // the assessment maximum is used.
                if(columnAssessment > columnCourse)
                    graphColumn = columnAssessment;
                else
                    graphColumn = columnCourse;

                BarDataSet set2 = new BarDataSet(entries2, "Appeared");
                set2.setBarSpacePercent(20f);
                set2.setColor(Color.parseColor("#5B9BD5"));

                BarDataSet set1 = new BarDataSet(entries, "No. of assessments alloted");
                set1.setBarSpacePercent(20f);
                set1.setColor(Color.parseColor("#ED7D31"));

                BarDataSet set3 = new BarDataSet(entries4, "Pass");
                set3.setBarSpacePercent(20f);
                set3.setColor(Color.parseColor("#A5A5A5"));

                ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
                // The add order (appeared, allotted, pass) sets the order of the three bars inside
                // each period's group.
                barDataSets.add(set2);
                barDataSets.add(set1);
                barDataSets.add(set3);


                BarData data = new BarData(timeLabels, barDataSets);
                // The pass-rate line is drawn over the bars. A zero circle radius leaves only the
                // line and its value labels.
                LineDataSet set = new LineDataSet(entries3, "Pass Rate");
                set.setColor(Color.parseColor("#FFC41A"));
                set.setLineWidth(2.5f);
                set.setDrawValues(true);
                set.setCircleRadius(0f);
                set.setValueTextSize(14f);
                set.setValueTextColor(Color.BLACK);

                // Shares timeLabels with the bar data so each rate point sits over its bar group.
                LineData data1 = new LineData(timeLabels, set);

                // PerformanceAssessment Data
                dataset[1] = new ChartItem(R.string.assessment_performance, data, data1);

                // Set Graph to RecyclerView Adapter
                mAdapter.setDataset(new ArrayList<>(Arrays.asList(dataset)), graphColumn);

                Log.d(TAG, "Dataset Size: " + dataset.length);
            }
        });
    }
}
