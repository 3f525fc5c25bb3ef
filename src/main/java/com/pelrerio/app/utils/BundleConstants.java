/*
 * Key strings for passing data, each built from one shared prefix plus a type name, so the five
 * keys are all distinct.
 */
package com.pelrerio.app.utils;

/**
 * 传递数据用的Key在此定义
 */
public class BundleConstants {
    public final static String PRE_KEY = "com.pelrerio.app.bundle_";
    public final static String OBJECT = PRE_KEY + "OBJECT";
    public final static String STRING = PRE_KEY + "STRING";
    public final static String INTEGER = PRE_KEY + "INTEGER";
    public final static String LONG = PRE_KEY + "LONG";
    public final static String BOOLEAN = PRE_KEY + "BOOLEAN";
}
