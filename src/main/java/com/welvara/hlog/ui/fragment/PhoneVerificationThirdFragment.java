/*
 * Collects a one-time code on a phone verification screen and passes user actions to the host
 * activity through FragmentInteractionListener. onAttach stores that listener before the view
 * exists, and the resend link and submit button both call it later. onCreateView wires three
 * pieces: a text watcher shows or hides the submit button by input length, a clickable span in the
 * prompt asks for a resend, and the button sends the entered text back.
 */
package com.welvara.hlog.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welvara.hlog.R;
import com.welvara.hlog.ui.listener.FragmentInteractionListener;

public class PhoneVerificationThirdFragment extends Fragment {
    private FragmentInteractionListener interactionListener;
    TextView otpText;
    Button submitButton;
    EditText numberEdittext;
    public static PhoneVerificationThirdFragment getInstance() {
        return new PhoneVerificationThirdFragment();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentInteractionListener, or this cast throws
        // ClassCastException.
        interactionListener = (FragmentInteractionListener) getActivity();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.phone_verification_3, container, false);
        numberEdittext = (EditText)view.findViewById(R.id.number_edittext);
        otpText = (TextView)view.findViewById(R.id.otp_text);
        submitButton = (Button)view.findViewById(R.id.submit_button);
        numberEdittext.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // The submit button only shows once a full 4-digit code is entered
                submitButton.setVisibility(s.length() == 4 ? View.VISIBLE : View.INVISIBLE);
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // The prompt text is rebuilt as a SpannableString so that part of it can be made
        // clickable.
        SpannableString ss = new SpannableString(otpText.getText().toString());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Reports interaction 18 with no data; the host activity handles the resend.
                interactionListener.onInteraction(18, null);
            }
        };
        // The link runs from the first occurrence of "RESEND CODE" to the end of the text. For a
        // 26-character prompt ending in that 11-character phrase, it covers indices 15 to 26.
        ss.setSpan(clickableSpan, ss.toString().indexOf("RESEND CODE"), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        otpText.setText(ss);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        otpText.setMovementMethod(LinkMovementMethod.getInstance());
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                // The field text is sent as entered under the key "otp". The length check only
                // controls the button's visibility.
                data.putString("otp", numberEdittext.getText().toString());
                interactionListener.onInteraction(20, data);
            }
        });
        return view;
    }
}
