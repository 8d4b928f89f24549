/*
 * Lists audio or video items, chosen by the "fragment_type" argument (10 for audio, anything else
 * for video), with a search box that filters by name. Responses fill dataset, and
 * filterAudioDataset or filterVideoDataset copy the matches into searchedDataset, the list the
 * adapter shows, so every refresh passes through a filter. For video, a tap extracts a numeric id
 * from the media URL and, if it finds one, reports the view through Video_Count, which opens the
 * media only after the server answers. The tapped URL and id are kept in fields so that callback
 * can read them.
 */
package com.welvara.hlog.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.welvara.hlog.R;
import com.welvara.hlog.api.ApiService;
import com.welvara.hlog.api.request.AudioRequest;
import com.welvara.hlog.api.request.VideoRequest;
import com.welvara.hlog.config.Router;
import com.welvara.hlog.datHandler.DataHandler;
import com.welvara.hlog.model.response.AudioResponse;
import com.welvara.hlog.model.response.Base;
import com.welvara.hlog.model.response.VideoCountResponse;
import com.welvara.hlog.model.response.VideoResponse;
import com.welvara.hlog.ui.adapter.CustomListAdapter;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.StringTokenizer;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.AndroidLog;
import retrofit.client.Response;

public class AudioVideoFragment extends BaseFragment {

    /**
     * The type is stored in the fragment arguments, which Android keeps when it recreates the
     * fragment.
     */
    public static AudioVideoFragment newInstance(int type) {
        AudioVideoFragment fragment = new AudioVideoFragment();
        Bundle args = new Bundle();
        args.putInt("fragment_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private CustomListAdapter mAdapter;
    private TextView emptyText;
    private ArrayList<Base> dataset;
    /**
     * Filtered view of dataset and the adapter's backing list; click positions index into it, so
     * they match the rows on screen.
     */
    private ArrayList<Base> searchedDataset;
    private View progressBar;
    private TextView searchEdittext;
    private int fragmentType;

    private DataHandler datHandler;
    /**
     * Auth token read from DataHandler in onCreateView and sent with the view-count call.
     */
    String  lStrToken = "";
    /**
     * URL of the last tapped video, read back by Video_Count's success callback to open the media.
     */
    String lStrUrl = "";

    /**
     * Id parsed from the last tapped video URL; 0 means no id was found.
     */
    int videoId = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_list, container, false);
        fragmentType = getArguments().getInt("fragment_type");

        progressBar = v.findViewById(R.id.progress_bar);
        searchEdittext = (TextView) v.findViewById(R.id.search_edittext);
        dataset = new ArrayList<>();
        searchedDataset = new ArrayList<>();
        datHandler = new DataHandler(getActivity());
        lStrToken = datHandler.getData("Token");


        // 10 and 11 are passed to the adapter and also serve as the RoboSpice cache keys for the
        // two requests.
        if (fragmentType == 10) {
            emptyText = (TextView) v.findViewById(R.id.empty_list_text);
            emptyText.setText(R.string.message_empty_audio);
            emptyText.setVisibility(searchedDataset == null || searchedDataset.isEmpty() ? View.VISIBLE : View.GONE);
            mAdapter = new CustomListAdapter(getActivity(), searchedDataset, 10, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    AudioResponse item = (AudioResponse) searchedDataset.get(position);
                    // Audio items open directly, with no view counting.
                    Router.startMediaActivity(getActivity(), item.mediaurl);
                }
            });
            setUpRecyclerView(v, R.id.recycler_view, mAdapter);
            AudioRequest request = new AudioRequest();
            getSpiceManager().getFromCacheAndLoadFromNetworkIfExpired(request, 10, DurationInMillis.ONE_MINUTE, new RequestListener<AudioResponse.List>() {
                @Override
                public void onRequestFailure(SpiceException e) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), R.string.request_failed, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestSuccess(AudioResponse.List audioResponses) {
                    modifyAudioDataset(audioResponses);
                }
            });
        } else {
            emptyText = (TextView) v.findViewById(R.id.empty_list_text);
            emptyText.setText(R.string.message_empty_video);
            emptyText.setVisibility(searchedDataset == null || searchedDataset.isEmpty() ? View.VISIBLE : View.GONE);
            mAdapter = new CustomListAdapter(getActivity(), searchedDataset, 11, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    AudioResponse item = (AudioResponse) searchedDataset.get(position);
                    lStrUrl = item.mediaurl.trim();
                    // The characters of the base URL act as delimiters, leaving the numeric id as first token;
                    // an address without one (empty or elsewhere) is opened without counting the view
                    StringTokenizer st = new StringTokenizer(lStrUrl, "https://learning.example/webservice/pluginfile.php/");
                    // A URL made only of delimiter characters, or an empty one, yields no token
                    // and so an empty string.
                    String videoIdToken= st.hasMoreTokens() ? st.nextToken() : "";
                    // Only a run of one to nine digits is accepted, so parseInt cannot overflow
                    // (999,999,999 is below Integer.MAX_VALUE); a token with any other character,
                    // or with ten or more digits, gives 0.
                    videoId = videoIdToken.matches("\\d{1,9}") ? Integer.parseInt(videoIdToken) : 0;
                    if (videoId != 0) {
                        // The media opens later, from Video_Count's callback, and only on an HTTP
                        // 200 reply.
                        Video_Count();
                    }
                    else {
                        Router.startMediaActivity(getActivity(), item.mediaurl);
                    }
                }
            });
            setUpRecyclerView(v, R.id.recycler_view, mAdapter);
            VideoRequest request = new VideoRequest();
            getSpiceManager().getFromCacheAndLoadFromNetworkIfExpired(request, 11, DurationInMillis.ONE_MINUTE, new RequestListener<VideoResponse.List>() {
                @Override
                public void onRequestFailure(SpiceException e) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), R.string.request_failed, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestSuccess(VideoResponse.List videoResponses) {
                    modifyVideoDataset(videoResponses);
                }
            });
        }

        // The search box is made visible here for both audio and video.
        searchEdittext.setVisibility(View.VISIBLE);
        searchEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-filters the whole dataset; an empty query matches every item
                // because contains("") is always true.
                if (fragmentType == 10) {
                    filterAudioDataset(s.toString());
                } else {
                    filterVideoDataset(s.toString());
                }
            }
        });

        return v;
    }

    /**
     * Data is requested only in onCreateView, so resuming does not reload the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        setNavDrawerSelectedItem(R.id.v_audio_video);
    }

    private void modifyAudioDataset(AudioResponse.List list) {
        dataset.clear();
        progressBar.setVisibility(View.GONE);
        for (int i = 0; i < list.size(); i++) {
            dataset.add(list.get(i));
        }
        // The current query is applied again so that a response arriving after the user has typed
        // still respects the filter.
        filterAudioDataset(searchEdittext.getText().toString());
    }

    private void modifyVideoDataset(VideoResponse.List list) {
        dataset.clear();
        progressBar.setVisibility(View.GONE);
        for (int i = 0; i < list.size(); i++) {
            dataset.add(list.get(i));
        }
        filterVideoDataset(searchEdittext.getText().toString());
    }

    /**
     * Rebuilds searchedDataset from dataset, then refreshes the adapter and swaps the empty
     * message and the list according to the result.
     */
    private void filterVideoDataset(String query) {
        searchedDataset.clear();
        for (int i = 0; i < dataset.size(); i++) {
            VideoResponse item = (VideoResponse) dataset.get(i);
            // Case-insensitive substring match using the default locale; for example, the name
            // "Intro" matches the query "TRO".
            if (item.name.toLowerCase().contains(query.toLowerCase())) {
                searchedDataset.add(item);
            }
        }
        mAdapter.notifyDataSetChanged();
        emptyText.setVisibility(searchedDataset == null || searchedDataset.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(searchedDataset == null || searchedDataset.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void filterAudioDataset(String query) {
        searchedDataset.clear();
        for (int i = 0; i < dataset.size(); i++) {
            AudioResponse item = (AudioResponse) dataset.get(i);
            // Same matching as the video filter; each item is cast to AudioResponse, so dataset
            // must hold audio items.
            if (item.name.toLowerCase().contains(query.toLowerCase())) {
                searchedDataset.add(item);
            }
        }
        mAdapter.notifyDataSetChanged();
        emptyText.setVisibility(searchedDataset == null || searchedDataset.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(searchedDataset == null || searchedDataset.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the progress bar, builds a new Retrofit client for this call, and sends videoId with
     * the stored token; the callback hides the bar again.
     */
    public void Video_Count(){
        progressBar.setVisibility(View.VISIBLE);

        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint("https://learning.example")
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(new AndroidLog("Jordan"));

        RestAdapter restAdapter = builder.build();
        ApiService api = restAdapter.create(ApiService.class);
        api.local_mobileapp_update_video(lStrToken,"local_mobileapp_update_video",videoId,"json",
                new Callback<VideoCountResponse>() {
                    @Override
                    public void success(VideoCountResponse videoCountResponse, Response response) {
                        // The reply can arrive after the fragment is detached, when getActivity
                        // returns null, so all UI work is skipped.
                        if (getActivity() == null) return;
                        progressBar.setVisibility(View.GONE);
                        if(videoCountResponse != null){
                            // A non-null body with any status other than 200 only hides the bar
                            // and leaves the media unopened.
                            if(response.getStatus() == HttpURLConnection.HTTP_OK){
                                Router.startMediaActivity(getActivity(), lStrUrl);

                            }
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (getActivity() == null) return;
                        progressBar.setVisibility(View.GONE);
                        Log.d("Jordan","Login fail::"+error.toString());
                        // On failure the error text is logged and shown in a toast, and the media
                        // is not opened.
                        Toast.makeText(getActivity()," fail!"+error.toString(), Toast.LENGTH_SHORT).show();

                    }
                });

    }

}
