/*
 * Holds the app's custom permission name as a string constant.
 */
package com.pelrerio.app;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.pelrerio.app.permission.MIPUSH_RECEIVE";
    }
}
