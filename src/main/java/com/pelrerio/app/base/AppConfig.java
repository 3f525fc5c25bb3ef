/*
 * Holds a compile-time debug switch, fixed to true.
 */
package com.pelrerio.app.base;

public class AppConfig {
    public static final boolean DEBUG = true;
}
