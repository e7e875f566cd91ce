/*
 * Robolectric tests for the gallery screen of WallpaperPreviewActivity: the thumbnail list,
 * previewing a selection, cancelling older decodes, sharing, setting wallpapers through a bottom
 * dialog, and saving to Downloads. Images are compared by the pixel at (1, 1) against the matching
 * drawable resource, and gallery position n maps to image pig(n + 1). AsyncTask work runs inline
 * unless a test replaces the executor. Storage permission is granted only where a test needs a
 * write to succeed.
 */
package com.Zenlario.pig.cute.animals.Wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Before
    public void decodeInline() {
        // Makes each decode finish inside the call that started it, so the preview is set before
        // assertions run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Looks the drawable up by name and decodes it, giving the reference colour for comparisons.
     */
    private static int colourOf(String image) {
        Resources res = App.context().getResources();
        int id = res.getIdentifier(image, "drawable", App.context().getPackageName());
        return BitmapFactory.decodeResource(res, id).getPixel(1, 1);
    }

    private static Bitmap preview(WallpaperPreviewActivity activity) {
        // Assumes the preview ImageView holds a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.lease)).getDrawable()).getBitmap();
    }

    private static void select(WallpaperPreviewActivity activity, int position) {
        ((Gallery) activity.findViewById(R.id.moderation)).setSelection(position);
        App.idle();
    }

    private static void grantStorage() {
        // Both storage permissions are granted; the share test without them expects no chooser to
        // open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void firstLaunchListsEveryThumbnailAndPreviewsTheFirst() {
        WallpaperPreviewActivity activity = App.launch().get();

        Gallery gallery = activity.findViewById(R.id.moderation);
        // The gallery holds one item per entry of R.array.intestinal, and the first launch stores
        // 1 under "peugeot".
        assertEquals(activity.getResources().getStringArray(R.array.intestinal).length, gallery.getCount());
        assertEquals(1, App.prefs().getLong("peugeot", 0));
        // The preview is decoded at 90 by 160 and shows pig1, the item at position 0.
        assertEquals(90, preview(activity).getWidth());
        assertEquals(160, preview(activity).getHeight());
        assertEquals(colourOf("pig1"), preview(activity).getPixel(1, 1));
        assertTrue(AdManager.randomEnabled);
    }

    @Test
    public void selectingAnItemPreviewsItsFullImage() {
        WallpaperPreviewActivity activity = App.launch().get();

        select(activity, 3);

        assertEquals(colourOf("pig4"), preview(activity).getPixel(1, 1));
    }

    @Test
    public void newerSelectionCancelsAnOlderDecode() {
        List<Runnable> decodes = new ArrayList<>();
        // Decodes are queued instead of run, so the test decides their order; clear drops the
        // decode from launch.
        ShadowPausedAsyncTask.overrideExecutor(decodes::add);
        WallpaperPreviewActivity activity = App.launch().get();
        decodes.clear();

        select(activity, 1);
        select(activity, 3);
        // The older decode finishes last: only the cancel keeps it off the preview.
        Collections.reverse(decodes);
        decodes.forEach(Runnable::run);
        App.idle();

        // Position 3 maps to pig4, so the later selection's image is what remains.
        assertEquals(colourOf("pig4"), preview(activity).getPixel(1, 1));
    }

    @Test
    public void shareWritesJpegAndOpensChooser() {
        grantStorage();
        WallpaperPreviewActivity activity = App.launch().get();
        select(activity, 2);
        // The test expects the inserted image at ".../1" and registers a stream there to capture
        // the JPEG bytes written on share.
        shadowOf(activity.getContentResolver()).setNextDatabaseIdForInserts(0);
        Uri uri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(uri, jpeg);

        activity.findViewById(R.id.unisex).performClick();

        Intent chooser = App.started(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The shared JPEG decodes to the preview's 90-pixel width.
        Bitmap shared = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
        assertEquals(90, shared.getWidth());
    }

    @Test
    public void shareWithoutPermissionOpensNothing() {
        WallpaperPreviewActivity activity = App.launch().get();

        activity.findViewById(R.id.unisex).performClick();

        assertNull(App.started(activity));
    }

    private static Dialog openSetDialog(WallpaperPreviewActivity activity) {
        // The set button opens the dialog, which is taken as the latest one shown.
        activity.findViewById(R.id.beau).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void setPutsSelectedImageOnHomeLockOrBoth() {
        WallpaperPreviewActivity activity = App.launch().get();
        WallpaperManager wallpapers = WallpaperManager.getInstance(activity);

        Dialog dialog = openSetDialog(activity);
        // The dialog sits at the bottom of the window.
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        dialog.findViewById(R.id.home_screen).performClick();
        assertFalse(dialog.isShowing());
        // Home sets only the system wallpaper, leaves the lock wallpaper null, opens MainActivity
        // and stores the "plantation" message.
        assertEquals(colourOf("pig1"), shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(1, 1));
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
        assertEquals(MainActivity.class.getName(), App.started(activity).getComponent().getClassName());
        assertEquals("Wallpaper set!", App.prefs().getString("plantation", ""));

        select(activity, 2);
        // Lock changes only the lock wallpaper; the system wallpaper stays pig1.
        openSetDialog(activity).findViewById(R.id.lock_screen).performClick();
        assertEquals(colourOf("pig3"), shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK).getPixel(1, 1));
        assertEquals(colourOf("pig1"), shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(1, 1));

        select(activity, 4);
        openSetDialog(activity).findViewById(R.id.home_and_lock_screen).performClick();
        assertEquals(colourOf("pig5"), shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK).getPixel(1, 1));
        assertEquals(colourOf("pig5"), shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(1, 1));
        // Three sets leave both "strongest" and "mccormick" at 3.
        assertEquals(3, App.prefs().getLong("strongest", 0));
        assertEquals(3, App.prefs().getLong("mccormick", 0));
    }

    @Test
    public void dialogCloseIconSetsNothing() {
        WallpaperPreviewActivity activity = App.launch().get();

        Dialog dialog = openSetDialog(activity);
        dialog.findViewById(R.id.close).performClick();

        assertFalse(dialog.isShowing());
        // Closing sets no wallpaper, leaves the counter at 0 and starts no activity.
        assertNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(0, App.prefs().getLong("strongest", 0));
        assertNull(App.started(activity));
    }

    @Test
    public void saveWritesImageToDownloadsAndOpensPage() {
        grantStorage();
        WallpaperPreviewActivity activity = App.launch().get();
        select(activity, 1);

        activity.findViewById(R.id.teeth).performClick();

        // The saved file is named from a fixed prefix plus the image name.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "CutePigWallpapers_pig2.jpg");
        // The 0xF0F0F0 mask keeps the top four bits of each colour channel and drops alpha, so
        // small JPEG shifts still match.
        assertEquals(colourOf("pig2") & 0xF0F0F0, BitmapFactory.decodeFile(saved.getPath()).getPixel(1, 1) & 0xF0F0F0);
        assertEquals("Saved to Downloads: CutePigWallpapers_pig2.jpg", App.prefs().getString("plantation", ""));
        assertEquals(MainActivity.class.getName(), App.started(activity).getComponent().getClassName());
    }
}
