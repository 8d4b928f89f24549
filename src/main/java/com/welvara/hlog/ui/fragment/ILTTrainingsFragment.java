/*
 * Shows the current user's instructor-led trainings. It prefers a per-user Realm copy and falls
 * back to a RoboSpice request when that copy is empty. onCreateView builds the list and adapter
 * around the shared dataset list, then getILTTrainings purges stale rows, reads what remains, and
 * either fills the list from Realm or requests the network. A successful network response fills
 * the same dataset and is written back through insertTrainings, so reopening within six minutes is
 * served from Realm. The adapter, dataset, progress bar and empty text are fields because the
 * asynchronous listener updates them after onCreateView has returned.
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
import com.welvara.hlog.api.request.TrainingsRequest;
import com.welvara.hlog.model.ILTTrainings;
import com.welvara.hlog.model.response.Base;
import com.welvara.hlog.model.response.ILTTrainingsResponse;
import com.welvara.hlog.ui.adapter.CustomListAdapter;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

/**
 * Displays list of all ILTs
 */
public class ILTTrainingsFragment extends BaseFragment {

    public static final String TAG = ILTTrainingsFragment.class.getCanonicalName();
    private CustomListAdapter mAdapter;
    private TextView emptyText;
    /**
     * Backing list handed to the adapter. It is cleared and refilled in place, never replaced, so
     * the adapter keeps the same instance and only needs notifyDataSetChanged.
     */
    private ArrayList<Base> dataset;
    private View progressBar;

    public ILTTrainingsFragment() {}

    public static ILTTrainingsFragment newInstance() {
        return new ILTTrainingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_list, container, false);
        setActivityTitle(R.string.my_ilt_trainings);
        progressBar = view.findViewById(R.id.progress_bar);
        dataset = new ArrayList<>();
        // The adapter wraps dataset itself, so later clear and addAll calls appear once
        // notifyDataSetChanged is called.
        mAdapter = new CustomListAdapter(getActivity(), dataset, 5);
        emptyText = (TextView) view.findViewById(R.id.empty_list_text);
        emptyText.setText(R.string.message_empty_trainings);
        // dataset was created empty a few lines above, so the empty message starts visible and is
        // hidden only when a load adds rows.
        emptyText.setVisibility(dataset==null || dataset.isEmpty()?View.VISIBLE:View.GONE);
        setUpRecyclerView(view, R.id.recycler_view, mAdapter);
        // Loading starts on each view creation, after the adapter, progress bar and empty text
        // exist, because both load paths update them.
        getILTTrainings();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setNavDrawerSelectedItem(R.id.v_trainings);
    }

    private void getILTTrainings() {
        long currentTimeMillis = System.currentTimeMillis();
        long oneHourInMillis = 60*60*1000;
        // One hour divided by ten is 360,000 ms. At now = 1,000,000 ms the cutoff is 640,000 ms,
        // and rows created at or before it are purged.
        long sixMinutesAgo = currentTimeMillis - oneHourInMillis/10;
        long currentUserId = PrefUtils.getUserId();

        /**
         * read data from offline database
         */
        Realm realm = Realm.getDefaultInstance();

        /**
         * remove everything that is six minutes or more old
         */
        realm.beginTransaction();
        // Only the current user's rows are purged. The delete must run inside the transaction
        // opened above, and the commit makes it visible to the read that follows.
        RealmResults<ILTTrainings> everythingThatIsOld = realm.where(ILTTrainings.class)
                .equalTo("userId", currentUserId)
                .lessThanOrEqualTo("createdOn", sixMinutesAgo)
                .findAll();
        everythingThatIsOld.deleteAllFromRealm();
        realm.commitTransaction();

        RealmResults<ILTTrainings> iltTrainingses = realm
                .where(ILTTrainings.class)
                .equalTo("userId", currentUserId)
                .findAll();
        // An empty result after the purge means nothing fresh is stored, so the network path runs.
        // The Realm is closed first because this path reads nothing more from it, and
        // insertTrainings opens its own instance.
        if(iltTrainingses==null || iltTrainingses.isEmpty()){
            realm.close();
            TrainingsRequest request = new TrainingsRequest();
            // RoboSpice returns a cached response under key 5 if it is less than one minute old
            // and otherwise loads from the network. The listener runs later, after this method has
            // returned.
            getSpiceManager().getFromCacheAndLoadFromNetworkIfExpired(
                    request,
                    5,
                    DurationInMillis.ONE_MINUTE,
                    new RequestListener<ILTTrainingsResponse.List>() {
                        @Override
                        public void onRequestFailure(SpiceException spiceException) {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), R.string.request_failed, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRequestSuccess(ILTTrainingsResponse.List iltTrainingsResponses) {
                            Log.d(TAG, "response is here "+iltTrainingsResponses.size());
                            progressBar.setVisibility(View.GONE);
                            // The response replaces the list contents wholesale and is then
                            // persisted, so the next load within six minutes takes the Realm path.
                            dataset.clear();
                            dataset.addAll(iltTrainingsResponses);
                            mAdapter.notifyDataSetChanged();
                            insertTrainings(iltTrainingsResponses);
                            emptyText.setVisibility(dataset==null || dataset.isEmpty()?View.VISIBLE:View.GONE);

                            recyclerView.setVisibility(iltTrainingsResponses.isEmpty()?View.GONE:View.VISIBLE);
                        }
                    }
            );
        }else{
            Log.d(TAG, "everything in database");
            // Realm objects cannot be read after their Realm is closed, so each row's fields are
            // copied into plain response objects before the close below.
            ArrayList<ILTTrainingsResponse> dataList = new ArrayList<>();
            for(ILTTrainings trainings : iltTrainingses){
                ILTTrainingsResponse iltTrainingsResponse = new ILTTrainingsResponse();
                iltTrainingsResponse.name = trainings.getName();
                iltTrainingsResponse.feedback = trainings.getFeedback();
                iltTrainingsResponse.score = trainings.getScore();
                iltTrainingsResponse.startdate = trainings.getStartDate();
                iltTrainingsResponse.status = trainings.getStatus();
                iltTrainingsResponse.type = trainings.getType();
                dataList.add(iltTrainingsResponse);
            }
            realm.close();
            progressBar.setVisibility(View.GONE);
            dataset.clear();
            dataset.addAll(dataList);
            Log.d(TAG, "dataset changed");
            mAdapter.notifyDataSetChanged();
            Log.d(TAG, "adapter notified");
            emptyText.setVisibility(dataset==null || dataset.isEmpty()?View.VISIBLE:View.GONE);
            recyclerView.setVisibility(dataList.isEmpty()?View.GONE:View.VISIBLE);
        }
    }

    /**
     * Stores every response item as a Realm row for the current user inside one transaction,
     * stamping each with the current time in millis. copyToRealmOrUpdate overwrites a row whose
     * primary key already exists instead of failing on it.
     */
    private void insertTrainings(ILTTrainingsResponse.List iltTrainingsResponses) {


        /**
         *  write everything in the offline database
         */
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        long userId = PrefUtils.getUserId();
        for(ILTTrainingsResponse iltTrainingsResponse : iltTrainingsResponses){
            realm.copyToRealmOrUpdate(new ILTTrainings(
                    iltTrainingsResponse.name,
                    iltTrainingsResponse.type,
                    iltTrainingsResponse.startdate,
                    iltTrainingsResponse.status,
                    iltTrainingsResponse.score,
                    iltTrainingsResponse.feedback,
                    System.currentTimeMillis(),
                    userId));
        }
        realm.commitTransaction();
        realm.close();
    }
}
