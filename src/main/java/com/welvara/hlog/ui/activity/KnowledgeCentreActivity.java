/*
 * Shows the knowledge centre as a scrollable row of tabs, with one KnowledgeCentreFragment for
 * each tab definition fetched from the server. onCreate links an empty ViewPagerAdapter to the
 * pager and tab layout, then requests the tab list through the SpiceManager. The success callback
 * rebuilds the tabs and fragments from the result. Drawer taps are forwarded to Router.
 */
package com.welvara.hlog.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.welvara.hlog.R;
import com.welvara.hlog.api.request.KnowledgeCentreTabRequest;
import com.welvara.hlog.config.Router;
import com.welvara.hlog.model.response.KnowledgeCentreTabResponse;
import com.welvara.hlog.ui.adapter.ViewPagerAdapter;
import com.welvara.hlog.ui.fragment.KnowledgeCentreFragment;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.List;

public class KnowledgeCentreActivity extends NavDrawerActivity {

    public static final String TAG = KnowledgeCentreActivity.class.getName();

    private List<KnowledgeCentreTabResponse> dataset;
    private ViewPagerAdapter mAdapter;
    private View progressBar;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_centre);
        setUpToolbar(R.id.toolbar);
        setUpNavigationDrawer(R.id.drawer_layout, R.id.toolbar);
        ViewPager viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        // Scrollable mode lets any number of server-defined tabs fit, rather than squeezing them
        // into the screen width.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mAdapter.notifyDataSetChanged();
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);
        progressBar = findViewById(R.id.progress_bar);
        // The progress bar stays visible until a result or a failure arrives.
        KnowledgeCentreTabRequest request = new KnowledgeCentreTabRequest();
        // Cached tabs are reused for up to one minute
        getSpiceManager().getFromCacheAndLoadFromNetworkIfExpired(request, 16, DurationInMillis.ONE_MINUTE, new RequestListener<KnowledgeCentreTabResponse.List>() {
            @Override
            public void onRequestSuccess(KnowledgeCentreTabResponse.List tabs) {
                progressBar.setVisibility(View.GONE);
                if (tabs == null) {
                    return;
                }
                dataset = tabs;
                // Tabs and fragments are cleared first, so a second delivery replaces the set
                // instead of appending to it.
                tabLayout.removeAllTabs();
                mAdapter.clearFragments();
                Fragment fragment;
                for (KnowledgeCentreTabResponse tab : tabs) {
                    tabLayout.addTab(tabLayout.newTab().setText(tab.tab.name));
                    fragment = new KnowledgeCentreFragment();
                    Bundle bundle = new Bundle();
                    // Each fragment receives its tab definition as a Parcelable under the key
                    // "tab".
                    bundle.putParcelable("tab", tab.tab);
                    fragment.setArguments(bundle);
                    mAdapter.addFragment(fragment, tab.tab.name);
                }
                // Tells the pager, and through setupWithViewPager the tab layout, that the page
                // set changed; the tab layout then rebuilds its tabs from the adapter's titles.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(KnowledgeCentreActivity.this, R.string.request_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks v_home as the selected drawer entry on every resume.
        setNavDrawerSelectedItem(R.id.v_home);
    }

    // Navigation drawer item ids
    @Override
    public void onInteraction(int id, Bundle args) {
        getDrawerLayout().closeDrawers();
        // Id 6 gets the same list route as 1, 4, 5, 115 and 415; id 8 logs out locally without the
        // server call HomeActivity makes; ids without a case only close the drawer.
        switch (id) {
            case 0:
                Router.startProfileActivity(this);
                break;

            case 12: Router.startHomeActivity(this);
                break;
            case 1:
            case 4:
            case 5:
            case 115:
            case 415:

                Router.startCustomListActivity(this, id);
                break;
            case 6:
                Router.startCustomListActivity(this, id);
                break;
            case 9:
                Router.startAudioVideoActivity(this);
                break;

            case 7:
                Router.startPerformanceActivity(this);
                break;

            case 8:
                Log.d(TAG, "going to logout from home activity");
                logout();
                break;

            case 15:
                Router.startPollActivity(this);
                break;


        }
    }
}
