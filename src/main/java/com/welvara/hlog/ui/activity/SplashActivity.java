/*
 * Decides where the app goes at launch. It sends the installed version name to the server, and
 * routes the user only when the reply is type 18 with a true status. A logged-in user with a
 * "title" intent extra goes to custom list 1. Other logged-in users go through
 * getTodaysGameStatus, which opens either the game web view or home. Logged-out users go to login.
 * A false status shows a store dialog instead. A local broadcast receiver, attached between
 * onResume and onPause, logs the Firebase registration id or toasts push messages while the splash
 * is visible.
 */
package com.welvara.hlog.ui.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;
import com.welvara.hlog.ConnectionDetector.ConnectionDetector;
import com.welvara.hlog.R;
import com.welvara.hlog.api.ApiService;
import com.welvara.hlog.api.request.VerifyVersionRequest;
import com.welvara.hlog.config.Router;
import com.welvara.hlog.model.response.Base;
import com.welvara.hlog.model.response.BooleanResponse;
import com.welvara.hlog.model.response.GameVerify;
import com.welvara.hlog.util.PrefUtils;
import com.welvara.hlog.utils.NotificationUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SplashActivity extends BaseActivity {
    private static final String TAG = SplashActivity.class.getSimpleName();
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Empty until onCreate fills it; it is the only token getTodaysGameStatus sends.
     */
    String lStrToken="";
    /**
     * Checked just before the game status call; offline, only a toast is shown and no screen is
     * opened.
     */
    ConnectionDetector cd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Lifts every StrictMode thread check for the main thread, so disk or network work run on
        // it is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The token is read once here. getTodaysGameStatus sends this copy, so a token stored
        // later is not seen by this instance.
        lStrToken = PrefUtils.getToken();

        cd = new ConnectionDetector(SplashActivity.this);
        // Subscribes to the app-wide "global" topic on each launch; the receiver subscribes again
        // when registration completes.
        FirebaseMessaging.getInstance().subscribeToTopic("global");

        try {
            // getPackageInfo can throw NameNotFoundException; the catch below only prints it, and
            // then no request is sent and nothing routes.
            String versionname =  getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            VerifyVersionRequest request = new VerifyVersionRequest(versionname);
            // The listener is called once the request finishes, so the receiver setup and the id
            // log below run before any routing.
            getSpiceManager().execute(request, new RequestListener<Base>() {
                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    // On failure the user is told. No navigation happens, so the user stays on
                    // the splash.
                    spiceException.printStackTrace();
                    Toast.makeText(SplashActivity.this, R.string.request_failed, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestSuccess(Base base) {
                    // 18 is the version verification response type
                    if (base.mType==18){
                        // Any mType other than 18 falls through both branches with no navigation
                        // and no message.
                        BooleanResponse booleanResponse = (BooleanResponse) base;
                        if (booleanResponse.status){

                            // A logged-in user whose intent carries a "title" extra goes to custom
                            // list 1, and the splash finishes.
                            if (isUserLoggedIn() && getIntent() != null && getIntent().getStringExtra("title") != null) {
                                Router.startCustomListActivity(SplashActivity.this, 1);
                                finish();
                            } else if (isUserLoggedIn()) {
                                if (cd.isConnectingToInternet()){
                                    getTodaysGameStatus();
                                }else {
                                    Toast.makeText(SplashActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // User is not logged in, take him to Login
                                Router.startLoginActivity(SplashActivity.this, 0);
                            }

                        }else {

                            AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                            // setCancelable(false) stops back presses and outside taps from
                            // closing the dialog, so OK is the only way out and it leads to the
                            // store.
                            builder.setMessage("Please update the app to proceed.")
                                    .setCancelable(false)
                                    .setTitle("Update Available")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                            final String appPackageName = getPackageName();
                                            try {
                                                // The market: scheme opens the store app; when no
                                                // activity handles it, ActivityNotFoundException
                                                // sends the same package id to the store web page
                                                // instead.
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                            } catch (ActivityNotFoundException anfe) {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                            }
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.show();


                        }

                    }

                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

        // One receiver serves both actions; it is attached only while resumed, and
        // LocalBroadcastManager does not queue broadcasts sent while it is detached.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                    displayFirebaseRegId();


                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received

                    String message = intent.getStringExtra("message");

                    Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();


                }
            }
        };

        // Logs whatever id is stored at this moment, which is null while the "regId" key is
        // absent.
        displayFirebaseRegId();


    }

    /**
     * Asks the server for today's game status with the token read in onCreate. A gamestatus of "2"
     * opens GameWebviewActivity with the returned url as "media_url"; any other value opens home.
     * Both branches finish the splash.
     */
    public void getTodaysGameStatus() {
        RestAdapter lRestAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api.example")
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();

        ApiService apiService = lRestAdapter.create(ApiService.class);
        apiService.GameVerify(lStrToken, "local_mobileapp_get_mytodaysgamestatus", "json", new Callback<GameVerify>() {
            @Override
            public void success(GameVerify gameVerify, Response response) {
                // A null body leaves the splash open with no message.
                if (gameVerify != null) {

                        String gameStatus = gameVerify.gamestatus;
                        String url = gameVerify.getUrl();
                        // The constant is the receiver of equalsIgnoreCase, so a null gamestatus
                        // goes to home instead of throwing; "2" matches, while "02" or " 2" do
                        // not.
                        if ("2".equalsIgnoreCase(gameStatus)){

                            Intent intent = new Intent(getApplicationContext(),GameWebviewActivity.class);
                            intent.putExtra("media_url",url);
                            startActivity(intent);
                            SplashActivity.this.finish();
                        }else {

                            Router.startHomeActivity(SplashActivity.this);
                            SplashActivity.this.finish();
                        }


                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("DevTag", "Login fail::" + error.toString());
                // The raw Retrofit error text is shown, and the splash stays open.
                Toast.makeText(SplashActivity.this, " fail!" + error.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Logs the stored firebase registration id
     */
    private void displayFirebaseRegId() {
        // Reads "regId" from the private "ah_firebase" preferences, with null as the default when
        // the key is missing.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        String regId = pref.getString("regId", null);

        Log.e(TAG, "Firebase reg id: " + regId);

    }


    @Override
    protected void onResume() {
        super.onResume();

        // register registration complete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));
        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());
    }



    @Override
    protected void onPause() {
        // Unregistered before super.onPause, so no broadcast reaches the receiver once the splash
        // is leaving the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }




}
