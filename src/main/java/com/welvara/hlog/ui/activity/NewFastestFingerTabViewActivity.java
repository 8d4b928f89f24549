/*
 * Shows the leaderboard screen: a header with the signed-in user's country, region and dealership
 * ranks, name, welcome bonus, reward points and total points, above a four-tab pager of ranking
 * fragments. onCreate binds the header views and reads the stored token. It starts the header
 * request only when the connection check passes, and then builds the pager, so the request runs
 * while the tabs are being created. getLeaderboardHeader shows a modal progress dialog and fills
 * the header from the first row returned; either callback dismisses the dialog. Drawer choices go
 * through onInteraction, and Back always returns to HomeActivity.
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
import com.welvara.hlog.ui.fragment.CountryFastestFragment;
import com.welvara.hlog.ui.fragment.DealerFastestFragment;
import com.welvara.hlog.ui.fragment.NewFFFFragment;
import com.welvara.hlog.ui.fragment.RegionFastestFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NewFastestFingerTabViewActivity extends NavDrawerActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    NewFFFFragment newFFFFragment;
    CountryFastestFragment countryFastestFragment;
    RegionFastestFragment regionFastestFragment;
    DealerFastestFragment dealerFastestFragment;
    Context context;
    /**
     * Header views are filled only by the success callback of getLeaderboardHeader; until then
     * they show whatever the layout defines.
     */
    TextView txt_Counrty, txt_Dealership, txt_Region, txt_Bonus, txt_Points, txt_Coins;
    private DataHandler datHandler;
    /**
     * Token is read from DataHandler under the key "Token" in onCreate and sent as the first
     * argument of the header request.
     */
    String lStrToken = "";
    private ConnectionDetector connectionDetector;
    private List<Mobileapp_get_mycreditcoins> newalbumList;
    /**
     * Starts empty and is replaced by the list the server returns, which may be null.
     */
    private List<RankDeatils> albumList;
    /**
     * Created in getLeaderboardHeader and dismissed from its callbacks; it is not cancelable, so
     * the user waits for one of them.
     */
    ProgressDialog progressDialog;
    String lStrUrl = "";
    Bundle savedInstanceState;
    Button btn_name;
    private List<CountyLevelRank> county_level_rank = null;
    private List<RegionalLevelRank> regional_level_rank = null;
    private List<DealerLevelRank> dealer_level_rank = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_fastest_finger_tab_view);
        txt_Counrty = (TextView) findViewById(R.id.txt_Counrty);
        txt_Dealership = (TextView) findViewById(R.id.txt_Dealership);
        txt_Region = (TextView) findViewById(R.id.txt_Region);
        txt_Bonus = (TextView) findViewById(R.id.txt_Bonus);
        txt_Points = (TextView) findViewById(R.id.txt_Points);
        txt_Coins = (TextView) findViewById(R.id.txt_Coins);
        btn_name = (Button) findViewById(R.id.btn_name);
        albumList = new ArrayList<RankDeatils>();
        datHandler = new DataHandler(getApplicationContext());
        lStrToken = datHandler.getData("Token");
        connectionDetector = new ConnectionDetector(this);

        setUpToolbar(R.id.toolbar);
        setUpNavigationDrawer(R.id.drawer_layout, R.id.toolbar);
        setTitle("Fastest Finger First");

        // Offline, only a toast appears; the header keeps its layout defaults and the pager is
        // still built below.
        if (connectionDetector.isConnectingToInternet()) {
            getLeaderboardHeader();
        } else {
            Toast.makeText(NewFastestFingerTabViewActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

        // Initializing fragments
        newFFFFragment = new NewFFFFragment();
        countryFastestFragment = new CountryFastestFragment();
        regionFastestFragment = new RegionFastestFragment();

        dealerFastestFragment = new DealerFastestFragment();

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // With four tabs, a limit of 4 keeps every page alive: from tab 0, tabs 1 to 3 are all
        // within four pages, so no fragment is destroyed when swiping.
        viewPager.setOffscreenPageLimit(4);

        //get the tablayout view
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        // setup tablayout with viewpager
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Re-selects the page that was just selected, without the smooth-scroll animation.
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //create viewpager adapter
        setupViewPager(viewPager);
    }


    @Override
    public void onInteraction(int requestCode, Bundle parameters) {
        // The drawer is closed before any routing, so it also closes for codes not listed below,
        // which do nothing else.
        getDrawerLayout().closeDrawers();
        switch (requestCode) {
            case 12:
                Router.startHomeActivity(this);
                break;

            case 0:
                Router.startProfileActivity(this);
                break;

            case 2:
                Router.startKnowledgeCentreActivity(this);
                break;

            // Codes 1, 4, 5, 6, 115 and 415 fall through to one call that passes the code on; for
            // example, code 5 opens the custom list activity with 5 as its request code.
            case 1:

            case 4:

            case 5:

            case 6:

            case 115:

            case 415:
                Router.startCustomListActivity(this, requestCode);
                break;

            case 15:
                Router.startPollActivity(this);
                break;

            case 7:
                Router.startPerformanceActivity(this);
                break;

            case 8:
                logout();
                break;
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // New instances replace the ones created in onCreate, so after this method the four fields
        // point at the fragments the adapter holds.
        newFFFFragment = new NewFFFFragment();
        countryFastestFragment = new CountryFastestFragment();
        regionFastestFragment = new RegionFastestFragment();
        dealerFastestFragment = new DealerFastestFragment();

        // Insertion order fixes tab order: index 0 is the main tab, then dealers, region and
        // country.
        adapter.addFragment(newFFFFragment, "Fastest Finger First");
        adapter.addFragment(dealerFastestFragment, "Dealers");
        adapter.addFragment(regionFastestFragment, "Region");
        adapter.addFragment(countryFastestFragment, "Country");
        viewPager.setAdapter(adapter);
    }


    public void getLeaderboardHeader() {
        progressDialog = new ProgressDialog(NewFastestFingerTabViewActivity.this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading");
        progressDialog.show();

        RestAdapter lObjRestAdapter = new RestAdapter.Builder()
                .setEndpoint("https://portal.example").setLogLevel(RestAdapter.LogLevel.NONE).build();

        ApiService api = lObjRestAdapter.create(ApiService.class);
        // The callback runs on the main thread, so it can touch views directly; the second
        // argument names the server function and the third names the response format.
        api.local_mobileapp_get_myuserranklevel(lStrToken, "local_mobileapp_get_leaderboardheader", "json", new Callback<List<RankDeatils>>() {
            @Override
            public void success(List<RankDeatils> ranks, Response response) {
                albumList = ranks;
                progressDialog.dismiss();
                // A null or empty response leaves the header unchanged once the dialog is
                // dismissed.
                if (albumList != null) {
                    if (albumList.size() > 0) {
                        for (int i = 0; i < albumList.size(); i++) {
                            // Only index 0 is acted on: for a response of three rows the loop runs
                            // three times but sets the views once, from the first row.
                            if (i == 0) {
                                // Rank values get a leading space; the empty-string prefix on the
                                // last three turns each value into text before setText.
                                txt_Counrty.setText(" " + albumList.get(0).getCountry_level_rank());
                                btn_name.setText(albumList.get(0).getFull_name());
                                txt_Region.setText(" " + albumList.get(0).getRegion_level_rank());
                                txt_Dealership.setText(" " + albumList.get(0).getDealer_level_rank());
                                txt_Bonus.setText("" + albumList.get(0).getWelcome_bonus());
                                txt_Points.setText("" + albumList.get(0).getReward_points());
                                txt_Coins.setText("" + albumList.get(0).getTotal_points());


                            }
                        }

                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                progressDialog.dismiss();
                // The error text goes to both the log and a short toast; the header keeps its
                // previous contents.
                Log.d("Robin", "Login fail::" + error.toString());
                Toast.makeText(NewFastestFingerTabViewActivity.this, " fail!" + error.toString(), Toast.LENGTH_SHORT).show();
            }
        });


    }


    @Override
    public void onBackPressed() {
        // Back opens HomeActivity and finishes this one, so it does not return to whatever screen
        // launched it.
        startActivity(new Intent(NewFastestFingerTabViewActivity.this, HomeActivity.class));
        finish();
    }
}
