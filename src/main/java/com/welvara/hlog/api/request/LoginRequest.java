/*
 * Performs the login POST and returns either an ErrorResponse or a LoginResponse, both typed as
 * Base, so callers must check the runtime type. The raw reply is first parsed with JSONObject only
 * to test for an error key, then parsed again by Gson into the chosen class. A null reply string,
 * a body that is not a JSON object, or a NullPointerException during parsing all end in a null
 * result.
 */
package com.welvara.hlog.api.request;

import android.util.Log;

import com.google.gson.Gson;
import com.welvara.hlog.api.APIInterface;
import com.welvara.hlog.model.response.Base;
import com.welvara.hlog.model.response.ErrorResponse;
import com.welvara.hlog.model.response.LoginResponse;
import com.welvara.hlog.ui.activity.LoginActivity;
import com.welvara.hlog.util.NetworkUtils;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.client.Response;

public class LoginRequest extends RetrofitSpiceRequest<Base, APIInterface>
{
    private final String gcmId;
    private String username;
    private String password;

    public LoginRequest(String username, String password, String gcmId)
    {
        super(Base.class, APIInterface.class);
        this.username = username;
        this.password = password;
        this.gcmId = gcmId;
        Log.e("LoginRequest", "");
    }

    @Override
    public Base loadDataFromNetwork() throws Exception
    {
        // The service field is always mobileapp; gcmId goes out as the gcm form field.
        Response response = getService().getLoginResponse(username, password, gcmId, "mobileapp");
        Log.e("LoginRequest1", response.toString());
        String responseString = NetworkUtils.getStringFromResponse(response);
        if (responseString != null)
        {
            try
            {
                JSONObject jsonObject = new JSONObject(responseString);
                Gson gson = new Gson();
                // Example: {"error":"Invalid login"} becomes an ErrorResponse, while any object
                // without an error key, even one with unexpected fields, becomes a LoginResponse.
                if (jsonObject.has("error"))
                {
                    Log.e("Login Error Response", "");
                    return gson.fromJson(responseString, ErrorResponse.class);
                }
                else
                {
                    return gson.fromJson(responseString, LoginResponse.class);
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
                Log.d(LoginActivity.TAG, "there was an error while parsing the json");
            } catch (NullPointerException e)
            {
                e.printStackTrace();
            }
        }
        // Reached for a null reply string or after either caught exception, so null is a third
        // outcome besides the two Base subtypes.
        return null;
    }
}
