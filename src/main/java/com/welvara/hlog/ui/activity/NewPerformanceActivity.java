/*
 * Shows the user's performance courses as a vertical list. onCreate reads the stored token and,
 * when the connection check passes, calls getPerformanceCourses, which shows a modal progress
 * dialog and fetches the courses through Retrofit. On success, a non-empty result becomes a
 * NewPerformanceAdapter attached to the RecyclerView; on failure, the error is shown. onResume
 * marks the performance entry in the drawer, and drawer choices route through onInteraction.
 */
package com.welvara.hlog.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.welvara.hlog.ConnectionDetector.ConnectionDetector;
import com.welvara.hlog.R;
import com.welvara.hlog.api.ApiService;
import com.welvara.hlog.config.Router;
import com.welvara.hlog.datHandler.DataHandler;
import com.welvara.hlog.model.NewPerformance;
import com.welvara.hlog.ui.adapter.NewPerformanceAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NewPerformanceActivity extends NavDrawerActivity {
    private RecyclerView recyclerView;
    /**
     * Starts empty and is replaced by the server's list, which may be null.
     */
    private List<NewPerformance> albumList;
    private ConnectionDetector connectionDetector;
    private DataHandler datHandler;
    String lStrToken = "",lStrUrl="";
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_performance);
        setUpToolbar(R.id.toolbar);
        setTitle(R.string.my_performance);
        setUpNavigationDrawer(R.id.drawer_layout,R.id.toolbar);
        connectionDetector = new ConnectionDetector(this);
        recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        albumList = new ArrayList<NewPerformance>();
        datHandler=new DataHandler(this);
        lStrToken= datHandler.getData("Token");
        // Offline, only a toast appears and the list stays without an adapter.
        if (connectionDetector.isConnectingToInternet()) {
            getPerformanceCourses();
        } else {
            Toast.makeText(NewPerformanceActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the drawer highlight returns when coming back to this screen.
        this.setNavDrawerSelectedItem(R.id.v_performance);
    }

    @Override
    public void onInteraction(int requestCode, Bundle parameters) {
        // Codes not listed, such as 7, leave the user on this screen.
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

            case 9:
                Router.startAudioVideoActivity(this);
                break;

            // Codes 1, 4, 5 and 115 fall through to one call; codes 6 and 415 below make the same
            // call, each passing its own code.
            case 1:

            case 4:

            case 5:

            case 115:
                Router.startCustomListActivity(this, requestCode);
                break;

            case 15:
                Router.startPollActivity(this);
                break;

            case 6:
                Router.startCustomListActivity(this,requestCode);
                break;

            case 415:
                Router.startCustomListActivity(this, requestCode);
                break;

            case 8:
                logout();
                break;
        }
    }



    public void getPerformanceCourses() {
        progressDialog = new ProgressDialog(NewPerformanceActivity.this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading");
        // The dialog is not cancelable, so it stays until one of the two callbacks dismisses it.
        progressDialog.show();

        RestAdapter lObjRestAdapter = new RestAdapter.Builder()
                .setEndpoint("https://portal.example").setLogLevel(RestAdapter.LogLevel.NONE).build();

        ApiService api = lObjRestAdapter.create(ApiService.class);
        // The callback runs on the main thread; the second argument names the server function and
        // the third names the response format.
        api.local_mobileapp_get_perf_courses(lStrToken, "local_mobileapp_get_perf_courses", "json", new Callback<List<NewPerformance>>() {
            @Override
            public void success(List<NewPerformance> performances, Response response) {
                albumList = performances;
                progressDialog.dismiss();
                // A null or empty result dismisses the dialog and leaves the list empty, with no
                // adapter set.
                if(albumList != null){
                    if(albumList.size() > 0){
                        // The cast relies on the converter returning an ArrayList, which Gson,
                        // Retrofit 1's default converter, does for a List.
                        NewPerformanceAdapter adapter = new NewPerformanceAdapter(NewPerformanceActivity.this, (ArrayList<NewPerformance>) albumList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(NewPerformanceActivity.this));
                        recyclerView.setAdapter(adapter);

                    }}


            }

            @Override
            public void failure(RetrofitError error) {
                progressDialog.dismiss();
                // The error text is logged and shown in a short toast; the request is not retried.
                Log.d("Robin", "Login fail::" + error.toString());
                Toast.makeText(NewPerformanceActivity.this, " fail!" + error.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

}
