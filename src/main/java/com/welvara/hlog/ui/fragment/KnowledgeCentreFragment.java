/*
 * Lists knowledge-centre entries for one tab passed in the fragment arguments and opens a brochure
 * screen for a tapped entry. onCreateView reads the tab, builds the adapter with a click listener,
 * and fires a RoboSpice request. On success the request replaces the dataset field and hands the
 * new list to the adapter. The click listener reads that field at click time, so after a load it
 * indexes into the latest response. The hosting navigation-drawer activity is captured in onAttach
 * and dropped in onDetach.
 */
package com.welvara.hlog.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.welvara.hlog.R;
import com.welvara.hlog.api.request.KnowledgeCentreRequest;
import com.welvara.hlog.config.Router;
import com.welvara.hlog.model.response.KnowledgeCentreResponse;
import com.welvara.hlog.model.response.KnowledgeCentreTab;
import com.welvara.hlog.ui.activity.NavDrawerActivity;
import com.welvara.hlog.ui.adapter.KnowledgeCentreAdapter;
import com.welvara.hlog.ui.listener.NavDrawerInteractionListener;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class KnowledgeCentreFragment extends BaseFragment {

    private KnowledgeCentreAdapter mAdapter;
    private View progressBar;
    /**
     * Replaced by the response object on success rather than filled in place, so the adapter must
     * be given the new reference through setDataset.
     */
    private KnowledgeCentreResponse.List dataset;
    private NavDrawerInteractionListener listener;
    private TextView emptyText;
    public static final String TAG = KnowledgeCentreFragment.class.getCanonicalName();

    public KnowledgeCentreFragment() {
    }

    public static KnowledgeCentreFragment newInstance() {
        return new KnowledgeCentreFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "on Create");
        View view = inflater.inflate(R.layout.frag_list, container, false);
        emptyText = (TextView) view.findViewById(R.id.empty_list_text);
        emptyText.setText(R.string.message_empty_knowledge_centre);
        // Runs before dataset is assigned below, so on a fresh fragment dataset is null here and
        // the empty message starts visible.
        emptyText.setVisibility((dataset == null || dataset.isEmpty()) ? View.VISIBLE : View.GONE);
        dataset = new KnowledgeCentreResponse.List();
        mAdapter = new KnowledgeCentreAdapter(getActivity(), dataset, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the clicked view's tag to be an Integer position. The brochure
                // screen receives that entry's knowledgeCentreArrayList.
                int position = (int) v.getTag();
                Log.d(TAG, dataset.get(position).knowledgeCentreArrayList.get(0).folder);
                Log.d(TAG, "sending barData "+(listener == null));
                Router.startKnowledgeCentreBrochureActivity(getActivity(), dataset.get(position).knowledgeCentreArrayList);
            }
        });
        // The fragment must be created with an arguments Bundle holding a KnowledgeCentreTab under
        // "tab", because tab.name is read below for the request.
        KnowledgeCentreTab tab = getArguments().getParcelable("tab");

        progressBar = view.findViewById(R.id.progress_bar);
        setActivityTitle(R.string.knowledge_centre);
        setUpRecyclerView(view, R.id.recycler_view, mAdapter);
        KnowledgeCentreRequest knowledgeCentreRequest = new KnowledgeCentreRequest(tab.name);
        // The cache key is "2" plus the tab name, so each tab caches separately. A tab named Sales
        // uses "2Sales", and its response is reused while it is under one minute old.
        getSpiceManager().getFromCacheAndLoadFromNetworkIfExpired(
                knowledgeCentreRequest,
                "2"+tab.name,
                DurationInMillis.ONE_MINUTE,
                new RequestListener<KnowledgeCentreResponse.List>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onRequestSuccess(KnowledgeCentreResponse.List knowledgeCentreResponse) {
                        progressBar.setVisibility(View.GONE);
                        dataset = knowledgeCentreResponse;
                        mAdapter.setDataset(dataset);
                        emptyText.setVisibility((dataset == null || dataset.isEmpty()) ? View.VISIBLE : View.GONE);
                        recyclerView.setVisibility((dataset == null || dataset.isEmpty()) ? View.GONE : View.VISIBLE);
                    }
                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), R.string.request_failed, Toast.LENGTH_SHORT).show();
                    }
                }
        );

        return view;
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        setNavDrawerSelectedItem(R.id.v_knowledge_centre);
    }

    @Override
    public void onAttach(Context context) {
        Log.d(TAG, "onAttach");
        super.onAttach(context);
        try{
            // The context must be a NavDrawerActivity. Any other host gets a ClassCastException
            // carrying a message instead of the bare cast error.
            listener = (NavDrawerActivity)context;
        }catch (ClassCastException e){
            e.printStackTrace();
            throw new ClassCastException("The activity must implment fragment interaction listener");
        }
    }

    @Override
    public void onDetach() {
        Log.d(TAG, "onDeatch called");
        super.onDetach();
        this.listener = null;
    }
}
