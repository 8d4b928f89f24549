/*
 * Signs the user in: onClick checks the trimmed username and password, sends a LoginRequest with
 * the Firebase instance token through the RoboSpice manager, and on a login response stores the
 * token and user id before asking the server for today's game status. That status picks the next
 * screen: "2" opens GameWebviewActivity with the returned URL, anything else opens the home
 * screen, and either way this activity finishes. The login button and the progress bar are the
 * shared UI state that the failure paths restore.
 */
package com.welvara.hlog.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.welvara.hlog.ConnectionDetector.ConnectionDetector;
import com.welvara.hlog.R;
import com.welvara.hlog.api.ApiService;
import com.welvara.hlog.api.request.LoginRequest;
import com.welvara.hlog.config.Router;
import com.welvara.hlog.datHandler.DataHandler;
import com.welvara.hlog.model.response.Base;
import com.welvara.hlog.model.response.ErrorResponse;
import com.welvara.hlog.model.response.GameVerify;
import com.welvara.hlog.model.response.LoginResponse;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = LoginActivity.class.getName();

    private EditText etUsername;
    private EditText etPassword;
    private View progressBar;
    private View rootView;
    private DataHandler datHandler;
    /**
     * Token from the latest successful login, set before getTodaysGameStatus runs and sent with
     * that request.
     */
    String lStrToken = "";
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        datHandler = new DataHandler(getApplicationContext());
        rootView = findViewById(R.id.root);
        etUsername = (EditText) findViewById(R.id.et_username);
        etPassword = (EditText) findViewById(R.id.et_password);
        progressBar = findViewById(R.id.progress_bar);

        findViewById(R.id.btn_login).setOnClickListener(this);
        cd = new ConnectionDetector(LoginActivity.this);
    }


    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.btn_login) {

            // Trimming makes whitespace-only input count as empty; both fields are checked,
            // username first, before any request is sent.
            String username = etUsername.getText().toString().trim();
            String password = etPassword.getText().toString().trim();

            if (username.length() == 0) {
                showSnackbarForShortDuration(etUsername,
                            "Username cannot be empty");
                return;
            }

            if (password.length() == 0) {
                showSnackbarForShortDuration(etPassword, "Password cannot be empty");
                return;
            }

            // The device's Firebase instance token goes along with the credentials and is also
            // saved under "regId" once a response arrives.
            LoginRequest request = new LoginRequest(username, password, FirebaseInstanceId.getInstance().getToken());
            progressBar.setVisibility(View.VISIBLE);
            // The button stays disabled until a response arrives, so a second tap cannot send
            // another login. A failure, an error response or no connection enables it again.
            view.setEnabled(false);
            getSpiceManager().execute(request, new RequestListener<Base>() {
                @Override
                public void onRequestFailure(SpiceException exception) {
                    // A request failure re-enables the button and hides the progress bar without
                    // showing any message.
                    view.setEnabled(true);
                    progressBar.setVisibility(View.GONE);

                }

                @Override
                public void onRequestSuccess(Base base)
                {
                    Log.d(TAG," base "+(base==null));
                    Log.e("TAG",TAG);
                    datHandler.addData("regId", FirebaseInstanceId.getInstance().getToken());
                    // mType tells the response subclasses apart: 2 is a LoginResponse and 1 an
                    // ErrorResponse carrying the error text, and each cast relies on that pairing;
                    // any other type is only logged.
                    if (base.mType == 2) {
                        LoginResponse response = (LoginResponse) base;
                        // The token is kept both in PrefUtils and in DataHandler under "Token",
                        // where LeadershipTabViewActivity reads it.
                        PrefUtils.setToken(response.token);
                        datHandler.addData("Token", response.token);
                        datHandler.addData("userid",response.userid);
                        Log.e("userid: ", response.userid);

                        lStrToken=response.token;

                        // Connectivity is checked again before the second request; when offline
                        // the button and progress bar are restored and a toast is shown.
                        if (cd.isConnectingToInternet()) {

                            getTodaysGameStatus();

                        } else {
                            view.setEnabled(true);
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(LoginActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        }


                    } else if (base.mType == 1) {
                        view.setEnabled(true);
                        progressBar.setVisibility(View.GONE);
                        showSnackbarForLongDuration(rootView, ((ErrorResponse) base).error);
                    }
                    else
                    {
                        Log.d(TAG,"unsupported response type");
                    }
                }
            });
        }
    }
    /**
     * Needs lStrToken from a successful login; on success the button stays disabled because the
     * activity finishes and moves on.
     */
    public void getTodaysGameStatus() {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://app.example")
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();

        ApiService api = restAdapter.create(ApiService.class);

        api.GameVerify(lStrToken, "local_mobileapp_get_mytodaysgamestatus", "json",new Callback<GameVerify>() {
            @Override
            public void success(GameVerify verify, retrofit.client.Response response) {
                if (verify != null) {
                   String status = verify.gamestatus;
                   String url = verify.getUrl();
                    // The status is compared as a string, ignoring case; for example "2" opens the
                    // game web view with the returned URL as "media_url", while "1" goes to the
                    // home screen.
                    if(status.equalsIgnoreCase("2"))
                   {
                       Intent intent = new Intent(getApplicationContext(), GameWebviewActivity.class)
                               .putExtra("media_url", url);
                       startActivity(intent);
                       finish();
                   } else{
                       Router.startHomeActivity(LoginActivity.this);
                       finish();
                   }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("Ravi", "Login fail::" + error.toString());
                // The clicked view is not in scope here, so the login button is looked up by id to
                // enable it again.
                findViewById(R.id.btn_login).setEnabled(true);
                progressBar.setVisibility(View.GONE);
                Toast.makeText(LoginActivity.this, " fail!" + error.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
