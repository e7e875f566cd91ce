/*
 * Runs a landing page whose main button leads, per launch, to a deep link, the app list page, or
 * the in-app review flow. onCreate loads strings and counters from one preferences file and raises
 * the persisted launch count. It then sets exactly one route flag from that count and the review
 * history, fills the page texts and passes the ad placements to AdManager. Before leaving for a
 * deep link or review, the code writes returnState into the closely key, and AppListActivity
 * writes listState there. onResume compares closely with the list, review and return states: on a
 * match it finishes the page, otherwise it shows an ad again. onDestroy writes exitState back into
 * that key.
 */
package com.Zenlario.pig.cute.animals.Wallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

public class MainActivity extends AppCompatActivity {

    /**
     * Holds this page so the anonymous listeners and the review callbacks can pass it as Context
     * or Activity.
     */
    Activity activity;

    /** Launch count, persisted across sessions. */
    long launchCount;

    /** Number of review prompts opened from this page, persisted across sessions. */
    long reviewPrompts;

    /** Resumes counted in this session; reset in onCreate. */
    long resumeCount;

    /**
     * Placement strings read in onCreate; every AdManager call pairs first, second and third with
     * wajeeh21, wajeeh22 and wajeeh23 of AppConfig.
     */
    String firstPlacement;
    String secondPlacement;
    String thirdPlacement;
    /**
     * Key passed to AdManager.getImpressionCount; a count below four, together with no review
     * prompt yet, keeps the four-step route rotation.
     */
    String adKey;

    /**
     * Every read and write on this page goes to this same preferences file, which AppListActivity
     * also reads.
     */
    SharedPreferences pref;

    //which page the main button leads to
    boolean useDeepLink;
    /**
     * After onCreate exactly one of useDeepLink, openList and showRating is true, so the message
     * text and the main button each follow one route.
     */
    boolean openList;
    boolean showRating;

    /** Set once the review page was opened; the button then closes this page. */
    boolean backMode = false;

    /**
     * onResume closes the page when closely holds listState, reviewState or returnState; exitState
     * is what onCreate and onDestroy write into that key.
     */
    String listState;
    String returnState;
    String reviewState;
    String exitState;


    @Override
    protected void onResume(){
        super.onResume();
        resumeCount++;
        if (resumeCount > 1) /* skip the first resume after onCreate */
        {
            boolean closePage = false;
            // Holds whatever the main button or AppListActivity last wrote into closely.
            SharedPreferences sharedPref = getSharedPreferences("debbieharshhaarsha", Context.MODE_PRIVATE);
            String reroute = sharedPref.getString("closely", "");

            // returnState is written just before a deep link or review opens, and listState by
            // AppListActivity, so a match here means one of those was opened; any other value
            // shows an ad instead.
            if (
                !reroute.equals(listState)
                && !reroute.equals(reviewState)
                && !reroute.equals(returnState)
            ){ closePage = false; }
            else
            {
                closePage = true;
            }

            if (!closePage) {
                // Parses the stored JSON again on each resume, so the AppConfig values reflect the
                // preference as it stands now.
                String primer = sharedPref.getString("orbital", "");
                Gson gson = new Gson();
                AppConfig appConfig = gson.fromJson(primer, AppConfig.class);
                AdManager.selectAndShow(activity, firstPlacement, appConfig.wajeeh21, secondPlacement, appConfig.wajeeh22, thirdPlacement, appConfig.wajeeh23, false);
            }

            if (closePage) {
                /* a stored page state matched: close this page */
                finish();
            }
        }
    }
    private void requestReview(final String storeIdentifier) {
        // The request is asynchronous: this method returns before any review UI appears, and the
        // listeners below run when the request completes.
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                // launchReviewFlow needs the ReviewInfo from the finished request and an Activity
                // to show the dialog over.
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                });
            }
        });
        // A failed request reaches this listener alone: the complete listener above only handles
        // success, so the error text and the store page come once.
        request.addOnFailureListener(task -> {
            Toast.makeText(activity, Objects.requireNonNull(task.getMessage()), Toast.LENGTH_SHORT).show();
            openMarketLink(activity,storeIdentifier);
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before any listener is created, because those listeners and requestReview reach the
        // page only through this field.
        activity = this;

        resumeCount = 0;

        /*read stored values*/
        pref = getSharedPreferences("debbieharshhaarsha", Context.MODE_PRIVATE);
        secondPlacement = pref.getString("antennas","");
        returnState = pref.getString("bouquet","");
        adKey = pref.getString("clad","");
        reviewState = pref.getString("painful","");
        exitState = pref.getString("manhattan","");
        firstPlacement = pref.getString("achieving","");
        // Zero means no review prompt has been opened from this page in any session; the route
        // selection below depends on it.
        reviewPrompts = pref.getLong("laos",0);
        listState= pref.getString("aphrodite","");

        /* launchCount is cumulative (persists across sessions). */
        launchCount = pref.getLong("set_or_save_count", 0);
        thirdPlacement = pref.getString("fiscal","");

        // The count is raised and saved before the route is chosen, so on the first launch 1 % 4 =
        // 1 selects the rating route when the rotation applies.
        launchCount += 1;
        pref.edit().putLong("set_or_save_count", launchCount).apply();

        SharedPreferences preferences = getSharedPreferences("debbieharshhaarsha", Context.MODE_PRIVATE);
        // Starts each page instance with exitState in closely, so the value onResume compares
        // comes from actions taken after this launch.
        preferences.edit().putString("closely", exitState).apply();

        setContentView(R.layout.lingere);

        Button button=findViewById(R.id.allison);
        RatingBar ratingBar = findViewById(R.id.deprecated);
        // Hidden by default; only the rating route makes it visible.
        ratingBar.setVisibility(View.GONE);
        TextView appN = findViewById(R.id.filled);
        String app_name = pref.getString("male", "");
        appN.setText(app_name);

        TextView prntTxt = findViewById(R.id.concise);
        String prnt = pref.getString("plantation", "");
        prntTxt.setText(prnt);

        /* Without review history the page follows launchCount % 4;
         * otherwise it alternates between deep link and app list. */
        openList = false;
        useDeepLink = false;
        showRating = false;

        // Example: with fewer than four impressions and no review yet, launchCount 5 gives 5 % 4 =
        // 1 (rating), 6 gives 2 (deep link) and 8 gives 0 (list). Otherwise 7 gives 7 % 2 = 1
        // (deep link) and 8 gives the list.
        if(AdManager.getImpressionCount(this, adKey)<4 && reviewPrompts==0) {
            if(launchCount % 4 == 1){ showRating=true; }
            if(launchCount % 4 == 2){ useDeepLink=true; }
            if(launchCount % 4 == 3){ showRating=true; }
            if(launchCount % 4 == 0){ openList=true; }
        }
        else{
            if(launchCount % 2 == 1){ useDeepLink=true; } else openList=true;
        }

        /* Ads not ready and no review yet: show only the review page, without the ad button. */
        if (!AdManager.randomEnabled && reviewPrompts==0) {
            showRating = true;
            openList = false;
            useDeepLink = false;
            button.setVisibility(View.GONE);
        }
        if (showRating) {
            ratingBar.setVisibility(View.VISIBLE);
            if(launchCount>4){
                button.setVisibility(View.GONE); /*hide button after the 4th launch*/
            }
        }

        TextView txtmsg = findViewById(R.id.thyroid);
        // Exactly one flag is true, so exactly one of these three writes sets the message text.
        if(useDeepLink){
            String textString = pref.getString("hurry", "");
            txtmsg.setText(textString);
        }
        if(openList){
            String textString = pref.getString("headlines", "");
            txtmsg.setText(textString);
        }
        if(showRating){
            String textString = pref.getString("corruption", "");
            txtmsg.setText(textString);
        }


        // This local pref shadows the field but opens the same file, so later reads such as
        // exchange and helicopter see the same data.
        SharedPreferences pref = getSharedPreferences("debbieharshhaarsha",  Context.MODE_PRIVATE);
        String banners = pref.getString("orbital", "");
        Gson gson = new Gson();
        AppConfig appConfig = gson.fromJson(banners, AppConfig.class);
        // Passes the three placement strings, each with its AppConfig value, to AdManager as the
        // page opens; onResume repeats the same call on later resumes.
        AdManager.selectAndShow(activity,firstPlacement,appConfig.wajeeh21, secondPlacement, appConfig.wajeeh22,thirdPlacement, appConfig.wajeeh23, false);

        // Closes without writing closely here; onDestroy then writes exitState.
        Button closeButton=findViewById(R.id.kedar);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        // Starts as the ad button; once the review route has run, backMode turns it into the BACK
        // button.
        button.setText(pref.getString("exchange",""));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backMode) {
                    activity.finish();
                } else {
                    SharedPreferences pref = getSharedPreferences("debbieharshhaarsha", Context.MODE_PRIVATE);
                    String banners = pref.getString("orbital", "");
                    Gson gson = new Gson();
                    AppConfig appConfig = gson.fromJson(banners, AppConfig.class);
                    // A false result from showAdForPlacements closes the page at once; on true the
                    // page stays open.
                    if (!AdManager.showAdForPlacements(activity,firstPlacement,appConfig.wajeeh21, secondPlacement, appConfig.wajeeh22,thirdPlacement, appConfig.wajeeh23)){
                        activity.finish();
                    }
                }
            }
        });

        Button mainButton=findViewById(R.id.pokemon);  /*this is the entry point  */
        mainButton.setText(pref.getString("camel",""));
        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // returnState is written before the link opens, so when the user comes back
                // onResume finds it and finishes this page.
                if(useDeepLink) {
                    SharedPreferences sharedPref = getSharedPreferences("debbieharshhaarsha", Context.MODE_PRIVATE);
                    sharedPref.edit().putString("closely", returnState).apply();

                    String link = pref.getString("helicopter", "");
                    // The helicopter value goes through openDeepLink, which picks its prefix from
                    // the form of the value.
                    openDeepLink(link);
                }
                if(openList){
                    // Nothing is written to closely here; AppListActivity writes listState itself,
                    // which closes this page when the user returns.
                    Intent intent = new Intent(activity, AppListActivity.class);
                    activity.startActivity(intent);
                }
                if(showRating){
                    SharedPreferences sharedPref = getSharedPreferences("debbieharshhaarsha", Context.MODE_PRIVATE);
                    sharedPref.edit().putString("closely", returnState).apply();
                    /* Count this review prompt for later launches. */
                    // Adds one to the value read in onCreate. Once it is nonzero, later launches
                    // skip the four-step rotation and the forced rating page. Because mainButton is
                    // hidden below, this runs at most once per page instance.
                    sharedPref.edit().putLong("laos",(reviewPrompts+1)).apply();
                    // The page's own package is the one reviewed in-app or looked up in the store.
                    String packageName = getPackageName();
                    // Lollipop and later use the in-app review flow; older devices go straight to
                    // the store page.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        requestReview(packageName);
                    }
                    else{
                        openMarketLink(activity,packageName);
                    }
                    /* Leave only the BACK button on the page. */
                    button.setVisibility(View.VISIBLE);
                    button.setText("BACK");
                    button.setBackgroundResource(R.drawable.lasting);
                    ratingBar.setVisibility(View.GONE);
                    txtmsg.setVisibility(View.GONE);
                    mainButton.setVisibility(View.GONE);
                    /* The next tap on this button closes the page. */
                    backMode = true;
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        SharedPreferences sharedPref = getSharedPreferences("debbieharshhaarsha", Context.MODE_PRIVATE);
        // Leaves exitState in closely as the page is destroyed, matching the value onCreate
        // writes.
        sharedPref.edit().putString("closely", exitState).apply();
        super.onDestroy();
    }
    private void openDeepLink(String query) {
        // A query of digits only, such as 12345, takes its prefix from parallel; other text, such
        // as abc, takes it from reducing; the query is appended and opened with ACTION_VIEW.
        SharedPreferences preferences = getSharedPreferences("debbieharshhaarsha", Context.MODE_PRIVATE);
        String prefix;
        if (TextUtils.isDigitsOnly(query)) {
            prefix = preferences.getString("parallel", "");
        } else {
            prefix = preferences.getString("reducing", "");
        }
        Uri uri = Uri.parse(prefix + query);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
    public void openMarketLink(Context context, String yourPackageName) {

        // Same lookup as AppListActivity.openMarketLink, but the prefixes and target package are
        // read from preferences on each call instead of from fields.
        SharedPreferences pref = getSharedPreferences("debbieharshhaarsha", Context.MODE_PRIVATE);
        String webUrlHeader = pref.getString("raj", "");
        String id = pref.getString("hayden", "");
        String header = pref.getString("coaxial", "");

        // The store URI is the coaxial prefix followed by the package name.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(header + yourPackageName));
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> info = manager.queryIntentActivities(intent, 0);
        boolean linkFound = false;
        /* iterate through available packages and choose the specified app id */
        for (ResolveInfo resolveInfo : info) {
            String installedPackage = resolveInfo.activityInfo.applicationInfo.packageName;
            // Only an activity from the package stored under hayden is taken; setComponent then
            // makes the intent explicit, so it opens with no chooser.
            if (installedPackage.equals(id)) {

                ComponentName comp = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(comp);

                context.startActivity(intent);

                linkFound = true;
                break;
            }
        }

        // No activity of that package handles the store URI, so the web prefix from raj plus the
        // package name is opened instead.
        if (!linkFound) {
            Intent intent2 = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(webUrlHeader + yourPackageName));
            context.startActivity(intent2);
        }
    }
}
