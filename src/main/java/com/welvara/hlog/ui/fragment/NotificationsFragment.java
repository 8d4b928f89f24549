/*
 * Shows notifications fetched from the server in a list. onCreateView builds a fresh dataset and
 * adapter, wires the list and starts getNotificationsFromServer right away, so a request is sent
 * each time the view is created; onResume only marks the drawer item. The success callback appends
 * the response to the shared dataset and sets the empty text and the list visibility from its
 * size. insertNotification stores a response list in Realm under the current user's id.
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
import com.welvara.hlog.api.request.NotificationRequest;
import com.welvara.hlog.model.Notifications;
import com.welvara.hlog.model.response.Base;
import com.welvara.hlog.model.response.NotificationResponse;
import com.welvara.hlog.ui.adapter.CustomListAdapter;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import io.realm.Realm;

import java.util.ArrayList;

public class NotificationsFragment extends BaseFragment {

    private CustomListAdapter mAdapter;
    private ArrayList<Base> dataset;
    private View progressBar;
    private TextView emptyText;

    public static final String TAG = "com.welvara.hlog.ui.fragment.NotificationsFragment";

    public static NotificationsFragment newInstance() {
        return new NotificationsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_list, container, false);
        setActivityTitle(R.string.notifications);
        dataset = new ArrayList<>();
        // The adapter reads dataset directly, so later addAll calls need only notifyDataSetChanged
        // to show up.
        mAdapter = new CustomListAdapter(getActivity(), dataset, 1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                NotificationResponse notificationResponse = (NotificationResponse) dataset.get(position);
            }
        });

        emptyText = (TextView) rootView.findViewById(R.id.empty_list_text);
        emptyText.setText(R.string.message_empty_notifications);
        // dataset was just created, so the empty text starts out visible until a response arrives.
        emptyText.setVisibility(dataset != null && !dataset.isEmpty() ? View.GONE : View.VISIBLE);
        progressBar = rootView.findViewById(R.id.progress_bar);
        setUpRecyclerView(rootView, R.id.recycler_view, mAdapter);
        getNotificationsFromServer();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setNavDrawerSelectedItem(R.id.v_notifications);
    }

    private void getNotificationsFromServer() {
        NotificationRequest request = new NotificationRequest();
        getSpiceManager().execute(request, new RequestListener<NotificationResponse.List>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), R.string.request_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(NotificationResponse.List notificationResponses) {
                // Rows are appended, not replaced; the list starts empty only because onCreateView
                // creates a new dataset.
                dataset.addAll(notificationResponses);
                mAdapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
                emptyText.setVisibility(dataset != null && !dataset.isEmpty() ? View.GONE : View.VISIBLE);
                recyclerView.setVisibility(dataset != null && !dataset.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void insertNotification(NotificationResponse.List list) {
        // An empty list returns without opening Realm.
        if (list.size() > 0) {
            // All rows are written in a single transaction, and the instance from
            // getDefaultInstance is closed after the commit.
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            long userId = PrefUtils.getUserId();

            for (NotificationResponse response : list) {
                // Each row gets the current time in milliseconds and the user id from PrefUtils,
                // so every row written in one call shares that user id.
                Notifications notifications = new Notifications(response.name, response.description, response.date, System.currentTimeMillis(), userId);
                // copyToRealmOrUpdate replaces a stored object that has the same primary key
                // instead of adding a second one.
                realm.copyToRealmOrUpdate(notifications);
            }
            realm.commitTransaction();
            realm.close();
        }
    }
}
