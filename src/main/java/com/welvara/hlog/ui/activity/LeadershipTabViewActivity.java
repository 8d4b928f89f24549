/*
 * Leaderboard screen with three tabs, Dealers, Region and Country, each backed by a fragment,
 * above a header showing the signed-in user's ranks, bonus, points and coins. onCreate reads the
 * stored token from DataHandler, requests the header over Retrofit only when a connection is
 * present, and then builds the pager adapter. The header request runs asynchronously behind a
 * non-cancelable progress dialog that both callbacks dismiss. Navigation-drawer choices arrive in
 * onInteraction and are routed by request code, and Back always goes to HomeActivity.
 */
package com.welvara.hlog.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.welvara.hlog.ConnectionDetector.ConnectionDetector;
import com.welvara.hlog.R;
import com.welvara.hlog.api.ApiService;
import com.welvara.hlog.config.Router;
import com.welvara.hlog.datHandler.DataHandler;
import com.welvara.hlog.model.CountyLevelRank;
import com.welvara.hlog.model.DealerLevelRank;
import com.welvara.hlog.model.Mobileapp_get_mycreditcoins;
import com.welvara.hlog.model.RankDeatils;
import com.welvara.hlog.model.RegionalLevelRank;
import com.welvara.hlog.ui.adapter.ViewPagerAdapter;
import com.welvara.hlog.ui.fragment.CountryLeaderboardFragment;
import com.welvara.hlog.ui.fragment.LeaderBoardFragment;
import com.welvara.hlog.ui.fragment.RegionLeaderboardFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;

public class LeadershipTabViewActivity extends NavDrawerActivity {
    /**
     * Holds the latest header response; a successful call replaces the whole list.
     */
    private List<RankDeatils> albumList;
    Bundle savedInstanceState;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Token stored under "Token" in DataHandler, which LoginActivity writes after a successful
     * login; it authenticates the header request.
     */
    String lStrToken = "";
    String lStrUrl = "";
    private DataHandler datHandler;
    private ConnectionDetector connectionDetector;
    private List<Mobileapp_get_mycreditcoins> newalbumList;
    Context context;
    CountryLeaderboardFragment  countryLeaderboardFragment ;
    RegionLeaderboardFragment regionLeaderboardFragment ;
    LeaderBoardFragment leaderBoardFragment;
    ProgressDialog progressDialog;
    TextView txt_Counrty,txt_Dealership,txt_Region,txt_Bonus,txt_Points,txt_Coins;
    Button btn_name;

    private List<CountyLevelRank> county_level_rank = null;
    private List<RegionalLevelRank> regional_level_rank = null;
    private List<DealerLevelRank> dealer_level_rank = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_leadership_tab_view);
        txt_Counrty=(TextView)findViewById(R.id.txt_Counrty);
        txt_Dealership=(TextView)findViewById(R.id.txt_Dealership);
        txt_Region=(TextView)findViewById(R.id.txt_Region);
        txt_Bonus=(TextView)findViewById(R.id.txt_Bonus);
        txt_Points=(TextView)findViewById(R.id.txt_Points);
        txt_Coins=(TextView)findViewById(R.id.txt_Coins);
        btn_name=(Button)findViewById(R.id.btn_name);

        albumList = new ArrayList<RankDeatils>();
        datHandler = new DataHandler(getApplicationContext());
        lStrToken = datHandler.getData("Token");
        connectionDetector = new ConnectionDetector(this);

        setUpToolbar(R.id.toolbar);
        setUpNavigationDrawer(R.id.drawer_layout,R.id.toolbar);
        setTitle("Leaderboard");

        // Only the header depends on the network; the tabs are built either way, so offline the
        // header views keep their layout text and a toast is shown.
        if (connectionDetector.isConnectingToInternet()) {
            getLeaderboardHeader();
        } else {
            Toast.makeText(LeadershipTabViewActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

        countryLeaderboardFragment  = new CountryLeaderboardFragment();
        regionLeaderboardFragment = new RegionLeaderboardFragment();
        leaderBoardFragment=new LeaderBoardFragment();

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // A limit of 3 pages on each side covers all three tabs, so once created no tab fragment
        // is destroyed when switching tabs.
        viewPager.setOffscreenPageLimit(3);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LeadershipTabViewActivity.this.viewPager.setCurrentItem(position,false);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // setupViewPager creates fresh fragment instances, so after this call the three fragment
        // fields point at the ones the adapter actually holds.
        setupViewPager(viewPager);

    }



    @Override
    public void onInteraction(int request, Bundle extras) {
        // Every drawer request closes the drawer first; codes 1, 4, 5, 6, 115 and 415 all open the
        // custom list with the code passed through, 8 logs out, and a code not listed only closes
        // the drawer.
        getDrawerLayout().closeDrawers();
        switch (request) {
            case 0:
                Router.startProfileActivity(this);
                break;

            case 2:
                Router.startKnowledgeCentreActivity(this);
                break;

            case 1:
            case 4:
            case 5:
                Router.startCustomListActivity(this,request);
                break;

            case 7:
                Router.startPerformanceActivity(this);
                break;

            case 15:
                Router.startPollActivity(this);
                break;

            case 12:
                Router.startHomeActivity(this);
                break;

            case 6:
                Router.startCustomListActivity(this, request);
                break;

            case 115:
                Router.startCustomListActivity(this, request);
                break;

            case 8:
                logout();
                break;

            case 415:
                Router.startCustomListActivity(this, request);
                break;
        }
    }


    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        countryLeaderboardFragment  = new CountryLeaderboardFragment();
        regionLeaderboardFragment = new RegionLeaderboardFragment();
        leaderBoardFragment=new LeaderBoardFragment();
        // The order of addFragment calls sets the page index: Dealers is 0, Region is 1, Country
        // is 2.
        adapter.addFragment(leaderBoardFragment, "Dealers");
        adapter.addFragment(regionLeaderboardFragment, "Region");
        adapter.addFragment(countryLeaderboardFragment , "Country");

        viewPager.setAdapter(adapter);
    }


    public void getLeaderboardHeader() {

        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        // Not cancelable, so the dialog stays up until the success or failure callback dismisses
        // it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading");
        progressDialog.show();


        // A new RestAdapter is built per call with logging off, so requests and responses are not
        // written to the log.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://app.example")
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();

        ApiService api = restAdapter.create(ApiService.class);

        // The call sends the token, the string naming the header query and a "json" format value;
        // Retrofit 1 delivers the callback on the main thread, so the views can be set directly
        // inside it.
        api.local_mobileapp_get_myuserranklevel(lStrToken, "local_mobileapp_get_leaderboardheader", "json",new Callback<List<RankDeatils>>() {
            @Override
            public void success(List<RankDeatils> ranks, retrofit.client.Response response) {
                albumList = ranks;
                progressDialog.dismiss();

                // A null or empty response leaves the header untouched; otherwise only entry 0
                // fills it, since the loop acts only when i is 0, so a reply of 3 entries shows
                // just the first.
                if (albumList != null && albumList.size() > 0) {

                    for (int i = 0; i < albumList.size(); i++) {

                        if (i == 0) {

                            // Concatenating with a string turns each value into text whatever its
                            // type; an int passed straight to setText would be read as a
                            // string-resource id.
                            txt_Counrty.setText(" "+albumList.get(0).getCountry_level_rank());
                            btn_name.setText(albumList.get(0).getFull_name());
                            txt_Region.setText(" "+albumList.get(0).getRegion_level_rank());
                            txt_Dealership.setText(" "+albumList.get(0).getDealer_level_rank());
                            txt_Bonus.setText("" + albumList.get(0).getWelcome_bonus());
                            txt_Points.setText("" + albumList.get(0).getReward_points());
                            txt_Coins.setText("" + albumList.get(0).getTotal_points());


                        }
                    }
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the header keeps its previous text, and the error's description is
                // shown in a short toast.
                progressDialog.dismiss();
                Log.d("Ravi", "Login fail::" + error.toString());
                Toast.makeText(LeadershipTabViewActivity.this, " fail!" + error.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen; it starts HomeActivity and finishes this
        // one.
        startActivity(new Intent(this,HomeActivity.class));
        finish();
    }

}
