/*
 * Final phone verification screen, whose single button opens the home screen and finishes the
 * hosting activity.
 */
package com.welvara.hlog.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welvara.hlog.R;
import com.welvara.hlog.config.Router;

public class PhoneVerificationFourthFragment extends Fragment {

    Button submitButton;

    public PhoneVerificationFourthFragment() {

    }

    public static PhoneVerificationFourthFragment getInstance() {
        return new PhoneVerificationFourthFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.phone_verification_4, container, false);
        submitButton = (Button) rootView.findViewById(R.id.submit_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the activity after starting home keeps Back from returning to the
                // verification flow.
                Router.startHomeActivity(getActivity());
                getActivity().finish();
            }
        });
        return rootView;
    }
}
