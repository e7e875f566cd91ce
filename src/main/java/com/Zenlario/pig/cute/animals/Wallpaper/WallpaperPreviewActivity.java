/*
 * Shows a strip of wallpaper thumbnails and a large preview of the selected image, and lets the
 * user share it, set it as wallpaper or save it as a JPEG in Downloads. onCreate reads settings
 * from the "debbieharshhaarsha" preferences, resolves thumbnail and full-image resource IDs by
 * name, and wires the gallery and three buttons to this activity. Each gallery selection starts a
 * PreviewLoadTask that decodes the full image off the UI thread and swaps it into the preview. The
 * share, set and save paths read the image at the gallery's selected position and update shared
 * preference values, and the set and save paths then open MainActivity. AdManager is called on
 * later resumes and after a count of adapter view requests.
 */
package com.Zenlario.pig.cute.animals.Wallpaper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own gallery selection listener and button click listener, so onItemSelected and
 * onClick both read the shared gallery and imageResIds fields.
 */
public class WallpaperPreviewActivity extends AppCompatActivity
        implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Drawable IDs for thumbnails, in the order of the "intestinal" name array; the adapter's item
     * count is this list's size, so every gallery position indexes it.
     */
    private ArrayList<Integer> thumbResIds;
    /**
     * Full-size image IDs from the "skilled" array, indexed by the same gallery position as
     * thumbResIds; the two lists must have equal length and matching order, or get(position)
     * throws or shows a different image.
     */
    private ArrayList<Integer> imageResIds;
    private Gallery gallery;
    private ImageView previewView;
    /**
     * Latest preview decode; set to null by the onDestroy cancel or after a successful post, but
     * left set when a decode is cancelled or yields null.
     */
    private PreviewLoadTask loadTask;
    /**
     * Bitmap currently shown in previewView; it is recycled when a newer preview replaces it.
     */
    private Bitmap currentBitmap;
    AppCompatActivity context;
    Activity activeActivity;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    String firstPlacement;
    String appName;
    String territoryValue;
    String defaultValue;

    String secondPlacement;
    String thirdPlacement;
    String fileNamePrefix;
    String painfulValue;

    String manhattanValue;

    /**
     * Counts getView calls since the last adapter-triggered ad or the last resume; see the
     * thresholds in ImageAdapter.getView.
     */
    int adCounter;
    /**
     * Number of ads triggered from getView in this activity instance; zero selects the higher
     * first threshold.
     */
    long adShownCount;
    /**
     * Resume count for this instance; onResume runs right after onCreate, so the first call sees 1
     * and skips the ad, and the second and later see 2 or more.
     */
    long resumeCount;

    /**
     * JPEG quality for share and save, parsed in onCreate; Bitmap.compress accepts 0 to 100.
     */
    int jpegQuality;
    String emptyString;

    /**
     * Resource type passed to getIdentifier, read from "popped" before loadResourceIds runs.
     */
    String resourceType;
    /**
     * When true, selections start no preview decode; the field defaults to false.
     */
    boolean loadingDisabled;

    @Override
    protected void onResume() {
        super.onResume();
        // show an ad when returning to this screen
        adCounter = 0;
        resumeCount++;
        if (resumeCount > 1) {
            SharedPreferences prefs = getSharedPreferences("debbieharshhaarsha", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            // The "orbital" key must hold AppConfig JSON. Gson returns null for an empty string,
            // and the field reads in the call below then throw.
            AppConfig pc = gson.fromJson(prefs.getString("orbital", ""), AppConfig.class);
            // The three placement IDs read in onCreate are passed paired with the matching
            // wajeeh11, wajeeh12 and wajeeh13 values from the parsed config.
            AdManager.selectAndShow(context,
                    firstPlacement, pc.wajeeh11, secondPlacement,
                    pc.wajeeh12, thirdPlacement, pc.wajeeh13, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Counters are reset per instance, so ad pacing starts over each time the activity is
        // recreated.
        adShownCount = 0;
        context = this;
        resumeCount = 0;
        // ad initialization
        AdManager.loadRemoteConfig(this);
        AdManager.setUp(this);
        AdManager.start(this, false);
        prefs = getSharedPreferences("debbieharshhaarsha", Context.MODE_PRIVATE);
        editor = prefs.edit();
        emptyString = "";


        defaultValue = prefs.getString("belly", emptyString);
        manhattanValue = prefs.getString("manhattan", emptyString);
        firstPlacement = prefs.getString("idhant", emptyString);
        painfulValue = prefs.getString("painful", emptyString);
        // The "retriever" string must parse as an int; when that key is missing the "belly" value
        // is used, and if that is also absent parseInt gets an empty string, throws
        // NumberFormatException and onCreate fails.
        jpegQuality = Integer.parseInt(prefs.getString("retriever", defaultValue));
        resourceType = prefs.getString("popped", emptyString);
        territoryValue = prefs.getString("territory", emptyString);
        appName = prefs.getString("curtis", emptyString);
        // Spaces are removed so the app name can prefix saved file names, e.g. "Pig Wall" becomes
        // "PigWall".
        fileNamePrefix = appName.replace(" ", emptyString);

        adCounter = 0;
        secondPlacement = prefs.getString("licensed", emptyString);
        thirdPlacement = prefs.getString("perfection", emptyString);
        editor = prefs.edit();
        // Copies "territory" to "closely" and increments the "peugeot" count once per onCreate;
        // apply writes both in the background.
        editor.putString("closely", territoryValue);

        editor.putLong("peugeot", prefs.getLong("peugeot", 0) + 1);
        editor.apply();
        prefs = getSharedPreferences("debbieharshhaarsha", Context.MODE_PRIVATE);

        imageResIds = new ArrayList<Integer>(24);
        thumbResIds = new ArrayList<Integer>(24);

        Resources resources = getResources();
        String packageName = getApplication().getPackageName();
        // The layout must be set before the findViewById calls below, which otherwise return null.
        setContentView(R.layout.arjit);
        //ads initialize it
        AdView mAdView = findViewById(R.id.adView);
        AdRequest bannerAdRequest = new AdRequest.Builder().build();
        mAdView.loadAd(bannerAdRequest);
        // resourceType must already be read here; by parameter order, "skilled" fills imageResIds
        // and "intestinal" fills thumbResIds.
        loadResourceIds(resources, packageName, R.array.skilled, R.array.intestinal);

        gallery = findViewById(R.id.moderation);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With callbacks off during a fling, onItemSelected fires only when the gallery settles,
        // so one decode starts per stop rather than one per passing item.
        gallery.setCallbackDuringFling(false);

        /*
         * Set up click handlers for the share, set and save buttons. The
         * wallpaper is selected using a gallery widget. We determine which
         * wallpaper to use based on the position selected in the gallery.
         */
        findViewById(R.id.unisex).setOnClickListener(this);
        findViewById(R.id.beau).setOnClickListener(this);
        findViewById(R.id.teeth).setOnClickListener(this);
        // PreviewLoadTask reads previewView only in onPostExecute, which runs later on the UI
        // thread, so assigning it last here is enough.
        previewView = findViewById(R.id.lease);

    }

    /*
    Shows a dialog for choosing home, lock or both screens
     */
    private void showWallpaperDialog() {


        // custom dialog
        final Dialog dialog = new Dialog(this);
        // The title feature must be removed before setContentView, as Dialog requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.chandrakirthi);
        dialog.setCanceledOnTouchOutside(true);


        // A transparent window background with bottom gravity and full width makes the layout
        // appear as a sheet along the bottom edge.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.show();

        // These IDs must exist in the chandrakirthi layout, or the lookups return null and the
        // setOnClickListener calls throw.
        Button btn_lockScreen = dialog.findViewById(R.id.lock_screen);
        Button btn_lockAndHomeScreen = dialog.findViewById(R.id.home_and_lock_screen);
        ImageView cancelButton = dialog.findViewById(R.id.close);
        Button btn_homeScreen = dialog.findViewById(R.id.home_screen);

        // Each screen button applies the wallpaper first and then dismisses; the close icon only
        // dismisses.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        btn_lockScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyWallpaper("lock") ;
                dialog.dismiss();

            }
        });

        btn_lockAndHomeScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyWallpaper("home_and_lock");
                dialog.dismiss();
            }
        });

        btn_homeScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyWallpaper("home");

                dialog.dismiss();


            }
        });


    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // A running decode is cancelled so its result is not posted to the destroyed activity;
        // cancel(true) also interrupts the background thread.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Override
    public void onClick(View src) {

        // All three actions use gallery.getSelectedItemPosition; with nothing selected it returns
        // -1 and imageResIds.get throws.
        switch (src.getId()) {
            case R.id.unisex:
                int sPos = gallery.getSelectedItemPosition();
                final int shareImageId = imageResIds.get(sPos);
                // The full image is decoded on the UI thread before permissions are checked, and
                // the bitmap is captured for the listener.
                InputStream inputStream=context.getResources().openRawResource(shareImageId);
                final Bitmap sharedImage = BitmapFactory.decodeStream(inputStream);
                Dexter.withContext(context)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // When any permission is denied, nothing is shared and no message
                                // is shown.
                                if (report.areAllPermissionsGranted()) {
                                    //share image
                                    shareBitmap( sharedImage);
                                }
                            }
                            @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continues straight to the system prompt without showing a
                                // rationale.
                                token.continuePermissionRequest();
                            }
                        }).check();

                break;
            case R.id.beau:
                // setBitmap with screen flags needs API 24 (N), so only those devices get the
                // screen choice; older ones set the home wallpaper directly.
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //set Wallpaper
                    showWallpaperDialog();
                }else{
                    int pos = gallery.getSelectedItemPosition();
                    Resources res = getResources();
                    InputStream inSt;


                    try {
                        int resId = imageResIds.get(pos);
                        inSt = res.openRawResource(resId);
                        // Context.setWallpaper reads the raw stream itself, so no bitmap is
                        // decoded on this path.
                        setWallpaper(inSt);
                        inSt.close();
                        setResult(RESULT_OK);
                    } catch (IOException e) {
                        Log.e("mine", e.getMessage());
                        return;
                    }
                    // These counter and "plantation" updates mirror those in applyWallpaper. They
                    // run only when setWallpaper succeeded.
                    editor = prefs.edit();
                    editor.putLong("mccormick" , prefs.getLong("mccormick" , 0) + 1);
                    editor.putLong("strongest" , prefs.getLong("strongest" , 0) + 1);
                    editor.putString("plantation", prefs.getString("ranjiv", emptyString)) ;
                    editor.apply();      // This line is IMPORTANT !!!
                    prefs = getSharedPreferences("debbieharshhaarsha", Context.MODE_PRIVATE);
                    // MainActivity opens without finishing this activity, so it stays on the back
                    // stack.
                    startActivity(new Intent(this, MainActivity.class));
                }
                break;
            case R.id.teeth:
                int p = gallery.getSelectedItemPosition();
                //string for save images
                String namePrefix = prefs.getString("oakley", emptyString);
                String nameSuffix = prefs.getString("authorizes", emptyString);

                final int saveImageId = imageResIds.get(p);
                inputStream = context.getResources().openRawResource(saveImageId);
                final Bitmap savedImage = BitmapFactory.decodeStream(inputStream);
                String[] imgTitle = getResources().getStringArray(R.array.skilled);
                // For example, fileNamePrefix "CutePets", "oakley" "_", title "pig1" and
                // "authorizes" ".jpg" give "CutePets_pig1.jpg". The title array must match
                // imageResIds by position.
                final String imgName= fileNamePrefix + namePrefix  + imgTitle[p] + nameSuffix;

                Dexter.withContext(context)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    //save image
                                    if (!saveBitmapToDownloads(savedImage,imgName,"")) return;

                                    // A fresh editor on the same preferences stores the "morale"
                                    // value followed by the file name, e.g. "A" and
                                    // "PigWall_pig1.jpg" give "APigWall_pig1.jpg".
                                    SharedPreferences.Editor editor = context.getSharedPreferences("debbieharshhaarsha", Context.MODE_PRIVATE).edit();
                                    String reqVal = prefs.getString("morale",emptyString);
                                    editor.putString("plantation",reqVal+imgName);
                                    editor.apply();
                                    //go to completion activity
                                    context.startActivity(new Intent(context ,MainActivity.class));

                                }
                            }
                            @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        }).check();
                break;
            default:

                break;
        }

    }


    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // A decode still running for an earlier selection is told to stop so its result is
        // dropped; the new task then replaces the loadTask reference.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancelDecode();
        }

        if (!loadingDisabled) {
            // The position reaches doInBackground as pos[0].
            loadTask = (PreviewLoadTask) new PreviewLoadTask(this).execute(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
        // do nothing
    }

    /**
     * Supplies one thumbnail ImageView per entry of thumbResIds and also drives the adapter-side
     * ad pacing.
     */
    private class ImageAdapter extends BaseAdapter {

        WallpaperPreviewActivity activity;
        private LayoutInflater inflater;

        ImageAdapter(WallpaperPreviewActivity local) {
            activity = local;
            inflater = local.getLayoutInflater();
        }

        @Override
        public int getCount() {
            return activity.thumbResIds.size();
        }

        @Override
        public Object getItem(int i) {
            // Items and IDs are simply the position, since callers here only use positions.
            return i;
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every view request counts, including re-binds while scrolling.
            adCounter++;
            // The first ad fires on the 33rd call (counter 33 > 32 with adShownCount 0); after
            // that each ad needs 26 calls, since adCounter restarts at 0.
            if ((adShownCount == 0 && (adCounter > 32)) || (adShownCount != 0 && (adCounter > 25))) {
                SharedPreferences prefs = getSharedPreferences("debbieharshhaarsha", Context.MODE_PRIVATE);
                Gson gson = new Gson();
                // The same "orbital" config is parsed again here and must be present, as in
                // onResume.
                AppConfig pc = gson.fromJson(prefs.getString("orbital", ""), AppConfig.class);
                adShownCount++;
                adCounter = 0;
                //context
                AdManager.showAdForPlacements(context,
                        firstPlacement, pc.wajeeh11, secondPlacement,
                        pc.wajeeh12, thirdPlacement, pc.wajeeh13);
            }
            ImageView imgView;
            int id = activity.thumbResIds.get(position);

            // Recycled views are reused; new ones come from the duck layout, whose root must be an
            // ImageView for the cast.
            if (convertView == null) {
                imgView = (ImageView) inflater.inflate(R.layout.duck, parent, false);
            } else {
                imgView = (ImageView) convertView;
            }

            imgView.setImageResource(id);
            // Dithering is enabled on the thumbnail drawable when the resource yields one.
            Drawable thumbDrawable = imgView.getDrawable();
            if (thumbDrawable != null) {
                thumbDrawable.setDither(true);
            } else {
                Log.e("benign", String.format("anti", id, position));
            }
            return imgView;
        }

    }

    /**
     * Decodes the full image at the gallery position and hands it to WallpaperManager for the
     * screens named by screens; "home_and_lock" sets both flags in two calls. After a successful
     * set, "plantation" is copied from "ranjiv", "strongest" and "mccormick" each go up by one,
     * and MainActivity opens. Any other value decodes the image and does nothing else.
     */
    private void applyWallpaper(String screens) {

        // Set the selected image resource as the device's wallpaper
        WallpaperManager wpm = WallpaperManager.getInstance(this);
        int pos = gallery.getSelectedItemPosition();
        Resources res = getResources();
        InputStream inSt = res.openRawResource(imageResIds.get(pos));
        Bitmap wallpaperBitmap = BitmapFactory.decodeStream(inSt);

        try {
            // The stream is closed right after decoding; an IOException from close or setBitmap
            // skips the preference updates and shows a toast.
            inSt.close();
            switch (screens) {
                case "home_and_lock":
                        // The null crop hint uses the whole bitmap, and false leaves it out of the
                        // system backup.
                        wpm.setBitmap(wallpaperBitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                        wpm.setBitmap(wallpaperBitmap, null, false, WallpaperManager.FLAG_LOCK);

                        editor = prefs.edit();

                        editor.putString("plantation", prefs.getString("ranjiv", emptyString)) ;
                        editor.putLong("strongest" , prefs.getLong("strongest" , 0) + 1);
                        editor.putLong("mccormick" , prefs.getLong("mccormick" , 0) + 1);
                        editor.apply();      // This line is IMPORTANT !!!
                        prefs = getSharedPreferences("debbieharshhaarsha", Context.MODE_PRIVATE);
                        startActivity(new Intent(this, MainActivity.class));
                    break;

                case "lock":
                        wpm.setBitmap(wallpaperBitmap, null, false, WallpaperManager.FLAG_LOCK);
                        editor = prefs.edit();
                        editor.putString("plantation", prefs.getString("ranjiv", emptyString)) ;
                        editor.putLong("strongest" , prefs.getLong("strongest" , 0) + 1);
                        editor.putLong("mccormick" , prefs.getLong("mccormick" , 0) + 1);
                        editor.apply();      // This line is IMPORTANT !!!
                        prefs = getSharedPreferences("debbieharshhaarsha", Context.MODE_PRIVATE);
                        startActivity(new Intent(this, MainActivity.class));
                    break;

                case "home":
                    wpm.setBitmap(wallpaperBitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                        editor = prefs.edit();

                        editor.putString("plantation", prefs.getString("ranjiv", emptyString)) ;
                        editor.putLong("mccormick" , prefs.getLong("mccormick" , 0) + 1);
                        editor.putLong("strongest" , prefs.getLong("strongest" , 0) + 1);
                        editor.apply();      // This line is IMPORTANT !!!
                        prefs = getSharedPreferences("debbieharshhaarsha", Context.MODE_PRIVATE);
                        startActivity(new Intent(this, MainActivity.class));
                    break;

                default:
                    break;
            }

        } catch (IOException e) {
            // should not get here but just in case display an error
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Decodes one full image off the UI thread for the preview. The shared Options object lets
     * cancelDecode stop BitmapFactory mid-decode, and onPostExecute checks options.mCancel to drop
     * a result that was cancelled.
     */
    class PreviewLoadTask extends AsyncTask<Integer, Void, Bitmap> {

        WallpaperPreviewActivity activity ;
        BitmapFactory.Options options;

        PreviewLoadTask(WallpaperPreviewActivity preview) {
            activity = preview;

            // These options are needed so we can cancel the decoding job before it
            // completes
            options = new BitmapFactory.Options();
            // ARGB_8888 keeps full colour; dithering is off while decoding and turned on later on
            // the displayed drawable.
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecode() {
            // requestCancelDecode asks a decode in progress to stop early; cancel(true) makes
            // AsyncTask call onCancelled instead of onPostExecute.
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... pos) {
            // A task cancelled before it starts skips the decode.
            if (isCancelled()) return null;
            try {
                // An OutOfMemoryError on a large image is caught and yields null, which
                // onPostExecute ignores, leaving the old preview shown.
                return BitmapFactory.decodeResource(activity.getResources(),
                        activity.imageResIds.get(pos[0]), options);
            } catch (OutOfMemoryError e) {
                //Too bad, can't display the bitmap
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) return;
            if (!isCancelled() && !options.mCancel) {
                // Help the Garbage Collector
                if (activity.currentBitmap != null) activity.currentBitmap.recycle();

                ImageView preview = activity.previewView;
                preview.setImageBitmap(bitmap);
                activity.currentBitmap = bitmap;

                Drawable previewDrawable = preview.getDrawable();
                previewDrawable.setFilterBitmap(true);
                previewDrawable.setDither(true);
                preview.postInvalidate();

                // Clearing loadTask tells onItemSelected and onDestroy that no decode is pending.
                activity.loadTask = null;
            } else {
                // A result whose decode was cancelled is recycled instead of shown.
                bitmap.recycle();
            }
        }

    }

    // Load the thumbnail and image resource IDs named in the two string arrays
    private void loadResourceIds(Resources resources, String packageName, int imageArray, int thumbArray) {
        //retrieve thumbnails
        String[] images = resources.getStringArray(thumbArray);
        int resId;
        // Names that do not resolve to a resource of resourceType (ID 0) are skipped, so a list
        // can be shorter than its array and later positions shift.
        for (String image : images) {
            resId = resources.getIdentifier(image, resourceType, packageName);
            if (resId != 0)
                thumbResIds.add(resId);

        }
        //retrieve  images
        images = resources.getStringArray(imageArray);
        for (String image : images) {
            resId = resources.getIdentifier(image, resourceType, packageName);
            if (resId != 0)
                imageResIds.add(resId);

        }
    }


    /**
     * Writes the bitmap as a new JPEG entry in the shared image store, then offers it to other
     * apps through a chooser for a send intent.
     */
    private void shareBitmap(Bitmap bitmap) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        //save images
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.TITLE, "title");
        // insert may return null. Any failure writing the JPEG is printed, and then no chooser
        // opens.
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            OutputStream outstream = getContentResolver().openOutputStream(uri);
            // Encodes at jpegQuality; the receiving app reads the content URI, not a file path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, outstream);
            outstream.close();
        } catch (Exception e) {
            System.err.println(e.toString());
            return;
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "Share Image"));
    }

    /**
     * Writes bmp as a JPEG named fn under the public Downloads directory, or under a subfolder
     * when subDirn has non-blank text; this activity passes "" so files go straight into
     * Downloads. Returns true only when the write and close finish without an exception.
     */
    private boolean saveBitmapToDownloads(Bitmap bmp, String fn, String subDirn) {
        String pathToOpen = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        if (subDirn != null && !subDirn.equals("") && !subDirn.trim().equals("")) {
            pathToOpen = pathToOpen + "/" + subDirn;
        }
        File newFileDi = new File(pathToOpen);
        try {
            // If the folder still does not exist, opening the stream below throws and the method
            // returns false.
            if (!newFileDi.exists()) {
                newFileDi.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FileOutputStream out = null;
        File newFile = null;
        try {
            newFile = new File(newFileDi, fn);

            // An existing file with the same name is removed first, so saving the same image twice
            // replaces it.
            if (newFile.exists()) {
                newFile.delete();
            }

            out = new FileOutputStream(newFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, jpegQuality, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            // Failures are printed, and the caller then stays on the gallery.
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
