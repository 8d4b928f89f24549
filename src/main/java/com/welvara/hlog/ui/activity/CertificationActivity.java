/*
 * Shows the user's upcoming and achieved certifications through two chained requests. The upcoming
 * request runs first, and only its success starts the achieved request. Achieved results are
 * written to Realm and appended to the list the adapter shows. A failure in either request hides
 * the progress view, shows a toast and ends the chain. The empty message appears only when there
 * is neither an upcoming nor an achieved certification.
 */
package com.welvara.hlog.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvara.hlog.R;
import com.welvara.hlog.api.request.AchievedCertificationRequest;
import com.welvara.hlog.api.request.UpcomingCertificationRequest;
import com.welvara.hlog.config.Router;
import com.welvara.hlog.model.Certifications;
import com.welvara.hlog.model.response.CertificationResponse;
import com.welvara.hlog.ui.adapter.CertificationListAdapter;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import io.realm.Realm;

import java.util.ArrayList;

public class CertificationActivity extends NavDrawerActivity {
  public static final String TAG = CertificationActivity.class.getCanonicalName();

  /**
   * The adapter is given this same list, so items appended here appear after notifyDataSetChanged.
   */
  private ArrayList<CertificationResponse> dataset;
  private RelativeLayout upcomingCertificateLayout;
  private TextView upcomingCertificateName;
  private TextView achievedCertificateHeading;
  private ImageView upcomingCertificateImage;
  private TextView upcomingCertificateDate;
  private TextView emptyText;
  private View progressBar;
  /**
   * Set only when the upcoming request returns at least one item; the empty-state check reads it.
   */
  private Certifications upcomingCertification;

  private CertificationListAdapter mAdapter;
  protected RecyclerView recyclerView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_certification);
    setUpToolbar(R.id.toolbar);
    setUpNavigationDrawer(R.id.drawer_layout, R.id.toolbar);
    setTitle(R.string.certifications);

    dataset = new ArrayList<>();
    mAdapter = new CertificationListAdapter(this, dataset);

    upcomingCertificateLayout = (RelativeLayout) findViewById(R.id.rl_upcoming_certificate);
    upcomingCertificateName = (TextView) findViewById(R.id.tv_upcoming_certificate_name);
    upcomingCertificateImage = (ImageView) findViewById(R.id.iv_upcoming_certificate_image);
    upcomingCertificateDate = (TextView) findViewById(R.id.tv_upcoming_certificate_date);
    achievedCertificateHeading = (TextView) findViewById(R.id.tv_achieved_heading);
    emptyText = (TextView) findViewById(R.id.empty_list_text);
    // The empty text is set once here; its visibility is decided only after the achieved request
    // succeeds.
    emptyText.setText(R.string.message_empty_certifications);
    progressBar = findViewById(R.id.progress_bar);

    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    // Tells the RecyclerView that its own size does not change with the adapter's contents.
    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(mAdapter);
    // Starts the request chain; the achieved request is issued from this request's success
    // callback.
    getUpcomingCertificationFromDatabase();
  }

  @Override
  public void onInteraction(int type, Bundle extras) {
    // Drawer taps are routed as on the other drawer screens, with 9 opening the audio and video
    // hub.
    getDrawerLayout().closeDrawers();
    // Navigation drawer menu item ids
    switch (type) {
      case 12:
        Router.startHomeActivity(this);
        break;

      case 1:
      case 4:
      case 5:
      case 6:
      case 115:
      case 415:
        Router.startCustomListActivity(this, type);
        break;

      case 9:
        Router.startAudioVideoActivity(this);
        break;

      case 2:
        Router.startKnowledgeCentreActivity(this);
        break;

      case 0:
        Router.startProfileActivity(this);
        break;

      case 7:
        Router.startPerformanceActivity(this);
        break;

      case 15:
        Router.startPollActivity(this);
        break;

      case 8: {
        Log.d(TAG, "going to logout from home activity");
        logout();
        break;
      }
    }
  }

  private void getUpcomingCertificationFromDatabase() {
    UpcomingCertificationRequest request = new UpcomingCertificationRequest();
    getSpiceManager().execute(request, new RequestListener<CertificationResponse.List>() {
      @Override
      public void onRequestFailure(SpiceException spiceException) {
        // On failure the achieved request is never sent, so the list and the empty text keep their
        // initial state.
        progressBar.setVisibility(View.GONE);
        Toast.makeText(CertificationActivity.this, R.string.request_failed, Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onRequestSuccess(CertificationResponse.List certificationResponse) {
        if (certificationResponse.size() > 0) {
          // Only the first returned item is shown as upcoming. It is wrapped with the achieved
          // flag false, the current time and the user id, and it is kept in memory only, not saved
          // to Realm.
          upcomingCertification = new Certifications(certificationResponse.get(0).name, certificationResponse.get(0).date, false, System.currentTimeMillis(), PrefUtils.getUserId());
          upcomingCertificateLayout.setVisibility(View.VISIBLE);
          upcomingCertificateName.setText(certificationResponse.get(0).name);
          upcomingCertificateDate.setText(certificationResponse.get(0).date);

          // Both branches continue to the achieved request, so it always follows a successful
          // upcoming request.
          getAchievedCertificationFromDatabase();
        } else {
          getAchievedCertificationFromDatabase();
        }
      }
    });
  }

  private void getAchievedCertificationFromDatabase() {
    AchievedCertificationRequest request = new AchievedCertificationRequest();
    getSpiceManager().execute(request, new RequestListener<CertificationResponse.List>() {
      @Override
      public void onRequestFailure(SpiceException spiceException) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(CertificationActivity.this, R.string.request_failed, Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onRequestSuccess(CertificationResponse.List certificationResponse) {
        // Each achieved item is saved with the flag true and the same user id in one transaction.
        // copyToRealmOrUpdate updates an existing row with a matching primary key instead of
        // adding another.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        long userId = PrefUtils.getUserId();
        for (CertificationResponse certification : certificationResponse) {
          realm.copyToRealmOrUpdate(new Certifications(certification.name, certification.date, true,
              System.currentTimeMillis(), userId));
        }
        realm.commitTransaction();
        realm.close();

        // Results are appended to the list the adapter shares.
        dataset.addAll(certificationResponse);
        mAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);

        // Example: one upcoming and zero achieved hides the list and its heading, and the empty
        // text stays hidden because upcomingCertification is set. With no upcoming and zero
        // achieved, only the empty text shows.
        recyclerView.setVisibility(dataset == null || dataset.isEmpty() ? View.GONE : View.VISIBLE);
        achievedCertificateHeading.setVisibility(dataset == null || dataset.isEmpty() ? View.GONE : View.VISIBLE);
        emptyText.setVisibility(upcomingCertification == null && (dataset == null || dataset.isEmpty()) ? View.VISIBLE : View.GONE);
      }
    });
  }
}
