/*
 * Lists the user's courses with active courses first and expired ones after. Each onResume runs
 * getCourses, which sends a CoursesRequest through the BaseFragment spice manager and shows a
 * progress bar until a callback arrives. On success the shared dataset and pastDataset lists are
 * rebuilt from the response, and the adapter is notified. The empty-text and RecyclerView
 * visibilities are then toggled to match. A click on a row opens its link in a web view only if
 * the course is still active. insertCourses writes a response list into Realm in a single
 * transaction.
 */
package com.welvara.hlog.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.welvara.hlog.R;
import com.welvara.hlog.api.request.CoursesRequest;
import com.welvara.hlog.config.Router;
import com.welvara.hlog.model.Courses;
import com.welvara.hlog.model.response.Base;
import com.welvara.hlog.model.response.CourseResponse;
import com.welvara.hlog.ui.adapter.CustomListAdapter;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import io.realm.Realm;

import java.util.ArrayList;

public class CoursesFragment extends BaseFragment {

    private static final String TAG = CoursesFragment.class.getName();
    private CustomListAdapter mAdapter;

    /**
     * Backing list of the adapter; it is cleared and refilled in place, never replaced, because
     * mAdapter holds this same instance.
     */
    private ArrayList<Base> dataset;
    /**
     * Holds expired courses while the response is sorted, so that they can be appended after the
     * active ones.
     */
    private ArrayList<Base> pastDataset;

    private TextView emptyText;
    private View progressBar;
    ArrayList<CourseResponse> listCourse;

    public static CoursesFragment newInstance() {
        return new CoursesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_list, container, false);

        setActivityTitle(R.string.my_courses);

        progressBar = view.findViewById(R.id.progress_bar);

        dataset = new ArrayList<>();
        pastDataset = new ArrayList<>();
        listCourse=new ArrayList<>();

        // The click listener reads the row position from the clicked view's tag and looks up that
        // position in dataset.
        mAdapter = new CustomListAdapter(getActivity(), dataset, 4, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        CourseResponse course = (CourseResponse) dataset.get(position);
                        // Only still-active courses can be opened
                        if (Long.parseLong(course.activetill)>=System.currentTimeMillis()) {
                            Log.d(TAG, course.courselink);
                            // A link of "#" (any case) opens nothing.
                            if (!course.courselink.equalsIgnoreCase("#"))
                                Router.startWebViewActivity(getActivity(), course.courselink);
                        }
                    }
                });
        emptyText=(TextView)view.findViewById(R.id.empty_list_text);
        emptyText.setText(R.string.message_empty_courses);
        // dataset is always empty at this point, so the empty message shows until the first
        // response arrives.
        emptyText.setVisibility(dataset == null || dataset.isEmpty() ? View.VISIBLE : View.GONE);
        setUpRecyclerView(view, R.id.recycler_view, mAdapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setNavDrawerSelectedItem(R.id.v_courses);

        // The list is fetched again on every resume, for example when returning from the web view,
        // so expiry is re-evaluated each time.
        getCourses();
    }

    public void getCourses()
    {
        progressBar.setVisibility(View.VISIBLE);
        Log.d(TAG,"making request");
        CoursesRequest request = new CoursesRequest();
        getSpiceManager().execute(request,new RequestListener<CourseResponse.List>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                progressBar.setVisibility(View.GONE);

                // On failure the previously shown courses are cleared too, so the screen shows the
                // empty message rather than stale data.
                dataset.clear();
                mAdapter.notifyDataSetChanged();
                emptyText.setVisibility(dataset == null || dataset.isEmpty() ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(dataset == null || dataset.isEmpty() ? View.GONE : View.VISIBLE);
                Toast.makeText(getActivity(), R.string.request_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(CourseResponse.List courseResponses) {
                progressBar.setVisibility(View.GONE);

                // Both lists are cleared first so repeated resumes do not accumulate duplicate
                // rows.
                dataset.clear();
                pastDataset.clear();
                for (int i = 0; i < courseResponses.size(); i++) {
                    // Each response item is copied into a new CourseResponse holding only the five
                    // fields the list uses.
                    CourseResponse course = new CourseResponse();
                    course.startdate = courseResponses.get(i).startdate;
                    course.activetill = courseResponses.get(i).activetill;
                    course.name = courseResponses.get(i).name;
                    course.courselink = courseResponses.get(i).courselink;
                    course.status = courseResponses.get(i).status;
                    // Entries with a missing, blank or literal "null" activetill are skipped and
                    // appear in neither list.
                    if (courseResponses.get(i).activetill==null || courseResponses.get(i).activetill.trim().isEmpty() || courseResponses.get(i).activetill.equals("null"))
                        continue;

                    // An activetill that is not a valid long throws NumberFormatException; the
                    // catch only prints it, so that course is dropped and the loop continues with
                    // the next one.
                    try {
                        // Example: with now at 1000 ms, an activetill of "1000" goes to dataset
                        // and "999" goes to pastDataset.
                        if (Long.parseLong(courseResponses.get(i).activetill) >= System.currentTimeMillis()) {
                            dataset.add(course);
                        } else
                            pastDataset.add(course);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Expired courses are listed after the active ones
                for(int i=0;i<pastDataset.size();i++)
                    dataset.add(pastDataset.get(i));

                // The adapter is notified only after both groups are in place, so the list redraws
                // once.
                mAdapter.notifyDataSetChanged();

                emptyText.setVisibility(dataset == null || dataset.isEmpty() ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(dataset == null || dataset.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }


    public void insertCourses(CourseResponse.List courseResponses)
    {
        // All courses are written inside one transaction, so they are committed together.
        Realm realm=Realm.getDefaultInstance();
        realm.beginTransaction();

        for (CourseResponse r : courseResponses)
        {
            // Each stored row gets the current time and the stored user id alongside the course
            // fields.
            Courses c=new Courses(r.courseid, r.name, r.startdate, r.activetill, r.courselink, r.status, System.currentTimeMillis(), PrefUtils.getUserId());
            // copyToRealmOrUpdate replaces an existing object with the same primary key instead of
            // inserting a second copy.
            realm.copyToRealmOrUpdate(c);
        }

        realm.commitTransaction();
        // The Realm instance from getDefaultInstance is closed after the commit.
        realm.close();
    }

}
