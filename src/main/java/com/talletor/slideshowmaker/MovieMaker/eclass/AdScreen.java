/*
 * Shows an exit screen with a grid of other apps and a yes/no prompt, and sometimes shows an
 * interstitial as it opens. onCreate sets up the image loader and the static iconOptions that the
 * adapter reads. It stores the screen size in InterstitialAds for the holders to size their cards,
 * then binds AdGridAdapter to AppFirst's lists. Choosing yes, or pressing back twice within two
 * seconds, sends message 111 to each of MainActivity.handler and AppFirst.handler that is set.
 * Choosing no only finishes this screen, and tapping a grid cell opens the matching entry of
 * AppFirst.appLinks.
 */
package com.talletor.slideshowmaker.MovieMaker.eclass;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.photoappdeveloper.bodyslimfacethinselfiephoto.R;
import com.talletor.slideshowmaker.MovieMaker.AppFirst;
import com.talletor.slideshowmaker.MovieMaker.MainActivity;

import java.util.ArrayList;
import java.util.Random;

public class AdScreen extends Activity implements OnClickListener {

	ImageLoader imageLoader;
	/**
	 * Static so the nested adapter can reach it; rebuilt on each onCreate with the app icon for
	 * loading, empty and failed images, cached in memory and on disk.
	 */
	public static DisplayImageOptions iconOptions;
	/**
	 * Three columns; each card is screenWidth / 3.5 wide, so three cards take about 86% of the
	 * width.
	 */
	private int spanCount = 3;
	TextView yesButton, noButton;
	/**
	 * Set by the first back press and cleared by a delayed runnable; a second press while it is
	 * still true exits.
	 */
	boolean backPressedOnce = false;	
	String categoryExtraKey = "category",categoryIdExtraKey = "categoryid";
	int columnSpacing = 30;
	
	@Override
	public void onBackPressed() {

		// Second press inside the window: the handlers are told first, then super finishes this
		// activity even when neither handler is set.
		if(backPressedOnce) {
			notifyMainAndFinish();
			super.onBackPressed();
			return;

		}

		this.backPressedOnce = true;
		Toast.makeText(this, "Please click BACK again to exit",
				Toast.LENGTH_SHORT).show();

		// Clears the flag after 2000 ms, so two presses 2.5 s apart each just show the toast.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				backPressedOnce = false;

			}
		}, 2000);
	}

	/**
	 * Builds a fresh Message per handler because a Message that has been sent can't be sent again.
	 * If both handlers are null nothing is sent and the activity stays open.
	 */
	private void notifyMainAndFinish() {
		if(MainActivity.handler!=null){
			Message msg = new Message();
			msg.what = 111;
			MainActivity.handler.sendMessage(msg);
			finish();
		}
		if(AppFirst.handler!=null){
			Message msg = new Message();
			msg.what = 111;
			AppFirst.handler.sendMessage(msg);
			finish();
		}
	}
	

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
			 // Must come before setContentView, since window features can't be requested once
			 // content is set.
			 this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
				super.onCreate(savedInstanceState);
				imageLoader = ImageLoader.getInstance();
				// The adapter later calls ImageLoader.getInstance().displayImage, which relies on
				// this init having run.
				imageLoader.init(ImageLoaderConfiguration.createDefault(this));
				DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
				builder.showImageForEmptyUri(R.drawable.appiconmain);
				builder.showImageOnFail(R.drawable.appiconmain);
				builder.showImageOnLoading(R.drawable.appiconmain);
				builder.cacheInMemory(true);
				builder.cacheOnDisk(true);
				iconOptions =builder.build();
			 
			this.getWindow().setFlags(
			          WindowManager.LayoutParams.FLAG_FULLSCREEN,
			          WindowManager.LayoutParams.FLAG_FULLSCREEN);

			  setContentView(R.layout.adscreen);
			  DisplayMetrics metrics = new DisplayMetrics();
		      getWindowManager().getDefaultDisplay().getMetrics(metrics);
		      
		        // The AdViewHolder constructor reads these, so they must be set before the adapter
		        // creates holders; on a 1080-pixel-wide screen a card is 308 by 322 pixels and an
		        // icon 180 by 180.
		        InterstitialAds.screenWidth = metrics.widthPixels ;
		        InterstitialAds.screenHeight = metrics.heightPixels;
			  
			  yesButton = (TextView)findViewById(R.id.yes);
			  noButton =(TextView) findViewById(R.id.no);
			  yesButton.setOnClickListener(this);
			  noButton.setOnClickListener(this);
			  
			// A failure while building the grid is printed and ignored, leaving the yes/no buttons
			// working.
			try {
				GridLayoutManager lman = new GridLayoutManager(AdScreen.this,
						spanCount);
				RecyclerView rview = (RecyclerView) findViewById(R.id.recyler_grid_ads);
				rview.setHasFixedSize(true);
				rview.setLayoutManager(lman);
				// The count comes from appIconNames, while binding and clicks read appNames and
				// appLinks at the same position, so each position must exist in all three lists.
				rview.setAdapter(new AdGridAdapter(AdScreen.this,AppFirst.appIconNames));
			} catch (Exception e) {
				e.printStackTrace();
			}
			Random r = new Random();
			// nextInt(2) gives 0 or 1, so a preloaded interstitial is shown on about half the
			// openings, and never when none is loaded yet.
			int random = r.nextInt(2);
               if(random == 1){
				if (InterstitialAds.googleInterstitial != null) {
					if (InterstitialAds.googleInterstitial.a.isLoaded()) {
						InterstitialAds.googleInterstitial.a.show();
						
				}
			}
			   }
			   
		
	}

	
	
	
	
	
	/**
	 * Keeps the list it is given as-is, not a copy; a() returns its size as the item count.
	 */
	public final class AdGridAdapter extends RecyclerView.a_2 {

		ArrayList<String> items = new ArrayList<>();
		private Context context;

		public AdGridAdapter(Context context, ArrayList<String> rowItems) {
			this.context = context;
			items = rowItems;
		}

		@Override
		public int a() {
			return items.size();
		}

		@Override
		public final AdViewHolder a(ViewGroup parent) {
			// The holder sets the card and icon sizes itself after inflation.
			View v = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.gridview_item_ads, null);
			return new AdViewHolder(v);
		}
		@Override
		public final void a(RecyclerView.x holder, int position) {
			AdViewHolder mHolder = (AdViewHolder) holder;
			// The label and the image URL (iconBaseUrl plus the icon name) use the same position;
			// the image loads asynchronously, showing the app icon meanwhile or on failure.
			mHolder.appNameView.setText(AppFirst.appNames.get(position));
			try {
				ImageLoader.getInstance().displayImage(
						AppFirst.iconBaseUrl+ AppFirst.appIconNames.get(position),
						mHolder.imageView, iconOptions,
						new SimpleImageLoadingListener() {
						
						});
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
	}

	/**
	 * Sizes its card and icon from InterstitialAds.screenWidth and opens the app's link when its
	 * view is tapped.
	 */
	public final class AdViewHolder extends RecyclerView.x implements
			OnClickListener {
		CardView cardView;
		ImageView imageView;
		TextView appNameView;

		public AdViewHolder(View v) {
			super(v);
			v.setOnClickListener(this);
			imageView = (ImageView) v
					.findViewById(R.id.android_gridview_image_ads);
			appNameView = (TextView) v.findViewById(R.id.appname_gridview_ads);
			cardView = (CardView) v.findViewById(R.id.card_view_ads_item);

			FrameLayout.LayoutParams cardParams = (FrameLayout.LayoutParams) cardView
					.getLayoutParams();
			cardParams.width = (int) (InterstitialAds.screenWidth / 3.5);
			// Dividing by 3.35 rather than 3.5 makes each card slightly taller than wide.
			cardParams.height = (int) (InterstitialAds.screenWidth / 3.35);

			LinearLayout.LayoutParams ivParams = (LinearLayout.LayoutParams) imageView
					.getLayoutParams();
			ivParams.width = InterstitialAds.screenWidth / 6 ;
			ivParams.height = InterstitialAds.screenWidth / 6 ;

		}

		@Override
		public final void onClick(View v) {

			int p = d();
			String link = AppFirst.appLinks.get(p);
			Uri uri = Uri.parse(link);

			// The flags keep the opened screen out of the history stack and start it as a separate
			// document task.
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
			marketIntent
					.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
							| Intent.FLAG_ACTIVITY_MULTIPLE_TASK
							| Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
			try {
				startActivity(marketIntent);

			} catch (ActivityNotFoundException e) {
				// Retries the same link without the extra flags. If no app opens it either, the
				// user is told so.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
				} catch (ActivityNotFoundException notFound) {
					Toast.makeText(AdScreen.this, "No app can open this link",
							Toast.LENGTH_SHORT).show();
				}
			}

		}

	}

	/**
	 * Yes only closes this screen when a handler is set, because notifyMainAndFinish finishes only
	 * after a send.
	 */
	@Override
	public void onClick(View v) {
		if (v == yesButton) {
			notifyMainAndFinish();
		}
		if (v == noButton) {
			finish();
		}
	}
	
}
