package com.brirodor.walk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import stub.DataServer;

/** Test helper: the stub data server, and the app started as its launcher starts it. */
final class Walk {
    private static String base;

    private Walk() {
    }

    /** Points the app's two download addresses at the stub data server, started once. */
    static void serveData() throws IOException {
        if (base == null) {
            base = "http://127.0.0.1:" + DataServer.start(0).getAddress().getPort() + "/";
        }
        System.setProperty("walk.museumlist.url", base + "museumlist_multi_8.zip");
        System.setProperty("walk.museumapp.url", base + "museum_app.zip");
    }

    /** Starts the launcher's activity and waits until its download has been handled. */
    static ActivityController<MainActivity> launch() throws Exception {
        serveData();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.brirodor.walk");
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        @SuppressWarnings("unchecked")
        ActivityController<MainActivity> controller =
                (ActivityController<MainActivity>) Robolectric.buildActivity(type, intent).setup();
        awaitDownload();
        return controller;
    }

    /** Waits for the message that the download thread posts when it ends, then handles it. */
    static void awaitDownload() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
