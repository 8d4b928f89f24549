package com.welvara.hlog.ui.listener;

import android.os.Bundle;

/**
 * Implemented by the activities hosting a navigation drawer; id is the code of the tapped item.
 */
public interface NavDrawerInteractionListener {
    void onInteraction(int id, Bundle args);
}
