/*
 * Sends a phone number with its one-time code and reduces the reply to a true or false
 * BooleanResponse, returned as the general Base type.
 */
package com.welvara.hlog.api.request;

import com.welvara.hlog.api.APIInterface;
import com.welvara.hlog.model.response.Base;
import com.welvara.hlog.model.response.BooleanResponse;
import com.welvara.hlog.util.NetworkUtils;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

public class UpdatePhoneRequest extends RetrofitSpiceRequest<Base, APIInterface>
{
    private String phone;
    private String otp;

    public UpdatePhoneRequest(String phone, String otp)
    {
        super(Base.class, APIInterface.class);
        this.phone = phone;
        this.otp = otp;
    }

    @Override
    public Base loadDataFromNetwork() throws Exception
    {
        // The reply is taken as plain text, not parsed as JSON.
        String responseString = NetworkUtils.getStringFromResponse(getService().updatePhone(PrefUtils.getToken(), "local_mobileapp_update_phone", "json", phone, otp));
        // Success is a case-sensitive substring test: a body holding TRUE gives true, while one
        // holding only true or FALSE, or a null body, gives false; 19 is passed to BooleanResponse
        // as given.
        return new BooleanResponse(19, responseString != null && responseString.contains("TRUE"));
    }
}
