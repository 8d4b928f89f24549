/*
 * Lists audio and video subfolders fetched from a remote API and lets the user filter and open
 * them. onCreateView reads the stored token and calls getAudioVideoFolders only when a connection
 * is reported. It also wires a row touch listener and a search box, and both act on albumsAdapter,
 * which exists only after a successful, non-empty response. getAudioVideoFolders shows a blocking
 * progress dialog, calls the folders endpoint through Retrofit with the token, and on success
 * builds the adapter and attaches it. A tapped row opens VideoDeatilsActivity with that
 * subfolder's id and name.
 */
package com.welvara.hlog.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.welvara.hlog.ConnectionDetector.ConnectionDetector;
import com.welvara.hlog.R;
import com.welvara.hlog.api.ApiService;
import com.welvara.hlog.datHandler.DataHandler;
import com.welvara.hlog.model.MainVideoList;
import com.welvara.hlog.model.VideoSubFolder;
import com.welvara.hlog.ui.activity.VideoDeatilsActivity;
import com.welvara.hlog.ui.adapter.NewAudioVideoAdapter;
import com.welvara.hlog.util.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NewVideoListFragment extends Fragment {

    private List<VideoSubFolder> albumList;
    private RecyclerView recyclerView;
    private DataHandler datHandler;
    private ConnectionDetector connectionDetector;
    /**
     * Read from DataHandler under the key "Token" in onCreateView and sent with every folder
     * request.
     */
    String lStrToken = "";
    String lStrUrl = "";
    View v;
    NewAudioVideoAdapter albumsAdapter;
    /**
     * Created anew for each request; only the success or failure callback dismisses it.
     */
    ProgressDialog progressDialog;
    EditText searchView;

    public static NewVideoListFragment newInstance(int type) {
        NewVideoListFragment fragment = new NewVideoListFragment();
        Bundle b = new Bundle();
        b.putInt("fragment_type", type);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_new_video_list, container, false);
        connectionDetector = new ConnectionDetector(getActivity());
        recyclerView = (RecyclerView) v.findViewById(R.id.card_recycler_view);
        albumList = new ArrayList<>();
        datHandler = new DataHandler(getActivity());
        lStrToken = datHandler.getData("Token");
        searchView = (EditText) v.findViewById(R.id.seachview);

        // Without a connection no request is made, and the list stays empty because the adapter is
        // never created.
        if (connectionDetector.isConnectingToInternet()) {
            getAudioVideoFolders();
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet),Toast.LENGTH_SHORT ).show();
        }
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // The position is looked up in the adapter's own item list rather than albumList,
                // so the tap matches what the adapter currently shows.
                final VideoSubFolder subFolder = albumsAdapter.getItemList().get(position);
                int lIntId = subFolder.getId();
                String mStrSubFolderName = subFolder.getSubfoldername();

                Intent mIntVideoDetails = new Intent(getActivity(), VideoDeatilsActivity.class);
                // The id is sent as a string under "ID"; for example, 42 becomes "42".
                mIntVideoDetails.putExtra("ID", lIntId + "");
                mIntVideoDetails.putExtra("Subfoldername", mStrSubFolderName);
                startActivity(mIntVideoDetails);

            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing before the folders have loaded does nothing because albumsAdapter is
                // still null; after that, the full text is passed to the adapter's filter on each
                // change.
                if (albumsAdapter != null)
                    albumsAdapter.getFilter().filter(editable.toString());
            }
        });

        return v;
    }

    public void getAudioVideoFolders() {
        progressDialog = new ProgressDialog(getActivity(), R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        // Not cancelable, so the dialog stays up until a callback calls dismiss.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading");
        progressDialog.show();
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://learning-portal.example")
                .setLogLevel(RestAdapter.LogLevel.NONE).build();

        ApiService api = restAdapter.create(ApiService.class);
        // Passes the token, the function name and "json" as the format. On Android, Retrofit 1
        // delivers this callback on the main thread, so views can be changed directly.
        api.local_mobileapp_audio_video_folders(lStrToken, "local_mobileapp_audio_video_folders", "json", new Callback<MainVideoList>() {
            @Override
            public void success(MainVideoList result, Response response) {
                // Returns early once the fragment is detached, because getActivity() would be null
                // for the adapter and layout manager; in that case the dialog is not dismissed
                // here.
                if (getActivity() == null) return;
                {
                    albumList = result.getSubfolders();
                    progressDialog.dismiss();
                    // A missing or empty subfolder list attaches no adapter, so nothing is shown
                    // and both row taps and search stay inactive.
                    if (albumList != null&&albumList.size()>0) {
                        albumsAdapter = new NewAudioVideoAdapter(getActivity(),(ArrayList<VideoSubFolder>)albumList,false);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        recyclerView.setAdapter(albumsAdapter);
                    }
                }

            }

            @Override
            public void failure(RetrofitError error) {
                if (getActivity() == null) return;
                progressDialog.dismiss();
                Log.d("DevTag", "Login fail::" + error.toString());
                // The error text is logged and also shown to the user in a short toast.
                Toast.makeText(getActivity(), " fail!" + error.toString(), Toast.LENGTH_SHORT).show();
            }

        });
    }

}
