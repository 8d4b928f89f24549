/*
 * Reports whether the device has an active network that is connected, reaching ConnectivityManager
 * through the Context stored at construction.
 */
package com.welvara.hlog.ConnectionDetector;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

    private Context mContext;

    public ConnectionDetector(Context context) {
        mContext = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the NetworkInfo is null, so the check short-circuits and returns
        // false.
        return info != null && info.isConnected();
    }
}
