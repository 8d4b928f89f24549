/*
 * Loads the user's credit coin records over Retrofit and lists them. onCreateView inflates the
 * layout and reads the saved token from DataHandler. It starts Mobileapp_get_mycreditcoins only if
 * ConnectionDetector reports a connection, and otherwise shows a no-internet toast. The
 * asynchronous callback binds a LinearLayoutManager and MyCreditAdapter to the RecyclerView, or
 * shows the error in a toast.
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
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CredsCoinsFragment extends Fragment
{
    View v;
    private RecyclerView recyclerView;
    private List<Mobileapp_get_mycreditcoins> albumList;
    private ConnectionDetector connectionDetector;
    private DataHandler datHandler;
    /**
     * lStrToken is set in onCreateView before the request is sent.
     */
    String lStrToken="",lStrUrl="";



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_creds_coins, container, false);

        connectionDetector = new ConnectionDetector(getActivity());
        recyclerView = (RecyclerView) v.findViewById(R.id.card_recycler_view);
        albumList = new ArrayList<>();
        datHandler = new DataHandler(getActivity());
        // The token is read once here and reused for the request made from this view.
        lStrToken = datHandler.getData("Token");
        // Without a connection no request is made and the RecyclerView keeps no adapter.
        if (connectionDetector.isConnectingToInternet()) {
            Mobileapp_get_mycreditcoins();
        } else
        {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        return v;
    }

    /**
     * A fresh RestAdapter and ApiService proxy are built on every call; Retrofit 1 runs the
     * Callback on the main thread, so view updates in it are allowed.
     */
    public void Mobileapp_get_mycreditcoins() {
        RestAdapter restAdapter =
                new RestAdapter.Builder()
                        .setEndpoint("https://training.example")
                        .setLogLevel(RestAdapter.LogLevel.NONE)
                        .build();

        ApiService service = restAdapter.create(ApiService.class);

        // The token, a fixed function name and the format "json" are passed as the call's
        // arguments.
        service.Mobileapp_get_mycreditcoins(lStrToken,"local_mobileapp_get_mycreditcoins", "json", new Callback<List<Mobileapp_get_mycreditcoins>>() {

            @Override
            public void success( List<Mobileapp_get_mycreditcoins> album, Response response) {
                // If the fragment was detached while the request was in flight, getActivity() is
                // null, so the result is dropped before building the adapter with a null context.
                if (getActivity() == null) return;
                albumList=album;


                // A null or empty list installs no adapter, leaving the screen blank with no
                // message.
                if (albumList != null && albumList.size() > 0) {
                    MyCreditAdapter adapter = new MyCreditAdapter(getActivity(),albumList);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(adapter);
                }


            }

            @Override
            public void failure(RetrofitError error) {
                if (getActivity() == null) return;
                Log.d("Jordan", "Login fail::"+error.toString());
                // The raw RetrofitError text is logged and also shown in the toast.
                Toast.makeText(getActivity(), " fail!"+error.toString(), Toast.LENGTH_SHORT).show();

            }
        });
    }
}
