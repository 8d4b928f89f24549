/*
 * Wraps a KnowledgeCentre list; unlike most models here it has no type value.
 */
package com.welvara.hlog.model.response;

import java.util.ArrayList;

public class KnowledgeCentreResponse {

    public static class List extends ArrayList<KnowledgeCentreResponse> {
    }

    public KnowledgeCentre.List knowledgeCentreArrayList;

}
