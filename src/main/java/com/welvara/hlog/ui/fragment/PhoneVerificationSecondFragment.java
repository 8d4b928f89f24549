/*
 * Waiting screen shown after an OTP is sent. It displays the phone number passed in through
 * getInstance and runs a 15-second countdown that sends code 19 to the host's
 * FragmentInteractionListener when it ends. onStart and onStop cancel and restart the timer as the
 * screen is shown and left.
 */
package com.welvara.hlog.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvara.hlog.R;
import com.welvara.hlog.ui.listener.FragmentInteractionListener;

public class PhoneVerificationSecondFragment extends Fragment {

    TextView pageText;
    private CountDownTimer timer;
    private FragmentInteractionListener interactionListener;

    public PhoneVerificationSecondFragment() {

    }

    /**
     * The phone travels in the arguments bundle under "phone" and onCreateView reads it back, so
     * creating the fragment any other way leaves getArguments() null.
     */
    public static PhoneVerificationSecondFragment getInstance(String phone) {
        PhoneVerificationSecondFragment pageFragment = new PhoneVerificationSecondFragment();
        Bundle args = new Bundle();
        args.putString("phone", phone);
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement
        // FragmentInteractionListener.
        interactionListener = (FragmentInteractionListener) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.phone_verification_2, container, false);
        pageText = (TextView) rootView.findViewById(R.id.page_text);
        String phone = getArguments().getString("phone");
        pageText.setText("An otp has been sent to " + phone);

        // falls back to manual OTP entry once the timer runs out
        timer = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Log.d("MANUAL_OTP","Enter otp manual");
                // A null bundle is passed, so the host receives only the code.
                interactionListener.onInteraction(19, null);
            }
        };
        // onStart runs after onCreateView and cancels and restarts this timer, so the 15 seconds
        // effectively count from onStart.
        timer.start();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the wait over each time the screen is shown again after onStop cancelled it.
        if (timer != null) {
            timer.cancel();
            timer.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling on stop keeps onFinish from firing after the screen is left; onStart starts
        // the timer again.
        if (timer != null)
            timer.cancel();
    }
}
