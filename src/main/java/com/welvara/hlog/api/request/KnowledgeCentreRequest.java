/*
 * Loads knowledge-centre content for one tab. It fetches the raw reply for
 * local_mobileapp_get_knowledgetabs with the tab query and expects a JSON array of arrays. Gson
 * parses each inner array into a KnowledgeCentre.List, which is wrapped in its own
 * KnowledgeCentreResponse, so outer order is kept. A null reply string, or a JSONException such as
 * an outer element that is not an array, ends in a null result.
 */
package com.welvara.hlog.api.request;

import android.util.Log;

import com.google.gson.Gson;
import com.welvara.hlog.api.APIInterface;
import com.welvara.hlog.model.response.KnowledgeCentre;
import com.welvara.hlog.model.response.KnowledgeCentreResponse;
import com.welvara.hlog.util.NetworkUtils;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

import org.json.JSONArray;
import org.json.JSONException;

public class KnowledgeCentreRequest extends RetrofitSpiceRequest<KnowledgeCentreResponse.List, APIInterface>
{

    private final String tab;

    public KnowledgeCentreRequest(String tab)
    {
        super(KnowledgeCentreResponse.List.class, APIInterface.class);
        this.tab = tab;
    }

    @Override
    public KnowledgeCentreResponse.List loadDataFromNetwork() throws Exception
    {
        String responseString = NetworkUtils.getStringFromResponse(getService().getServerResponse(PrefUtils.getToken(),
                "local_mobileapp_get_knowledgetabs", tab, "json"));
        Log.e("Response", String.valueOf(responseString));
        if (responseString != null)
        {
            KnowledgeCentreResponse.List knowledgeCentreResponsesList = new KnowledgeCentreResponse.List();
            try
            {
                JSONArray jsonArray = new JSONArray(responseString);

                Gson gson = new Gson();

                for (int i = 0; i < jsonArray.length(); i++)
                {
                    KnowledgeCentreResponse knowledgeCentreResponse = new KnowledgeCentreResponse();
                    // Example: the reply [[{...},{...}],[]] gives two responses, the first holding
                    // two items and the second an empty list.
                    knowledgeCentreResponse.knowledgeCentreArrayList = gson.fromJson(jsonArray.getJSONArray(i).toString(), KnowledgeCentre.List.class);
                    knowledgeCentreResponsesList.add(knowledgeCentreResponse);
                }
                return knowledgeCentreResponsesList;
            } catch (JSONException je)
            {
                Log.d(KnowledgeCentre.class.getName(), "fucking json");
            }
        }
        // Reached on a null string or after a JSONException; a Gson parse error is a runtime
        // exception, is not caught here, and propagates out of loadDataFromNetwork.
        return null;
    }
}
