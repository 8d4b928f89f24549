/*
 * Loads the list of knowledge-centre tabs. It fetches the raw reply for local_mobileapp_get_tabs,
 * which has no tab query, and expects a JSON array of objects. Gson maps each object to a
 * KnowledgeCentreTab, which is stored in the tab field of its own KnowledgeCentreTabResponse,
 * keeping the server's order. A null reply string or a JSONException gives a null result.
 */
package com.welvara.hlog.api.request;

import android.util.Log;

import com.google.gson.Gson;
import com.welvara.hlog.api.APIInterface;
import com.welvara.hlog.model.response.KnowledgeCentre;
import com.welvara.hlog.model.response.KnowledgeCentreTab;
import com.welvara.hlog.model.response.KnowledgeCentreTabResponse;
import com.welvara.hlog.util.NetworkUtils;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

import org.json.JSONArray;
import org.json.JSONException;

public class KnowledgeCentreTabRequest extends RetrofitSpiceRequest<KnowledgeCentreTabResponse.List, APIInterface>
{
    public KnowledgeCentreTabRequest()
    {
        super(KnowledgeCentreTabResponse.List.class, APIInterface.class);
    }

    @Override
    public KnowledgeCentreTabResponse.List loadDataFromNetwork() throws Exception
    {
        String responseString = NetworkUtils.getStringFromResponse(getService().getServerResponse(PrefUtils.getToken(),
                "local_mobileapp_get_tabs", "json"));
        Log.e("Response", String.valueOf(responseString));
        if (responseString != null)
        {
            KnowledgeCentreTabResponse.List knowledgeCentreTabResponsesList = new KnowledgeCentreTabResponse.List();
            try
            {
                JSONArray jsonArray = new JSONArray(responseString);

                Gson gson = new Gson();

                for (int i = 0; i < jsonArray.length(); i++)
                {
                    KnowledgeCentreTabResponse knowledgeCentreTabResponse = new KnowledgeCentreTabResponse();
                    // getJSONObject throws JSONException when an element is not an object, so one
                    // bad element discards the whole list rather than being skipped; for example,
                    // [{...},{...},{...}] gives three responses.
                    knowledgeCentreTabResponse.tab = gson.fromJson(jsonArray.getJSONObject(i).toString(), KnowledgeCentreTab.class);
                    knowledgeCentreTabResponsesList.add(knowledgeCentreTabResponse);
                }
                return knowledgeCentreTabResponsesList;
            } catch (JSONException je)
            {
                Log.d(KnowledgeCentre.class.getName(), "fucking json");
            }
        }
        // Reached on a null string or after a JSONException; Gson mapping errors are runtime
        // exceptions, are not caught here, and propagate to RoboSpice.
        return null;
    }
}
