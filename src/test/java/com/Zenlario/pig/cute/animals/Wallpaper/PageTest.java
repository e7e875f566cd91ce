/*
 * Robolectric tests for MainActivity, the page the gallery opens after a wallpaper is set, and for
 * AppListActivity. Each page() call repeats the home-screen set from the same gallery and builds
 * MainActivity from the started intent, so each call is one more page launch. The tests check how
 * the page text rotates between rating, deep-link and app-list modes, what the main button opens,
 * what the ad and close buttons do, and what returning to the page does.
 */
package com.Zenlario.pig.cute.animals.Wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PageTest {
    /**
     * Expected text of R.id.thyroid in each mode.
     */
    static final String RATING = "Enjoying the app? Please rate it!";
    static final String DEEP_LINK = "Find more wallpapers like these";
    static final String LIST = "Try our other apps";

    private WallpaperPreviewActivity gallery;

    @Before
    public void launch() {
        // Every test starts from one launched gallery with inline AsyncTask work.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        gallery = App.launch().get();
    }

    private MainActivity page() {
        return App.page(gallery).get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Reads the impression total kept under the placement name "overall".
     */
    private static long overallImpressions(Activity activity) {
        return AdManager.getImpressionCount(activity, "overall");
    }

    @Test
    public void ratingPageOpensReviewOrStoreThenShowsOnlyBack() {
        MainActivity page = page();
        assertEquals("Cute Pig Wallpapers", text(page, R.id.filled));
        assertEquals("Wallpaper set!", text(page, R.id.concise));
        assertEquals(RATING, text(page, R.id.thyroid));

        // With no store app present, the review button shows a toast, falls back to the https
        // store link and stores 1 under "laos".
        page.findViewById(R.id.pokemon).performClick();

        assertEquals("Play Store is not available", ShadowToast.getTextOfLatestToast());
        assertEquals("https://play.google.com/store/apps/details?id=" + page.getPackageName(),
                App.started(page).getDataString());
        assertEquals(1, App.prefs().getLong("laos", 0));
        // After that click the rating widgets are hidden and R.id.allison reads BACK, which
        // finishes the page.
        assertFalse(visible(page, R.id.pokemon) || visible(page, R.id.thyroid) || visible(page, R.id.deprecated));
        assertEquals("BACK", text(page, R.id.allison));
        page.findViewById(R.id.allison).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void modeFollowsLaunchCountReviewsAndImpressions() {
        // Launches 1, 3 and 5 show the rating text, launch 2 the deep link and launch 4 the list.
        String[] rotation = {RATING, DEEP_LINK, RATING, LIST, RATING};
        MainActivity page = null;
        for (String mode : rotation) {
            page = page();
            assertEquals(mode, text(page, R.id.thyroid));
        }
        // After the fourth launch the rating page has no ad button.
        assertFalse(visible(page, R.id.allison));

        // Once the review has been opened, rating leaves the rotation: the next two launches show
        // the list, then the deep link.
        page.findViewById(R.id.pokemon).performClick();
        assertEquals(LIST, text(page(), R.id.thyroid));
        assertEquals(DEEP_LINK, text(page(), R.id.thyroid));
    }

    @Test
    public void fourImpressionsTodayLeaveTheRotation() {
        MainActivity first = page();
        // Four ad-button clicks give four overall impressions today.
        for (int i = 0; i < 4; i++) {
            first.findViewById(R.id.allison).performClick();
            App.idle();
        }
        assertEquals(4, overallImpressions(first));

        // The second launch, which would show the deep link, shows the list instead.
        assertEquals(LIST, text(page(), R.id.thyroid));
    }

    @Test
    public void deepLinkOpensPrefixedQuery() {
        // The first page uses the rating launch, so the second is in deep-link mode.
        page();
        MainActivity page = page();

        page.findViewById(R.id.pokemon).performClick();
        // With no "helicopter" value, the button opens a store search query.
        assertEquals("market://search?q=cute animal wallpapers", App.started(page).getDataString());

        // A stored "helicopter" value switches the link to a developer page with that id.
        App.prefs().edit().putString("helicopter", "12345").apply();
        page.findViewById(R.id.pokemon).performClick();
        assertEquals("market://dev?id=12345", App.started(page).getDataString());
    }

    @Test
    public void listModeOpensAppList() {
        MainActivity page = null;
        // The fourth page is in list mode, so its button opens AppListActivity.
        for (int i = 0; i < 4; i++) {
            page = page();
        }

        page.findViewById(R.id.pokemon).performClick();

        assertEquals(AppListActivity.class.getName(), App.started(page).getComponent().getClassName());
    }

    @Test
    public void adButtonShowsAdOrClosesPage() {
        MainActivity page = page();

        // The ad button shows the page_one ad and keeps the page open.
        page.findViewById(R.id.allison).performClick();
        assertEquals(1, overallImpressions(page));
        assertEquals("page_one", AdManager.getLastPlacement());
        assertFalse(page.isFinishing());

        Gson gson = new Gson();
        AppConfig settings = gson.fromJson(App.prefs().getString("orbital", ""), AppConfig.class);
        // Blanking these three saved settings leaves the button nothing to show, so it finishes
        // the page.
        settings.wajeeh21 = settings.wajeeh22 = settings.wajeeh23 = "";
        App.prefs().edit().putString("orbital", gson.toJson(settings)).apply();
        page.findViewById(R.id.allison).performClick();
        assertTrue(page.isFinishing());

        MainActivity other = page();
        // The R.id.kedar button finishes the page.
        other.findViewById(R.id.kedar).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void returningFromDeepLinkOrListClosesPageOtherReturnsReloadAds() {
        // This first page takes the rating launch, so the next is the deep-link page.
        page();
        ActivityController<MainActivity> deepLink = App.page(gallery);
        deepLink.get().findViewById(R.id.pokemon).performClick();
        // Returning after the deep link has been opened finishes the page.
        deepLink.pause().resume();
        assertTrue(deepLink.get().isFinishing());

        ActivityController<MainActivity> plain = App.page(gallery);
        // The third page is in rating mode, so returning only reloads ads. This load failure is
        // what the return should record.
        InterstitialAd.failNextLoad(1001);
        plain.pause().resume();
        App.idle();
        assertFalse(plain.get().isFinishing());
        // The reload ran: its no-fill marked the page's first slot spent.
        assertEquals(9999, AdManager.getImpressionCount(plain.get(), "page_one"));

        ActivityController<MainActivity> list = App.page(gallery);
        // The fourth page opens the list; once the list activity runs, returning finishes the
        // page.
        list.get().findViewById(R.id.pokemon).performClick();
        Robolectric.buildActivity(AppListActivity.class, App.started(list.get())).setup();
        list.pause().resume();
        assertTrue(list.get().isFinishing());
    }

    @Test
    public void appListShowsAppsAndOpensEachInStore() throws Exception {
        AppListActivity apps = Robolectric.buildActivity(AppListActivity.class).setup().get();
        assertEquals("More apps", text(apps, R.id.missionary));
        assertEquals("Cute Cat Wallpapers", text(apps, R.id.clipart));
        assertEquals("Cute Duck Wallpapers", text(apps, R.id.typed));
        assertEquals("Free on the store", text(apps, R.id.enforced));

        // With no store registered, an app image falls back to the https store link.
        apps.findViewById(R.id.giant).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.wallpaper.cat",
                App.started(apps).getDataString());

        // A registered store activity that handles the market scheme makes each app image open a
        // market link targeted at it.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Store");
        shadowOf(apps.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("market");
        shadowOf(apps.getPackageManager()).addIntentFilterForActivity(store, filter);
        // The image ids are in the same order as the app names below.
        int[] images = {R.id.giant, R.id.nitin, R.id.soothing, R.id.documented, R.id.dear, R.id.jeremiah,
                R.id.vikramaditya, R.id.compassion};
        String[] names = {"cat", "dog", "panda", "bunny", "fox", "owl", "koala", "duck"};
        for (int i = 0; i < images.length; i++) {
            apps.findViewById(images[i]).performClick();
            Intent open = App.started(apps);
            assertEquals(store, open.getComponent());
            assertEquals("market://details?id=com.example.wallpaper." + names[i], open.getDataString());
        }

        // R.id.clayton and the title R.id.missionary both finish the list.
        apps.findViewById(R.id.clayton).performClick();
        assertTrue(apps.isFinishing());
        AppListActivity again = Robolectric.buildActivity(AppListActivity.class).setup().get();
        again.findViewById(R.id.missionary).performClick();
        assertTrue(again.isFinishing());
    }
}
