/*
 * Holds the custom C2D_MESSAGE permission name as a constant string under a nested permission
 * class.
 */
package com.welvara.hlog;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.welvara.hlog.permission.C2D_MESSAGE";
    }
}
