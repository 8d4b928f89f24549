/*
 * Landing screen after sign-in, with a grid of tiles that open feature screens, a drawer, and an
 * auto-advancing image slider. onCreate starts a chain of server calls that run in order.
 * getUserProfile stores the user in Realm and preferences, and updateLastUses reports the access
 * and then calls update_user_mobileinfo. That call's success triggers
 * local_mobileapp_get_img_notification to fill the slider. A Timer started in onCreate moves the
 * slider every four seconds but does nothing until that last call has set imagePagerAdapter, and
 * onDestroy cancels it.
 */
package com.welvara.hlog.ui.activity;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welvara.hlog.R;
import com.welvara.hlog.api.ApiService;
import com.welvara.hlog.api.request.UserRequest;
import com.welvara.hlog.config.Router;
import com.welvara.hlog.datHandler.DataHandler;
import com.welvara.hlog.model.SliderItem;
import com.welvara.hlog.model.User;
import com.welvara.hlog.model.response.Base;
import com.welvara.hlog.model.response.UserDeviceResponse;
import com.welvara.hlog.model.response.UserResponse;
import com.welvara.hlog.ui.adapter.ImagePagerAdapter;
import com.welvara.hlog.util.PrefUtils;
import com.welvara.hlog.widget.CirclePageIndicator;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import io.realm.Realm;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.AndroidLog;

public class HomeActivity extends HomeNavDrawerActivity implements View.OnClickListener {

    public static final String TAG = HomeActivity.class.getName();

    /**
     * Every id here gets this activity as its click listener in onCreate, so each must exist in
     * activity_home or findViewById returns null and setOnClickListener throws; an id without a
     * case in onClick is clickable but does nothing.
     */
    private int[] ids = {
            R.id.v_Leaderboard,
            R.id.v_trainings,
            R.id.v_knowledge_centre,
            R.id.v_courses,
            R.id.v_audio_video,
            R.id.v_assessments,
            R.id.v_notifications,
            R.id.v_performance,
            R.id.v_certifications,
            R.id.txt_feedback,
            R.id.v_ilts_traning,
            R.id.v_certifications_new

    };
    /**
     * Set only once the profile response arrives; until then userId is 0 and boxedUserId is null.
     */
    long userId;
    Long boxedUserId;
    private DataHandler datHandler;
    private ViewPager viewPager;
    private CirclePageIndicator pagerIndicator;
    private ImagePagerAdapter imagePagerAdapter;
    private List<SliderItem> images;
    /**
     * Drives SliderTimer on its own background thread; onDestroy cancels it.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        datHandler = new DataHandler(getApplicationContext());
        setUpToolbar(R.id.toolbar);
        setUpHomeNavigationDrawer(R.id.drawer_layout, R.id.toolbar);
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        getUserProfile();
        viewPager = findViewById(R.id.pager);
        pagerIndicator = findViewById(R.id.indicator);
        images = new ArrayList<>();
        timer = new Timer();
        // First tick after 2 s, then every 4 s; a fixed-rate schedule tries to catch up when ticks
        // are delayed.
        timer.scheduleAtFixedRate(new SliderTimer(), 2000, 4000);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageSelected(int position) {

            }

            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the front, not only the first start, so the home drawer entry is
        // re-selected after coming back from another screen.
        setHomeNavDrawerSelectedItem(R.id.v_home);

    }



    // Navigation drawer item ids
    @Override
    public void onInteraction(int id, Bundle args) {
        getDrawerLayout().closeDrawers();
        // Id 8 here first asks the server to end the session, and the local logout runs only from
        // that request's success callback.
        switch (id) {
            case 0:
                Router.startProfileActivity(this);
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

            case 7:
                Router.startPerformanceActivity(this);
                break;

            case 8:
                Log.d(TAG, "going to logout from home activity");
                logoutAPI();
                break;
            case 15:
                Router.startPollActivity(this);
                break;

            // 88 opens the game screen; ids with no case only close the drawer.
            case 88: Router.startGameActivity(this);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_Leaderboard:
                Router.startLeaderboardActivity(this);
                break;
            // Tiles that lead to lists pass the same ids the drawer uses: 5, 4, 6, 1, 415 and 115
            // go to startCustomListActivity.
            case R.id.v_trainings:
                Router.startCustomListActivity(this, 5);
                break;
            case R.id.v_knowledge_centre:
                Router.startKnowledgeCentreActivity(this);
                break;
            case R.id.v_courses:
                Router.startCustomListActivity(this, 4);
                break;
            case R.id.v_audio_video:
                Router.startAudioVideoActivity(this);
                break;
            case R.id.v_assessments:
                Router.startCustomListActivity(this, 6);
                break;
            case R.id.v_notifications:
                Router.startCustomListActivity(this, 1);
                break;
            // The performance tile opens startNewPerformanceActivity, while drawer id 7 opens
            // startPerformanceActivity; these are separate routes.
            case R.id.v_performance:
                Router.startNewPerformanceActivity(this);

                break;
            case R.id.txt_feedback:
                Router.startFeedbackActivity(this);

                break;

            // The v_certifications tile opens the poll screen, the same target as drawer id 15.
            case R.id.v_certifications:
                Router.startPollActivity(this);
                break;

            case R.id.v_ilts_traning:
                Router.startCustomListActivity(this, 415);
                break;
            case R.id.v_certifications_new:
                Router.startCustomListActivity(this, 115);
                break;


        }
    }

    /**
     * Runs through the SpiceManager; results of any other type and all failures are ignored, so
     * the name view keeps its layout text and the later calls in the chain never start.
     */
    private void getUserProfile() {
        UserRequest request = new UserRequest();

        getSpiceManager().execute(request, new RequestListener<Base>() {
            @Override
            public void onRequestSuccess(Base result) {
                // 4 is the user profile response type
                if (result.mType == 4) {
                    UserResponse response = (UserResponse) result;
                    // The timestamp argument is the current time in milliseconds when the profile
                    // was received.
                    User user = new User(Long.valueOf(response.id), response.name, response.empcode, response.contactno, response.designation, response.zone, response.region, response.dealercode, response.dealername, response.dealersalestrainer, Long.valueOf(System.currentTimeMillis()), response.empdob, response.email, response.category, response.workshop, response.rtc);
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    // copyToRealmOrUpdate overwrites the stored user with the same primary key
                    // instead of adding a second record, so repeated launches keep one record per
                    // user.
                    realm.copyToRealmOrUpdate(user);
                    realm.commitTransaction();
                    // The Realm instance is closed right after the commit; the User passed in is
                    // not the managed copy, so it stays usable below.
                    realm.close();
                    PrefUtils.setUserId(user.getId());
                    PrefUtils.setUsername(user.getName());
                    userId = user.getId();
                    boxedUserId = user.getId();
                    ((TextView) findViewById(R.id.tv_user_name)).setText(PrefUtils.getUsername());

                    // Continues the chain with the employee code as the username parameter.
                    updateLastUses(user.getEmpCode());
                }

            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }
        });
    }

    /**
     * Sends the logout call to the server; logout() runs only when a response arrives, and the
     * error listener does nothing.
     */
    private void logoutAPI() {
        StringRequest postRequest = new StringRequest(Request.Method.GET,
                "https://training-portal.example/webservice/rest/server.php?wstoken=" + PrefUtils.getToken()
                        + "&wsfunction=local_mobileapp_logout&moodlewsrestformat=json",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        logout();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        );


        // 1000 ms initial timeout, one retry, multiplier 1: after a timeout Volley adds timeout
        // times multiplier, so the retry waits up to 2000 ms, about 3 s in all before the error
        // listener runs.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(1000, 1, 1f));
        // Each call builds its own queue, stopped once its request is done, and clearing its
        // cache keeps an earlier response from being replayed.
        final RequestQueue queue = Volley.newRequestQueue(this);
        queue.getCache().clear();
        queue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            @Override
            public void onRequestFinished(Request<Object> request) {
                queue.stop();
            }
        });
        queue.add(postRequest);
    }

    /**
     * Reports the access with device type and OS release and ignores the answer;
     * update_user_mobileinfo is started right after queueing, not after this request finishes, so
     * the two run independently.
     */
    private void updateLastUses(String empCode) {
        StringRequest postRequest = new StringRequest(Request.Method.GET,
                "https://training-portal.example/webservice/rest/server.php?wstoken=" + PrefUtils.getToken()
                        + "&wsfunction=local_mobileapp_last_access&username=" + empCode
                        + "&device=ANDROID&version=" + Build.VERSION.RELEASE + "&moodlewsrestformat=json",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        );

        postRequest.setRetryPolicy(new DefaultRetryPolicy(1000, 1, 1f));
        final RequestQueue queue = Volley.newRequestQueue(this);
        queue.getCache().clear();
        queue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            @Override
            public void onRequestFinished(Request<Object> request) {
                queue.stop();
            }
        });
        queue.add(postRequest);
        update_user_mobileinfo();

    }

    /**
     * Collects device details and posts them with the saved token and the registration id stored
     * under regId; success hands on to the slider image request. Fields start as empty strings, so
     * a missing Build value or a failed package lookup sends an empty value rather than null.
     */
    public void update_user_mobileinfo() {


        String lStrappVer = "";
        String lStrOsName = "";
        String lStrBrand = "";
        String lStrOsSdk = "";
        String lStrmacid = "";
        String lStrModelName = "";
        String lStrManufacturer = "";
        String lStrToken = "";
        String lStrRegId = "";
        String lStrUserId = "";

        lStrToken = datHandler.getData("Token");
        lStrRegId = datHandler.getData("regId");
        lStrUserId = String.valueOf(PrefUtils.getUserId());

        try {
            if (android.os.Build.VERSION.RELEASE != null) {
                lStrOsName = Build.VERSION.RELEASE;
            }

            if (android.os.Build.SERIAL != null) {
                lStrmacid = android.os.Build.SERIAL;
            }

            if (android.os.Build.BRAND != null) {
                lStrBrand = android.os.Build.BRAND;
            }

            int lIntsdk = android.os.Build.VERSION.SDK_INT;

            if (android.os.Build.MANUFACTURER != null) {
                lStrManufacturer = android.os.Build.MANUFACTURER;
            }

            if (android.os.Build.MODEL != null) {
                lStrModelName = android.os.Build.MODEL;
            }

            // For OS release R and API level N this yields "android : R sdk=N".
            lStrOsSdk = "android : " + lStrOsName + " sdk=" + lIntsdk;

            // getPackageInfo can throw NameNotFoundException; the catch keeps the values gathered
            // so far and leaves lStrappVer empty.
            PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            lStrappVer = pInfo.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://training-portal.example")
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();

        ApiService apiService = restAdapter.create(ApiService.class);

        // Readable summary used only for the debug log; the token part is written as *** rather
        // than the real value, and the request below sends the fields one by one.
        String deviceInfoText = "DEVICETOKEN :- ***" +
                "\nOS NAME :- android" +
                "\nUSER-ID :- " + lStrUserId +
                "\nFCM-ID :- " + lStrRegId +
                "\nBRAND :- " + lStrBrand +
                "\nOS-SDK :- " + lStrOsSdk +
                "\nAPP-CURRENT_VERSION :- " + lStrappVer +
                "\nMAC-ID :- " + lStrmacid +
                "\nMODEL NAME :- " + lStrModelName +
                "\nMANUFACTURER :- " + lStrManufacturer +
                "\n";

        Log.d("DebugLog", "Login fail::" + deviceInfoText);


        apiService.update_user_mobileinfo(lStrToken, "android", lStrUserId, lStrRegId, lStrBrand, lStrOsSdk, lStrappVer, lStrmacid, lStrModelName, lStrManufacturer, new retrofit.Callback<UserDeviceResponse>() {
            @Override
            public void success(UserDeviceResponse modelList, retrofit.client.Response response) {
                // Slider images are loaded only after the device info is accepted, so a failure
                // here leaves the slider empty.
                local_mobileapp_get_img_notification();


            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("DebugLog", "Login fail::" + error.toString());
                Toast.makeText(HomeActivity.this, " fail!" + error.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void local_mobileapp_get_img_notification() {

        String lStrToken = "";
        lStrToken = datHandler.getData("Token");

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://training-portal.example")
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(new AndroidLog("DebugLog"))
                .build();

        ApiService apiService = restAdapter.create(ApiService.class);
        apiService.local_mobileapp_get_img_notification(lStrToken, "local_mobileapp_get_img_notification", "json", new retrofit.Callback<List<SliderItem>>() {
            @Override
            public void success(List<SliderItem> modelList, retrofit.client.Response response) {
                if (modelList != null) {
                    // Both a non-null list and HTTP 200 are required; otherwise the slider keeps
                    // its previous state.
                    if (response.getStatus() == HttpURLConnection.HTTP_OK) {
                        images = modelList;
                        imagePagerAdapter = new ImagePagerAdapter(HomeActivity.this, images);
                        viewPager.setAdapter(imagePagerAdapter);
                        // Setting the adapter is what lets SliderTimer start advancing, since it
                        // returns early while imagePagerAdapter is null.
                        pagerIndicator.setViewPager(viewPager);
                    }

                }


            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("DebugLog", "Login fail::" + error.toString());
                Toast.makeText(HomeActivity.this, " Image Notification fail!" + error.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks; without this the timer thread would keep posting page changes to a
        // destroyed activity.
        timer.cancel();
    }

    // Advances the image slider, wrapping back to the first page
    private class SliderTimer extends TimerTask {

        @Override
        public void run() {
            // A TimerTask runs on the Timer's own thread, so the page change is posted to the UI
            // thread, where the ViewPager may be touched.
            HomeActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (imagePagerAdapter == null) {
                        return;
                    }
                    // With 3 images, page 0 or 1 moves to the next page; on page 2 the test 2 < 2
                    // fails and the slider jumps back to 0.
                    if (viewPager.getCurrentItem() < imagePagerAdapter.getCount() - 1) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    } else {
                        viewPager.setCurrentItem(0);
                    }

                }

            });
        }
    }
}
