/*
 * Lists saved artworks through a SavedArtAdapter, with a banner ad under the list and an
 * interstitial loaded up front. Tapping an item opens a full-screen translucent dialog that shows
 * its drawable and its own banner, plus buttons to edit, share, send an app invite, rate, or open
 * more apps. Edit appears only when Art reports a stored name art for that file. The interstitial
 * is shown, if loaded, after the edit action and whenever the activity finishes. collageMode only
 * changes the header text and the flag handed to the adapter.
 */
package com.renlazo.kidsdrawing;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renlazo.kidsdrawing.drawables.ImageUtils;
import com.renlazo.kidsdrawing.drawables.SavedArtAdapter;
import com.renlazo.kidsdrawing.store_data.Art;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.appinvite.AppInviteInvitation;

public class MyCollectionActivity extends Activity {

	/**
	 * Defaults to false; when true the header reads "Collage Collection" and the adapter receives
	 * true.
	 */
	private boolean collageMode;
	private TextView headerTextView;
	/**
	 * Created in onCreate before anything can call showInterstitial, which dereferences it without
	 * a null check.
	 */
	private InterstitialAd interstitialAd;
	
	private void setupAdBanner() {
        LinearLayout adViewLayout=(LinearLayout)findViewById(R.id.adViewLayout);
	    final AdView adView=new AdView(this);
	    adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.setAdSize(AdSize.SMART_BANNER);
        // The banner stays hidden, taking no space, until the listener's onAdLoaded callback makes it
        // visible.
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener(){
        	@Override
        	public void onAdLoaded() {
        		super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                // Makes the parent re-measure now that the banner takes space after being GONE.
                adView.requestLayout();
        	}
        });
        adView.loadAd(AdRequestFactory.buildAdRequest(this));
        adViewLayout.addView(adView);
	}

    private void setupInterstitial() {
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		interstitialAd.loadAd(AdRequestFactory.buildAdRequest(this));
	}
    
    private void setupList() {
    	headerTextView=(TextView) findViewById(R.id.headerTextView1);
    	if (collageMode) headerTextView.setText("Collage Collection");    	
    	((ListView)findViewById(R.id.listView1)).setAdapter(new SavedArtAdapter(getApplicationContext(),0,collageMode) {
			
    		/* dialog after tap on art */
			@Override
			public void onAdapterItemClick(final String path, final Uri uri, Drawable drawable) {
				final Dialog dialog=new Dialog(MyCollectionActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog.setContentView(R.layout.save_dialog);

                // The same hidden-until-loaded banner as setupAdBanner, but built inside each
                // dialog, so every tap creates and loads a new AdView.
                LinearLayout adViewLayout=(LinearLayout)dialog.findViewById(R.id.saveDialogAdView);
                final AdView adView=new AdView(MyCollectionActivity.this);
                adView.setAdUnitId("YOUR_DIALOG_BANNER_AD_UNIT_ID");
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setVisibility(View.GONE);
                adView.setAdListener(new AdListener(){
                	@Override
                	public void onAdLoaded() {
                		super.onAdLoaded();
                        adView.setVisibility(View.VISIBLE);
                        adView.requestLayout();
                	}
                });
                adView.loadAd(AdRequestFactory.buildAdRequest(MyCollectionActivity.this));
                adViewLayout.addView(adView);

                ((ImageView)dialog.findViewById(R.id.afterSaveMainImage)).setImageDrawable(drawable);
                // Takes the text between the last slash and the first dot, e.g.
                // "/files/arts/cat.png" gives substring(12, 15) = "cat". A path with no dot, or
                // with a dot before its last slash, makes substring throw.
                final String name=path.substring(path.lastIndexOf('/')+1,path.indexOf('.')); 
                // When no name art exists under this name, the edit button's whole container is
                // hidden instead.
                if (Art.isNameArtExist(getContext(),name)) {
					final ImageView editArtButton = (ImageView) dialog.findViewById(R.id.buttonEditArt);
					editArtButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The extras are matched by their exact key and value strings,
							// including spaces and spelling, so they must stay as written.
							Intent intent=new Intent(MyCollectionActivity.this,CreateTextActivity.class);
							intent.putExtra("is path there", true);
							intent.putExtra("path_string",name);
							intent.putExtra("collageType","mannualCollage");
							startActivity(intent);
							// The interstitial, if loaded, appears right after the editor is
							// launched.
							showInterstitial();
						}
					});
                }else
                	dialog.findViewById(R.id.buttonEditArtLinearLayout).setVisibility(View.GONE);
				ImageView imageButtonShareCollage=(ImageView) dialog.findViewById(R.id.imageButtonShareCollage);
				imageButtonShareCollage.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent share=new Intent();
						share.setAction(Intent.ACTION_SEND);
						share.putExtra(Intent.EXTRA_STREAM,uri);
						share.putExtra(Intent.EXTRA_TEXT,"Created by this awesome app https://app.example/share");
						share.setType("image/png");
						// Dismissing before the chooser opens means returning from sharing lands
						// back on the list.
						dialog.dismiss();
						startActivity(Intent.createChooser(share,getResources().getString(R.string.share_collage)));
					}
				});
				dialog.findViewById(R.id.buttonInviteFromSave).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Resources resources = getResources();
						Uri imageUri = Uri.parse(
								ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
										resources.getResourcePackageName(R.drawable.icon) + '/' +
										resources.getResourceTypeName(R.drawable.icon) + '/' +
										resources.getResourceEntryName(R.drawable.icon));

						Intent intent = new AppInviteInvitation.IntentBuilder(getString(R.string.invitation_title))
								.setMessage(getString(R.string.invitation_message))
								.setCustomImage(imageUri)
								.setCallToActionText(getString(R.string.invitation_cta))
								.build();
						// request code of the invitation
						startActivityForResult(intent, 5467);
					}
				});
				((ImageButton)dialog.findViewById(R.id.imageButtonRateApp)).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The rate and more-apps buttons differ only in the boolean passed to
						// openStorePage.
						ImageUtils.openStorePage(MyCollectionActivity.this,true);
					}
				});
				((ImageButton)dialog.findViewById(R.id.imageButtonMoreApps)).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						ImageUtils.openStorePage(MyCollectionActivity.this, false);
					}
				});
                dialog.show();
			}
		});
    }
    
    public void showInterstitial(){
    	// Nothing is shown unless interstitialAd.isLoaded() returns true.
    	if (interstitialAd.isLoaded()) interstitialAd.show();
    }
    
	@Override
	public void finish() {
		// The default back handling calls finish(), so leaving by back or by any other finish call
		// shows a loaded interstitial first.
		showInterstitial();
		super.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collection);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Runs first so interstitialAd exists before the list's click handlers or finish() can
		// call showInterstitial.
		setupInterstitial();
		setupAdBanner();
    	setupList();    	        
	}
}
