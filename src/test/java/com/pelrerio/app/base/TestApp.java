package com.pelrerio.app.base;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric's host has no native library folder, which Fresco's SoLoader reads when App starts
 * it: Robolectric uses this subclass of App by its name, and it puts SoLoader in its test mode first.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
