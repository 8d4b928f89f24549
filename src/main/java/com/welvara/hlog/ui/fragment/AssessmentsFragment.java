/*
 * Shows the user's assessments in a list, with still-active ones placed ahead of expired ones, and
 * opens an active assessment's test link in a web view when it is tapped. onCreateView builds the
 * adapter over dataset. onResume clears the list and calls getAssessments, whose success callback
 * passes the response to modifyDataset, which rebuilds dataset and sets the visibility of the
 * empty text and the list. dataset is the adapter's backing list, so it is cleared and refilled in
 * place instead of being replaced.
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
import com.welvara.hlog.api.request.AssessmentRequest;
import com.welvara.hlog.config.Router;
import com.welvara.hlog.model.response.AssessmentsResponse;
import com.welvara.hlog.model.response.Base;
import com.welvara.hlog.ui.adapter.CustomListAdapter;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;

public class AssessmentsFragment extends BaseFragment {

    public static AssessmentsFragment newInstance() {
        return new AssessmentsFragment();
    }

    private CustomListAdapter mAdapter;
    /**
     * Backing list shared with mAdapter, which was built with this instance, so it must be changed
     * in place and never reassigned.
     */
    private ArrayList<Base> dataset;
    /**
     * Scratch list for expired items, appended to dataset at the end of modifyDataset.
     */
    private ArrayList<Base> pastDataset;
    private TextView emptyText;
    private View progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_list, container, false);
        setActivityTitle(R.string.my_assessments);
        progressBar = v.findViewById(R.id.progress_bar);
        dataset = new ArrayList<>();
        pastDataset = new ArrayList<>();
        mAdapter = new CustomListAdapter(getActivity(), dataset, 6, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked row's position is read from the view's tag and indexes into dataset.
                int position = (int) v.getTag();
                AssessmentsResponse item = (AssessmentsResponse) dataset.get(position);
                // A tap does nothing unless activetill, compared as epoch milliseconds, is now or
                // later and the link is not the "#" placeholder; for example, an activetill one
                // second in the past leaves the tap ignored.
                if (Long.parseLong(item.activetill) >= System.currentTimeMillis() && !item.testlink.equalsIgnoreCase("#"))
                    Router.startWebViewActivity(getActivity(), item.testlink);
            }
        });
        setUpRecyclerView(v, R.id.recycler_view, mAdapter);
        emptyText = (TextView) v.findViewById(R.id.empty_list_text);
        emptyText.setText(R.string.message_empty_assessments);
        // dataset is still empty here, so the empty message shows until the first response
        // arrives.
        emptyText.setVisibility(dataset == null || dataset.isEmpty() ? View.VISIBLE : View.GONE);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stale rows are cleared and the adapter is notified before the request, so old items are
        // not shown while loading.
        dataset.clear();
        mAdapter.notifyDataSetChanged();
        setNavDrawerSelectedItem(R.id.v_assessments);
        getAssessments();
    }

    private void modifyDataset(AssessmentsResponse.List list) {
        progressBar.setVisibility(View.GONE);
        dataset.clear();
        pastDataset.clear();
        for (int i = 0; i < list.size(); i++) {
            // Each response item is copied field by field into a fresh object before it is sorted
            // into a group.
            AssessmentsResponse item = new AssessmentsResponse();
            item.starttime = list.get(i).starttime;
            item.activetill = list.get(i).activetill;
            item.name = list.get(i).name;
            item.courseid = list.get(i).courseid;
            item.testlink = list.get(i).testlink;
            item.status = list.get(i).status;
            // Active assessments first, expired ones are appended after them
            if (list.get(i).activetill != null && !(list.get(i).activetill.trim().isEmpty()) && !(list.get(i).activetill.equals("null"))) {
               try {
                   // An activetill exactly equal to now counts as expired here. An activetill that
                   // cannot be parsed as a number drops the item through the catch, as do null,
                   // blank or "null" values.
                   if (Long.parseLong(list.get(i).activetill) > System.currentTimeMillis()) {
                       dataset.add(item);
                   } else {
                       pastDataset.add(item);
                   }

               }catch (Exception e){
                   e.printStackTrace();
               }

            }

        }
        // Appending keeps server order within each group; for example, server order A (active), B
        // (past), C (active) yields A, C, B.
        for (int  j=0;j<pastDataset.size();j++){
            dataset.add(pastDataset.get(j));
        }
        mAdapter.notifyDataSetChanged();
        emptyText.setVisibility(dataset == null || dataset.isEmpty() ? View.VISIBLE : View.GONE);
        // The list's visibility follows the raw response, not dataset, so a response whose items
        // were all dropped leaves the list visible and the empty message showing together.
        recyclerView.setVisibility(list == null || list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void getAssessments() {
        AssessmentRequest request = new AssessmentRequest();
        // Returns the cached result under key 6 when it is less than one minute old, otherwise
        // fetches it from the network.
        getSpiceManager().getFromCacheAndLoadFromNetworkIfExpired(request, 6, DurationInMillis.ONE_MINUTE, new RequestListener<AssessmentsResponse.List>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                // On failure the list stays as cleared in onResume and only a toast reports it.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), R.string.request_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(AssessmentsResponse.List assessmentsResponses) {
                modifyDataset(assessmentsResponses);
            }
        });
    }
}
