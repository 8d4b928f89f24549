/*
 * Helpers shared by the app's fragments: they reach the hosting BaseActivity's SpiceManager, set
 * up a RecyclerView as a vertical list, set the activity title and ask the navigation drawer to
 * mark an item. Each helper goes through getActivity, so it needs the fragment to be attached to
 * its activity.
 */
package com.welvara.hlog.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvara.hlog.R;
import com.welvara.hlog.ui.activity.BaseActivity;
import com.octo.android.robospice.SpiceManager;

/**
 * Must be hosted by a BaseActivity, whose SpiceManager it uses.
 */
public class BaseFragment extends Fragment {

    protected RecyclerView recyclerView;

    public SpiceManager getSpiceManager() {
        // The cast throws ClassCastException if the fragment sits in any activity other than a
        // BaseActivity.
        return ((BaseActivity) getActivity()).getSpiceManager();
    }

    protected void setUpRecyclerView(View root, int recyclerViewId, RecyclerView.Adapter adapter) {
        // Kept in the field so subclasses can reach the list after setup.
        recyclerView = (RecyclerView) root.findViewById(recyclerViewId);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    protected void setActivityTitle(int stringRes) {
        getActivity().setTitle(stringRes);
    }

    /**
     * Asks the navigation drawer to highlight the item with this view id.
     */
    protected void setNavDrawerSelectedItem(int viewId) {
        // The action comes from a string resource, so the drawer's receiver must register for that
        // same string; the item travels in the "view_id" extra.
        Intent intent = new Intent(getString(R.string.intent_filter_nav_drawer_set_element));
        intent.putExtra("view_id", viewId);
        // A local broadcast is delivered only to receivers inside this app's process.
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }
}
