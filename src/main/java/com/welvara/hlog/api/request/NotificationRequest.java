/*
 * Loads the user's notifications with one blocking getNotificationList call under
 * local_mobileapp_get_mynotifications, and returns Retrofit's parsed NotificationResponse.List to
 * RoboSpice unchanged.
 */
package com.welvara.hlog.api.request;

import com.welvara.hlog.api.APIInterface;
import com.welvara.hlog.model.response.NotificationResponse;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

public class NotificationRequest extends RetrofitSpiceRequest<NotificationResponse.List, APIInterface>
{

    public NotificationRequest()
    {
        super(NotificationResponse.List.class, APIInterface.class);
    }

    @Override
    public NotificationResponse.List loadDataFromNetwork() throws Exception
    {
        return getService().getNotificationList(PrefUtils.getToken(), "local_mobileapp_get_mynotifications", "json");
    }
}
