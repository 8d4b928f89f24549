/*
 * Builds the navigation drawer. It attaches this fragment as click listener to each of the
 * thirteen item views and shows the stored username. Every click is forwarded to the host activity
 * as an integer code through NavDrawerInteractionListener. The host is captured in onAttach and
 * cleared in onDetach. Between onStart and onStop a local broadcast receiver tracks the selected
 * item in currentlySelectedLayoutId and passes the previous and new view ids to setItemColor.
 */
package com.welvara.hlog.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvara.hlog.R;
import com.welvara.hlog.ui.activity.HomeActivity;
import com.welvara.hlog.ui.activity.HomeNavDrawerActivity;
import com.welvara.hlog.ui.listener.NavDrawerInteractionListener;
import com.welvara.hlog.util.PrefUtils;

public class HomeNavDrawerFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Each id here must exist in frag_nav_drawer, because onCreateView calls setOnClickListener on
     * the view it finds, and each id has a case in onClick.
     */
    private int[] ids = { R.id.v_home, R.id.v_profile, R.id.v_trainings, R.id.v_knowledge_centre, R.id.v_courses,
                            R.id.v_audio_video, R.id.v_assessments, R.id.v_notifications,
                            R.id.v_performance, R.id.v_logout, R.id.v_certifications,R.id.v_ilts_traning,
            R.id.v_certifications_new
                            };
    /**
     * Zero means no item has been selected yet; the receiver then skips resetting a previous item.
     */
    private int currentlySelectedLayoutId;
    private int itemUnselectedColor;
    private int itemSelectedColor;

    private NavDrawerInteractionListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.frag_nav_drawer, container, false);

        // Both colours are resolved once per view creation and reused by the receiver on each
        // selection.
        itemUnselectedColor = getActivity().getResources().getColor(R.color.nav_drawer_item_unselected);
        itemSelectedColor = getActivity().getResources().getColor(R.color.nav_drawer_item_selected);

        for (int id : ids) {
            View v=rootView.findViewById(id);
            v.setOnClickListener(this);
        }

        ((TextView) rootView.findViewById(R.id.tv_user_name)).setText(PrefUtils.getUsername());

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host is cast to HomeNavDrawerActivity, so any other host makes this rethrow a
            // ClassCastException during attach.
            mListener = (HomeNavDrawerActivity) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavDrawerInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity after detaching.
        mListener = null;
    }

    // Highlights the drawer item whose view id arrives in the "view_id" extra
    private BroadcastReceiver brItemSelected = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(HomeActivity.TAG,"broadcast got");
            // An intent without the extra yields 0, which is then stored as the selection.
            int layoutId = intent.getIntExtra("view_id", 0);

            View rootView = getView();
            // A view id of -1 changes nothing, and neither does a broadcast that arrives while the
            // fragment has no view.
            if (layoutId == -1 || rootView == null)
                return;

            // The previous item is set back to the unselected colour before the new one is marked,
            // so only one item is marked at a time.
            if (currentlySelectedLayoutId != 0)
                setItemColor(rootView, currentlySelectedLayoutId, itemUnselectedColor);

            currentlySelectedLayoutId = layoutId;
            setItemColor(rootView, currentlySelectedLayoutId, itemSelectedColor);
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        Log.d(HomeActivity.TAG,"onStart of nav drawer");
        // The receiver only listens while the fragment is started; broadcasts sent while it is
        // stopped are not replayed, so the selection can be stale until the next one.
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(brItemSelected,
                        new IntentFilter(getResources().getString(R.string.intent_filter_nav_drawer_set_element)));
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(HomeActivity.TAG,"onStop of nav drawer");
        // Unregistering in onStop pairs with registration in onStart, so the receiver is never
        // registered twice.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(brItemSelected);
    }

    @Override
    public void onClick(View view) {
        Log.d(HomeActivity.TAG, "onclick called");
        // Each drawer id maps to a fixed integer code that the host activity interprets; only the
        // code is sent, and the second argument is always null.
        switch (view.getId()) {
            case R.id.v_home: {
                mListener.onInteraction(12, null);
                break;
            }
            case R.id.v_profile: {
                mListener.onInteraction(0, null);
                break;
            }
            case R.id.v_performance: {
                mListener.onInteraction(7, null);
                break;
            }
            case R.id.v_knowledge_centre: {
                mListener.onInteraction(2, null);
                break;
            }
            case R.id.v_trainings: {
                mListener.onInteraction(5, null);
                break;
            }
            case R.id.v_courses: {
                mListener.onInteraction(4, null);
                break;
            }
            case R.id.v_certifications: {
                mListener.onInteraction(15, null);
                break;
            }
            case R.id.v_certifications_new: {
                mListener.onInteraction(115, null);
                break;
            }

            case R.id.v_ilts_traning: {
                mListener.onInteraction(415, null);
                break;
            }
            case R.id.v_assessments: {
                mListener.onInteraction(6, null);
                break;
            }
            case R.id.v_audio_video: {
                mListener.onInteraction(9, null);
                break;
            }
            case R.id.v_notifications: {
                mListener.onInteraction(1, null);
                break;
            }
            // Logout is forwarded like any other item, with code 8, and the host performs it.
            case R.id.v_logout: {
                Log.d(HomeActivity.TAG, "logout clicked");
                mListener.onInteraction(8, null);
                break;
            }
        }
    }

    private void setItemColor(View rootView, int layoutId, int color) {
        ViewGroup viewToModify = (ViewGroup) rootView.findViewById(layoutId);
    }
}
