/*
 * Shows the signed-in user's profile, read once from the local Realm store, and links to the
 * password-change screen. It also routes drawer choices to other screens. onCreate looks up the
 * User whose id matches the one saved in PrefUtils, copies each field into its TextView, and
 * closes Realm straight after.
 */
package com.welvara.hlog.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvara.hlog.R;
import com.welvara.hlog.config.Router;
import com.welvara.hlog.model.User;
import com.welvara.hlog.util.PrefUtils;

import io.realm.Realm;

public class ProfileActivity extends NavDrawerActivity implements View.OnClickListener {

    public static final String TAG = ProfileActivity.class.getCanonicalName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        setUpToolbar(R.id.toolbar);
        setUpNavigationDrawer(R.id.drawer_layout, R.id.toolbar);

        TextView tvUserName = (TextView) findViewById(R.id.tv_user_name);
        TextView tvEmpId = (TextView)findViewById(R.id.tv_emp_id);
        TextView tvPhone = (TextView)findViewById(R.id.tv_phone);
        TextView tvRegion = (TextView) findViewById(R.id.tv_region);
        TextView tvRtc = (TextView) findViewById(R.id.tv_rtc);
        TextView tvDesignation = (TextView)findViewById(R.id.tv_designation);
        TextView tvDealerCode = (TextView) findViewById(R.id.tv_dealer_code);
        TextView tvDealerName = (TextView) findViewById(R.id.tv_dealer_name);
        TextView tvWorkshopName = (TextView) findViewById(R.id.tv_workshop_name);


        // Forces the employee-code field visible whatever the layout declares.
        tvEmpId.setVisibility(View.VISIBLE);
        findViewById(R.id.btn_change_password).setOnClickListener(this);
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(R.string.my_profile);

        Realm realm = Realm.getDefaultInstance();
        // The saved id is converted to a Long so it matches the type of the "id" field in the
        // query.
        User user = realm.where(User.class).equalTo("id", Long.valueOf(PrefUtils.getUserId())).findFirst();

        tvUserName.setText(user.getName());
        tvPhone.setText(user.getContactNo());
        tvDesignation.setText(user.getDesignation());
        tvRtc.setText(user.getRtc());
        tvRegion.setText(user.getRegion());
        tvEmpId.setText(user.getEmpCode());
        tvDealerName.setText(user.getDealerName());
        tvDealerCode.setText(user.getDealerCode());
        tvWorkshopName.setText(user.getWorkshop());
        // Closed only after every value has been copied into the views, because a managed Realm
        // object cannot be read once its instance is closed.
        realm.close();


    }

    @Override
    public void onResume() {
        super.onResume();
        setNavDrawerSelectedItem(R.id.v_profile);
    }

    @Override
    public void onInteraction(int type, Bundle bundle) {
        // The drawer is closed before routing, even when the choice leads nowhere.
        getDrawerLayout().closeDrawers();
        switch (type) {
            case 12:
                Router.startHomeActivity(this);
                break;

            case 2:
                Router.startKnowledgeCentreActivity(this);
                break;

            // Type 0 is this screen, so choosing it does nothing.
            case 0:
                break;

            case 1:
            case 4:
            case 5:
                Router.startCustomListActivity(this, type);
                break;

            case 9:
                Router.startAudioVideoActivity(this);
                break;

            case 7:
                Router.startPerformanceActivity(this);
                break;

            case 6:
            case 115:
            case 415:
                Router.startCustomListActivity(this, type);
                break;

            case 8:
                logout();
                break;

            case 15:
                Router.startPollActivity(this);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // The password button is the only view that registers this listener.
        if (id == R.id.btn_change_password)
            Router.startUpdatePasswordActivity(this);
    }
}
