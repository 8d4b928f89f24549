/*
 * Shows the user's surveys, active ones first and past ones after, and opens an active survey's
 * link in a web view when tapped. Every onResume empties the list and calls getSurveys. Its
 * RoboSpice listener passes the result to modifyDataset, which sorts entries into dataset and
 * pastDataset by their activetill time. The adapter wraps dataset itself, so modifyDataset
 * rebuilds it in place and only notifies. The click listener reads the same dataset, so its
 * positions match the displayed order.
 */
package com.welvara.hlog.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.welvara.hlog.R;
import com.welvara.hlog.api.request.MySurveysRequest;
import com.welvara.hlog.config.Router;
import com.welvara.hlog.model.response.Base;
import com.welvara.hlog.model.response.MySurveysResponse;
import com.welvara.hlog.ui.adapter.CustomListAdapter;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;

/**
 * This fragment displays list of assessments/surveys for the user grouped together as active and past
 */

public class MySurveysFragment extends BaseFragment {

    private CustomListAdapter mAdapter;
    private View progressBar;
    /**
     * dataset is the adapter's list. pastDataset only gathers expired entries during modifyDataset
     * before they are appended to dataset.
     */
    private ArrayList<Base> dataset, pastDataset;
    private TextView emptyText;

    public MySurveysFragment() {}

    public static MySurveysFragment newInstance() {
        return new MySurveysFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_list, container, false);
        setActivityTitle(R.string.Surveys);
        progressBar = view.findViewById(R.id.progress_bar);
        dataset = new ArrayList<>();
        pastDataset = new ArrayList<>();
        // The 611 given to the adapter is the same number getSurveys uses as its cache key.
        mAdapter = new CustomListAdapter(getActivity(),
                dataset, 611, new View.OnClickListener() {
            // every card click sends its position as tag
            @Override
            public void onClick(View v) {
                int position = (int)v.getTag();
                MySurveysResponse surveysResponse = (MySurveysResponse) dataset.get(position);
                // activetill is read as epoch milliseconds. A tap does nothing when that time has
                // passed or the link is "#", so the past entries appended at the end never open.
                if(Long.parseLong(surveysResponse.activetill) < System.currentTimeMillis() ||
                        surveysResponse.testlink.equalsIgnoreCase("#")) {
                    /**
                     * test window closed, do nothing
                     */
                }else {
                    /**
                     * launch testlink in a webview activity
                     */
                    Router.startSurveyWebViewActivity(getActivity(), surveysResponse.testlink);

                }
            }
        });
        setUpRecyclerView(view, R.id.recycler_view, mAdapter);
        emptyText = (TextView) view.findViewById(R.id.empty_list_text);
        emptyText.setText(R.string.message_empty_assessments);
        emptyText.setVisibility(dataset==null || dataset.isEmpty()?View.VISIBLE:View.GONE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing on every resume removes the old rows before the refreshed result from
        // getSurveys arrives.
        dataset.clear();
        mAdapter.notifyDataSetChanged();
        setNavDrawerSelectedItem(R.id.v_assessments);
        getSurveys();
    }

    private void modifyDataset(MySurveysResponse.List surveyResponseList) {
        progressBar.setVisibility(View.GONE);
        dataset.clear();
        pastDataset.clear();
        for (int i = 0; i < surveyResponseList.size(); i++) {
            // Each entry is copied field by field into a new object before it is sorted.
            MySurveysResponse mySurveysResponse = new MySurveysResponse();
            mySurveysResponse.starttime = surveyResponseList.get(i).starttime;
            mySurveysResponse.activetill = surveyResponseList.get(i).activetill;
            mySurveysResponse.name = surveyResponseList.get(i).name;
            mySurveysResponse.courseid = surveyResponseList.get(i).courseid;
            mySurveysResponse.testlink = surveyResponseList.get(i).testlink;
            mySurveysResponse.status = surveyResponseList.get(i).status;
            // Entries whose activetill is null, blank or the text "null" are dropped and appear in
            // neither list.
            if(surveyResponseList.get(i).activetill!=null && !surveyResponseList.get(i).activetill.trim().isEmpty() && !surveyResponseList.get(i).activetill.equals("null")){

            try {
                // With now = 1,000 ms, activetill "2000" goes to the active list and "500" to the
                // past list. "abc" throws in parseLong, the exception is caught, and the entry is
                // dropped.
                if (Long.parseLong(surveyResponseList.get(i).activetill) > System.currentTimeMillis()){
                dataset.add(mySurveysResponse);
                }else{
                    pastDataset.add(mySurveysResponse);
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        }
         // Past entries are appended after all active ones, and each group keeps its response
         // order.
         for(int u = 0;u<pastDataset.size();u++){
             dataset.add(pastDataset.get(u));
         }
        mAdapter.notifyDataSetChanged();
        emptyText.setVisibility(dataset==null || dataset.isEmpty()?View.VISIBLE:View.GONE);
        // The list's visibility follows the raw response, while the empty message above follows
        // the filtered dataset.
        recyclerView.setVisibility(surveyResponseList==null || surveyResponseList.isEmpty()?View.GONE:View.VISIBLE);
    }

    public void getSurveys() {
        MySurveysRequest request = new MySurveysRequest();
        // Cache key 611 with a one-minute expiry, so a resume within a minute of the last load
        // reuses the cached response.
        getSpiceManager().getFromCacheAndLoadFromNetworkIfExpired(
                request,
                611,
                DurationInMillis.ONE_MINUTE,
                new RequestListener<MySurveysResponse.List>() {
                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), R.string.request_failed, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRequestSuccess(MySurveysResponse.List mySurveysResponses) {

                        modifyDataset(mySurveysResponses);

                    }
                }
        );
    }
}
