/*
 * Loads a list of award records from a remote API and shows it in a RecyclerView. onCreateView
 * reads the saved token and checks connectivity. If online, it calls
 * Mobileapp_get_myawards_scenario, which shows a blocking progress dialog and sends an
 * asynchronous Retrofit request. The callback dismisses the dialog and attaches a
 * FatestFingerFirstAdapter when the list has entries. On failure, the callback logs the error and
 * shows it in a toast.
 */
package com.welvara.hlog.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.welvara.hlog.ConnectionDetector.ConnectionDetector;
import com.welvara.hlog.R;
import com.welvara.hlog.api.ApiService;
import com.welvara.hlog.datHandler.DataHandler;
import com.welvara.hlog.model.Mobileapp_get_myawards_scenario;
import com.welvara.hlog.ui.adapter.FatestFingerFirstAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RegionFastestFragment extends Fragment {

    /**
     * Starts empty in onCreateView and is replaced by whatever list the server returns, which may
     * be null.
     */
    private List<Mobileapp_get_myawards_scenario> albumList;
    View v;
    private RecyclerView recyclerView;
    ProgressDialog progressDialog;

    String lStrToken = "";
    private DataHandler datHandler;
    String lStrUrl = "";
    private ConnectionDetector connectionDetector;

    public RegionFastestFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fastest_finger_first_main , container, false);
        connectionDetector = new ConnectionDetector(getActivity());
        recyclerView = (RecyclerView) v.findViewById(R.id.card_recycler_view);
        albumList = new ArrayList<>();

        datHandler = new DataHandler(getActivity());
        // The value stored under "Token" is sent as the first argument of the request.
        lStrToken = datHandler.getData("Token");
        // When offline, no request is made and the layout is returned with no list content.
        if (connectionDetector.isConnectingToInternet()) {
            Mobileapp_get_myawards_scenario();
        }else {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
        }
        return v;
    }
    public void Mobileapp_get_myawards_scenario() {
        progressDialog = new ProgressDialog(getActivity(), R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        // The dialog cannot be cancelled by the user; only the success or failure callback
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading");
        progressDialog.show();
        // A new RestAdapter and ApiService proxy are built on every call, so nothing is reused
        // between requests.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api.example")
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
        ApiService apiService = restAdapter.create(ApiService.class);

        // The call returns at once, and Retrofit later invokes either success or failure with the
        // reply.
        apiService.Mobileapp_get_myawards_scenario(lStrToken,"local_mobileapp_get_myfastfingurefastreginwise","json", new Callback<List<Mobileapp_get_myawards_scenario>>() {
            @Override
            public void success(List<Mobileapp_get_myawards_scenario> album, Response response) {
                // A null activity means the fragment was detached before the reply arrived, so all
                // UI work is skipped.
                if (getActivity() == null) return;
                albumList = album;

                progressDialog.dismiss();

                // A null or empty reply leaves the RecyclerView with no adapter, so the screen
                // shows no rows and no message.
                if (albumList != null && albumList.size() > 0) {
                    FatestFingerFirstAdapter adapter = new FatestFingerFirstAdapter(getActivity(), albumList);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(adapter);
                }
            }
            @Override
            public void failure(RetrofitError error) {
                if (getActivity() == null) return;
                progressDialog.dismiss();
                Log.d("AppTag", "Login fail::" + error.toString());
                Toast.makeText(getActivity(), " fail!" + error.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
