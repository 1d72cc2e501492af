/*
 * Keeps shared ad state in static fields, and loads and shows full-screen ads from two networks.
 * loadGoogleInterstitial keeps googleInterstitial reloading after each close or failed load, and
 * loadFacebookInterstitial restarts itself from its listener's callbacks. showInterstitial skips
 * about one call in four; otherwise it shows the Facebook ad when its e flag is set and falls back
 * to showOrLoadGoogleInterstitial. That method shows the preloaded Google ad, or requests a new
 * one behind a progress dialog and shows it as soon as it loads. AdScreen fills in screenWidth and
 * screenHeight.
 */
package com.talletor.slideshowmaker.MovieMaker.eclass;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import com.facebook.ads.e;
import com.facebook.ads.f;
import com.facebook.ads.f$1;
import com.facebook.ads.h;
import com.facebook.ads.internal.r.d;
import com.facebook.ads.internal.r.i;
import com.google.android.gms.ads.g;
import com.photoappdeveloper.bodyslimfacethinselfiephoto.R;

import java.util.EnumSet;
import java.util.Random;

public final class InterstitialAds {

	/**
	 * Shared with the listeners in showOrLoadGoogleInterstitial, which dismiss it when the new ad
	 * loads, fails or leaves the app.
	 */
	public static ProgressDialog progressDialog;
	public static String storagePath = "/storage/emulated/0/",audioPath = "/sdcard/media/audio";
	public static int adIntervalSeconds,facebookAdCount,interstitialRequestCount;

	public static g googleInterstitial;
	public static f facebookInterstitial;
	public static int screenWidth;
	public static int screenHeight;
	public static boolean adsEnabled;

	/**
	 * Fades between 60% and full opacity over 300 ms, reversing each cycle and repeating until the
	 * animation is cleared.
	 */
	public static void blinkView(View v) {
		AlphaAnimation fade_in = new AlphaAnimation(0.6f, 1.0f);
		fade_in.setDuration(300); // You can manage the blinking time with this
									// parameter
		fade_in.setRepeatCount(Animation.INFINITE); // You can manage the repeat
													// count using this
													// parameter

		fade_in.setRepeatMode(Animation.REVERSE);

		v.startAnimation(fade_in);
	}

	/**
	 * Each failure or close calls this again with the same context, replacing googleInterstitial
	 * with a new object and request, so a failed load is retried at once and a closed ad is
	 * followed by a fresh one.
	 */
	public static void loadGoogleInterstitial(final Context context) {
		googleInterstitial = new g(context);
		googleInterstitial.a(context.getResources().getString(R.string.inter_ad));
		googleInterstitial.a(new com.google.android.gms.ads.c.a_2().a(context.getResources().getString(R.string.testDeviceID)).a());
		googleInterstitial.a(new com.google.android.gms.ads.a_2() {
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				loadGoogleInterstitial(context);
			}
			
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				loadGoogleInterstitial(context);
			}
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			
			}
			@Override
			public void onAdOpened() {
				super.onAdOpened();
			
			}
		});
	}
	
	/**
	 * Publishes the new object in facebookInterstitial before loading, and clears its e flag so
	 * showInterstitial uses the Google path until e becomes true again.
	 */
	public static void loadFacebookInterstitial(final Context context) {
		f interstitialAd = new f(context, context.getResources().getString(R.string.facebook_app_id));
		facebookInterstitial = interstitialAd;
		EnumSet<e> cacheFlags = EnumSet.of(e.NONE);
		interstitialAd.e = false;
		if (interstitialAd.f_3) {
			// a load was requested while the ad is still on screen
			com.facebook.ads.internal.s.d.a_2.a(new d(com.facebook.ads.internal.r.a_2.NO_ADAPTER_ON_LOAD,
					"interstitial load called while showing interstitial "), interstitialAd.b_3);
			if (interstitialAd.g != null) {
				h listener = interstitialAd.g;
				listener.a();
			}
		} else {
			if (interstitialAd.d != null) {
				interstitialAd.d.d();
				interstitialAd.d = null;
			}
			DisplayMetrics displayMetrics = interstitialAd.b_3.getResources().getDisplayMetrics();
			interstitialAd.d = new com.facebook.ads.internal.a_2(interstitialAd.b_3, interstitialAd.c, i.a(displayMetrics),
					com.facebook.ads.internal.r.b.INTERSTITIAL, com.facebook.ads.internal.r.g.INTERSTITIAL, f.a, cacheFlags);
			interstitialAd.d.a(new f$1(interstitialAd));
			interstitialAd.d.b();
		}
		// Set after the load starts; c() and a() start a fresh load with the same context, and b()
		// does nothing.
		facebookInterstitial.g = new h() {
			@Override
			public void c() {
				loadFacebookInterstitial(context);

			}
			
			@Override
			public void b() {

			}
			
			@Override
			public void a() {
				loadFacebookInterstitial(context);

			}
		};
	}

	public final static void showInterstitial(Context context) {
		Random r = new Random();
		// nextInt(4) gives 0 to 3, so a value of 1 returns without showing anything on about a
		// quarter of calls.
		int random = r.nextInt(4);
		if(random == 1)
	
		return;
		if (facebookInterstitial != null) {
			// the Facebook ad has finished loading
			if (facebookInterstitial.e) {
				f interstitialAd = facebookInterstitial;
				if (!interstitialAd.e) {
					if (interstitialAd.g != null) {
						h listener = interstitialAd.g;
						listener.a();
					}
					return;
				}
				// Setting e back to false sends later calls to the Google path until a reload sets
				// it again.
				interstitialAd.d.c();
				interstitialAd.f_3 = true;
				interstitialAd.e = false;
			} else {
				showOrLoadGoogleInterstitial(context);
			}
		} else {
			showOrLoadGoogleInterstitial(context);
		}

	}

	/**
	 * The one-off interstitial requested here is not stored in googleInterstitial, so it is not
	 * reused after being shown.
	 */
	private static void showOrLoadGoogleInterstitial(final Context context) {
		
		if (googleInterstitial != null && googleInterstitial.a.isLoaded()) {
			googleInterstitial.a.show();
			return;
		}
		 // The dialog appears only when a network is connected; otherwise the request still goes
		 // out and progressDialog keeps whatever it last held.
		 if(isNetworkAvailable(context)){ 
			
			  
			  Logger.log("is net available");
			  progressDialog = ProgressDialog.show(context, "" ,
					  "Showing ads...", true); progressDialog.setCancelable(true);
					 
				        
				  
			  }  
		final g interstitial = new g(context);
		interstitial.a(context.getResources().getString(R.string.inter_ad));
		interstitial.a(new com.google.android.gms.ads.c.a_2().a(context.getResources().getString(R.string.testDeviceID)).a());
		interstitial.a(new com.google.android.gms.ads.a_2() {

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
				
				// Both null and isShowing are checked, because the dialog may never have been
				// created or may already have been cancelled by the user.
				if(isNetworkAvailable(context))
					 {
					 if(progressDialog!=null){
					 	if(progressDialog.isShowing())
					  	progressDialog.dismiss(); }
				  }
				
			
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				
					if(progressDialog!=null){
				 	if(progressDialog.isShowing())
				  	progressDialog.dismiss();
					 } 
				
			}
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				
				if(isNetworkAvailable(context))
				 {
					if(progressDialog!=null){
				 	if(progressDialog.isShowing())
					  	progressDialog.dismiss();
				 	
				  }
				  }
				// The fresh ad is shown as soon as it loads; a failed load only closes the dialog
				// and, unlike loadGoogleInterstitial, does not retry.
				Toast.makeText(context, "Loading ads...", Toast.LENGTH_SHORT).show();
				interstitial.a.show();

			}
		});
	}
	
	
	/**
	 * Returns false when the connectivity service or an active network is missing, and true only
	 * when the active network reports it is connected.
	 */
	private static boolean isNetworkAvailable(Context context) {
		  ConnectivityManager connectivityManager 
		        = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		  NetworkInfo activeNetworkInfo = connectivityManager != null ? 
			      connectivityManager.getActiveNetworkInfo() : null;
		  return activeNetworkInfo != null && activeNetworkInfo.isConnected();
		 }

	

}
