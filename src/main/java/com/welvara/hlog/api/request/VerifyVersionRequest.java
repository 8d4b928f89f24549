/*
 * Sends the app's version name with Constants.OS and reduces the reply to a true or false
 * BooleanResponse, returned as the general Base type.
 */
package com.welvara.hlog.api.request;

import com.welvara.hlog.api.APIInterface;
import com.welvara.hlog.model.response.Base;
import com.welvara.hlog.model.response.BooleanResponse;
import com.welvara.hlog.util.Constants;
import com.welvara.hlog.util.NetworkUtils;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

public class VerifyVersionRequest extends RetrofitSpiceRequest<Base, APIInterface>
{
    private String versionName;

    public VerifyVersionRequest(String versionName)
    {
        super(Base.class, APIInterface.class);
        this.versionName = versionName;
    }

    @Override
    public Base loadDataFromNetwork() throws Exception
    {
        // The reply is taken as text without JSON parsing.
        String responseString = NetworkUtils.getStringFromResponse(getService().verifyVersion(PrefUtils.getToken(), "local_mobileapp_verify_version", "json", versionName, Constants.OS));
        // A body containing the uppercase TRUE gives true; anything else, including null, gives
        // false; 18 is passed to BooleanResponse as given.
        return new BooleanResponse(18, responseString != null && responseString.contains("TRUE"));
    }
}
