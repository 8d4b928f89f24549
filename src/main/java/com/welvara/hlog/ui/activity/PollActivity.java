/*
 * Runs the poll screen as a chain of requests: the question loads first, then its options, and
 * after a vote the options reload with counts. The loaded question is kept in a field and read by
 * the submit click and by getOptions, so both need the question request to have succeeded. The
 * loading indicator is shown once per chain and hidden only when the options arrive or a request
 * fails. Drawer taps arrive in onInteraction and go to other screens through Router.
 */
package com.welvara.hlog.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welvara.hlog.R;
import com.welvara.hlog.api.request.PollOptionsRequest;
import com.welvara.hlog.api.request.PollQuestionRequest;
import com.welvara.hlog.api.request.SubmitPollRequest;
import com.welvara.hlog.config.Router;
import com.welvara.hlog.model.response.PollOptionResponse;
import com.welvara.hlog.model.response.PollQuestionResponse;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import retrofit.client.Response;

public class PollActivity extends NavDrawerActivity {
  /**
   * Set by the question request; answerid is also updated locally after a vote so the redraw can
   * check the chosen button.
   */
  private PollQuestionResponse question;
  private RadioGroup options;
  private View submit;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_poll);
    setUpToolbar(R.id.toolbar);
    setUpNavigationDrawer(R.id.drawer_layout, R.id.toolbar);
    setTitle("Poll");

    options = (RadioGroup) findViewById(R.id.rg_poll_options);
    submit = findViewById(R.id.btn_submit);
    submit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Button ids are the option ids set in getOptions, so the checked id is the option to
        // send; -1 means none is checked, and nothing is sent.
        final int option = options.getCheckedRadioButtonId();
        if (option == -1) return;
        showLoading();
        // On success the indicator stays visible, and getOptions hides it once the counts arrive.
        getSpiceManager().execute(new SubmitPollRequest(question.choiceid, option), new RequestListener<Response>() {
          @Override
          public void onRequestFailure(SpiceException e) {
            hideLoading();
          }

          @Override
          public void onRequestSuccess(Response response) {
            // Recording the vote locally lets the counts view check it: voting for option 7
            // redraws with 7 checked and its count shown.
            question.answerid = option;
            getOptions(1);
          }
        });
      }
    });

    // The matching hide comes from whichever later callback ends the chain.
    showLoading();
    getSpiceManager().execute(new PollQuestionRequest(), new RequestListener<PollQuestionResponse>() {
      @Override
      public void onRequestFailure(SpiceException e) {
        hideLoading();
      }

      @Override
      public void onRequestSuccess(PollQuestionResponse result) {
        question = result;
        ((TextView) findViewById(R.id.tv_poll_question)).setText(result.question);
        // A poll already answered goes straight to the counts view; otherwise the options load for
        // voting.
        getOptions(result.answerid == null ? 0 : 1);
      }
    });
  }

  // displayresult 1 asks for the counts, which are shown read-only with the answer checked.
  private void getOptions(final int displayresult) {
    getSpiceManager().execute(new PollOptionsRequest(question.choiceid, displayresult), new RequestListener<PollOptionResponse.List>() {
      @Override
      public void onRequestFailure(SpiceException e) {
        hideLoading();
      }

      @Override
      public void onRequestSuccess(PollOptionResponse.List list) {
        hideLoading();
        // Clearing first keeps the reload after a vote from adding a second set of buttons.
        options.removeAllViews();
        for (PollOptionResponse item : list) {
          RadioButton button = new RadioButton(PollActivity.this);
          // The option id doubles as the view id, which getCheckedRadioButtonId returns at submit.
          button.setId(item.id);
          button.setText(displayresult == 1 ? item.text + " (" + item.count + ")" : item.text);
          button.setEnabled(displayresult == 0);
          // The null check must come first, since unboxing a null answerid would throw.
          button.setChecked(question.answerid != null && question.answerid == item.id);
          options.addView(button);
        }
        // Submit is visible only in the voting view.
        submit.setVisibility(displayresult == 0 ? View.VISIBLE : View.GONE);
      }
    });
  }

  @Override
  public void onInteraction(int type, Bundle extras) {
    // The drawer closes for every type, so a type with no case below only closes it.
    getDrawerLayout().closeDrawers();
    // Navigation drawer menu item ids; 15 is this screen
    switch (type) {
      case 12:
        Router.startHomeActivity(this);
        break;

      // These ids are passed on as the fragment_type extra, so one list screen serves all six.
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

      case 8:
        logout();
        break;
    }
  }
}
