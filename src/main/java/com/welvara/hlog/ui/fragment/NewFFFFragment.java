/*
 * Shows a list of assessments fetched through the spice manager, with active entries first and
 * expired ones after them. onResume clears the list and calls getAssessments, whose success
 * callback passes the response to modifyDataset. modifyDataset rebuilds the shared dataset list
 * that the adapter reads directly, then notifies the adapter. A tap reads the same dataset at the
 * position stored in the row's tag and opens the entry's test link only while that entry is still
 * active.
 */
package com.welvara.hlog.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.welvara.hlog.R;
import com.welvara.hlog.config.Router;
import com.welvara.hlog.model.FFFResponse;
import com.welvara.hlog.model.FFRequest;
import com.welvara.hlog.model.response.Base;
import com.welvara.hlog.ui.adapter.CustomListAdapter;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;

public class NewFFFFragment extends BaseFragment {

    private CustomListAdapter mAdapter;
    /**
     * Backing list shared with mAdapter, holding active entries followed by expired ones, so
     * adapter positions index straight into it.
     */
    private ArrayList<Base> dataset;
    /**
     * Scratch list for expired entries, refilled on each modifyDataset call and appended to
     * dataset at the end of it.
     */
    private ArrayList<Base> pastDataset;
    private View progressBar;
    private TextView emptyText;

    public static NewFFFFragment newInstance() {
        return new NewFFFFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_list, container, false);
        progressBar = rootView.findViewById(R.id.progress_bar);
        dataset = new ArrayList<>();
        pastDataset = new ArrayList<>();
        mAdapter = new CustomListAdapter(getActivity(), dataset, 77, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // Every entry in dataset passed Long.parseLong in modifyDataset, so the parse of
                // activetill below sees only numeric values.
                FFFResponse action = (FFFResponse) dataset.get(position);

                // Opens the link only when activetill is not earlier than now and the link is not
                // the string "#", so expired rows are listed but do nothing on tap.
                if (Long.parseLong(action.activetill) >= System.currentTimeMillis() && !action.testlink.equalsIgnoreCase("#")) {
                    Router.startSurveyWebViewActivity(getActivity(),action.testlink);
                }
            }
        });

        setUpRecyclerView(rootView, R.id.recycler_view, mAdapter);

        emptyText = (TextView) rootView.findViewById(R.id.empty_list_text);
        emptyText.setText(R.string.message_empty_assessments);
        emptyText.setVisibility(dataset != null && !dataset.isEmpty() ? View.GONE : View.VISIBLE);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing before the request empties the list on every return to the screen, so old rows
        // are not shown while the new response loads.
        dataset.clear();
        mAdapter.notifyDataSetChanged();
        setNavDrawerSelectedItem(R.id.v_assessments);
        getAssessments();
    }

    private void modifyDataset(FFFResponse.List response) {
        progressBar.setVisibility(View.GONE);
        dataset.clear();
        pastDataset.clear();

        for (int i = 0; i < response.size(); i++) {
            FFFResponse action = new FFFResponse();
            action.starttime = response.get(i).starttime;
            action.activetill = response.get(i).activetill;
            action.name = response.get(i).name;
            action.courseid = response.get(i).courseid;
            action.testlink = response.get(i).testlink;
            action.status = response.get(i).status;

            // Entries whose activetill is null, blank or the text "null" are dropped and never
            // listed. Example with now = 1000: "2000" goes to dataset, "500" and "1000" go to
            // pastDataset, "abc" throws NumberFormatException, which is caught so that entry is
            // dropped, and "" is skipped by this check.
            if (response.get(i).activetill != null && !response.get(i).activetill.trim().isEmpty() && !response.get(i).activetill.equals("null")) {
                try {
                    if (Long.parseLong(response.get(i).activetill) > System.currentTimeMillis()) {
                        dataset.add(action);
                        //ACTIVE
                    } else {
                        pastDataset.add(action);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // expired entries are listed after the active ones
        for (int i=0 ;i< pastDataset.size();i++)
        {
            dataset.add(pastDataset.get(i));
        }
        mAdapter.notifyDataSetChanged();
        emptyText.setVisibility(dataset != null && !dataset.isEmpty() ? View.GONE : View.VISIBLE);
        // The list's visibility follows the raw response, while the empty text follows the
        // filtered dataset.
        recyclerView.setVisibility(response != null && !response.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void getAssessments() {
        FFRequest request = new FFRequest();
        // With cache key 77 and a one-minute expiry, a cached list younger than a minute is
        // returned without a network call; otherwise the request goes to the network.
        getSpiceManager().getFromCacheAndLoadFromNetworkIfExpired(request, 77, DateUtils.MINUTE_IN_MILLIS, new RequestListener<FFFResponse.List>() {

            @Override
            public void onRequestSuccess(FFFResponse.List response) {
                modifyDataset(response);
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), R.string.request_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
