/*
 * Turns incoming push data messages into system notifications. onMessageReceived parses the JSON
 * string stored under the "data" key and starts a Glide bitmap load for its image. Both Glide
 * listener callbacks call showNotification: the failure callback passes a null bitmap, so a
 * notification is posted whether or not the image loads. showNotification picks the target
 * activity from menuid and wraps it in a back-stack PendingIntent. It then posts the notification
 * on one shared channel. The payload id is both the notification id and the PendingIntent request
 * code, so a message with an id already in use replaces the earlier one.
 */
package com.welvara.hlog.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.welvara.hlog.R;
import com.welvara.hlog.ui.activity.CustomWebViewActivity;
import com.welvara.hlog.ui.activity.HomeActivity;
import com.welvara.hlog.ui.activity.LeadershipTabViewActivity;
import com.welvara.hlog.ui.activity.MediaActivity;
import com.welvara.hlog.ui.activity.NewFastestFingerTabViewActivity;
import com.welvara.hlog.ui.activity.NewNotificationViewActivity;
import com.welvara.hlog.ui.activity.PdfViewActivity;
import com.welvara.hlog.util.PrefUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * The same id is used to build the notification and to create the channel on Android O and
     * later, so the two must stay equal.
     */
    private static final String CHANNEL_ID = "channel";

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        // Only the data map is read; the notification fields come from the JSON string under the
        // key "data".
        Map<String, String> data = remoteMessage.getData();

        String json = data.get("data");
        Log.i("FireBaseNotification", "FireBase -> JSON: " + json);
        try {
            // getInt and getString throw JSONException when a key is missing or has the wrong
            // type; the catch below then drops the message and posts nothing.
            JSONObject jsonObject = new JSONObject(json);

            final int id = jsonObject.getInt("id");
            final String title = jsonObject.getString("title");
            final String description = jsonObject.getString("description");
            final String imageUrl = jsonObject.getString("imageUrl");
            final String menuid = jsonObject.getString("menuid");
            final String url = jsonObject.getString("url");

            // submit() loads the image with no view target, and the notification is posted from
            // the listener callback. Returning false from the callbacks leaves Glide's own
            // handling of the result in place.
            Glide.with(this).asBitmap()
                    .load(imageUrl)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // A failed image load still posts the notification, without the big
                            // picture.
                            showNotification(title, description, null, id, menuid, url);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            showNotification(title, description, resource, id, menuid, url);
                            return false;
                        }
                    }).submit();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showNotification(String title, String message, Bitmap bitmap, int id, String menuid, String url) {


        Intent intent;

        // menuid is compared as a string, ignoring case. Example: menuid "4" with url "a.pdf"
        // opens the PDF screen with "a.pdf?token=" plus the saved token, while "1", "2" and "5"
        // append "&token=" instead. Any value other than "1" to "8" falls through to the home
        // screen.
        if (menuid.equalsIgnoreCase("1")) {

            intent = new Intent(this, CustomWebViewActivity.class);
            // CustomWebViewActivity appends "&theme=clean" to this extra when it loads it.
            intent.putExtra("media_url", url + "&token=" + PrefUtils.getToken());


        } else if (menuid.equalsIgnoreCase("2")) {


            intent = new Intent(this, CustomWebViewActivity.class);
            intent.putExtra("media_url", url + "&token=" + PrefUtils.getToken());


        } else if (menuid.equalsIgnoreCase("3")) {

            intent = new Intent(this, MediaActivity.class);
            intent.putExtra("media_url", url);

        } else if (menuid.equalsIgnoreCase("4")) {

            intent = new Intent(this, PdfViewActivity.class);
            intent.putExtra("media_url", url + "?token=" + PrefUtils.getToken());

        } else if (menuid.equalsIgnoreCase("5")) {

            intent = new Intent(this, CustomWebViewActivity.class);
            intent.putExtra("media_url", url + "&token=" + PrefUtils.getToken());

        } else if (menuid.equalsIgnoreCase("6")) {

            intent = new Intent(this, NewNotificationViewActivity.class);

        } else if (menuid.equalsIgnoreCase("7")) {

            intent = new Intent(this, LeadershipTabViewActivity.class);

        } else if (menuid.equalsIgnoreCase("8")) {

            intent = new Intent(this, NewFastestFingerTabViewActivity.class);

        } else {

            intent = new Intent(this, HomeActivity.class);

        }


        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // The back stack is built from the target's declared parent activities, so pressing back
        // from the opened screen goes through those parents.
        stackBuilder.addNextIntentWithParentStack(intent);
        // With FLAG_UPDATE_CURRENT, a PendingIntent already held for the same request code keeps
        // its identity but takes the new intent's extras. A repeated id therefore opens the latest
        // URL.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT);


        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setTicker(getString(R.string.app_name))
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);

        // The big picture style is applied only when the image loaded.
        if (bitmap != null) {
            NotificationCompat.BigPictureStyle bigPictureStyle =
                    new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(bitmap);
            bigPictureStyle.build();
            notificationBuilder.setStyle(bigPictureStyle);
        }

        // On O and later the channel is created before every notify. Creating a channel that
        // already exists does not reset the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence channelName = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);

            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, channelName, importance);
            channel.setDescription(description);

            NotificationManager mNotificationManager = getSystemService(NotificationManager.class);
            mNotificationManager.createNotificationChannel(channel);
            // Notifying with an id that is already shown replaces that notification.
            mNotificationManager.notify(id, notificationBuilder.build());
        } else {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            notificationManager.notify(id, notificationBuilder.build());
        }
    }

}
