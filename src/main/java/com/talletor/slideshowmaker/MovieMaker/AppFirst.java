/*
 * Loads the more-apps arrays into static lists, starts both interstitial loads and installs a
 * static main-thread handler. It then opens MainActivity without finishing, so it remains in the
 * back stack until a message with what 111 arrives.
 */
package com.talletor.slideshowmaker.MovieMaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.photoappdeveloper.bodyslimfacethinselfiephoto.R;
import com.talletor.slideshowmaker.MovieMaker.eclass.InterstitialAds;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The launcher: fills the more-apps lists, preloads the interstitials and opens the home screen,
 * staying beneath it until the exit prompt sends 111.
 */
public class AppFirst extends Activity {
    public static Handler handler;
    /**
     * The three lists run in parallel: index i of names, icon names and links describes the same
     * app.
     */
    public static ArrayList<String> appNames;
    public static ArrayList<String> appIconNames;
    public static ArrayList<String> appLinks;
    public static String iconBaseUrl = "assets://moreapps/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appNames = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.app_names)));
        appIconNames = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.app_icon_names)));
        appLinks = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.app_links)));
        InterstitialAds.loadGoogleInterstitial(this);
        InterstitialAds.loadFacebookInterstitial(this);
        // Static so another screen can post to it; messages with any other what are consumed and
        // ignored.
        handler = new Handler(Looper.getMainLooper(), message -> {
            if (message.what == 111) {
                finish();
            }
            return true;
        });
        startActivity(new Intent(this, MainActivity.class));
    }
}
