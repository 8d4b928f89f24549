/*
 * Wraps a boolean status, false by default; the two-argument constructor sets both type and value.
 */
package com.welvara.hlog.model.response;

public class BooleanResponse extends Base {

    public boolean status = false;

    public BooleanResponse() {
        super(18);
    }

    public BooleanResponse(int type, boolean value) {
        super(type);
        status = value;
    }
}
