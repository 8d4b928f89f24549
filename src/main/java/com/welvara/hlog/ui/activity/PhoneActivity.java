/*
 * Verifies a new phone number with a one-time code across four fragments that swap inside one
 * container. Each fragment reports its step through onInteraction, which requests a code, moves to
 * the next fragment or submits the code. currentType records the last step so a retry can tell
 * where it came from. An SMS broadcast receiver is registered at start-up (once permission allows)
 * or on the request step, and released on the verify step or in onDestroy. The back button is
 * disabled, so the only way through the flow is onInteraction.
 */
package com.welvara.hlog.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.welvara.hlog.R;
import com.welvara.hlog.api.request.GenerateOtpRequest;
import com.welvara.hlog.api.request.UpdatePhoneRequest;
import com.welvara.hlog.config.SMSReceiver;
import com.welvara.hlog.model.response.Base;
import com.welvara.hlog.model.response.BooleanResponse;
import com.welvara.hlog.ui.fragment.PhoneVerificationFirstFragment;
import com.welvara.hlog.ui.fragment.PhoneVerificationFourthFragment;
import com.welvara.hlog.ui.fragment.PhoneVerificationSecondFragment;
import com.welvara.hlog.ui.fragment.PhoneVerificationThirdFragment;
import com.welvara.hlog.ui.listener.FragmentInteractionListener;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class PhoneActivity extends BaseActivity implements FragmentInteractionListener {

    /**
     * Non-null only while registered. Every registration checks for null first and every
     * unregistration sets it back to null, so the receiver is never registered twice.
     */
    private SMSReceiver receiver;
    /**
     * Set from the step-18 bundle so step 20 can send it with the code. A null bundle on step 18
     * reuses the number already held.
     */
    private String phoneNumber;
    /**
     * Last step handled, starting at 17. Step 18 reads it to choose between pushing the code-entry
     * fragment and popping back.
     */
    private int currentType;
    /**
     * Must be filled before requestPermission runs. Only requestTelephonePermission fills it.
     */
    private String[] reqPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);

        // Uses add rather than replace, with no back-stack entry, so the first fragment is the
        // root that later pops return to.
        getSupportFragmentManager().beginTransaction().add(R.id.container, PhoneVerificationFirstFragment.getInstance(), PhoneVerificationFirstFragment.class.getName()).commit();
        currentType = 17;

        requestTelephonePermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases a receiver that was still registered when the flow ended early.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onInteraction(int type, Bundle bundle) {
        switch (type) {
            case 18:
                    // Covers the case where the receiver is not already registered, such as after
                    // step 19 released it. This path registers without checking the SMS
                    // permissions.
                    if (receiver == null) {
                        receiver = new SMSReceiver();
                        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
                        intentFilter.setPriority(324323);
                        registerReceiver(receiver, intentFilter);
                    }

                    if (bundle != null)
                        phoneNumber = bundle.getString("phone");

                    // The code is requested before any fragment change, including on a plain
                    // resend.
                    generateOTP(phoneNumber);
                // Coming from step 17, the code-entry fragment is pushed. Coming from 19, after a
                // failed verification, the top fragment is popped instead. Any other previous
                // step, such as a resend from 18, only requests a new code.
                if (currentType == 17) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, PhoneVerificationSecondFragment.getInstance(phoneNumber), PhoneVerificationSecondFragment.class.getName()).addToBackStack(PhoneVerificationSecondFragment.class.getName()).commit();
                } else if (currentType == 19) {
                    // Calls the superclass directly because this class's onBackPressed does
                    // nothing.
                    super.onBackPressed();
                }
                break;

            case 19:
                // The code stage is over, so the receiver is released before the third fragment is
                // shown.
                if (receiver != null) {
                    unregisterReceiver(receiver);
                    receiver = null;
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.container, PhoneVerificationThirdFragment.getInstance(), PhoneVerificationThirdFragment.class.getName()).addToBackStack(PhoneVerificationThirdFragment.class.getName()).commit();

                break;

            case 20:
                showLoading();
                // The bundle must be non-null and carry "otp". The number comes from the earlier
                // step 18.
                updatePhone(phoneNumber, bundle.getString("otp"));
                // Sets 19 and returns early so the shared assignment below never stores 20. A
                // retry through step 18 then sees 19 and pops back.
                currentType = 19;
                return;
        }
        currentType = type;
    }

    /**
     * Requests a code for the given number. A request failure only shows a toast, while a success
     * whose status is false offers a retry with the same number.
     */
    private void generateOTP(final String phone) {
        GenerateOtpRequest request = new GenerateOtpRequest(phone);
        getSpiceManager().execute(request, new RequestListener<Base>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                spiceException.printStackTrace();
                Toast.makeText(PhoneActivity.this, R.string.request_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(Base response) {
                // The cast assumes that any response of type 18 is a BooleanResponse.
                if (response.mType == 18) {
                    if (!((BooleanResponse) response).status) {
                        new AlertDialog.Builder(PhoneActivity.this)
                                .setMessage("OTP request failed. Do you want to request again?")
                                .setNeutralButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        generateOTP(phone);
                                    }
                                }).show();
                    }
                }
            }
        });
    }

    /**
     * Submits the number and code. The loading indicator is hidden on both outcomes before the
     * result is handled.
     */
    private void updatePhone(final String phone, String otp) {
        UpdatePhoneRequest request = new UpdatePhoneRequest(phone, otp);
        getSpiceManager().execute(request, new RequestListener<Base>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                spiceException.printStackTrace();
                hideLoading();
                Toast.makeText(PhoneActivity.this, R.string.request_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(Base response) {
                hideLoading();
                if (response.mType == 19) {
                    if (!((BooleanResponse) response).status) {
                        new AlertDialog.Builder(PhoneActivity.this)
                                .setMessage("OTP verification failed. Do you want to try again?")
                                .setNeutralButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Retrying re-enters step 18 with the same number. That
                                        // sends a new code and, since currentType is 19, pops back
                                        // one fragment.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("phone", phone);
                                        onInteraction(18, bundle);
                                    }
                                }).show();
                    } else {
                        // The number is stored only after the server confirms the code.
                        PrefUtils.setUserphone(phone);
                        getSupportFragmentManager().beginTransaction().replace(R.id.container, PhoneVerificationFourthFragment.getInstance(), PhoneVerificationFourthFragment.class.getName()).addToBackStack(PhoneVerificationFourthFragment.class.getName()).commit();
                        // Records the final step.
                        currentType = 20;
                    }
                }
            }
        });
    }

    /**
     * Empty on purpose in effect: it swallows the back key, and case 18 reaches the real behaviour
     * through super.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Below Android M, SMS permissions are granted at install, so the receiver is registered at
     * once. From M on, both RECEIVE_SMS and READ_SMS must already be held. Otherwise both are
     * requested under code 121, and registration waits for onRequestPermissionsResult.
     */
    public void requestTelephonePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (receiver == null) {
                receiver = new SMSReceiver();
                IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
                intentFilter.setPriority(324323);
                registerReceiver(receiver, intentFilter);
            }
        } else if (checkSelfPermission(Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED ||
                checkSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            reqPermission = new String[]{Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS};
            requestPermission(121);
        } else {
            if (receiver == null) {
                receiver = new SMSReceiver();
                IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
                intentFilter.setPriority(324323);
                registerReceiver(receiver, intentFilter);
            }
        }

    }

    public void requestPermission(int code) {
        ActivityCompat.requestPermissions(this, reqPermission, code);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 121:
                // Registration requires both results to be granted. An empty result array, which
                // Android returns when the request is interrupted, counts as denied.
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            // Dismissing the dialog without a button asks for the permissions
                            // again, as Ok does.
                            requestPermission(121);
                        }
                    });
                    builder.setMessage("We need the permission to continue")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    requestPermission(121);
                                }
                            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                        // Cancel ends the prompt and leaves the receiver unregistered until step
                        // 18 registers it.
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // User cancelled the dialog
                        }
                    }).show();
                } else {
                    if (receiver == null) {
                        receiver = new SMSReceiver();
                        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
                        intentFilter.setPriority(324323);
                        registerReceiver(receiver, intentFilter);
                    }
                }
        }

    }
}
