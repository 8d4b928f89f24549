/*
 * Sends a new password with the stored token and returns the raw Retrofit Response without reading
 * its body.
 */
package com.welvara.hlog.api.request;

import com.welvara.hlog.api.APIInterface;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

import retrofit.client.Response;

public class UpdatePasswordRequest extends RetrofitSpiceRequest<Response, APIInterface>
{
    private String password;

    public UpdatePasswordRequest(String password)
    {
        super(Response.class, APIInterface.class);
        this.password = password;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception
    {
        // The password is held unchanged from construction and sent as given; a result means only
        // that no exception was thrown.
        return getService().updatePassword(PrefUtils.getToken(), "local_mobileapp_update_password", "json", password);
    }
}
