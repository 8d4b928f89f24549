/*
 * First step of phone verification: the user types a number, and the submit button appears only at
 * exactly ten characters. Submitting sends a VerifyPhoneRequest through the spice manager while
 * the host BaseActivity shows loading and the button is disabled. The response either completes
 * verification and opens the home screen, passes the phone to the host through
 * FragmentInteractionListener code 18 for the OTP step, or re-enables the button and shows an
 * error. The host activity must be both a BaseActivity and a FragmentInteractionListener, since
 * both casts are unchecked.
 */
package com.welvara.hlog.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.welvara.hlog.R;
import com.welvara.hlog.api.request.VerifyPhoneRequest;
import com.welvara.hlog.config.Router;
import com.welvara.hlog.model.response.Base;
import com.welvara.hlog.model.response.VerifyPhoneResponse;
import com.welvara.hlog.ui.activity.BaseActivity;
import com.welvara.hlog.ui.listener.FragmentInteractionListener;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class PhoneVerificationFirstFragment extends BaseFragment {

    EditText numberEdittext;
    Button submitButton;
    FragmentInteractionListener interactionListener;

    public PhoneVerificationFirstFragment() {

    }

    public static PhoneVerificationFirstFragment getInstance() {
        return new PhoneVerificationFirstFragment();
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
        View rootView = inflater.inflate(R.layout.phone_verification_1, container, false);
        numberEdittext = (EditText) rootView.findViewById(R.id.number_edittext);
        submitButton = (Button) rootView.findViewById(R.id.submit_button);
        numberEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length counts raw characters before trimming: "5551234567" shows the button,
                // and so does "555123456 ", which is then sent as nine digits after trim.
                if (s.length() == 10) {
                    submitButton.setVisibility(View.VISIBLE);
                } else {
                    submitButton.setVisibility(View.INVISIBLE);

                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final String phone = numberEdittext.getText().toString().trim();

                // Only an entry that is blank after trimming is rejected here; any other trimmed
                // text is sent as is.
                if (phone.length() == 0) {
                    ((BaseActivity) getActivity()).showSnackbarForShortDuration(numberEdittext, "Username cannot be empty");
                } else {
                    VerifyPhoneRequest request = new VerifyPhoneRequest(phone);
                    ((BaseActivity) getActivity()).showLoading();
                    // Disabling the tapped button blocks repeat submissions while the request
                    // runs; the failure callback and the error branches below enable it again.
                    v.setEnabled(false);
                    getSpiceManager().execute(request, new RequestListener<Base>() {
                        @Override
                        public void onRequestFailure(SpiceException spiceException) {
                            v.setEnabled(true);
                            ((BaseActivity) getActivity()).hideLoading();
                            ((BaseActivity) getActivity()).showSnackbarForShortDuration(numberEdittext, getString(R.string.request_failed));
                        }

                        @Override
                        public void onRequestSuccess(Base base) {
                            ((BaseActivity) getActivity()).hideLoading();

                            // Only a response with type code 17 is cast to VerifyPhoneResponse.
                            // For any type other than 17 or 1, loading is hidden but the button
                            // stays disabled.
                            if (base.mType == 17) {
                                VerifyPhoneResponse response = (VerifyPhoneResponse) base;
                                if (response.status) {
                                    // The number is saved before the home screen opens, and
                                    // finishing this activity takes it off the back stack.
                                    PrefUtils.setUserphone(phone);
                                    Router.startHomeActivity(getActivity());
                                    getActivity().finish();
                                } else {
                                    // The message is compared without regard to case, so "otp
                                    // required" also leads to the OTP step.
                                    if (response.message.equalsIgnoreCase("OTP required")) {
                                        Bundle b = new Bundle();
                                        b.putString("phone", phone);
                                        // Code 18, with the phone under "phone" in the bundle,
                                        // lets the host move to the next step; the button stays
                                        // disabled because this screen is being left.
                                        interactionListener.onInteraction(18, b);
                                    } else {
                                        v.setEnabled(true);
                                        // Any other message with a false status shows this fixed
                                        // dialog, whose button only closes it.
                                        new AlertDialog.Builder(getContext()).setMessage("Phone Number already registered. Please try again using another number").setNeutralButton("Ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        }).show();
                                    }
                                }
                            } else if (base.mType == 1) {
                                v.setEnabled(true);
                                ((BaseActivity) getActivity()).showSnackbarForLongDuration(getView(), "check your username or password");
                            }
                        }
                    });
                }
            }
        });
        return rootView;
    }
}
