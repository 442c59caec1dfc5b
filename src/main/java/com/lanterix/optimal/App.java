/*
 * Application class that loads the native "optimal" library when the class is loaded. In onCreate
 * it attaches the shared settings reference and initializes AppContainer. Any exception from that
 * setup is reported to CrashReporter and printed, and startup continues.
 */
package com.lanterix.optimal;

import base.BaseApplication;

import app.core.AppContainer;

import app.settings.LauncherController;

import ref.AppRef;

import crash.CrashReporter;

public final class App extends BaseApplication {
    public static final AppRef settings = new AppRef(27);

    public static LauncherController appController;

    @Override
    public final void onCreate() {
        super.onCreate();

        try {

            settings.attach(this);
            AppContainer.initialize(this);

        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    static {
        // Runs before onCreate, so the native methods declared in Main.Companion are bound before
        // any activity uses them.
        System.loadLibrary("optimal");
    }

}
