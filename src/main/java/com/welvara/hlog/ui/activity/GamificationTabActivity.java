/*
 * Shows the user's coin and points screens: three fixed fragments in a swipeable tab strip, plus a
 * horizontal list of rank levels fetched from the server. onCreate sets up the toolbar and drawer
 * and installs the pager adapter. Then, only when a connection is detected, it calls
 * Mobileapp_get_myrankleve, whose callback fills the recycler view. The token read from
 * DataHandler in onCreate is the credential for that request, so the call has to come after it is
 * loaded. Drawer taps arrive through onInteraction and are forwarded to Router.
 */
package com.welvara.hlog.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.welvara.hlog.ConnectionDetector.ConnectionDetector;
import com.welvara.hlog.R;
import com.welvara.hlog.api.ApiService;
import com.welvara.hlog.config.Router;
import com.welvara.hlog.datHandler.DataHandler;
import com.welvara.hlog.model.CountyLevelRank;
import com.welvara.hlog.model.CustomRanklevel;
import com.welvara.hlog.model.DealerLevelRank;
import com.welvara.hlog.model.RegionalLevelRank;
import com.welvara.hlog.ui.adapter.CounrteyRankAdapter;
import com.welvara.hlog.ui.adapter.ViewPagerAdapter;
import com.welvara.hlog.ui.fragment.AwardScenarioFragment;
import com.welvara.hlog.ui.fragment.CollectCoinsFragment;
import com.welvara.hlog.ui.fragment.CredsCoinsFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GamificationTabActivity extends NavDrawerActivity {

    private DataHandler datHandler;
    Context context;
    Bundle savedInstanceState;
    /**
     * Token read from DataHandler in onCreate; it must be loaded before Mobileapp_get_myrankleve
     * sends it.
     */
    String lStrToken = "";
    String lStrUrl = "";
    private ConnectionDetector connectionDetector;
    private RecyclerView recyclerView;
    /**
     * Latest rank levels from the server, replaced as a whole by each non-null successful
     * response.
     */
    private List<CustomRanklevel> albumList;


    AwardScenarioFragment awardScenarioFragment;
    CredsCoinsFragment credsCoinsFragment;
    CollectCoinsFragment collectCoinsFragment;

    private ViewPager viewPager;
    private TabLayout tabLayout;


    private List<CountyLevelRank> county_level_rank = null;

    private List<RegionalLevelRank> regional_level_rank = null;
    private List<DealerLevelRank> dealer_level_rank = null;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamification_tab);
        recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);


        albumList = new ArrayList<CustomRanklevel>();
        datHandler = new DataHandler(getApplicationContext());
        lStrToken = datHandler.getData("Token");
        connectionDetector = new ConnectionDetector(GamificationTabActivity.this);

        setUpToolbar(R.id.toolbar);
        setUpNavigationDrawer(R.id.drawer_layout, R.id.toolbar);
        setTitle("Coins Earned");
        awardScenarioFragment = new AwardScenarioFragment();
        credsCoinsFragment = new CredsCoinsFragment();
        collectCoinsFragment = new CollectCoinsFragment();

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // A limit of 3 keeps every one of the three tab fragments alive instead of recreating them
        // when the user swipes away.
        viewPager.setOffscreenPageLimit(3);

        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        // Linking before the adapter exists works because the TabLayout follows adapter changes on
        // the pager, so its tabs appear once setupViewPager sets the adapter below.
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position, false);
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageScrollStateChanged(int state) {

            }
        });


        setupViewPager(viewPager);
        // With no connection only a toast is shown; the rank list stays empty and nothing in this
        // class retries the request later.
        if (connectionDetector.isConnectingToInternet()) {
            Mobileapp_get_myrankleve();
        } else {
            Toast.makeText(GamificationTabActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }


    }

    // Navigation drawer item ids
    @Override
    public void onInteraction(int id, Bundle args) {
        getDrawerLayout().closeDrawers();
        // Ids without a case, such as 9, only close the drawer.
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
                // These ids share one list screen, which receives the id itself.
                Router.startCustomListActivity(this, id);
                break;
            case 2:
                Router.startKnowledgeCentreActivity(this);
                break;
            case 7:
                Router.startPerformanceActivity(this);
                break;
            case 8:
                logout();
                break;
            case 15:
                Router.startPollActivity(this);
                break;
            case 12: Router.startHomeActivity(this);
                break;

        }
    }

    /**
     * Builds a new adapter with new fragment instances and installs it; the order of the
     * addFragment calls is the page order, so Collect Coin is page 0 and Points Earned is page 2.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        awardScenarioFragment = new AwardScenarioFragment();
        credsCoinsFragment = new CredsCoinsFragment();
        collectCoinsFragment = new CollectCoinsFragment();

        adapter.addFragment(collectCoinsFragment, "Collect Coin");
        adapter.addFragment(credsCoinsFragment, "Total Points");
        adapter.addFragment(awardScenarioFragment, "Points Earned");


        viewPager.setAdapter(adapter);
    }

    public void Mobileapp_get_myrankleve() {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://training-portal.example")
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();

        ApiService apiService = restAdapter.create(ApiService.class);

        // Passes the token, the web-service function name and the response format; Retrofit
        // delivers success or failure on the main thread, so both callbacks can touch views
        // directly.
        apiService.Mobileapp_get_myrankleve(lStrToken, "local_mobileapp_get_myranklevel", "json", new retrofit.Callback<List<CustomRanklevel>>() {
            @Override
            public void success(List<CustomRanklevel> modelList, Response response) {

                if (modelList != null) {
                    albumList = modelList;
                    // A null or empty list leaves the recycler view without an adapter, so nothing
                    // is drawn rather than an empty strip.
                    if (albumList.size() > 0) {
                        CounrteyRankAdapter adapter = new CounrteyRankAdapter(GamificationTabActivity.this, (ArrayList<CustomRanklevel>) albumList);
                        LinearLayoutManager horizontalLayoutManager
                                = new LinearLayoutManager(GamificationTabActivity.this, LinearLayoutManager.HORIZONTAL, false);
                        recyclerView.setLayoutManager(horizontalLayoutManager);
                        recyclerView.setAdapter(adapter);
                    }
                }

            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("DebugLog", "Login fail::" + error.toString());
                // Failures only log and show a toast; albumList keeps whatever it held before.
                Toast.makeText(GamificationTabActivity.this, " fail!" + error.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }


}
