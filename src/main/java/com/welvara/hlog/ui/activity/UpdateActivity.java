/*
 * Login screen that checks the trimmed username and password, then sends both with the current
 * Firebase instance token in a LoginRequest through the spice manager. While the request runs, the
 * button is disabled and the progress bar shown. A type 2 reply stores the token and opens the
 * phone screen. A type 1 reply or a failure re-enables the form. Any other type is only logged, so
 * the button stays disabled and the progress bar visible.
 */
package com.welvara.hlog.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.iid.FirebaseInstanceId;
import com.welvara.hlog.R;
import com.welvara.hlog.api.request.LoginRequest;
import com.welvara.hlog.config.Router;
import com.welvara.hlog.datHandler.DataHandler;
import com.welvara.hlog.model.response.Base;
import com.welvara.hlog.model.response.LoginResponse;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;


public class UpdateActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = UpdateActivity.class.getName();

    /**
     * Anchor for the long snackbar shown when the server rejects the credentials.
     */
    private View rootView;
    private EditText etUsername, etPassword;
    private View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);

        rootView = findViewById(R.id.root);
        etUsername = (EditText) findViewById(R.id.et_username);
        etPassword = (EditText) findViewById(R.id.et_password);
        progressBar = findViewById(R.id.progress_bar);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(final View view) {

        if (view.getId() == R.id.btn_login) {
            // Both fields are trimmed, so input of only spaces counts as empty, and outer spaces
            // are never sent.
            final String username = etUsername.getText().toString().trim();
            final String password = etPassword.getText().toString().trim();

            if (username.length() == 0) {
                showSnackbarForShortDuration(etUsername, "Username cannot be empty");
            } else if (password.length() == 0) {
                showSnackbarForShortDuration(etPassword, "Password cannot be empty");
            } else {

                // FirebaseInstanceId.getToken returns null when no token has been issued yet, and
                // that null goes into the request as is.
                LoginRequest loginRequest = new LoginRequest(username, password, FirebaseInstanceId.getInstance().getToken());
                progressBar.setVisibility(View.VISIBLE);
                // Disabling the tapped button blocks a second login while this one runs; only the
                // failure and type 1 paths enable it again.
                view.setEnabled(false);

                getSpiceManager().execute(loginRequest, new RequestListener<Base>() {
                    @Override
                    public void onRequestFailure(SpiceException e) {
                        view.setEnabled(true);
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onRequestSuccess(Base base) {
                        // Logs true when the reply is null.
                        Log.d(TAG, " base " + (base == null));
                        // 2 is a login response, 1 an app error response
                        if (base.mType == 2) {
                            LoginResponse loginResponse = (LoginResponse) base;
                            // The token is kept in two stores: PrefUtils, which SplashActivity
                            // reads, and DataHandler under "Token", which VideoDeatilsActivity
                            // reads.
                            PrefUtils.setToken(loginResponse.token);
                            new DataHandler(getApplicationContext()).addData("Token", loginResponse.token);
                            Router.startPhoneActivity(UpdateActivity.this);
                            // Finishing removes the login screen, so back from the phone screen
                            // does not return to it.
                            finish();
                        } else if (base.mType == 1) {
                            view.setEnabled(true);
                            progressBar.setVisibility(View.GONE);
                            showSnackbarForLongDuration(rootView,"check your username or password");
                        } else
                            Log.d(TAG, "unsupported response type");
                    }
                });

            }

        }
    }
}
