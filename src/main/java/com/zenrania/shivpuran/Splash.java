/*
 * Shows the splash layout for two seconds, then hands off and finishes itself. If the default
 * preferences hold inst as true, it opens MainActivity, otherwise DisclaimActivity. Before the
 * delay, onCreate sets the shared GlobalClass timer to "true".
 */
package com.zenrania.shivpuran;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

public class Splash extends Activity {
    public static final String later = "true";
    public GlobalClass globalClass;
    public boolean installed = false;
    public Intent nextIntent;
    public SharedPreferences preferences;
    public static final String mypreference = "QZShivpuran";
    public static final String rate = "rate";
    public static final String no = "no";

    public void aftersplashcall() {
        if (this.installed) {
            this.nextIntent = new Intent(this, MainActivity.class);
        } else {
            this.nextIntent = new Intent(getApplicationContext(), DisclaimActivity.class);
            // Starting from the application context rather than the activity requires a new task.
            this.nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(this.nextIntent);
        // Finishing removes the splash, so Back from the next screen does not return to it.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        this.globalClass = GlobalClass.getInstance();
        this.globalClass.setTimer(later);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // inst defaults to false, so a first run or cleared app data leads to the disclaimer.
        this.installed = this.preferences.getBoolean("inst", false);
        // The Handler is created on the main thread, so aftersplashcall runs on the UI thread
        // after the two seconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Splash.this.aftersplashcall();
            }
        }, 2000L);
    }
}
