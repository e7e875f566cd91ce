package com.Zenlario.pig.cute.animals.Wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helper: starts the app as its launcher does and reads its preferences. */
final class App {

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return context().getSharedPreferences("debbieharshhaarsha", 0);
    }

    /** The launcher activity, created from the package's launch intent, resumed and shown. */
    static ActivityController<WallpaperPreviewActivity> launch() {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        ActivityController<WallpaperPreviewActivity> controller =
                Robolectric.buildActivity(WallpaperPreviewActivity.class, intent).setup();
        idle();
        return controller;
    }

    /** MainActivity as the gallery opens it, after the gallery has started once. */
    static ActivityController<MainActivity> page() {
        launch();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
