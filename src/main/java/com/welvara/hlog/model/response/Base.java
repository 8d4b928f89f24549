/*
 * Root of most response models; stores the type value each subclass constructor passes.
 */
package com.welvara.hlog.model.response;

public class Base {
    public int mType;

    public Base(int type) {
        
        mType = type;
    }
}
