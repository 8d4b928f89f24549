/*
 * Fetches credit coin records from a remote API and lists them in a RecyclerView through
 * MyCreditAdapter. onCreateView reads the saved token and checks connectivity, then calls
 * Mobileapp_get_mycreditcoins to send an asynchronous Retrofit request. The success callback
 * reverses the returned list before binding it. The failure callback logs the error and shows it
 * in a toast.
 */
package com.welvara.hlog.ui.fragment;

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
import com.welvara.hlog.model.Mobileapp_get_mycreditcoins;
import com.welvara.hlog.ui.adapter.MyCreditAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RewardBonusFragment extends Fragment {

    /**
     * Stays empty until a reply arrives; after that it holds the server's own list in reversed
     * order.
     */
    private List<Mobileapp_get_mycreditcoins> albumList;
    View v;
    private RecyclerView recyclerView;
    String lStrToken = "";
    private DataHandler datHandler;
    String lStrUrl = "";
    private ConnectionDetector connectionDetector;

    public RewardBonusFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_reward_bonus, container, false);
        connectionDetector = new ConnectionDetector(getActivity());
        recyclerView = (RecyclerView) v.findViewById(R.id.card_recycler_view);
        albumList = new ArrayList<>();

        datHandler = new DataHandler(getActivity());
        // Read once per view creation and passed as the first argument of the request.
        lStrToken = datHandler.getData("Token");
        // When offline, only the no-internet toast appears and no request is sent.
        if (connectionDetector.isConnectingToInternet()) {
            Mobileapp_get_mycreditcoins();
        }else {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
        }
        return v;
    }
    public void Mobileapp_get_mycreditcoins() {
        // A new client and service proxy are built on each call.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api.example")
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
        ApiService apiService = restAdapter.create(ApiService.class);

        apiService.Mobileapp_get_mycreditcoins(lStrToken,"local_mobileapp_get_mycreditcoins","json", new Callback<List<Mobileapp_get_mycreditcoins>>() {
            @Override
            public void success(List<Mobileapp_get_mycreditcoins> album, Response response) {
                // Guards against the fragment having been detached while the request was in
                // flight, since the adapter and layout manager need the activity as context.
                if (getActivity() == null) return;
                albumList = album;
                // The list is reversed in place, so [a, b, c] reaches the adapter as [c, b, a]. A
                // null or empty reply skips both the reversal and the binding.
                if (albumList != null && albumList.size() > 0) {
                    // Show the newest entries first
                    Collections.reverse(albumList);
                    MyCreditAdapter adapter = new MyCreditAdapter(getActivity(), albumList);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(adapter);
                }
            }
            @Override
            public void failure(RetrofitError error) {
                if (getActivity() == null) return;
                Log.d("AppTag", "Login fail::" + error.toString());
                // The raw error text is shown to the user in a short toast.
                Toast.makeText(getActivity(), " fail!" + error.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
