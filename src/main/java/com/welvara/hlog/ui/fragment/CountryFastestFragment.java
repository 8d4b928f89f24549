/*
 * Loads a country-wise fastest-finger ranking and shows it through FatestFingerFirstAdapter,
 * reusing the award-scenario model and ApiService method with a different server function name.
 * onCreateView reads the stored token and checks connectivity, then calls
 * Mobileapp_get_myawards_scenario. That method shows a non-cancelable loading dialog, which one of
 * the two callbacks dismisses.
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

public class CountryFastestFragment extends Fragment {
    View v;
    private ConnectionDetector connectionDetector;
    private List<Mobileapp_get_myawards_scenario> albumList;
    private RecyclerView recyclerView;
    private DataHandler datHandler;

    String  lStrToken = "";
    String lStrUrl = "";

    /**
     * Created anew on each request and dismissed in both callbacks.
     */
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fastest_finger_first_main, container, false);

        connectionDetector = new ConnectionDetector(getActivity());

        recyclerView = (RecyclerView) v.findViewById(R.id.card_recycler_view);
        albumList = new ArrayList<Mobileapp_get_myawards_scenario>();
        datHandler = new DataHandler(getActivity());

        lStrToken =  datHandler.getData("Token");


        // Without a connection no request is made, no dialog appears, and the list stays blank.
        if(connectionDetector.isConnectingToInternet()) {
            Mobileapp_get_myawards_scenario();
        } else {
            Toast.makeText(getActivity(),getResources().getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
        }

        return v;




    }


    public void Mobileapp_get_myawards_scenario()
    {

        progressDialog = new ProgressDialog(getActivity(), R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        // Non-cancelable, so the user cannot dismiss it while the request runs; it closes only
        // through a callback's dismiss.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading");
        progressDialog.show();

        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint("https://learning.example")
                .setLogLevel(RestAdapter.LogLevel.NONE);
        RestAdapter restAdapter = builder.build();
        ApiService api = restAdapter.create(ApiService.class);


        // Same interface method as the award list, with only the function name changed, so the
        // reply is parsed into the same model type.
        api.Mobileapp_get_myawards_scenario(lStrToken, "local_mobileapp_get_myfastfingurefastcountrywise", "json",
                new Callback<List<Mobileapp_get_myawards_scenario>>(){
                    @Override
                    public void success(List<Mobileapp_get_myawards_scenario> album, Response response) {
                        // Returns early when the fragment is no longer attached, since getActivity
                        // is then null.
                        if (getActivity() == null) return;


                        albumList = album;
                        // The dialog is dismissed before the emptiness check, so it also closes
                        // for an empty result.
                        progressDialog.dismiss();

                        // A null or empty result leaves the RecyclerView without an adapter, so
                        // nothing is shown.
                        if(albumList != null && albumList.size() > 0) {

                            FatestFingerFirstAdapter adapter = new FatestFingerFirstAdapter(getActivity(), albumList);

                            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            recyclerView.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (getActivity() == null) return;
                        // On failure the dialog closes and the error text is logged and shown in a
                        // toast.
                        progressDialog.dismiss();
                        Log.d("Jordan","Login fail::"+error.toString());
                        Toast.makeText(getActivity()," fail!"+error.toString(), Toast.LENGTH_SHORT).show();
                    }
                });




    }

}
