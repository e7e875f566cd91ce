/*
 * Shows a page of eight app entries. Each entry's texts come from the shared preferences file, and
 * tapping its image opens a store link for a package name read from another key. openMarketLink
 * builds a store URI from a stored prefix plus that package name. It launches the matching
 * activity of a stored target package directly, or falls back to a web URI built from a second
 * stored prefix. The page writes its list state into the closely key on create and again on
 * destroy, and MainActivity.onResume reads that key when deciding whether to close itself.
 */
package com.Zenlario.pig.cute.animals.Wallpaper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class AppListActivity extends AppCompatActivity {

    /**
     * Opened in onCreate; the image listeners read their package names through it at tap time, not
     * when the page is built.
     */
    SharedPreferences prefs;

    /**
     * Default for every preference read on this page, so a missing key yields an empty text or
     * link part.
     */
    String emptyString;
    /**
     * Package whose activity openMarketLink starts directly when that activity can handle the
     * store URI.
     */
    String  targetPackage;
    /**
     * Prefix for the fallback web URI, used when no activity of targetPackage handles the store
     * URI.
     */
    String  webUrlPrefix;
    /**
     * Prefix for the store URI that openMarketLink tries first.
     */
    String storeUrlPrefix;

    /**
     * Read from the same aphrodite key that MainActivity loads as its listState, so writing it
     * into closely matches that page's check in onResume.
     */
    String  listState;

    public void openMarketLink(Context context, String yourPackageName) {
        // For example, a prefix P and package a.b give the URI Pa.b; the same package name is
        // reused for the web fallback.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrlPrefix + yourPackageName));
        PackageManager manager = context.getPackageManager();
        // Lists every activity able to view this URI; the loop keeps only one whose package equals
        // targetPackage.
        List<ResolveInfo> info = manager.queryIntentActivities(intent, 0);
        boolean linkFound = false;
        /* iterate through available packages and choose the specified app id */
        for(ResolveInfo resolveInfo : info) {
            String installedPackage = resolveInfo.activityInfo.applicationInfo.packageName;
            if(installedPackage.equals(targetPackage))
            {
                ComponentName comp = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
                // FLAG_ACTIVITY_NEW_TASK lets the intent start even when the Context passed in is
                // not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Setting the component makes the intent explicit, so that single activity opens
                // with no chooser.
                intent.setComponent(comp);
                context.startActivity(intent);
                linkFound = true;
                // Stops at the first matching activity, so at most one store activity is started.
                break;
            }
        }
        // Reached when no listed activity belongs to targetPackage, including when the list is
        // empty.
        if(!linkFound) {
            Intent intent2 = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(webUrlPrefix + yourPackageName));
            context.startActivity(intent2);
        }
    }
    @Override
    protected void onPause(){
        super.onPause();
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        SharedPreferences sharedPref = this.getSharedPreferences("debbieharshhaarsha", Context.MODE_PRIVATE);
        // Writes listState into closely again as the page goes away, keeping the value
        // MainActivity compares against.
        sharedPref.edit().putString("closely", listState).apply();
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.issuance);

        // Close button; finishing here lets MainActivity resume beneath this page.
        Button button1=findViewById(R.id.clayton);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        prefs = getSharedPreferences("debbieharshhaarsha", Context.MODE_PRIVATE);
        emptyString = "";
        listState = prefs.getString("aphrodite","");
        targetPackage = prefs.getString("hayden",emptyString);
        webUrlPrefix = prefs.getString("raj", emptyString);
        storeUrlPrefix = prefs.getString("coaxial", emptyString);

        SharedPreferences sharedPref = this.getSharedPreferences("debbieharshhaarsha", Context.MODE_PRIVATE);
        // Written as soon as the list opens, so closely already holds listState when MainActivity
        // resumes after this page finishes.
        sharedPref.edit().putString("closely", listState).apply();

        // One text from herb heads the page; then eight blocks follow, each with its own title
        // key, a second line that every block reads from ilesh, and an image that opens a store
        // link.
        TextView txt = findViewById(R.id.missionary);
        txt.setText(prefs.getString("herb", emptyString));

        TextView txt2 = findViewById(R.id.clipart);
        txt2.setText(prefs.getString("almost", emptyString));

        TextView txt3 = findViewById(R.id.greed);
        txt3.setText(prefs.getString("ilesh", emptyString));

        ImageView imageView1 = findViewById(R.id.giant);
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package key is read on each tap, so a value stored after the page opened is
                // still used.
                openMarketLink(AppListActivity.this, prefs.getString("james", emptyString));
            }
        });

        TextView txt4 = findViewById(R.id.tristan);
        txt4.setText(prefs.getString("federally", emptyString));

        TextView txt5 = findViewById(R.id.flint);
        txt5.setText(prefs.getString("ilesh", emptyString));

        ImageView imageView2 = findViewById(R.id.nitin);
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarketLink(AppListActivity.this, prefs.getString("alec", emptyString));
            }
        });

        TextView txt6 = findViewById(R.id.mcguire);
        txt6.setText(prefs.getString("completed", emptyString));

        TextView txt7 = findViewById(R.id.differing);
        txt7.setText(prefs.getString("ilesh", emptyString));

        ImageView imageView3 = findViewById(R.id.soothing);
        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarketLink(AppListActivity.this, prefs.getString("marlin", emptyString));
            }
        });

        TextView txt8 = findViewById(R.id.pascal);
        txt8.setText(prefs.getString("worst", emptyString));

        TextView txt9 = findViewById(R.id.glory);
        txt9.setText(prefs.getString("ilesh", emptyString));

        ImageView imageView4 = findViewById(R.id.documented);
        imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarketLink(AppListActivity.this, prefs.getString("boing", emptyString));
            }
        });

        TextView txt10 = findViewById(R.id.distinct);
        txt10.setText(prefs.getString("nedumaan", emptyString));

        TextView txt11 = findViewById(R.id.elder);
        txt11.setText(prefs.getString("ilesh", emptyString));

        ImageView imageView5 = findViewById(R.id.dear);
        imageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarketLink(AppListActivity.this, prefs.getString("prisoner", emptyString));
            }
        });

        TextView txt12 = findViewById(R.id.cell);
        txt12.setText(prefs.getString("communism", emptyString));

        TextView txt13 = findViewById(R.id.contrast);
        txt13.setText(prefs.getString("ilesh", emptyString));

        ImageView imageView6 = findViewById(R.id.jeremiah);
        imageView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarketLink(AppListActivity.this, prefs.getString("disasters", emptyString));
            }
        });

        TextView txt14 = findViewById(R.id.analyse);
        txt14.setText(prefs.getString("appears", emptyString));

        TextView txt15 = findViewById(R.id.grid);
        txt15.setText(prefs.getString("ilesh", emptyString));

        ImageView imageView7 = findViewById(R.id.vikramaditya);
        imageView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarketLink(AppListActivity.this, prefs.getString("bend", emptyString));
            }
        });

        TextView txt16 = findViewById(R.id.typed);
        txt16.setText(prefs.getString("trade", emptyString));

        TextView txt17 = findViewById(R.id.enforced);
        txt17.setText(prefs.getString("ilesh", emptyString));

        ImageView imageView8 = findViewById(R.id.compassion);
        imageView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarketLink(AppListActivity.this, prefs.getString("porcelain", emptyString));
            }
        });

        //set bg color
        RelativeLayout bg = findViewById(R.id.mainLL);
        // Forces a black background in code, whatever the layout declares for mainLL.
        bg.setBackgroundColor(Color.BLACK);


    }

    /**
     * Has the single View parameter Android requires of a layout onClick handler, and finishes the
     * page like the close button.
     */
    public void exits(View view) {
        finish();
    }
}
