/*
 * Fetches a CertificationResponse.List through the APIInterface proxy, run by RoboSpice off the UI
 * thread and reported to the caller's listener.
 */
package com.welvara.hlog.api.request;

import com.welvara.hlog.api.APIInterface;
import com.welvara.hlog.model.response.CertificationResponse;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

public class UpcomingCertificationRequest extends RetrofitSpiceRequest<CertificationResponse.List, APIInterface>
{

    public UpcomingCertificationRequest()
    {
        super(CertificationResponse.List.class, APIInterface.class);
    }

    @Override
    public CertificationResponse.List loadDataFromNetwork() throws Exception
    {
        // The stored token is read when this runs; any thrown error becomes the request's failure.
        return getService().getUpcomingCertification(PrefUtils.getToken(), "local_mobileapp_get_myupcomingcertifications", "json");
    }
}
