/*
 * Lists the user's notifications in a RecyclerView. onCreate reads the stored token and builds a
 * CustomListAdapter over the shared dataset list. When the connection check passes, it runs a
 * NotificationRequest through the spice manager. The success callback appends the results to
 * dataset and notifies the adapter; only then does it attach a layout manager and the adapter to
 * the view, hiding the view when nothing came back. onResume marks the notifications entry in the
 * drawer, drawer choices route through onInteraction, and Back returns to HomeActivity.
 */
package com.welvara.hlog.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.welvara.hlog.ConnectionDetector.ConnectionDetector;
import com.welvara.hlog.R;
import com.welvara.hlog.api.request.NotificationRequest;
import com.welvara.hlog.config.Router;
import com.welvara.hlog.datHandler.DataHandler;
import com.welvara.hlog.model.Mobileapp_get_myawards_scenario;
import com.welvara.hlog.model.response.Base;
import com.welvara.hlog.model.response.NotificationResponse;
import com.welvara.hlog.ui.adapter.CustomListAdapter;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

public class NewNotificationViewActivity extends NavDrawerActivity {

    private RecyclerView recyclerView;
    private List<Mobileapp_get_myawards_scenario> albumList;
    private ConnectionDetector connectionDetector;
    private CustomListAdapter mAdapter;
    private DataHandler datHandler;
    String lStrToken = "";
    /**
     * Backing list shared with mAdapter; it is filled only by appending in onRequestSuccess.
     */
    private ArrayList<Base> dataset;
    ProgressDialog progressDialog;
    String lStrUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_notification_view);

        setUpToolbar(R.id.toolbar);
        setTitle(R.string.notifications);
        setUpNavigationDrawer(R.id.drawer_layout, R.id.toolbar);


        connectionDetector = new ConnectionDetector(getApplicationContext());
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        albumList = new ArrayList<Mobileapp_get_myawards_scenario>();
        datHandler = new DataHandler(getApplicationContext());
        lStrToken = datHandler.getData("Token");
        dataset = new ArrayList<>();
        // The third argument, 1, is passed to CustomListAdapter unchanged; dataset is handed over
        // as the same list that is appended to later.
        mAdapter = new CustomListAdapter(NewNotificationViewActivity.this, dataset, 1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs the adapter to have stored the row's index as an Integer tag on
                // the clicked view.
                int position = (int) v.getTag();
                NotificationResponse response = (NotificationResponse) dataset.get(position);

            }
        });
        // Offline, only a toast is shown and the list never gets an adapter.
        if (connectionDetector.isConnectingToInternet()) {
            getNotificationsFromServer();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the drawer highlight is restored when returning to this screen.
        this.setNavDrawerSelectedItem(R.id.v_notifications);
    }


    @Override
    public void onInteraction(int requestCode, Bundle parameters) {
        switch (requestCode) {
            case 12:
                Router.startHomeActivity(this);
                break;

            case 0:
                Router.startProfileActivity(this);
                break;

            case 2:
                Router.startKnowledgeCentreActivity(this);
                break;

            // Codes not listed fall through the switch and do nothing.
            case 9:
                Router.startAudioVideoActivity(this);
                break;

            // Codes 1, 4, 5, 6, 115 and 415 share one call that passes the code along.
            case 1:

            case 4:

            case 5:

            case 6:

            case 115:

            case 415:
                Router.startCustomListActivity(this, requestCode);
                break;

            case 7:
                Router.startGameActivity(this);
                break;

            case 15:
                Router.startPollActivity(this);
                break;

            case 8:
                logout();
                break;
        }
    }

    /**
     * request get notification from server
     */
    private void getNotificationsFromServer() {
        // A failed request shows a message and leaves the list as it was.
        final NotificationRequest request = new NotificationRequest();
        // RoboSpice delivers both callbacks on the main thread, so they may update views.
        getSpiceManager().execute(request, new RequestListener<NotificationResponse.List>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Toast.makeText(NewNotificationViewActivity.this, R.string.request_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(NotificationResponse.List notificationResponses) {
                // Results are appended, not swapped in; since dataset starts empty in onCreate,
                // one load shows each item once.
                dataset.addAll(notificationResponses);
                mAdapter.notifyDataSetChanged();

                // dataset is never null here, so the view is hidden only when the server returned
                // no items.
                recyclerView.setVisibility(dataset != null && !dataset.isEmpty() ? View.VISIBLE : View.GONE);
                // The layout manager and adapter are attached only after a successful load; before
                // that the view has nothing to draw.
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(NewNotificationViewActivity.this);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(mAdapter);
            }
        });
    }



    @Override
    public void onBackPressed() {
        // Back opens HomeActivity and finishes this activity instead of returning to the previous
        // one.
        startActivity(new Intent(NewNotificationViewActivity.this, HomeActivity.class));
        finish();
    }
}
