/*
 * Wraps a single KnowledgeCentreTab, with a List subclass for collections of such wrappers.
 */
package com.welvara.hlog.model.response;

import java.util.ArrayList;

public class KnowledgeCentreTabResponse {

    public KnowledgeCentreTab tab;

    public static class List extends ArrayList<KnowledgeCentreTabResponse> {
    }
}
