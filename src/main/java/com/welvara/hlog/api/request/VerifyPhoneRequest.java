/*
 * Asks the server to verify a phone number and returns a Base that is either an ErrorResponse or a
 * VerifyPhoneResponse, chosen by looking at the reply's top-level keys.
 */
package com.welvara.hlog.api.request;

import com.google.gson.Gson;
import com.welvara.hlog.api.APIInterface;
import com.welvara.hlog.model.response.Base;
import com.welvara.hlog.model.response.ErrorResponse;
import com.welvara.hlog.model.response.VerifyPhoneResponse;
import com.welvara.hlog.util.NetworkUtils;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

import org.json.JSONObject;

public class VerifyPhoneRequest extends RetrofitSpiceRequest<Base, APIInterface>
{
    private String phone;

    public VerifyPhoneRequest(String phone)
    {
        super(Base.class, APIInterface.class);
        this.phone = phone;
    }

    @Override
    public Base loadDataFromNetwork() throws Exception
    {
        // The reply is read as text so it can be checked once with JSONObject and then parsed
        // again by Gson.
        String responseString = NetworkUtils.getStringFromResponse(getService().verifyPhone(PrefUtils.getToken(), "local_mobileapp_verify_phone", "json", phone));
        // Only the error key is tested here, so a body whose only failure key is exception is
        // still parsed as VerifyPhoneResponse; a non-object body throws.
        if (new JSONObject(responseString).has("error"))
            return new Gson().fromJson(responseString, ErrorResponse.class);
        return new Gson().fromJson(responseString, VerifyPhoneResponse.class);
    }
}
