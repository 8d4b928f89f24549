/*
 * Drawer screen for changing the password. The two entries must match exactly; then an
 * UpdatePasswordRequest carries the first one, and the outcome is shown as a snackbar on the
 * drawer layout. onInteraction maps drawer ids to other screens or to logout.
 */
package com.welvara.hlog.ui.activity;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.EditText;

import com.welvara.hlog.R;
import com.welvara.hlog.api.request.UpdatePasswordRequest;
import com.welvara.hlog.config.Router;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import retrofit.client.Response;

public class UpdatePasswordActivity extends NavDrawerActivity implements View.OnClickListener {

    private EditText etPassword1, etPassword2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        etPassword1 = (EditText) findViewById(R.id.et_password);
        etPassword2 = (EditText) findViewById(R.id.et_password2);
        findViewById(R.id.btn_submit).setOnClickListener(this);

        setUpToolbar(R.id.toolbar);
        // The drawer is bound to the toolbar set up on the line above.
        setUpNavigationDrawer(R.id.drawer_layout, R.id.toolbar);
    }

    @Override
    public void onInteraction(int id, Bundle arguments) {
        // Closes the drawer for every id, so an id with no case below only closes the drawer.
        getDrawerLayout().closeDrawers();
        switch (id) {
            case 12:
                Router.startHomeActivity(this);
                break;
            case 8:
                logout();
                break;
            // Each of these ids opens the custom list screen, with the id passed on unchanged.
            case 1:
            case 4:
            case 5:
            case 6:
            case 115:
            case 415:
                Router.startCustomListActivity(this, id);
                break;
            case 2:
                Router.startKnowledgeCentreActivity(this);
                break;
            case 9:
                Router.startAudioVideoActivity(this);
                break;
            case 7:
                Router.startPerformanceActivity(this);
                break;
            case 15:
                Router.startPollActivity(this);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            // Neither entry is trimmed, so spaces count: " a" and "a" do not match, and two empty
            // fields match and send an empty password.
            String pass1 = etPassword1.getText().toString();
            String pass2 = etPassword2.getText().toString();

            if (!pass1.equals(pass2))
                Snackbar.make(getDrawerLayout(), "The passwords must match", Snackbar.LENGTH_SHORT).show();
            else {
                UpdatePasswordRequest updatePasswordRequest = new UpdatePasswordRequest(pass1);
                getSpiceManager().execute(updatePasswordRequest, new RequestListener<Response>() {
                    @Override
                    public void onRequestFailure(SpiceException e) {
                        Snackbar.make(getDrawerLayout(), R.string.request_failed, Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRequestSuccess(Response response) {
                        // The response is not read, so any success reply is reported as an update,
                        // and the fields keep their text.
                        Snackbar.make(getDrawerLayout(), "Password updated successfully", Snackbar.LENGTH_LONG).show();
                    }
                });
            }

        }
    }
}
