/*
 * Lists the videos of one subfolder. onCreate reads the token from DataHandler and "ID" and
 * "Subfoldername" from the intent, titles the screen, and calls getVideoFiles when online. The
 * Retrofit reply replaces albumList and, when it is non-empty, builds the NewVideoAdapter the
 * recycler view shows. A tapped row opens the media screen with that video's file name. Edits in
 * the search field filter the adapter once it exists.
 */
package com.welvara.hlog.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.welvara.hlog.ConnectionDetector.ConnectionDetector;
import com.welvara.hlog.R;
import com.welvara.hlog.api.ApiService;
import com.welvara.hlog.config.Router;
import com.welvara.hlog.datHandler.DataHandler;
import com.welvara.hlog.model.VideoDeatilsMainList;
import com.welvara.hlog.model.VideoDeatilsist;
import com.welvara.hlog.ui.adapter.NewVideoAdapter;
import com.welvara.hlog.util.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VideoDeatilsActivity extends NavDrawerActivity implements NewVideoAdapter.OnItemClickedListner{
    /**
     * Gives the "Token" value that UpdateActivity stores after login.
     */
    private DataHandler datHandler;
    String lStrToken ="";
    String lStrid ="";
    String Subfoldername="";
    private ConnectionDetector connectionDetector;
    private RecyclerView recyclerView;
    /**
     * The empty list from onCreate until a reply replaces it with the server's list, which may be
     * null.
     */
    private List<VideoDeatilsist> albumList;
    /**
     * Null until a non-empty list arrives, so the search watcher checks it before filtering.
     */
    NewVideoAdapter madapter;
    ProgressDialog progressDialog;
    EditText searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_deatils);
        setUpToolbar(R.id.toolbar);
        setUpNavigationDrawer(R.id.drawer_layout, R.id.toolbar);
        connectionDetector = new ConnectionDetector(VideoDeatilsActivity.this);
        recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        albumList = new ArrayList<>();
        datHandler = new DataHandler(this);
        lStrToken = datHandler.getData("Token");
        // Folder id sent with the file request; if the extra is missing, null is sent.
        lStrid = getIntent().getStringExtra("ID");
        searchView=(EditText)findViewById(R.id.seachview);
        Subfoldername = getIntent().getStringExtra("Subfoldername");

        setTitle(Subfoldername);
        if (connectionDetector.isConnectingToInternet()){
            getVideoFiles();
        }else {
            Toast.makeText(VideoDeatilsActivity.this,getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

        // Row taps come from a touch listener on the whole recycler view, not from the adapter's
        // own click callback.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The item is looked up in the adapter's own list, not the albumList field. Taps
                // only arrive after the adapter is set, since the list has no rows before that.
                VideoDeatilsist video = madapter.getItemList().get(position);

                // Only the file name is passed to the media screen.
                String Filename=video.getVideo_file_name();

                Router.startMediaActivity(VideoDeatilsActivity.this, Filename);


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
            public void afterTextChanged(Editable s) {
                if(madapter!=null) {
                    // Refilters with the whole current text on each edit, so clearing the field
                    // passes an empty string to the filter.
                    madapter.getFilter().filter(s.toString());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the v_performance drawer item each time the screen returns to the foreground.
        setNavDrawerSelectedItem(R.id.v_performance);
    }

    @Override
    public void onInteraction(int id, Bundle arguments) {
        // Unlike UpdatePasswordActivity, this does not close the drawer, id 0 opens the profile,
        // and id 7 has no case.
        switch (id) {
            case 12:
                Router.startHomeActivity(VideoDeatilsActivity.this);
                break;
            case 0:
                Router.startProfileActivity(VideoDeatilsActivity.this);
                break;
            case 8:
                logout();
                break;
            case 1:
            case 4:
            case 5:
            case 6:
            case 115:
            case 415:
                Router.startCustomListActivity(this, id);
                break;
            case 2:
                Router.startKnowledgeCentreActivity(this);
                break;
            case 9:
                Router.startAudioVideoActivity(this);
                break;
            case 15:
                Router.startPollActivity(this);
                break;
        }
    }

    public void getVideoFiles() {
        // Not cancelable, so the dialog stays until the success or failure callback dismisses it.
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading");
        progressDialog.show();
        RestAdapter lRestAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api.example")
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();

        ApiService apiService = lRestAdapter.create(ApiService.class);
        apiService.local_mobileapp_audio_video_file(lStrToken, "local_mobileapp_audio_video_file", lStrid, "json", new Callback<VideoDeatilsMainList>() {
            @Override
            public void success(VideoDeatilsMainList videoDetails, Response response) {
                // The field is replaced even by a null list, and the check below then skips
                // building an adapter.
                albumList = videoDetails.getVideo();

                progressDialog.dismiss();
                if (albumList != null && albumList.size() > 0) {
                    // The cast needs getVideo to return an ArrayList. A null or empty list builds
                    // no adapter, so the recycler stays blank and search does nothing.
                    madapter = new NewVideoAdapter((ArrayList<VideoDeatilsist>) albumList,
                            VideoDeatilsActivity.this,
                            VideoDeatilsActivity.this);
                    recyclerView.setLayoutManager(new LinearLayoutManager(VideoDeatilsActivity.this));
                    recyclerView.setAdapter(madapter);

                }
            }

            @Override
            public void failure(RetrofitError error) {
                progressDialog.dismiss();
                Log.d("DevTag", "Login fail::" + error.toString());

                // The raw Retrofit error text is shown, and the list stays empty.
                Toast.makeText(VideoDeatilsActivity.this, " fail!" + error.toString(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void searchItemClicked(VideoDeatilsist item) {

    }
}
