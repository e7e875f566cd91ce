/*
 * Robolectric tests that drive AdManager, either by scrolling the gallery of
 * WallpaperPreviewActivity or by calling showAdForPlacements directly. They check per-placement
 * impression counts, the fallback from one slot to the next, skip, interval and chance rules,
 * daily limits, and how settings sync with a Firebase reference. Each test runs AsyncTask work
 * inline and starts and ends with the remote settings cleared. Counts are read only after
 * App.idle() has run the posted main-looper work, such as ad loads and callbacks.
 */
package com.Zenlario.pig.cute.animals.Wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.Gallery;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Both setUp and clearRemote write null here, so no test sees settings left on the remote by
     * another test.
     */
    private final DatabaseReference remote = FirebaseDatabase.getInstance().getReference("settings/wallpaper_v1");

    @Before
    public void setUp() {
        // Runs AsyncTask bodies on the calling thread, so a result arrives without waiting on a
        // background thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        remote.setValue(null);
    }

    @After
    public void clearRemote() {
        remote.setValue(null);
    }

    /**
     * Reads the stored impression count that AdManager keeps for the placement.
     */
    private static long impressions(WallpaperPreviewActivity activity, String placement) {
        return AdManager.getImpressionCount(activity, placement);
    }

    /** Comes back to the gallery (which resets its row count), then shows rows gallery rows. */
    private static WallpaperPreviewActivity returnAndScroll(ActivityController<WallpaperPreviewActivity> controller, int rows) {
        // Pausing and resuming acts as coming back to the gallery; idle lets the reload started on
        // resume finish before scrolling.
        controller.pause().resume();
        App.idle();
        return scroll(controller.get(), rows);
    }

    private static WallpaperPreviewActivity scroll(WallpaperPreviewActivity activity, int rows) {
        Gallery gallery = activity.findViewById(R.id.moderation);
        for (int i = 0; i < rows; i++) {
            // Each getView call counts as one shown row. The index wraps with the modulo, so rows
            // can exceed the item count.
            gallery.getAdapter().getView(i % gallery.getCount(), null, gallery);
        }
        return activity;
    }

    @Test
    public void bundledSettingsAreDecodedAndSavedAsDefaults() {
        // A launch writes the bundled settings to preferences, both as separate keys and as the
        // AppConfig JSON under "orbital".
        App.launch();

        SharedPreferences prefs = App.prefs();
        assertEquals("90", prefs.getString("retriever", ""));
        assertEquals("gallery_one", prefs.getString("idhant", ""));
        AppConfig saved = new Gson().fromJson(prefs.getString("orbital", ""), AppConfig.class);
        // The decoded JSON must agree with the separately stored "space11" and "space23" strings.
        assertEquals(prefs.getString("space11", ""), saved.wajeeh11);
        assertEquals(prefs.getString("space23", ""), saved.wajeeh23);
        assertEquals(100, saved.bath);
        assertEquals(90, prefs.getLong("base", 0));
    }

    @Test
    public void galleryShowsAdAfter33RowsThenEvery26AndReloadsOnReturn() {
        ActivityController<WallpaperPreviewActivity> controller = App.launch();
        // Thresholds traced: 32 rows give no ad, row 33 gives the first, rows 34 to 58 give none,
        // and row 59 (33 + 26) gives the second.
        WallpaperPreviewActivity gallery = returnAndScroll(controller, 32);
        assertEquals(0, impressions(gallery, "gallery_one"));
        scroll(gallery, 1);
        assertEquals(1, impressions(gallery, "gallery_one"));
        scroll(gallery, 25);
        App.idle();
        assertEquals(1, impressions(gallery, "gallery_one"));
        scroll(gallery, 1);
        App.idle();
        assertEquals(2, impressions(gallery, "gallery_one"));

        // Coming back loads the chain again, so the next ad is ready when the rows are reached.
        returnAndScroll(controller, 26);
        // After the return, 26 rows are enough for the third impression, so the 33-row first
        // threshold is not applied again here.
        assertEquals(3, impressions(gallery, "gallery_one"));
    }

    @Test
    public void waterfallTriesNextSlotAfterNoFillOnEachNetwork() {
        // The first gallery ad on an unhindered chain comes from gallery_one.
        returnAndScroll(App.launch(), 33);
        assertEquals("gallery_one", AdManager.getLastPlacement());

        // This load failure leaves gallery_two untouched, as the message states.
        InterstitialAd.failNextLoad(2);
        WallpaperPreviewActivity gallery = App.launch().get();
        assertEquals("a failure other than no fill marks nothing", 0, impressions(gallery, "gallery_two"));

        // This failure marks gallery_one with 9999, and the next 33-row show moves on to
        // gallery_two.
        InterstitialAd.failNextLoad(3);
        gallery = App.launch().get();
        assertEquals(9999, impressions(gallery, "gallery_one"));
        returnAndScroll(App.launch(), 33);
        assertEquals("gallery_two", AdManager.getLastPlacement());

        // The same marking on the second network spends gallery_two, so the third slot shows and
        // is counted once.
        com.facebook.ads.InterstitialAd.failNextLoad(1001);
        ActivityController<WallpaperPreviewActivity> controller = App.launch();
        assertEquals(9999, impressions(controller.get(), "gallery_two"));
        returnAndScroll(controller, 33);
        assertEquals("gallery_three", AdManager.getLastPlacement());
        assertEquals(1, impressions(controller.get(), "gallery_three"));
    }

    @Test
    public void showSkipsFirstCallsThenEveryIntervalBelowRolledPosition() {
        WallpaperPreviewActivity activity = App.launch().get();
        // Fields traced: skipCount 2, showChance 100 and showInterval 3. Calls 0 and 1 are
        // skipped, call 2 shows, and the next show comes three calls later at call 5.
        String slot = "20,5,2,100,3,0,admob,rule-unit";
        boolean[] shown = new boolean[6];
        for (int call = 0; call < 6; call++) {
            long before = impressions(activity, "rule");
            // The other two pairs have empty slot lines, so only "rule" can produce an impression.
            AdManager.showAdForPlacements(activity, "rule", slot, "none", "", "none", "");
            App.idle();
            shown[call] = impressions(activity, "rule") > before;
        }
        assertArrayEquals(new boolean[] {false, false, true, false, false, true}, shown);

        // The launch stored a rolled position for gallery_one, and the test checks that it lies in
        // 1..90.
        long position = App.prefs().getLong("middlegallery_one", 0);
        assertTrue(position >= 1 && position <= 90);
        // With showChance equal to the rolled position, nothing is shown.
        AdManager.showAdForPlacements(activity, "gallery_one",
                "20,5,0," + position + ",1,0,admob,position-unit", "none", "", "none", "");
        App.idle();
        assertEquals(0, impressions(activity, "gallery_one"));
        // One more than the position makes the ad show, and the call returns true at once.
        assertTrue(AdManager.showAdForPlacements(activity, "gallery_one",
                "20,5,0," + (position + 1) + ",1,0,admob,position-unit", "none", "", "none", ""));
        assertEquals(1, impressions(activity, "gallery_one"));
    }

    @Test
    public void secondShowWaitsWhileOneIsOpen() {
        WallpaperPreviewActivity activity = App.launch().get();
        String slot = "20,5,0,100,1,0,admob,pending-unit";
        // The first show stays open until closeHeldShow, so the second call adds nothing and the
        // third, made after closing, adds one: {1, 1, 2}.
        InterstitialAd.holdNextShow();
        long[] counts = new long[3];
        for (int call = 0; call < 3; call++) {
            if (call == 2) {
                InterstitialAd.closeHeldShow();
            }
            AdManager.showAdForPlacements(activity, "pending", slot, "none", "", "none", "");
            App.idle();
            counts[call] = impressions(activity, "pending");
        }
        assertArrayEquals(new long[] {1, 1, 2}, counts);
    }

    @Test
    public void unityAdShownOnArrivalCountsOneImpressionAndLoadsAgainForNextShow() {
        WallpaperPreviewActivity activity = App.launch().get();
        // The daily key is "radiology", then the date in eight-digit BASIC_ISO_DATE form, then the
        // placement name.
        String overall = "radiology" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + "overall";
        long before = App.prefs().getLong(overall, 0);
        AdManager.showAdForPlacements(activity, "p", "20,5,0,100,1,0,unity,game#unit", "none", "", "none", "");
        App.idle();
        assertEquals(1, impressions(activity, "p"));
        assertEquals(before + 1, App.prefs().getLong(overall, 0));

        // The unity ad that was shown is used up. A second call counts only after idle lets the
        // new load arrive and show.
        AdManager.showAdForPlacements(activity, "p", "20,5,0,100,1,0,unity,game#unit", "none", "", "none", "");
        assertEquals("the shown ad is not shown again before a new load", 1, impressions(activity, "p"));
        App.idle();
        assertEquals(2, impressions(activity, "p"));
    }

    @Test
    public void slotWithNonNumericFieldIsSkipped() {
        WallpaperPreviewActivity activity = App.launch().get();
        // The three lines have a non-numeric column 3, a non-numeric column 4 and an empty column
        // 5. Each falls to AdSlot's defaults, so nothing shows and the call returns false.
        for (String slot : new String[] {"20,5,0,x,1,0,admob,u", "20,5,0,100,x,0,admob,u", "20,5,0,100,1,,admob,u"}) {
            assertFalse(slot, AdManager.showAdForPlacements(activity, "bad", slot, "none", "", "none", ""));
        }
    }

    @Test
    public void dailyImpressionAndClickLimitsMoveToNextSlot() {
        WallpaperPreviewActivity activity = App.launch().get();
        // In the chain, "limited" allows one impression a day, "clicked" allows one click a day,
        // and "last" has room for both.
        String[] chain = {"limited", "1,5,0,100,1,0,admob,one-show", "clicked", "5,1,0,100,1,0,admob,one-click",
                "last", "5,5,0,100,1,0,facebook,spare"};
        String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);

        // First call: "limited" shows and reaches its impression limit.
        AdManager.showAdForPlacements(activity, chain[0], chain[1], chain[2], chain[3], chain[4], chain[5]);
        App.idle();
        assertEquals(1, App.prefs().getLong("radiology" + today + "limited", 0));
        assertEquals(1, App.prefs().getLong("radiology" + today + "overall", 0));

        InterstitialAd.clickNextShow();
        // Second call: "limited" is full, so "clicked" shows and its click is counted under the
        // "fingering" keys.
        AdManager.showAdForPlacements(activity, chain[0], chain[1], chain[2], chain[3], chain[4], chain[5]);
        App.idle();
        assertEquals("clicked", AdManager.getLastPlacement());
        assertEquals(1, App.prefs().getLong("fingering" + today + "clicked", 0));
        assertEquals(1, App.prefs().getLong("fingering" + today + "overall", 0));

        // Third call: both earlier slots are at their limits, so "last" shows, and the three shows
        // total 3 under the overall key.
        AdManager.showAdForPlacements(activity, chain[0], chain[1], chain[2], chain[3], chain[4], chain[5]);
        App.idle();
        assertEquals("last", AdManager.getLastPlacement());
        assertEquals(3, App.prefs().getLong("radiology" + today + "overall", 0));
    }

    private static <T> T read(DatabaseReference reference, Class<T> type) {
        // A one-element array lets the anonymous listener hand its value out.
        Object[] value = new Object[1];
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(type);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The value arrives only through the listener, so read returns null unless idle delivers
        // the callback first.
        App.idle();
        return type.cast(value[0]);
    }

    @Test
    public void remoteSettingsAreUploadedThenReplaceLocalOnlyWhenNewer() {
        App.launch();
        ConfigState uploaded = read(remote, ConfigState.class);
        assertEquals(90, uploaded.skipped);
        assertEquals(App.prefs().getString("space11", ""), uploaded.loads.wajeeh11);

        // With skipped still 90, the remote copy is not newer: "base" and randomEnabled keep their
        // values.
        uploaded.loads.bath = 0;
        remote.setValue(uploaded);
        App.launch();
        assertEquals(90, App.prefs().getLong("base", 0));
        assertTrue(AdManager.randomEnabled);

        // Raising skipped to 91 makes the remote newer. It replaces "base", the saved AppConfig
        // (bath 0) and turns randomEnabled off.
        uploaded.skipped = 91;
        remote.setValue(uploaded);
        App.launch();
        assertEquals(91, App.prefs().getLong("base", 0));
        assertEquals(0, new Gson().fromJson(App.prefs().getString("orbital", ""), AppConfig.class).bath);
        assertFalse(AdManager.randomEnabled);
    }
}
