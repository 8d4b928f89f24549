/*
 * Signs in and then feeds MyFirebaseMessagingService one data message for each menuid from 1 to 9.
 * For each, it checks the notification posted under the payload id: its title, text and picture,
 * the activity its content intent opens and the media_url extra that activity gets. For menuid 6
 * it also opens the notifications screen and checks its rows. The stored login token is read once
 * and must appear in the expected URLs of web pages and documents.
 */
package com.welvara.hlog;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.welvara.hlog.service.MyFirebaseMessagingService;
import com.welvara.hlog.ui.activity.CustomWebViewActivity;
import com.welvara.hlog.ui.activity.HomeActivity;
import com.welvara.hlog.ui.activity.LeadershipTabViewActivity;
import com.welvara.hlog.ui.activity.MediaActivity;
import com.welvara.hlog.ui.activity.NewFastestFingerTabViewActivity;
import com.welvara.hlog.ui.activity.NewNotificationViewActivity;
import com.welvara.hlog.ui.activity.PdfViewActivity;
import com.welvara.hlog.util.PrefUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppDriver {
    private static final String PAGE = "https://api.example/local/news/view.php?id=5";
    private static final String VIDEO = "https://api.example/media/intro.mp4";
    private static final String DOC = "https://api.example/docs/guide.pdf";

    @Test
    public void pushOpensTheScreenOfItsMenuid() throws Exception {
        signIn("asha", "asha123");
        String token = PrefUtils.getToken();
        // Columns: menuid, url sent, activity expected, media_url expected. PAGE already has a
        // query, so the token is added with "&", while DOC has none and gets "?"; video URLs pass
        // through unchanged and null means no extra.
        Object[][] cases = {
                {"1", PAGE, CustomWebViewActivity.class, PAGE + "&token=" + token},
                {"2", PAGE, CustomWebViewActivity.class, PAGE + "&token=" + token},
                {"3", VIDEO, MediaActivity.class, VIDEO},
                {"4", DOC, PdfViewActivity.class, DOC + "?token=" + token},
                {"5", PAGE, CustomWebViewActivity.class, PAGE + "&token=" + token},
                {"6", PAGE, NewNotificationViewActivity.class, null},
                {"7", PAGE, LeadershipTabViewActivity.class, null},
                {"8", PAGE, NewFastestFingerTabViewActivity.class, null},
                {"9", PAGE, HomeActivity.class, null}};
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        for (Object[] c : cases) {
            // The menuid doubles as the payload id, and the test looks the notification up under
            // that id.
            int id = Integer.parseInt((String) c[0]);
            JSONObject data = new JSONObject().put("id", id).put("title", "Push " + id).put("description", "Open item " + id)
                    .put("imageUrl", "https://api.example/img/push.png").put("menuid", c[0]).put("url", c[1]);
            // The whole payload travels as one JSON string under the single data key "data".
            service.onMessageReceived(new RemoteMessage(Collections.singletonMap("data", data.toString())));
            // Polls because the notification, which carries a downloaded picture, may be posted
            // after onMessageReceived returns.
            await(() -> shadowOf(manager).getNotification(id) != null);
            Notification n = shadowOf(manager).getNotification(id);
            assertEquals("Push " + id, n.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Open item " + id, n.extras.getString(Notification.EXTRA_TEXT));
            assertNotNull(n.extras.get(Notification.EXTRA_PICTURE));
            // Reads the Intent wrapped inside the notification's PendingIntent without firing it.
            Intent opened = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(((Class<?>) c[2]).getName(), opened.getComponent().getClassName());
            assertEquals(c[3], opened.getStringExtra("media_url"));
            // Only the notifications screen for menuid 6 is actually launched, and one of its rows
            // must read "Assessment reminder".
            if (id == 6) assertTrue(rows(launch(opened)).contains("Assessment reminder"));
        }
    }

    private static List<String> rows(Activity notifications) {
        RecyclerView list = notifications.findViewById(R.id.recycler_view);
        // Waits until the list's adapter exists and holds exactly 3 rows, then lays the list out
        // so its row views exist for texts.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        return texts(laidOut(list));
    }
}
