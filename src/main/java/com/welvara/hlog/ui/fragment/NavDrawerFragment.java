/*
 * Builds the navigation drawer: one click listener for every item in ids, the user's name, and a
 * local broadcast receiver that tracks which item is selected. A tap is translated into an integer
 * code and passed, with null data, to the hosting NavDrawerActivity through onInteraction, so the
 * activity decides what each code opens. The receiver runs only between onStart and onStop. It
 * records the view id carried in the broadcast's "view_id" extra as the current selection.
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
import com.welvara.hlog.ui.activity.NavDrawerActivity;
import com.welvara.hlog.ui.listener.NavDrawerInteractionListener;
import com.welvara.hlog.util.PrefUtils;

/**
 * Contains the navigation links and user info. Should be contained in NavDrawerActivity or any
 * container that is to be used as navigation drawer for the app
 *
 * @see NavDrawerActivity
 */

public class NavDrawerFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Layout id of the item last reported as selected. 0 means none yet, which skips the unselect
     * step in the receiver.
     */
    private int currentlySelectedLayoutId;

    private NavDrawerInteractionListener mListener;

    // ids of the view
    private int[] ids = {R.id.v_home, R.id.v_profile, R.id.v_trainings,
            R.id.v_knowledge_centre, R.id.v_courses, R.id.v_audio_video, R.id.v_assessments,
            R.id.v_notifications, R.id.v_performance, R.id.v_logout,R.id.v_certifications, R.id.v_ilts_traning, R.id.v_certifications_new};
    /**
     * Selected and unselected colors
     */
    private int itemUnselectedColor, itemSelectedColor;

    public NavDrawerFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_nav_drawer, container, false);

        itemUnselectedColor = getActivity().getResources().getColor(R.color.nav_drawer_item_unselected);
        itemSelectedColor = getActivity().getResources().getColor(R.color.nav_drawer_item_selected);

        for(int id: ids) {
            // Every id in ids must exist in frag_nav_drawer, because the findViewById result is
            // used directly.
            view.findViewById(id).setOnClickListener(this);
        }

        ((TextView)view.findViewById(R.id.tv_user_name)).setText(PrefUtils.getUsername());

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try{
            // In onAttach, getActivity() is the host activity. A host that is not a
            // NavDrawerActivity gets a ClassCastException with a message.
            mListener = (NavDrawerActivity)getActivity();
        }catch (ClassCastException e){
            throw new ClassCastException("Activity must implement NavDrawerInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached fragment holds no reference to the activity. onClick relies on it
        // being set while the drawer is shown.
        mListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(HomeActivity.TAG, "onStart of nav drawer");
        // Registered in onStart and removed in onStop, so broadcasts are handled only while the
        // fragment is started. Senders must use the same action string taken from resources.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(brItemSelected,
                new IntentFilter(getResources().getString(R.string.intent_filter_nav_drawer_set_element))
        );
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(HomeActivity.TAG, "onStop of nav drawer");
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(brItemSelected);
    }

    @Override
    public void onClick(View v) {
        Log.d(HomeActivity.TAG, "onclick called");
        // Each drawer id maps to a fixed code for the listener; for example v_home sends 12 and
        // v_logout sends 8. Any other id reaches default and does nothing.
        switch (v.getId()) {
            case R.id.v_home:
                mListener.onInteraction(12, null);
                break;
            case R.id.v_profile:
                mListener.onInteraction(0, null);
                break;
            case R.id.v_trainings:
                mListener.onInteraction(5, null);
                break;
            case R.id.v_knowledge_centre:
                mListener.onInteraction(2, null);
                break;
            case R.id.v_courses:
                mListener.onInteraction(4, null);
                break;
            case R.id.v_audio_video:
                mListener.onInteraction(9, null);
                break;
            case R.id.v_assessments:
                mListener.onInteraction(6, null);
                break;
            case R.id.v_performance:
                mListener.onInteraction(7, null);
                break;
            case R.id.v_notifications:
                mListener.onInteraction(1, null);
                break;
                case R.id.v_certifications:
                mListener.onInteraction(15, null);
                break;
                case R.id.v_certifications_new:
                mListener.onInteraction(115, null);
                break;
                case R.id.v_ilts_traning:
                mListener.onInteraction(415, null);
                break;
            case R.id.v_logout:
                Log.d(HomeActivity.TAG, "logout clicked");
                mListener.onInteraction(8, null);
                break;
            default:
                break;
        }
    }

    // Only looks up the item's layout; no color is applied
    private void setItemColor(View view, int viewId, int color) {
        ViewGroup v = (ViewGroup) view.findViewById(viewId);
    }

    private BroadcastReceiver brItemSelected = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(HomeActivity.TAG, "broadcast got");
            // A missing extra reads as 0, which passes the -1 check and resets the selection to
            // none. An extra of -1 leaves the selection unchanged.
            int layoutId = intent.getIntExtra("view_id", 0);
            View view = getView();
            // getView() is null before the view is created and after it is destroyed, and the
            // broadcast is ignored in those cases.
            if(layoutId != -1 && view != null) {
                if(currentlySelectedLayoutId != 0) {
                    setItemColor(view, currentlySelectedLayoutId, itemUnselectedColor);
                }
                // Example: with 0 stored and an extra of v_trainings, the unselect step is skipped
                // and v_trainings becomes current. A later v_home broadcast first passes
                // v_trainings to setItemColor with the unselected color.
                currentlySelectedLayoutId = layoutId;
                setItemColor(view, currentlySelectedLayoutId, itemSelectedColor);
            }
        }
    };
}
