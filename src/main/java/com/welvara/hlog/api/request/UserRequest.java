/*
 * Loads the profile and returns it as a Base that is either an ErrorResponse or a UserResponse, so
 * callers must check the runtime type before using it.
 */
package com.welvara.hlog.api.request;

import com.google.gson.Gson;
import com.welvara.hlog.api.APIInterface;
import com.welvara.hlog.model.response.Base;
import com.welvara.hlog.model.response.ErrorResponse;
import com.welvara.hlog.model.response.UserResponse;
import com.welvara.hlog.util.NetworkUtils;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

import org.json.JSONObject;

public class UserRequest extends RetrofitSpiceRequest<Base, APIInterface>
{

    public UserRequest()
    {
        super(Base.class, APIInterface.class);
    }

    @Override
    public Base loadDataFromNetwork() throws Exception
    {
        // The raw text is kept so its keys can be inspected before choosing the Gson target class.
        String responseString = NetworkUtils.getStringFromResponse(getService().getServerResponse(PrefUtils.getToken(), "local_mobileapp_get_myprofile", "json"));
        // A reply that is not a JSON object throws here, which fails the whole request.
        JSONObject jsonObject = new JSONObject(responseString);
        // Either key marks a failure reply, so a body such as one carrying only an exception key
        // becomes an ErrorResponse.
        if (jsonObject.has("error") || jsonObject.has("exception"))
            return new Gson().fromJson(responseString, ErrorResponse.class);
        return new Gson().fromJson(responseString, UserResponse.class);
    }
}
