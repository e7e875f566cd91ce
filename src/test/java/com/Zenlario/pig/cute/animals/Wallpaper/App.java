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
import org.robolectric.shadows.ShadowDialog;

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

    /** MainActivity as the gallery opens it: after setting the selected image on the home screen. */
    static ActivityController<MainActivity> page(WallpaperPreviewActivity gallery) {
        gallery.findViewById(R.id.beau).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.home_screen).performClick();
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, started(gallery)).setup();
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
