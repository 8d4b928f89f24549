/*
 * Fetches the user's dealer-wise leaderboard over Retrofit and shows it in a RecyclerView.
 * onCreateView reads the stored token and checks connectivity. If online it calls the request
 * method; otherwise it shows a no-internet toast and the list stays empty. The asynchronous
 * callback builds a fresh adapter and layout manager only when the returned list has entries.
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

public class LeaderBoardFragment extends Fragment {


    View view;
    /**
     * lStrToken is filled from DataHandler in onCreateView and must be set before the request
     * method runs, which sends it as the first argument.
     */
    String lStrToken="",lStrUrl="";

    private List<Mobileapp_get_myleaderboard> albumList;
    private RecyclerView recyclerView;

    private ConnectionDetector connectionDetector;
    private DataHandler datHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_leader_board, container, false);
        connectionDetector = new ConnectionDetector(getActivity());

        recyclerView = (RecyclerView) view.findViewById(R.id.card_recycler_view);

        albumList = new ArrayList<>();


        datHandler = new DataHandler(getActivity());

        lStrToken = datHandler.getData("Token");

        if(connectionDetector.isConnectingToInternet()){

            Mobileapp_get_myleaderboard();

        }else{
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }


        return view;
    }

    public void Mobileapp_get_myleaderboard(){

        // A new RestAdapter and service are built on every call, with request logging turned off.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://learning.example")
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();


        ApiService apiService = restAdapter.create(ApiService.class);

        // The call is asynchronous: the method returns at once and the outcome arrives in the
        // callback, which Retrofit runs on the main thread.
        apiService.Mobileapp_get_myleaderboard(lStrToken,"local_mobileapp_get_myleaderboarddealerwise",
                "json",
                new Callback<List<Mobileapp_get_myleaderboard>>() {
                    @Override
                    public void success(List<Mobileapp_get_myleaderboard> leaderboard, Response response) {
                        // The callback can arrive after the fragment is detached. With no activity
                        // there is no context for the adapter, so the response is dropped.
                        if (getActivity() == null) return;

                        albumList = leaderboard;

                        // A null or empty list leaves the RecyclerView unchanged.
                        if(albumList !=null && albumList.size()>0){

                            LeaderBoradAdapter adapter = new LeaderBoradAdapter(getActivity(), albumList);

                            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            recyclerView.setAdapter(adapter);

                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (getActivity() == null) return;
                        Log.d("Alex", "Login fail::" + error.toString());

                        // The toast shows the raw error text.
                        Toast.makeText(getActivity(), " fail!"+error.toString(), Toast.LENGTH_SHORT).show();

                    }
                });
    }

}
