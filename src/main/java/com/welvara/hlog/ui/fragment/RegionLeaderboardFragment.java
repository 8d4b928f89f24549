/*
 * Fetches leaderboard entries from a remote API and lists them in a RecyclerView through
 * LeaderBoradAdapter. onCreateView reads the saved token and checks connectivity, then calls
 * Mobileapp_get_myleaderboard. That method sends an asynchronous Retrofit request without showing
 * any progress indicator. On success, a non-empty list is bound to the view; on failure, the error
 * is logged and shown in a toast.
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
import com.welvara.hlog.model.Mobileapp_get_myleaderboard;
import com.welvara.hlog.ui.adapter.LeaderBoradAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RegionLeaderboardFragment extends Fragment {


    /**
     * Initialized empty in onCreateView and then replaced by the server's list, which may be null.
     */
    private List<Mobileapp_get_myleaderboard> albumList;
    View v;
    private RecyclerView recyclerView;

    String lStrToken = "";
    private DataHandler datHandler;
    String lStrUrl = "";
    private ConnectionDetector connectionDetector;

    public RegionLeaderboardFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_leader_board, container, false);
        connectionDetector = new ConnectionDetector(getActivity());
        recyclerView = (RecyclerView) v.findViewById(R.id.card_recycler_view);
        albumList = new ArrayList<>();

        datHandler = new DataHandler(getActivity());
        // Read once per view creation and sent as the first argument of the leaderboard request.
        lStrToken = datHandler.getData("Token");
        // If offline, a toast is shown and the returned view stays empty; no retry follows.
        if (connectionDetector.isConnectingToInternet()) {
            Mobileapp_get_myleaderboard();
        }else {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
        }
        return v;
    }
    public void Mobileapp_get_myleaderboard() {
        // A fresh RestAdapter is built for each call, so nothing is shared across requests.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api.example")
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
        ApiService apiService = restAdapter.create(ApiService.class);

        // Returns immediately, and with no loading dialog the list simply appears when the reply
        // arrives.
        apiService.Mobileapp_get_myleaderboard(lStrToken,"local_mobileapp_get_myleaderboard","json", new Callback<List<Mobileapp_get_myleaderboard>>() {
            @Override
            public void success(List<Mobileapp_get_myleaderboard> album, Response response) {
                // Skips all UI work when the fragment was detached before the reply arrived.
                if (getActivity() == null) return;
                albumList = album;
                // A null or empty reply leaves no adapter attached, so nothing is drawn.
                if (albumList != null && albumList.size() > 0) {
                    LeaderBoradAdapter adapter = new LeaderBoradAdapter(getActivity(), albumList);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(adapter);
                }
            }
            @Override
            public void failure(RetrofitError error) {
                if (getActivity() == null) return;

                Log.d("AppTag", "Login fail::" + error.toString());
                // The full error text is shown to the user in a short toast.
                Toast.makeText(getActivity(), " fail!" + error.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
