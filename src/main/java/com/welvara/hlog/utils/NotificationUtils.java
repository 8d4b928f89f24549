/*
 * Clears this app's notifications from the status bar through the system NotificationManager,
 * whose cancelAll affects only notifications posted by this app.
 */
package com.welvara.hlog.utils;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtils {

    /**
     * Removes every notification the app shows.
     */
    public static void clearNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }
}
