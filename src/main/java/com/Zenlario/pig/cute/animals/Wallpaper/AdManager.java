/*
 * Runs interstitial ads from three networks (AdMob, Meta Audience Network and Unity Ads) behind a
 * shared per-day impression and click budget kept in one SharedPreferences file. loadRemoteConfig
 * decodes key/value pairs from a raw resource into that file, and start calls setUp, stores a
 * default JSON config if none is usable, applies it through applySettings, and then compares a
 * Firebase "skipped" number with the stored one to decide whether to push or pull the config.
 * selectAndShow and showAdForPlacements walk a three-slot waterfall, where each slot's today
 * counts must be under its limits, and hand the winner to loadAd. The network callbacks then count
 * impressions and clicks, call isCapped and showAd, or mark a slot spent and retry the waterfall.
 * All state is static, so one load and one show run at a time for the whole process.
 */
package com.Zenlario.pig.cute.animals.Wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

public class AdManager
{
/**
 * Gate for both waterfalls: when false, selectAndShow and showAdForPlacements return false without
 * loading anything. applySettings sets it once per call from a percentage roll.
 */
public static boolean randomEnabled;
/**
 * Copied from the showWhenLoaded argument of the last loadAd. Each network's load callback reads
 * it to decide whether to show the ad at once, and the failure retry passes it back into
 * selectAndShow.
 */
private static boolean showOnLoad;
private static FirebaseDatabase database;
private static Activity lastActivity;
private static String empty;
private static String separator;
/**
 * Value of the Firebase "skipped" child read in start. When the child is missing it falls back to
 * baseValue, after the local config has been pushed.
 */
private static Long remoteSkipped;
/**
 * showLoadedAd from start, passed by applySettings to selectAndShow so the preload either shows on
 * arrival or only waits.
 */
private static boolean allowShow;
/**
 * Turns on the Toasts that echo errors. applySettings sets it only when the config's jivitesh
 * value equals the "upagupta" preference.
 */
private static boolean showErrors ;
private static SharedPreferences prefs;
private static AdRequest adRequest;
/**
 * Last AdMob interstitial delivered by InterstitialAd.load. It is cleared at each new load and
 * when the ad starts showing, so isAdReady reports false for an ad that was already used.
 */
public static InterstitialAd interstitialAd;
private static com.facebook.ads.InterstitialAd facebookInterstitial;
private static Context appContext;
private static Context toastContext;
private static Activity appActivity;
private static Activity currentActivity;
/**
 * Stored "base" number of the local config, compared with the remote "skipped" value in start.
 * Zero means no usable local config, and the defaults are then written.
 */
private static Long localThreshold;
private static int remarkCount;
private static String maxCountText;
private static Activity remoteActivity;
private static String unityKey;
/**
 * adMobKey, facebookKey and unityKey are network names read from preferences in setUp. An AdSlot's
 * network string is compared with them to pick the SDK, and a value matching none of them only
 * triggers the "signal" error Toast.
 */
private static String adMobKey;
private static String facebookKey;
/**
 * Slot passed to the running loadAd. The load callbacks read its skipCount, showInterval and
 * showChance for isCapped and its network for showAd.
 */
private static AdSlot currentConfig;
/**
 * currentType and currentUnitId name the network and unit of the ad now loading or loaded.
 * isAdReady needs both to match the request. selectAndShow sets them to null when no slot
 * qualifies.
 */
private static String currentType;
private static String currentUnitId;
private static String errorSuffix ;
/**
 * True from the start of loadAd until a load succeeds or fails. A second loadAd returns at once
 * while it is set, so only one load is in flight.
 */
private static boolean loadingInProgress;
private static long slotExtraValue;
/**
 * Placement key of the running load. showAd counts impressions under this field, not under its own
 * showAdUnit argument.
 */
private static String placement;
/**
 * primaryKey with the fields around it holds the last waterfall chain passed to selectAndShow, so
 * a failed load can rerun the same three slots from a callback.
 */
private static String primaryKey;
private static AdSlot selectedConfig;
private static String selectedKey;
private static String primaryConfig;
private static String secondaryConfig;
private static String tertiaryKey;
private static String tertiaryConfig;
private static String unityGameId = "";
private static String unityPlacementId = "";
/**
 * showAdUnit of the last showAd call. Every click callback counts clicks under this key, and
 * getLastPlacement returns it.
 */
private static String lastPlacementKey;
/**
 * True between a showAd call and the network's next display, click, dismiss or error callback.
 * While set, showAd returns without counting or showing, so one ad is never shown twice in
 * parallel.
 */
private static boolean adShowPending;
/**
 * Number parsed from the "retriever" preference. It is the bound of the per-placement position
 * rolls, the fallback local threshold and the "skipped" value pushed to Firebase.
 */
private static long baseValue;
private static IUnityAdsShowListener unityShowListener;
/**
 * Set by the Unity load callback and cleared when a show starts. isAdReady returns it for Unity
 * slots.
 */
private static boolean unityLoaded;
private static AdSlot activeConfig;
private static String activePlacement;
private static String secondaryKey;
/**
 * Number of loadAd calls since the last setUp. isAdReady treats zero as "nothing loaded this
 * session".
 */
private static int sessionCounter;
private static boolean pendingFlag;
/**
 * Set only by the AdMob onAdLoaded callback and cleared at each loadAd. isAdReady returns it for
 * AdMob slots.
 */
private static boolean adMobLoaded;

/**
 * Starts the AdMob and Audience Network SDKs, then rolls a position from 1 to max for each of 18
 * placement keys. It stores those positions and reads the network names and counts from
 * preferences. The keys it reads must already be stored, for example by loadRemoteConfig, because
 * the parse calls below throw NumberFormatException on an empty string.
 */
public  static  void setUp( Activity activity )
{



    // The completion listener is empty, so loads started right after this call do not wait for
    // AdMob initialization to finish.
    MobileAds.initialize( activity, new OnInitializationCompleteListener()
        {
            @Override
            public void onInitializationComplete( InitializationStatus initializationStatus )
            {
            }
        } );

    AudienceNetworkAds.initialize( activity );


    empty = "";
    separator = "-";
    // Every method in this class reads and writes this one private preference file, so keys built
    // here from prefixes and placements share a single namespace.
    SharedPreferences pref = activity.getSharedPreferences( "debbieharshhaarsha", Context.MODE_PRIVATE );

    maxCountText = pref.getString( "belly", empty );

    int max;
    // "belly" is the fallback value when "retriever" is missing. If both are missing, parseInt("")
    // throws and setUp stops before any state below is set.
    max = Integer.parseInt( pref.getString( "retriever", maxCountText ) );

    // The same preference parsed as a long. It becomes the default threshold and the value pushed
    // to Firebase.
    baseValue = Long.parseLong( pref.getString( "retriever", maxCountText ) );
    String mz = pref.getString( "ordinator", empty );
    String m0 = pref.getString( "imported", empty );
    String m1 = pref.getString( "fiscal", empty );
    String m2 = pref.getString( "antennas", empty );
    String m3 = pref.getString( "indiana", empty );
    String m4 = pref.getString( "perfection", empty );
    String m5 = pref.getString( "tanav", empty );
    String m6 = pref.getString( "idhant", empty );
    String m7 = pref.getString( "licensed", empty );
    String m8 = pref.getString( "dividend", empty );
    String m9 = pref.getString( "chandrakishore", empty );
    String mA = pref.getString( "achieving", empty );
    String mB = pref.getString( "tyne", empty );
    String mC = pref.getString( "kirtikumar", empty );
    String mD = pref.getString( "cloud", empty );
    String mE = pref.getString( "breaks", empty );
    String mF = pref.getString( "kentucky", empty );
    String ma = pref.getString( "backstage", empty );
    // Clears the load and show guards, so a new session can always start a load even if a callback
    // from an earlier one never arrived.
    loadingInProgress = false;

  randomEnabled = true;
    showErrors = false;
    adShowPending = false;
    SharedPreferences.Editor pledit = pref.edit();
    // These three counters are set to zero on every setUp.
    pledit.putLong( "alloy", 0 );
    pledit.putLong( "mccormick", 0 );
    pledit.putLong( "hussain", 0 );
    Random postion = new Random();
    // nextInt(max) + 1 gives a value from 1 to max, and max must be positive or nextInt throws
    // IllegalArgumentException. Each roll is stored as "middle" plus a placement key read above,
    // and isCapped compares it with showChance. With max 10, a placement that rolled 7 is held
    // back for the whole run when showChance is 7 or less.
    int mypostion = postion.nextInt( max ) + 1;
    pledit.putLong( "middle" + m9, mypostion );

    Random postion1 = new Random();
    int mypostion1 = postion1.nextInt( max ) + 1;
    pledit.putLong( "middle" + mF, mypostion1 );

    Random postion2 = new Random();
    int mypostion2 = postion2.nextInt( max ) + 1;
    pledit.putLong( "middle" + mE, mypostion2 );

    Random postion3 = new Random();
    int mypostion3 = postion3.nextInt( max ) + 1;
    pledit.putLong( "middle" + m3, mypostion3 );

    Random postion4 = new Random();
    int mypostion4 = postion4.nextInt( max ) + 1;
    pledit.putLong( "middle" + m6, mypostion4 );

    Random postion5 = new Random();
    int mypostion5 = postion5.nextInt( max ) + 1;
    pledit.putLong( "middle" + m7, mypostion5 );

    Random postion6 = new Random();
    int mypostion6 = postion6.nextInt( max ) + 1;
    pledit.putLong( "middle" + m1, mypostion6 );

    Random postion7 = new Random();
    int mypostion7 = postion7.nextInt( max ) + 1;
    pledit.putLong( "middle" + m4, mypostion7 );

    Random postion8 = new Random();
    int mypostion8 = postion8.nextInt( max ) + 1;
    pledit.putLong( "middle" + m2, mypostion8 );

    Random postion9 = new Random();
    int mypostion9 = postion9.nextInt( max ) + 1;
    pledit.putLong( "middle" + mA, mypostion9 );

    Random postion10 = new Random();
    int mypostion10 = postion10.nextInt( max ) + 1;
    pledit.putLong( "middle" + ma, mypostion10 );

    Random postion11 = new Random();
    int mypostion11 = postion11.nextInt( max ) + 1;
    pledit.putLong( "middle" + mD, mypostion11 );

    Random postion12 = new Random();
    int mypostion12 = postion12.nextInt( max ) + 1;
    pledit.putLong( "middle" + m5, mypostion12 );

    Random postion13 = new Random();
    int mypostion13 = postion13.nextInt( max ) + 1;
    pledit.putLong( "middle" + mC, mypostion13 );

    Random postion14 = new Random();
    int mypostion14 = postion14.nextInt( max ) + 1;
    pledit.putLong( "middle" + mz, mypostion14 );

    Random postion15 = new Random();
    int mypostion15 = postion15.nextInt( max ) + 1;
    pledit.putLong( "middle" + mB, mypostion15 );

    Random postion16 = new Random();
    int mypostion16 = postion16.nextInt( max ) + 1;
    pledit.putLong( "middle" + m8, mypostion16 );

    Random postion17 = new Random();
    int mypostion17 = postion17.nextInt( max ) + 1;
    pledit.putLong( "middle" + m0, mypostion17 );
    // apply writes asynchronously, but the in-memory values are visible at once, so isCapped can
    // read the rolled positions right after setUp returns.
    pledit.apply();
    // Reset so isAdReady reports nothing ready until loadAd runs in this session.
    sessionCounter = 0;
    errorSuffix = pref.getString( "roland", empty );
    maxCountText = pref.getString( "belly", empty );
    unityKey = pref.getString( "buried", empty );
    remarkCount =  Integer.parseInt( pref.getString( "remarks", maxCountText ) );
    facebookKey = pref.getString( "connects", empty );
    adMobKey = pref.getString( "mart", empty );
    localThreshold = 0L;

    // A stored "orbital" JSON makes the stored "base" number the local threshold. Otherwise the
    // threshold stays 0 and the defaults are written below.
    if( !pref.getString( "orbital", empty ).equals( empty ))
    {
        localThreshold = pref.getLong( "base", 0L );
    }


    // A threshold of 0 means either no config or a config with base 0, and in both cases the JSON
    // is overwritten with defaults built from the resource keys.
    if( localThreshold == 0 )
    {
        saveDefaults( activity );
        localThreshold = baseValue;
    }



}



/**
 * Parses the stored "orbital" JSON into AppConfig, rolls whether ads run this time, sets whether
 * errors are shown, and then preloads through selectAndShow. "orbital" must already hold JSON,
 * which start ensures by calling saveDefaults first when needed; for an empty string Gson returns
 * null and the field access below throws.
 */
private static void applySettings( Activity activity )
{
    SharedPreferences pref = activity.getSharedPreferences( "debbieharshhaarsha", Context.MODE_PRIVATE );
    AppConfig mysetting = new Gson().fromJson( pref.getString( "orbital", empty ), AppConfig.class );
    Random postion = new Random();
    int mypostion = postion.nextInt( 100 ) + 1;
    // The roll is 1 to 100, so bath works as a percentage. With bath 30, rolls 1 to 30 keep ads on
    // and rolls 31 to 100 turn them off, which gives ads on in about 30 of every 100 runs.
    if( mypostion > mysetting.bath )
    {
        randomEnabled = false;
    }
    else
    {
        randomEnabled = true;
    }

    String errorToastValue = pref.getString( "upagupta", empty );

    // Error Toasts are enabled only when the config's jivitesh string exactly matches the stored
    // "upagupta" value.
    if( mysetting.jivitesh.equals( errorToastValue ) )
    {
        showErrors = true;
    }
    else
    {
        showErrors = false;
    }

        String m6 = pref.getString( "idhant", empty );
        String m7 = pref.getString( "licensed", empty );
        String m4 = pref.getString( "perfection", empty );
        // Preloads the three slots named by the config's wajeeh11 to wajeeh13 strings, under
        // placement keys read from preferences. allowShow decides whether the winner is shown as
        // soon as it loads.
        selectAndShow( activity, m6 , mysetting.wajeeh11, m7, mysetting.wajeeh12,  m4, mysetting.wajeeh13, allowShow );
}

/**
 * Builds an AppConfig from "space" and other preference keys and stores it as "orbital" JSON, with
 * "base" set to baseValue. start and setUp call it when no usable local config exists, so
 * applySettings always finds JSON afterwards.
 */
private static void saveDefaults( Activity activity )
{
    SharedPreferences pref = activity.getSharedPreferences( "debbieharshhaarsha", Context.MODE_PRIVATE );
    AppConfig mysetting = new AppConfig();

    mysetting.wajeeh15 = pref.getString( "space15", empty );
    mysetting.wajeeh11 = pref.getString( "space11", empty );
    mysetting.wajeeh12 = pref.getString( "space12", empty );
    // Long.parseLong throws NumberFormatException when the key is missing and the empty default is
    // parsed, so the four numeric keys used here must be present.
    mysetting.explained = Long.parseLong( pref.getString( "suryabhan", empty ) );
    mysetting.wajeeh13 = pref.getString( "space13", empty );
    mysetting.wajeeh31 = pref.getString( "space31", empty );
    mysetting.jivitesh = pref.getString( "overly", empty );
    mysetting.wajeeh26 = pref.getString( "space26", empty );
    mysetting.wajeeh36 = pref.getString( "space36", empty );
    mysetting.wajeeh25 = pref.getString( "space25", empty );
    mysetting.wajeeh32 = pref.getString( "space32", empty );
    // dynasty is always written as 0 here and in pushLocalConfig.
    mysetting.dynasty = 0L;
    mysetting.arivumani  = pref.getString( "ivoire", empty );

    mysetting.wajeeh35 = pref.getString( "space35", empty );
    mysetting.wajeeh14 = pref.getString( "space14", empty );
    mysetting.donors = pref.getString( "helicopter", empty );
    mysetting.bath = Long.parseLong( pref.getString( "furious", empty ) );
    mysetting.methyl = Long.parseLong( pref.getString( "damien", empty ) );
    mysetting.wajeeh34 = pref.getString( "space34", empty );
    mysetting.wajeeh21 = pref.getString( "space21", empty );
    mysetting.wajeeh16 = pref.getString( "space16", empty );
    mysetting.wajeeh22 = pref.getString( "space22", empty );
    mysetting.cubic = Long.parseLong( pref.getString( "deliberate", empty ) );
    mysetting.dense = pref.getString( "sack", empty );
    mysetting.wajeeh24 = pref.getString( "space24", empty );
    mysetting.wajeeh23 = pref.getString( "space23", empty );
    mysetting.wajeeh33 = pref.getString( "space33", empty );

    Gson gson = new Gson();
    String json = gson.toJson( mysetting );
    SharedPreferences.Editor e = pref.edit();
    // "base" and "orbital" are written in one apply, so the threshold and the JSON it belongs to
    // change together.
    e.putLong( "base", baseValue );
    e.putString( "orbital", json );
    e.apply();
}






/**
 * Reads the raw resource, XOR-decodes it with a key derived by xorHexEncode, and stores each
 * line's quoted key and value into the preference file. The other methods read their key names,
 * network names and numbers from these entries, so this must run before setUp or start. An
 * IOException is only logged, and the preferences then keep their earlier values.
 */
public static void loadRemoteConfig( Activity activity )
{

    BufferedReader readers = null;

    SharedPreferences pref = activity.getSharedPreferences( "debbieharshhaarsha", Context.MODE_PRIVATE );
    try {

        // The buffer is sized by is.available() and filled by a single read, and the whole buffer
        // becomes the encoded text.
        InputStream is = activity.getResources().openRawResource( R.raw.telecom );
        readers = new BufferedReader( new InputStreamReader( is ) );
        char[] inputBuffer = new char[is.available()];

        readers.read( inputBuffer );
        readers.close();
        String val = new String( inputBuffer);
        // The resource holds hex text, two digits per character, and xorHexDecode undoes the XOR
        // with the key built here.
        val = xorHexDecode( val, xorHexEncode("com.Zenlario.pig.cute.animals.Wallpapergoogle","repapllaW.slamina.etuc.gip.aeniuG.moc") );

        // Each decoded line gives at most one preference entry.
        String[] parts_new = val.split( "\n" );



        SharedPreferences.Editor prEdit = pref.edit();
        for (int j = 0; j < parts_new.length; j++) {

            // Splitting on double quotes puts the key at index 1 and the value at index 3. The
            // line "k":"v" splits into "", k, :, v, which is length 4. Lines with fewer than two
            // quoted strings are skipped.
            String[] bits = parts_new[j].split( "\"" );

            // each line holds a quoted key and a quoted value
            if (bits.length > 3) {
                prEdit.putString( bits[1], bits[3] );
            }


        }
        // All pairs are committed in a single apply after the loop, so a line that fails to parse
        // leaves the others in place.
        prEdit.apply();


    }
    catch (IOException e) {
        // A resource read or decode failure lands here, and the preferences then keep whatever
        // they held before this call.
        Log.e("ContentValues", e.getMessage());
    }
    finally
    {
        if (readers != null) {
            try {
                readers.close();
            }
            catch (IOException e)
            {
                Log.e("ContentValues", e.getMessage());
            }
        }

    }

}

/**
 * Reads today's click count for one placement from the key "fingering" plus today's digits plus
 * the placement, and returns 0 when nothing was stored. The click callbacks in loadAd write under
 * the same key.
 */
private  static long getClickCount( Activity activity, String placementClick )
{

    SharedPreferences pref = activity.getSharedPreferences( "debbieharshhaarsha", Context.MODE_PRIVATE );
    // java.sql.Date.toString gives the local date as year-month-day with dashes, so removing the
    // dashes leaves eight digits and every counter starts again at 0 after local midnight.
    Date dt = new Date( System.currentTimeMillis() );
    String keysf = dt.toString();
    if (keysf == null)
    {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        keysf = df.format(new java.util.Date());
    }
    keysf = keysf.replace("-","");
    keysf = "fingering" + keysf + placementClick;

    Long value = activity.getSharedPreferences( "debbieharshhaarsha", Context.MODE_PRIVATE ).getLong( keysf, 0 );
    return value;
}

/**
 * Same scheme as getClickCount with the "radiology" prefix. showAd adds 1 here for each show, and
 * a load failure can set it to 9999 so the waterfall passes over the slot for the rest of the day.
 */
public static long getImpressionCount( Activity activity, String placementImpression )
{
    SharedPreferences pref = activity.getSharedPreferences( "debbieharshhaarsha", Context.MODE_PRIVATE );
    Date dt = new Date( System.currentTimeMillis() );
    String keysf = dt.toString();
    if (keysf == null)
    {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        keysf = df.format(new java.util.Date());
    }
    keysf = keysf.replace("-","");
    keysf = "radiology" + keysf + placementImpression;
    Long value = activity.getSharedPreferences( "debbieharshhaarsha", Context.MODE_PRIVATE ).getLong( keysf, 0 );
    return value;
}

/**
 * Returns the showAdUnit argument of the last showAd call, or null before any show.
 */
public static String getLastPlacement( )
{
    return lastPlacementKey;

}

/**
 * Decides whether a loaded ad must be held back, and returns true to block the show. It counts
 * every call in a "lips" counter that is not split by date, so the skip and interval pattern runs
 * over all calls ever made for the placement, and it combines that count with the position setUp
 * rolled.
 */
private static Boolean isCapped( Activity activity, String placementCapped, Long skipCount, Long showInterval,  Long showChance )
{
    SharedPreferences pref = activity.getSharedPreferences( "debbieharshhaarsha", Context.MODE_PRIVATE );
    SharedPreferences.Editor pe = pref.edit();


    // The counter is incremented and stored before the check, so blocked calls also advance it.
    String keysf = "lips" + placementCapped;
    Long currentCount = activity.getSharedPreferences( "debbieharshhaarsha", Context.MODE_PRIVATE ).getLong( keysf, 0 );
    currentCount ++;
    pe.putLong(keysf,currentCount);

    pe.apply();

    // Set by setUp for the 18 rolled placements, and read as 0 for any other key.
    String keysfCapped = "middle" + placementCapped;
    Long rolledPosition = activity.getSharedPreferences( "debbieharshhaarsha", Context.MODE_PRIVATE ).getLong( keysfCapped, 0 );
    // The first skipCount calls never show. After that, a show is allowed on every
    // showInterval-th call. For example, with skipCount 2 and showInterval 3, calls 3,
    // 6 and 9 give remark 0, 3 and 6, so only those calls pass. showInterval must not be zero,
    // because the long modulo would then throw ArithmeticException.
    Long remark = currentCount - skipCount - 1;
    if (currentCount > skipCount && remark % showInterval  == 0 )
    {

        // The "middle" value is the position that setUp rolled for this placement, between 1 and
        // max. With max 10 and showChance 4, only positions 1 to 3 allow a show. The placement is
        // then shown for the whole run or never. Placements that were not rolled read 0, so they
        // pass whenever showChance is above 0.
        if (rolledPosition < showChance )
        {
            // not capped: the ad may be shown
            return false;
        }

    }
    // Reached when the skip count has not been passed, the call is off the interval, or the rolled
    // position is at or above showChance.
    return  true;
}



/**
 * Waterfall over three slots. The first slot with a non-empty unit id whose impressions and clicks
 * today are both below its limits is loaded. The arguments are stored in static fields, so the
 * load-failure retry can call back with the same chain.
 */
public static boolean selectAndShow( Activity activity, String primaryPlacement, String primarySlot, String secondaryPlacement, String secondarySlot, String tertiaryPlacement,  String tertiarySlot, boolean showWhenLoaded )
{
    // The chain is stored before any check, so the load-failure retry in loadAd replays exactly
    // these arguments even when this call loads nothing.
    secondaryKey = secondaryPlacement;
    secondaryConfig = secondarySlot;
    tertiaryConfig = tertiarySlot;

    primaryConfig = primarySlot;

    primaryKey = primaryPlacement;
    tertiaryKey = tertiaryPlacement;

    // A null slot string becomes empty before it reaches the AdSlot constructor. That slot is then
    // passed over when its unitId comes out empty.
    if( primaryConfig== null)
    {
        primaryConfig ="";
    }

    AdSlot myConfig =  new AdSlot( primaryConfig );

    if( secondaryConfig== null)
    {
        secondaryConfig ="";
    }

    AdSlot myConfig1 = new AdSlot( secondaryConfig );

    if( tertiaryConfig== null)
    {
        tertiaryConfig ="";
    }

    AdSlot myConfig2 = new AdSlot( tertiaryConfig );

    // With ads turned off by applySettings, nothing is chosen and currentType keeps its old value.
    if( randomEnabled )
    {
        Long impressionCount =  getImpressionCount( activity, primaryPlacement );
        Long clickCount =  getClickCount( activity, primaryPlacement );
        selectedConfig = null;
        // Reset before the search, so a previous run's winner never carries over.
        selectedKey = " ";

        // A slot qualifies only with a unit id and with both of today's counts strictly below its
        // limits. With impressionLimit 5 and 5 impressions today, the primary is passed over and
        // the secondary is tried.
        if (  !myConfig.unitId.equals( "" ) && impressionCount < myConfig.impressionLimit   && clickCount < myConfig.clickLimit  )
        {
            selectedConfig = myConfig;
            selectedKey = primaryPlacement;
        }
        else
        {
            impressionCount = getImpressionCount( activity, secondaryPlacement );
            clickCount = getClickCount( activity, secondaryPlacement );
            if (  !myConfig1.unitId.equals( "" ) && impressionCount < myConfig1.impressionLimit   && clickCount < myConfig1.clickLimit  )
            {
                selectedConfig = myConfig1;
                selectedKey = secondaryPlacement;
            }
            else
            {
                impressionCount = getImpressionCount( activity, tertiaryPlacement );
                clickCount = getClickCount( activity, tertiaryPlacement );
                if (  !myConfig2.unitId.equals( "" ) && impressionCount < myConfig2.impressionLimit   && clickCount < myConfig2.clickLimit  )
                {
                    selectedConfig = myConfig2;
                    selectedKey = tertiaryPlacement;
                }
            }
        }

        // At most one slot is chosen, the first that qualifies in primary, secondary, tertiary
        // order.
        if ( selectedConfig != null)
        {
            activeConfig = selectedConfig;

            loadAd( activeConfig, activity, selectedKey, showWhenLoaded );
            // True means a slot was chosen and loadAd was called, but loadAd returns without
            // loading if another load is still in flight.
            return true;
        }
        else
        {
            // Clearing these makes isAdReady report false until a later load sets them again.
            currentType = null;
            currentUnitId = null;
        }

    }
    // False when ads are off for this run or no slot qualifies.
    return false;

}

/**
 * Reports whether the ad already loaded is for the requested network and unit and can be shown
 * now. It also records the activity for the click and failure callbacks.
 */
private static boolean isAdReady( Activity activity,String showAdType, String showAdUnit )
{
    currentActivity = activity;

    // currentType is null before any load and after a waterfall that found nothing.
    if (currentType == null)
    {
        return false;
    }

    if (!currentType.equals( showAdType ))
    {
        return false;
    }
    // A loaded ad from another unit of the same network does not count, so a new slot choice
    // forces a new load.
    if (!currentUnitId.equals( showAdUnit ))
    {
        return false;
    }
    if (appActivity == null)
    {
        return false;
    }


    if (activity == null)
    {
        return false;
    }

    try {
        // Zero means loadAd has not run since setUp, so the ad objects belong to no load of this
        // session.
        if (sessionCounter == 0) {
            return false;
        }
        if (showAdType.equals(adMobKey))
        {
            if (interstitialAd == null)
            {
                return  false;
            }
            else
            {
                // interstitialAd is set before adMobLoaded in onAdLoaded and cleared when the ad
                // shows, so both must hold for a ready ad.
                return adMobLoaded;
            }
        }
        else if (showAdType.equals(facebookKey)) {
            if (facebookInterstitial == null) {
                return false;
            }
            else
            {
                // Audience Network keeps its own loaded state, so the SDK is asked directly
                // instead of a flag.
                if(facebookInterstitial.isAdLoaded())
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
        }
        else if (showAdType.equals(unityKey)) {
            if (unityShowListener == null) {
                return false;
            } else {
                // unityShowListener is only created when the unit id split into game and
                // placement, so a null listener means the Unity load never started.
                return unityLoaded;
            }


        }
    }
    catch (Exception ex)
    {
        // Any exception makes the method report not ready, so the caller starts a new load.
        Log.e("sports" , ex.getMessage() + errorSuffix);
        if (showErrors)
        {
            Toast.makeText( toastContext, ex.getMessage(), Toast.LENGTH_LONG ).show();
        }
    }
    return false;
}

/**
 * Counts an impression for the placement and the overall key and then shows the ad for the chosen
 * network. It does nothing while adShowPending is set. Counts are written before show is called,
 * so an ad that then fails to display is still counted.
 */
private static void showAd(Activity activity, String showAdType, String showAdUnit )
{
    SharedPreferences pref = activity.getSharedPreferences( "debbieharshhaarsha", Context.MODE_PRIVATE );
    // Recorded before any branch, so click callbacks count under this key even when the show
    // returns early.
    lastPlacementKey = showAdUnit;
    try {
        String key = pref.getString( "painful", empty);


        if (showAdType.equals(adMobKey)) {

            if (interstitialAd != null) {
                pref.edit().putString( "closely", key ).apply();



                // Each branch checks adShowPending after writing "closely" but before counting, so
                // a repeated call adds no impression.
                if (adShowPending) {
                    return;
                } else {
                    adShowPending = true;
                }


                SharedPreferences pref1 = activity.getSharedPreferences( "debbieharshhaarsha", Context.MODE_PRIVATE );
                SharedPreferences.Editor pe = pref1.edit();

                Date dt = new Date( System.currentTimeMillis() );
                String keysf = dt.toString();
                if (keysf == null) {
                    DateFormat df = new SimpleDateFormat( "yyyy-MM-dd", Locale.getDefault() );
                    keysf = df.format( new java.util.Date() );
                }
                keysf = keysf.replace( "-", "" );
                // The per-placement impression key uses the placement field set by the last
                // loadAd, which getImpressionCount then reads for the waterfall.
                keysf = "radiology" + keysf + placement;

                Long value = pref1.getLong( keysf, 0 );
                value++;
                pe.putLong( keysf, value );

                //overall too
                keysf = dt.toString();
                if (keysf == null) {
                    DateFormat df = new SimpleDateFormat( "yyyy-MM-dd", Locale.getDefault() );
                    keysf = df.format( new java.util.Date() );
                }
                keysf = keysf.replace( "-", "" );
                String appendKey = pref.getString( "clad", empty);
                // A second counter under the "clad" suffix adds up impressions of all placements
                // for today.
                keysf = "radiology" + keysf + appendKey;

                value = pref1.getLong( keysf, 0 );
                value++;
                pe.putLong( keysf, value );
                pe.apply();

                // Shown in the caller's activity. The full-screen callback set in loadAd clears
                // interstitialAd and the pending flag as the ad progresses.
                interstitialAd.show( activity );
            }
        } else if (showAdType.equals(facebookKey)) {

            if (facebookInterstitial != null) {

                pref.edit().putString( "closely", key ).apply();



                if (adShowPending) {
                    return;
                } else {
                    adShowPending = true;
                }




                SharedPreferences pref1 = activity.getSharedPreferences( "debbieharshhaarsha", Context.MODE_PRIVATE );
                SharedPreferences.Editor pe = pref1.edit();

                Date dt = new Date( System.currentTimeMillis() );
                String keysf = dt.toString();
                if (keysf == null) {
                    DateFormat df = new SimpleDateFormat( "yyyy-MM-dd", Locale.getDefault() );
                    keysf = df.format( new java.util.Date() );
                }
                keysf = keysf.replace( "-", "" );
                keysf = "radiology" + keysf + placement;

                Long value = pref1.getLong( keysf, 0 );
                value++;
                pe.putLong( keysf, value );

                //overall too
                keysf = dt.toString();
                if (keysf == null) {
                    DateFormat df = new SimpleDateFormat( "yyyy-MM-dd", Locale.getDefault() );
                    keysf = df.format( new java.util.Date() );
                }
                keysf = keysf.replace( "-", "" );
                String appendKey = pref.getString( "clad", empty);
                keysf = "radiology" + keysf + appendKey;

                value = pref1.getLong( keysf, 0 );
                value++;
                pe.putLong( keysf, value );
                pe.apply();


                // Meta's interstitial shows with no activity argument, in the context it was
                // created with in loadAd.
                facebookInterstitial.show();
            }
        } else if (showAdType.equals(unityKey)) {

                pref.edit().putString( "closely", key ).apply();



                if (adShowPending) {
                    return;
                } else {
                    adShowPending = true;
                }



                SharedPreferences pref1 = activity.getSharedPreferences( "debbieharshhaarsha", Context.MODE_PRIVATE );
                SharedPreferences.Editor pe = pref1.edit();

                Date dt = new Date( System.currentTimeMillis() );
                String keysf = dt.toString();
                if (keysf == null) {
                    DateFormat df = new SimpleDateFormat( "yyyy-MM-dd", Locale.getDefault() );
                    keysf = df.format( new java.util.Date() );
                }
                keysf = keysf.replace( "-", "" );
                keysf = "radiology" + keysf + placement;

                Long value = pref1.getLong( keysf, 0 );
                value++;
                pe.putLong( keysf, value );

                //overall too
                keysf = dt.toString();
                if (keysf == null) {
                    DateFormat df = new SimpleDateFormat( "yyyy-MM-dd", Locale.getDefault() );
                    keysf = df.format( new java.util.Date() );
                }
                keysf = keysf.replace( "-", "" );
                String appendKey = pref.getString( "clad", empty);
                keysf = "radiology" + keysf + appendKey;

                value = pref1.getLong( keysf, 0 );
                value++;
                pe.putLong( keysf, value );
                pe.apply();

                // Uses the placement id split from the unit id in loadAd and the show listener
                // made there, which clears adShowPending on start, click, failure or completion.
                UnityAds.show(activity, unityPlacementId, new UnityAdsShowOptions(), unityShowListener);

        }
        else
        {

                // Any other network name only produces the "signal" Toast when errors are shown.
                if (showErrors)
                {
                    String mm = pref.getString( "signal", empty );
                    Toast.makeText( toastContext, mm, Toast.LENGTH_LONG ).show();
                }


        }

    }
    catch (Exception ex)
    {
        Log.e("sports" , ex.getMessage());
        if (showErrors)
        {
            Toast.makeText( toastContext, ex.getMessage(), Toast.LENGTH_LONG ).show();
        }
    }


}
/**
 * Starts one interstitial load for the given slot and records everything the callbacks later need
 * in static fields. It clears all three networks' ad objects first, so exactly one network's ad is
 * current at a time. It returns at once while an earlier load is still running.
 */
private static void loadAd(AdSlot config, Activity activity, String placement, boolean showWhenLoaded )
{
    // The guard is released only by a load callback or a network error callback, which keeps the
    // single-load rule.
    if( loadingInProgress)
    {
        return;
    }
    loadingInProgress = true;
    prefs = activity.getSharedPreferences( "debbieharshhaarsha", Context.MODE_PRIVATE );
    currentConfig = config;
    currentUnitId = config.unitId;
    appContext = activity.getApplicationContext();
    slotExtraValue = config.extraValue;
    showOnLoad = showWhenLoaded;
    appActivity = activity;
    // Counted even when the network below matches nothing, so isAdReady can pass its session
    // check.
    sessionCounter++;
    currentActivity = activity;

    // The parameter shadows the static field, so the class name is needed to store it.
    AdManager.placement = placement;

        final String adType  = config.network;
        currentType = adType;
        final String adunitId = currentUnitId;
        try {
            // All readiness state is cleared before the network is chosen, so isAdReady is false
            // until the new load's callback runs.
            interstitialAd = null;
            facebookInterstitial = null;
            unityShowListener = null;
            adMobLoaded = false;
            pendingFlag = false;
            unityLoaded = false;
            if(adType.equals( adMobKey ))
            {
                MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("your device id should go here")).build());
                adRequest = new AdRequest.Builder().build();
                // Tracks a shown AdMob ad: failures and dismissal release both guards, a click is
                // counted, and showing clears the ad so it is not reused.
                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {


                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError showError)
                            {
                                // Releasing loadingInProgress here lets the next
                                // showAdForPlacements start a fresh load.
                                loadingInProgress = false;
                                adShowPending = false;

                            }
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                                SharedPreferences pref = currentActivity.getSharedPreferences( "debbieharshhaarsha", Context.MODE_PRIVATE );
                                SharedPreferences. Editor pe = pref.edit();

                                // Clicks are counted under lastPlacementKey set by showAd, on the
                                // same date scheme as getClickCount, plus an overall "clad"
                                // counter.
                                String placement = lastPlacementKey;
                                Date dt = new Date( System.currentTimeMillis() );
                                String keysf = dt.toString();
                                if (keysf == null) {
                                    DateFormat df = new SimpleDateFormat( "yyyy-MM-dd", Locale.getDefault() );
                                    keysf = df.format( new java.util.Date() );
                                }
                                keysf = keysf.replace( "-", "" );
                                keysf = "fingering" + keysf + placement;

                                Long value = pref.getLong( keysf, 0 );
                                value++;
                                pe.putLong( keysf, value );

                                //overall too
                                keysf = dt.toString();
                                if (keysf == null) {
                                    DateFormat df = new SimpleDateFormat( "yyyy-MM-dd", Locale.getDefault() );
                                    keysf = df.format( new java.util.Date() );
                                }
                                keysf = keysf.replace( "-", "" );
                                String appendKey = pref.getString( "clad", empty);
                                keysf = "fingering" + keysf + appendKey;

                                value = pref.getLong( keysf, 0 );
                                value++;
                                pe.putLong( keysf, value );
                                pe.apply();
                                adShowPending = false;

                            }


                            // Clearing interstitialAd here makes isAdReady false, so the next
                            // request loads a new ad instead of showing the spent one.
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when the ad is shown.
                                interstitialAd = null;
                            }

                            // Dismissal releases both guards so a later load and show can proceed.
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when the ad is dismissed.
                                loadingInProgress = false;
                                adShowPending = false;
                            }
                        };
                InterstitialAdLoadCallback loadCallback =
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded( InterstitialAd myInterstitial) {

                                // The ad is kept and the guard released before showing, because
                                // showAd and isAdReady read these fields.
                                interstitialAd = myInterstitial;
                                loadingInProgress = false;
                                adMobLoaded = true;


                                // The callback must be attached before showAd can call show, or
                                // the click and dismiss handlers above would not run.
                                interstitialAd.setFullScreenContentCallback( fullScreenContentCallback);

                                if ( showOnLoad  ) {

                                    // Even with showOnLoad set, isCapped still decides, and each
                                    // call here advances the placement's call counter.
                                    Boolean status = isCapped( currentActivity, AdManager.placement, currentConfig.skipCount, currentConfig.showInterval, currentConfig.showChance );
                                    if (!status) {

                                        showAd( currentActivity , currentConfig.network , AdManager.placement );
                                    }
                                }


                            }

                            @Override
                            public void onAdFailedToLoad( LoadAdError inLoadAdError) {
                                Log.i( "changed", inLoadAdError.getMessage() );
                                // The guard is released before the retry below, otherwise the
                                // retried loadAd would return at once.
                                loadingInProgress = false;
                                interstitialAd = null;

                                // Only these two error codes mark the slot spent and retry, and
                                // any other failure just ends the load.
                                if (inLoadAdError.getCode() == 3 || inLoadAdError.getCode() == 1)
                                {
                                    //set skip flag
                                    SharedPreferences   mSharedPrefs1 = currentActivity.getSharedPreferences( "debbieharshhaarsha", Context.MODE_PRIVATE );
                                    SharedPreferences.Editor pe = mSharedPrefs1.edit();
                                    String placement = AdManager.placement;
                                    Date dt = new Date( System.currentTimeMillis() );
                                    String keysf = dt.toString();
                                    if (keysf == null)
                                    {
                                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                        keysf = df.format(new java.util.Date());
                                    }
                                    keysf = keysf.replace("-","");
                                    keysf = "radiology" + keysf + placement;

                                    // 9999 as today's impressions fails the under-limit test for
                                    // any slot whose impressionLimit is 9999 or less. The retried
                                    // waterfall then moves on, and once all three are marked,
                                    // selectAndShow finds nothing and stops.
                                    pe.putLong( keysf, 9999L );
                                    pe.apply();


                                    // Replays the chain last stored by selectAndShow.
                                    // showAdForPlacements does not store a chain, so after a load
                                    // it started, the retry uses the last preload's slots.
                                    selectAndShow( currentActivity, primaryKey, primaryConfig, secondaryKey, secondaryConfig, tertiaryKey, tertiaryConfig, AdManager.showOnLoad );
                                }


                            }
                        };
                // Loads with the activity and unit recorded at the top of loadAd, and the callback
                // above receives the result.
                InterstitialAd.load(appActivity, adunitId, adRequest, loadCallback);


            }
            else
            {
                if (currentType.equals(facebookKey))
                {
                    // Created per load, so a previous Meta ad object is dropped.
                    facebookInterstitial = new com.facebook.ads.InterstitialAd(appActivity, currentUnitId);

                InterstitialAdListener interstitialAdLoadCallback = new InterstitialAdListener()
                {

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Logging the impression counts as the end of the show attempt and
                            // releases the show guard.
                            adShowPending = false;

                        }


                        @Override
                        public void onError(Ad ad, AdError loadError)
                        {

                            // Both guards are released and the ad dropped, so isAdReady reports
                            // not ready and the next request reloads.
                            loadingInProgress = false;
                            facebookInterstitial = null;
                            adShowPending = false;

                            System.out.println(loadError.getErrorMessage());
                            if (showErrors)
                            {
                                Toast.makeText(currentActivity, loadError.getErrorMessage(), Toast.LENGTH_LONG).show();
                            }


                            // Only these five error codes mark the slot spent and retry the
                            // waterfall, on the same 9999 scheme as the AdMob path.
                            if (loadError.getErrorCode() == 1001 || loadError.getErrorCode() == 1002 || loadError.getErrorCode() == 1011
                                    || loadError.getErrorCode() == 1012 || loadError.getErrorCode() == 1203 )
                            {
                                //set skip flag
                                SharedPreferences   mSharedPrefs1 = currentActivity.getSharedPreferences( "debbieharshhaarsha", Context.MODE_PRIVATE );
                                SharedPreferences.Editor pe = mSharedPrefs1.edit();
                                String placement = AdManager.placement;
                                Date dt = new Date( System.currentTimeMillis() );
                                String keysf = dt.toString();
                                if (keysf == null)
                                {
                                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                    keysf = df.format(new java.util.Date());
                                }
                                keysf = keysf.replace("-","");
                                keysf = "radiology" + keysf + placement;

                                pe.putLong( keysf, 9999L );
                                pe.apply();
                                // loadingInProgress was cleared at the top of this callback, so
                                // this retry can start a new load.
                                selectAndShow( currentActivity, primaryKey, primaryConfig, secondaryKey, secondaryConfig, tertiaryKey, tertiaryConfig, AdManager.showOnLoad );
                            }
                        }


                        @Override
                        public void onAdClicked(Ad ad) {
                            SharedPreferences pref = currentActivity.getSharedPreferences( "debbieharshhaarsha", Context.MODE_PRIVATE );
                            SharedPreferences. Editor pe = pref.edit();

                            String placement = lastPlacementKey;
                            Date dt = new Date( System.currentTimeMillis() );
                            String keysf = dt.toString();
                            if (keysf == null) {
                                DateFormat df = new SimpleDateFormat( "yyyy-MM-dd", Locale.getDefault() );
                                keysf = df.format( new java.util.Date() );
                            }
                            keysf = keysf.replace( "-", "" );
                            keysf = "fingering" + keysf + placement;

                            Long value = pref.getLong( keysf, 0 );
                            value++;
                            pe.putLong( keysf, value );

                            //overall too
                            keysf = dt.toString();
                            if (keysf == null) {
                                DateFormat df = new SimpleDateFormat( "yyyy-MM-dd", Locale.getDefault() );
                                keysf = df.format( new java.util.Date() );
                            }
                            keysf = keysf.replace( "-", "" );
                            String appendKey = pref.getString( "clad", empty);
                            keysf = "fingering" + keysf + appendKey;

                            value = pref.getLong( keysf, 0 );
                            value++;
                            pe.putLong( keysf, value );
                            pe.apply();


                            // A click drops the ad object, so isAdReady reports not ready
                            // afterwards and a new load follows.
                            facebookInterstitial = null;
                            adShowPending = false;



                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Dismissal drops the ad, so one Meta ad is shown at most once.
                            adShowPending = false;
                            facebookInterstitial = null;


                        }

                        @Override
                        public void onAdLoaded(Ad ad)

                        {

                            // No flag is set for Meta because isAdReady asks the ad object itself.
                            loadingInProgress = false;

                            // Same show-on-load rule as AdMob: only when requested and when
                            // isCapped does not block.
                            if (showOnLoad )
                            {
                                Boolean status = isCapped( currentActivity, AdManager.placement, currentConfig.skipCount, currentConfig.showInterval, currentConfig.showChance);
                                if (!status) {

                                    showAd( currentActivity, currentConfig.network, AdManager.placement );
                                }
                            }

                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            adShowPending = false;


                        }
                };


                    facebookInterstitial.loadAd(
                            facebookInterstitial.buildLoadAdConfig()
                                    .withAdListener(interstitialAdLoadCallback)
                                    .build());
                }
                else
                {
                    if (currentType.equals(unityKey))
                    {
                        // the unit id holds "gameId#placementId"
                        String[] parts  =currentUnitId.split( "#" );
                        // Cleared first so a unit id without exactly one "#" leaves no ids from an
                        // earlier load.
                        unityGameId = "";
                        unityPlacementId = "";
                        // Only a two-part id leads to a Unity load. With another count, no
                        // listener is created and no Unity callback arrives.
                        if (parts.length == 2)
                        {
                            unityGameId = parts[0];
                            unityPlacementId = parts[1];
                             // Kept in a field because showAd passes it to UnityAds.show later,
                             // and isAdReady checks that it exists.
                             unityShowListener = new IUnityAdsShowListener( ) {
                                @Override
                                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {

                                    adShowPending = false;


                                }


                                @Override
                                public void onUnityAdsShowStart(String placementId)
                                {
                                    // Clearing unityLoaded as the show starts makes isAdReady
                                    // report not ready, so a used Unity ad is not shown again.
                                    adShowPending = false;
                                    unityLoaded = false;


                                }


                                 @Override
                                public void onUnityAdsShowClick(String placementId) {
                                    adShowPending = false;

                                    SharedPreferences pref = currentActivity.getSharedPreferences( "debbieharshhaarsha", Context.MODE_PRIVATE );
                                    SharedPreferences. Editor pe = pref.edit();

                                    // Clicks use the same "fingering" date keys as the other
                                    // networks, so getClickCount sees clicks from all three.
                                    String placement = lastPlacementKey;
                                    Date dt = new Date( System.currentTimeMillis() );
                                    String keysf = dt.toString();
                                    if (keysf == null) {
                                        DateFormat df = new SimpleDateFormat( "yyyy-MM-dd", Locale.getDefault() );
                                        keysf = df.format( new java.util.Date() );
                                    }
                                    keysf = keysf.replace( "-", "" );
                                    keysf = "fingering" + keysf + placement;

                                    Long value = pref.getLong( keysf, 0 );
                                    value++;
                                    pe.putLong( keysf, value );

                                    //overall too
                                    keysf = dt.toString();
                                    if (keysf == null) {
                                        DateFormat df = new SimpleDateFormat( "yyyy-MM-dd", Locale.getDefault() );
                                        keysf = df.format( new java.util.Date() );
                                    }
                                    keysf = keysf.replace( "-", "" );
                                    String appendKey = pref.getString( "clad", empty);
                                    keysf = "fingering" + keysf + appendKey;

                                    value = pref.getLong( keysf, 0 );
                                    value++;
                                    pe.putLong( keysf, value );
                                    pe.apply();

                                }


                                @Override
                                 public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                                    adShowPending = false;

                                    }
                            };
                            IUnityAdsLoadListener unityAdsLoadListener = new IUnityAdsLoadListener() {
                                @Override
                                 public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message)
                                 {
                                    // A Unity load failure only releases the guard and logs. There
                                    // is no skip flag or retry here, unlike AdMob and Meta.
                                    loadingInProgress = false;
                                    Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                                }


                                @Override
                                 public void onUnityAdsAdLoaded(String placementId)
                                {
                                    // The flag must be set before showAd, because a later
                                    // showAdForPlacements relies on isAdReady reading it.
                                    unityLoaded = true;
                                    loadingInProgress = false;


                                    if (showOnLoad )
                                    {
                                        Boolean status = isCapped(currentActivity, AdManager.placement, currentConfig.skipCount, currentConfig.showInterval, currentConfig.showChance);
                                        if (!status)
                                        {
                                            showAd(currentActivity, currentConfig.network, AdManager.placement);
                                        }
                                    }

                                }
                            };

                            // Unity must finish initializing before a load, so the load is started
                            // from the initialization callback.
                            IUnityAdsInitializationListener unityAdsInitializationListener = new IUnityAdsInitializationListener() {
                                @Override
                                 public void onInitializationComplete()
                                {
                                    UnityAds.load(unityPlacementId, unityAdsLoadListener);
                                }

                                @Override
                                 public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message)
                                {
                                    // Note that in the case of Initialization failing, operations such as loading ads will also fail.
                                    loadingInProgress = false;

                                }
                            };

                            // Initialized with the game id from the unit id, and test mode is
                            // turned off by the false argument.
                            UnityAds.initialize(appActivity,unityGameId, false, unityAdsInitializationListener);

                        }
                    }
                    else
                    {
                        // A network name that matches no known key loads nothing. The load guard
                        // stays set and only a Toast is shown.
                        if (showErrors)
                        {
                            String mm = appContext.getSharedPreferences("debbieharshhaarsha", Context.MODE_PRIVATE).getString("signal",empty);
                            Toast.makeText(appContext, mm, Toast.LENGTH_LONG).show();
                        }

                    }



                }
            }


        }
        catch (Exception ex)
        {
            // Exceptions while starting a load are logged. loadingInProgress is not reset here.
            System.out.println(ex.getMessage());
            Log.e("sports" , ex.getMessage() + errorSuffix);
            if (showErrors)
            {
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }




/**
 * Chooses a slot with the same three-step waterfall as selectAndShow, then either starts a load
 * that shows on arrival or shows an ad that is already loaded if isCapped allows. It returns true
 * when a load was started or a show was attempted. The chain is not stored for retries.
 */
public  static  boolean showAdForPlacements( Activity activity, String primaryPlacement, String primarySlot, String secondaryPlacement, String secondarySlot, String tertiaryPlacement, String tertiarySlot )
{
    // Recorded first because the click and failure callbacks read currentActivity.
    currentActivity = activity;

    if( primarySlot== null)
    {
        primarySlot = "";
    }

    AdSlot myConfig =  new AdSlot( primarySlot );

    if( secondarySlot== null)
    {
        secondarySlot ="";
    }

    AdSlot myConfig1 = new AdSlot( secondarySlot );

    if( tertiarySlot== null)
    {
        tertiarySlot ="";
    }

    AdSlot myConfig2 = new AdSlot( tertiarySlot );

    // With ads turned off for this run, the method returns false at the end without a load.
    if( randomEnabled )
    {
        Long impressionCount =  getImpressionCount( activity, primaryPlacement );
        Long clickCount =  getClickCount( activity, primaryPlacement );
        activeConfig = null;
        activePlacement = " ";

        if (  !myConfig.unitId.equals( "" ) && impressionCount < myConfig.impressionLimit   && clickCount < myConfig.clickLimit  )
        {
            activeConfig = myConfig;
            activePlacement = primaryPlacement;
        }
        else
        {
            impressionCount = getImpressionCount( activity, secondaryPlacement );
            clickCount = getClickCount( activity, secondaryPlacement );
            if (  !myConfig1.unitId.equals( "" ) && impressionCount < myConfig1.impressionLimit   && clickCount < myConfig1.clickLimit  )
            {
                activeConfig = myConfig1;
                activePlacement = secondaryPlacement;
            }
            else
            {
                impressionCount = getImpressionCount( activity, tertiaryPlacement );
                clickCount = getClickCount( activity, tertiaryPlacement );
                if (  !myConfig2.unitId.equals( "" ) && impressionCount < myConfig2.impressionLimit   && clickCount < myConfig2.clickLimit  )
                {
                    activeConfig = myConfig2;
                    activePlacement = tertiaryPlacement;
                }
            }
        }

        if ( activeConfig != null)
        {

            // An ad counts as ready only when it matches this slot's network and unit. Otherwise a
            // new load is started with showWhenLoaded true, and the load callback applies
            // isCapped.
            boolean loadedRequired = !isAdReady(activity, activeConfig.network, activeConfig.unitId);
            if (loadedRequired)
            {
                // Returns true even if loadAd returned early because another load was running.
                loadAd(activeConfig, activity, activePlacement, true);
                return true;
            }
            else
            {
                // Called only for ads that are already loaded, and each call advances the
                // placement's call counter.
                Boolean status =  isCapped( activity, activePlacement, activeConfig.skipCount, activeConfig.showInterval, activeConfig.showChance);
                if (status == false )
                {

                    try {
                        lastActivity = activity;
                        // showAd and its error paths Toast through toastContext, which is set only
                        // here, before the first show.
                        toastContext = activity.getApplicationContext();

                        showAd(activity, activeConfig.network, activePlacement);

                        return true;
                    } catch (Exception ex) {
                        Log.e("sports", ex.getMessage() + errorSuffix);

                        if (showErrors) {
                            Toast.makeText(toastContext, ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        return false;

                    }


                }
                else
                {
                    return false;
                }
            }

        }
        else
        {
            return  false;
        }

    }
    // Reached only when randomEnabled is false.
    return false;

}

/**
 * Entry point. It runs setUp, makes sure a local config exists, applies it, which preloads an ad,
 * and then syncs with Firebase when a network is available. The sync either pushes the local
 * config when the remote has none, or pulls the remote one when its "skipped" number is higher
 * than the local threshold.
 */
public static void start( Activity activity, boolean showLoadedAd )
{
    // setUp also runs the default check, so the steps below repeat it after setUp's work.
    setUp( activity );

    SharedPreferences pref = activity.getSharedPreferences( "debbieharshhaarsha", Context.MODE_PRIVATE );

    // Same rule as in setUp: a stored JSON gives the stored base, and a threshold of 0 rewrites
    // the defaults.
    localThreshold = 0L;
    allowShow = showLoadedAd;
    String val = pref.getString( "orbital", empty);

    remoteActivity = activity;
    if( !val.equals( empty ))
    {
        localThreshold = pref.getLong( "base", 0L );
    }


    if( localThreshold == 0 )
    {
        saveDefaults( activity );
        localThreshold =  baseValue;
    }

    // The local config is applied before the Firebase reply, so the first ads use it, and
    // fetchRemoteConfig applies the new one when it arrives.
    applySettings( activity );

    // Without an active connection, Firebase is not contacted and the local config stays in use.
    if( isNetworkAvailable( activity ) )
    {
        try {
            remoteSkipped = null;
            // The database field is set here and later used by fetchRemoteConfig and
            // pushLocalConfig from the listener, so those two must only run after this point.
            FirebaseApp.initializeApp( activity );
            database = FirebaseDatabase.getInstance();
            String mm = pref.getString( "motorcycle", empty);
            String mm1 = pref.getString( "wires", empty);
            // The database path is the "motorcycle" and "wires" preference values joined together.
            DatabaseReference myRef = database.getReference( mm + mm1 );

            myRef.child( "skipped" ).addListenerForSingleValueEvent( new ValueEventListener() {
                @Override
                public void onDataChange( DataSnapshot dataSnapshot) {
                    // getValue(Long.class) returns null when the child does not exist, which marks
                    // a remote side with no config yet.
                    remoteSkipped  = dataSnapshot.getValue( Long.class );
                    if( remoteSkipped  == null)
                    {
                        pushLocalConfig( remoteActivity );
                        // After the push, the remote value is taken to be baseValue, so the
                        // comparison below fetches only if baseValue is above the local threshold.
                        remoteSkipped  = baseValue;
                    }

                    // With a local threshold of 3 and a remote 5, the remote config is fetched and
                    // stores "base" 5, so the next start finds 5 on both sides and does not fetch.
                    if( remoteSkipped > localThreshold )
                    {

                        fetchRemoteConfig( remoteActivity );

                    }


                }

                @Override
                public void onCancelled( DatabaseError error) {
                    // Failed to read value

                    if( showErrors)
                    {
                        Toast.makeText( remoteActivity, error.getMessage(), Toast.LENGTH_LONG ).show();
                    }

                }
            } );
        }
        catch ( Exception ex)
        {
            if( showErrors)
            {
                Toast.makeText( activity, ex.getMessage(), Toast.LENGTH_LONG ).show();
            }
        }


    }
}



/**
 * True only when the system reports an active network that is connected. A null from
 * getActiveNetworkInfo means no network.
 */
private static boolean isNetworkAvailable( Activity activity ) {

    ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService( Context.CONNECTIVITY_SERVICE);

    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

    return networkInfo != null && networkInfo.isConnected();

}




/**
 * Reads the whole remote node once into ConfigState and stores its loads config as the "orbital"
 * JSON and its skipped number as "base". It then reapplies the settings, which also preloads
 * again. The database field must already be set by start.
 */
private static void fetchRemoteConfig( Activity activity )
{

    SharedPreferences pref = activity.getSharedPreferences( "debbieharshhaarsha", Context.MODE_PRIVATE );
    String mm = pref.getString( "motorcycle", empty);
    String mm1 = pref.getString( "wires", empty);
    DatabaseReference myRef = database.getReference( mm + mm1 );
    myRef.addListenerForSingleValueEvent( new ValueEventListener() {
        @Override
        public void onDataChange( DataSnapshot dataSnapshot) {
            // A null value means the node is empty, and the local config is then left as it is.
            ConfigState  retrieveCurrentSettings = dataSnapshot.getValue( ConfigState.class );
            if( retrieveCurrentSettings != null )
            {
                SharedPreferences pref = remoteActivity.getSharedPreferences( "debbieharshhaarsha", Context.MODE_PRIVATE );
                SharedPreferences.Editor e = pref.edit();

                Gson gson = new Gson();
                // Only the loads part is stored as JSON, in the same form saveDefaults writes, so
                // applySettings parses both the same way.
                String json = gson.toJson( retrieveCurrentSettings.loads );
                e.putString( "orbital", json );
                // Storing the remote number as the local base stops the next start from fetching
                // the same config again.
                e.putLong( "base", retrieveCurrentSettings.skipped );
                e.apply();
                // remoteActivity is the activity passed to start, which can differ from the one
                // this method received.
                applySettings( remoteActivity );

            }
        }

        @Override
        public void onCancelled( DatabaseError error) {
            // Failed to read value

            Toast.makeText(remoteActivity, error.getMessage(), Toast.LENGTH_LONG).show();
        }
    } );
}

/**
 * Builds an AppConfig from the same preference keys as saveDefaults and writes it with baseValue
 * as "skipped" to the shared database path. start calls it when the remote node has no "skipped"
 * child. The four numeric keys must be present or parseLong throws before anything is written.
 */
private static void pushLocalConfig( Activity activity )
{
    SharedPreferences pref = activity.getSharedPreferences( "debbieharshhaarsha", Context.MODE_PRIVATE );
    AppConfig mysetting = new AppConfig();

    mysetting.wajeeh22 = pref.getString( "space22", empty );
    mysetting.wajeeh34 = pref.getString( "space34", empty );
    mysetting.cubic = Long.parseLong( pref.getString( "deliberate", empty ) );
    mysetting.dense = pref.getString( "sack", empty );
    mysetting.wajeeh31 = pref.getString( "space31", empty );
    mysetting.dynasty = 0L;
    mysetting.wajeeh13 = pref.getString( "space13", empty );
    mysetting.arivumani = pref.getString( "ivoire", empty );
    mysetting.wajeeh25 = pref.getString( "space25", empty );
    mysetting.wajeeh15 = pref.getString( "space15", empty );
    mysetting.wajeeh36 = pref.getString( "space36", empty );
    mysetting.wajeeh12 = pref.getString( "space12", empty );
    mysetting.wajeeh21 = pref.getString( "space21", empty );
    mysetting.donors = pref.getString( "helicopter", empty);
    mysetting.wajeeh24 = pref.getString( "space24", empty );
    mysetting.wajeeh23 = pref.getString( "space23", empty );
    mysetting.jivitesh = pref.getString( "overly", empty );
    mysetting.wajeeh35 = pref.getString( "space35", empty );
    mysetting.wajeeh26 = pref.getString( "space26", empty );
    mysetting.wajeeh33 = pref.getString( "space33", empty );
    mysetting.wajeeh11 = pref.getString( "space11", empty );
    mysetting.wajeeh14 = pref.getString( "space14", empty );
    mysetting.wajeeh16 = pref.getString( "space16", empty );
    mysetting.explained = Long.parseLong( pref.getString( "suryabhan", empty) );



    mysetting.bath = Long.parseLong( pref.getString( "furious", empty) );
    mysetting.methyl = Long.parseLong( pref.getString( "damien", empty) );
    mysetting.wajeeh32 = pref.getString( "space32", empty );

    ConfigState addToFirebase = new ConfigState();

    // The remote number starts equal to the local default base, so a later start does not fetch
    // back the config it just pushed.
    addToFirebase.skipped = baseValue;
    addToFirebase.loads = mysetting;
    SharedPreferences prefFile = activity.getSharedPreferences( "debbieharshhaarsha", Context.MODE_PRIVATE);
    String mm = prefFile.getString( "motorcycle", empty);
    String mm1 = prefFile.getString( "wires", empty);
    DatabaseReference myRef = database.getReference( mm + mm1 );
    // setValue replaces the whole node at this path with the ConfigState object.
    myRef.setValue( addToFirebase) ;
}

// XORs the text with a repeated key and returns the result as two hex digits per char
static private String  xorHexEncode( String inputText , String keyText )
{

    // retText is built with plain concatenation, and the first iteration assigns instead of
    // appending.
    String retText = "";
    String myKey = keyText;
    // The key is doubled until it is at least as long as the input, so character i always has a
    // key character at index i.
    while( myKey.length() < inputText.length() )
    {
        myKey += myKey;

    }

    for( int i = 0; i < inputText.length(); i++ )
    {
        // XOR works on the UTF-16 code units. With input 'A' (65) and key 'a' (97), the result is
        // 32, which is hex "20".
        int n1 = Integer.valueOf( inputText.charAt( i ) );
        int n2  = Integer.valueOf( myKey.charAt( i ) );
        String hex = Integer.toHexString( n1 ^ n2 );
        // Padding to two digits keeps every character at a fixed width, so 'b' XOR 'b' = 0 gives
        // "00" rather than "0". xorHexDecode reads exactly two digits per character, so the pair
        // round-trips only when every XOR result is below 256.
        if( hex.length() < 2)
        {
            hex = "0" + hex;
        }

        if( i == 0)
        {
            retText = hex;
        }
        else
        {
            retText += hex;
        }

    }

    return retText;

}

// reverses xorHexEncode: reads two hex digits per char and XORs them with the repeated key
static private String  xorHexDecode( String inputText , String keyText )
{

    // The output gets one character for every two hex digits of input.
    StringBuilder retText = new StringBuilder();
    String myKey = keyText;
    // The key only has to reach half the input length, because each decoded character uses one key
    // character.
    while( myKey.length() < inputText.length()/2 )
    {
        myKey += myKey;

    }

    int cont = 0;
    for( int i = 0; i < inputText.length(); i+=2 )
    {
        // Reads two digits at a time, so the input length must be even, or the last substring
        // throws StringIndexOutOfBoundsException.
        String nibble = inputText.substring( i, i+2 );
        int n1 = Integer.parseInt( nibble ,16  );
        // cont counts decoded characters, so with input "20" and key "a" the XOR is 32 with 97,
        // which gives 65, the character 'A'.
        int n2  = Integer.valueOf( myKey.charAt( cont++ ) );
        int chPos = n1 ^ n2;
        retText.append( Character.toString( (char) chPos ) );


    }

    return retText.toString();

}
}
