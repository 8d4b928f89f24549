/*
 * Asks the server to generate an OTP for the given phone and turns the raw reply into a
 * BooleanResponse tagged 18. The reply is read as text; success only means the text contains TRUE
 * somewhere, case-sensitively. A null string and any other text both give false.
 */
package com.welvara.hlog.api.request;

import android.util.Log;

import com.welvara.hlog.api.APIInterface;
import com.welvara.hlog.model.response.Base;
import com.welvara.hlog.model.response.BooleanResponse;
import com.welvara.hlog.ui.activity.LoginActivity;
import com.welvara.hlog.util.NetworkUtils;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

public class GenerateOtpRequest extends RetrofitSpiceRequest<Base, APIInterface>
{
    private String phone;

    public GenerateOtpRequest(String phone)
    {
        super(Base.class, APIInterface.class);
        this.phone = phone;
    }

    @Override
    public Base loadDataFromNetwork() throws Exception
    {
        String responseString = NetworkUtils.getStringFromResponse(getService().generateOTP(PrefUtils.getToken(), "local_mobileapp_generate_otp", "json", phone));

        Log.d(LoginActivity.TAG, String.valueOf(responseString));
        if (responseString != null)
        {
            // Example: a body of "TRUE" or {"status":"TRUE"} gives true, while "true" in lower
            // case gives false because contains is case-sensitive.
            if (responseString.contains("TRUE"))
                return new BooleanResponse(18, true);
            else
                return new BooleanResponse(18, false);
        }
        else
        {
            return new BooleanResponse(18, false);
        }
    }
}
