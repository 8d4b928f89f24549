package com.welvara.hlog.ui.listener;

import android.os.Bundle;

/**
 * Implemented by the activity hosting the phone verification fragments.
 */
public interface FragmentInteractionListener {
    void onInteraction(int type, Bundle bundle);
}
