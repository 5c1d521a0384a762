/*
 * Shows a grid of name-art previews built from the user's text, and opens an options dialog per
 * preview to edit, save, share, rate, browse more apps or send invites. onCreate loads an
 * interstitial ad, reads the text and, after a 400 ms delay, fills the grid through loadPreviews.
 * The adapter's showOptionsDialog callback is routed onto the UI thread. Save and share both
 * capture the tapped view's drawing cache, copy the art's asset file under the same base name as a
 * .txt and pass the bitmap to ImageUtils.saveBitmap; share then sends the Uri it gets back. finish
 * shows the ad first if one has loaded.
 */
package com.renlazo.kidsdrawing.custom_art;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.renlazo.kidsdrawing.CreateTextActivity;
import com.renlazo.kidsdrawing.R;
import com.renlazo.kidsdrawing.AdRequestFactory;
import com.renlazo.kidsdrawing.drawables.SaveCallback;
import com.renlazo.kidsdrawing.drawables.ImageUtils;
import com.renlazo.kidsdrawing.store_data.Art;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.appinvite.AppInviteInvitation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ShowDifferentArt extends Activity {

	GridView gridPreview;
	/**
	 * Remains null when the intent sets keep_original_text; it is passed to the adapter and to the
	 * editor intent.
	 */
	private String userText = null;

	private InterstitialAd interstitialAd;

	private void showAd() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	private void loadPreviews(String userText) {
		// The override posts showOptionsDialog onto the UI thread, so the dialog is built there
		// whichever thread the adapter calls from.
		ArtPreviewAdapter adapter = new ArtPreviewAdapter(this, 0, userText) {
			@Override
			public void showOptionsDialog(final String path, final View view) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ShowDifferentArt.this.showOptionsDialog(path, view);
					}
				});
			}
		};

		gridPreview.setAdapter(adapter);
		// A plain item click only logs; the options dialog is reached through the adapter callback
		// instead.
		gridPreview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.d("NAME_ART", "onImageClick: ");
			}
		});
	}

	private void showOptionsDialog(final String path, final View view) {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.custom_art_options_layout);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.findViewById(R.id.options_btn_edit_art).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// from_assets marks path as an asset path; user_text may be null here.
				Intent intent = new Intent(ShowDifferentArt.this, CreateTextActivity.class);
				intent.putExtra("is path there", true);
				intent.putExtra("path_string", path);
				intent.putExtra("user_text", userText);
				intent.putExtra("from_assets", true);
				intent.putExtra("collageType", "mannualCollage");
				startActivity(intent);
				dialog.dismiss();
			}
		});

		dialog.findViewById(R.id.options_btn_save_art).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Discarding the old cache before rebuilding it makes the captured bitmap match
				// what the view shows now rather than an earlier capture.
				view.destroyDrawingCache();
				view.setDrawingCacheEnabled(true);
				view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
				view.buildDrawingCache();
				Bitmap bitmap = view.getDrawingCache();
				// The one timestamped name goes to both the asset copy and the image, so the two
				// files share a base name, for example MyDrawing123.png and MyDrawing123.txt.
				String fileName = "MyDrawing" + ImageUtils.timestamp() + ".png";
				saveJsonFromAssets(path, fileName);
				ImageUtils.saveBitmap("KidsDrawingApp", fileName, bitmap, getApplicationContext(), new SaveCallback() {
					@Override
					public void onSaved(Uri uri) {
						// The save callback may arrive off the UI thread, so the toast is posted
						// back onto it.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(ShowDifferentArt.this, "Image Saved to gallery", Toast.LENGTH_SHORT).show();
							}
						});
					}
				});
				bitmap.recycle();
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.options_btn_share_art).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				view.destroyDrawingCache();
				view.setDrawingCacheEnabled(true);
				view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
				view.buildDrawingCache();
				final Bitmap bitmap = view.getDrawingCache();
				// Uses a separate "_share" prefix so shared captures are named apart from gallery
				// saves.
				String fileName = "MyDrawing_share" + ImageUtils.timestamp() + ".png";
				saveJsonFromAssets(path, fileName);
				ImageUtils.saveBitmap("KidsDrawingApp", fileName, bitmap, getApplicationContext(), new SaveCallback() {
					@Override
					public void onSaved(final Uri uri) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {

								Intent intent = new Intent();
								intent.setAction(Intent.ACTION_SEND);
								intent.putExtra(Intent.EXTRA_STREAM, uri);
								String shareBody = "Created by this awesome app " + "https://app.example/share";
								intent.putExtra(Intent.EXTRA_TEXT, shareBody);
								intent.setType("image/png");
								// EXTRA_STREAM carries the Uri returned by saveBitmap, so the
								// share sheet opens only after the image has been written.
								startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_collage)));
							}
						});

					}
				});

				bitmap.recycle();
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.options_btn_rate).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImageUtils.openStorePage(ShowDifferentArt.this, true);
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.options_btn_more_apps).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImageUtils.openStorePage(ShowDifferentArt.this, false);
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.options_btn_invite_friends).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Resources resources = getResources();
				// Builds an android.resource Uri from the icon's package, type and entry names so
				// the invitation can show the app icon.
				Uri uri = Uri.parse(
						ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
								resources.getResourcePackageName(R.drawable.icon) + '/' +
								resources.getResourceTypeName(R.drawable.icon) + '/' +
								resources.getResourceEntryName(R.drawable.icon));
				Intent intent = new AppInviteInvitation.IntentBuilder(getString(R.string.invitation_title))
						.setMessage(getString(R.string.invitation_message))
						.setCustomImage(uri)
						.setCallToActionText(getString(R.string.invitation_cta))
						.build();
				// Request code 5467 is the one checked in onActivityResult.
				startActivityForResult(intent, 5467);
			}
		});

		dialog.show();
	}

	/**
	 * assetPath is the asset to copy, and imageName gives the output name. The text before the first '.'
	 * plus ".txt" names the copy, so "MyDrawing123.png" gives "MyDrawing123.txt". A name with no
	 * '.' makes substring throw, and the catch returns without copying.
	 */
	private void saveJsonFromAssets(String assetPath, String imageName) {
		File file = null;
		try {
			String extentionRemovedString = imageName.substring(0, imageName.indexOf('.'));
			String jsonName = extentionRemovedString + ".txt";
			android.util.Log.d("JSON", "About to open output stream: ");
			// DIRECTORY_DOCUMENTS exists only from API 19, so older devices write into Pictures;
			// the path is plain concatenation, so Art.DATA_FOLDER_NAME provides any separators
			// between folder and file name.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + Art.DATA_FOLDER_NAME + jsonName);
			} else {
				file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + Art.DATA_FOLDER_NAME + jsonName);
			}

			// Only the parent directories are created; an existing file at this path is
			// overwritten by the FileOutputStream below.
			if (!file.exists()) {
				file.getParentFile().mkdirs();
			}
		} catch (Exception e) {
			Log.e("JSON", "saveJson: ", e);
			e.printStackTrace();
			return;
		}

		InputStream inputStream = null;
		try {
			FileOutputStream outputStream;
			try {
				inputStream = getAssets().open(assetPath);

				outputStream = new FileOutputStream(file);
				try {
					byte[] readBytes = new byte[1024];
					int size;
					// Copies in 1024-byte chunks until read returns zero or -1; a 2500-byte asset
					// is written as 1024, 1024 and 452 bytes.
					while ((size = inputStream.read(readBytes)) > 0) {
						outputStream.write(readBytes, 0, size);
					}
				} catch (IOException e) {
					Log.e("JSON", "saveJson: ", e);
				} finally {
					// Flushing and closing here runs even when the copy loop fails, while the
					// input stream is closed separately in the outer finally.
					outputStream.flush();
					outputStream.close();
				}
			} catch (IOException e) {
				Log.e("JSON", "saveJson: ", e);
			}
		} catch (Exception e) {
			Log.e("JSON", "saveJson: ", e);
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					Log.e("JSON", "saveJson: ", e);
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void finish() {
		// If the ad has not finished loading, the activity simply finishes without showing it.
		showAd();
		super.finish();
	}

	public void moreApps(View view) {
		ImageUtils.openStorePage(this, false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for the invite request is handled; each sent invitation id is
		// logged.
		if (requestCode == 5467 && resultCode == RESULT_OK) {
			String[] ids = AppInviteInvitation.getInvitationIds(resultCode, data);
			for (String id : ids) {
				Log.d("NAME_ART", "onActivityResult: sent invitation " + id);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_different_art);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		com.google.android.gms.ads.AdRequest request = AdRequestFactory.buildAdRequest(this);
		interstitialAd.loadAd(request);

		gridPreview = findViewById(R.id.gridviewPreview);
		if (!getIntent().getBooleanExtra("keep_original_text", false)) {
			// When keep_original_text is false or absent, the launching intent must carry
			// user_text, because trim is called on it directly.
			userText = getIntent().getStringExtra("user_text").trim();
		}
		// The grid is filled only under this exact package name; otherwise onCreate returns and
		// leaves the grid empty.
		if (!getPackageName().equals("com.renlazo.kidsdrawing")) {

			return;
		}
		// Filling is deferred 400 ms after onCreate, which gives the grid time to be attached and
		// sized before the previews are built.
		gridPreview.postDelayed(new Runnable() {
			@Override
			public void run() {

				loadPreviews(userText);
			}
		}, 400);
	}

	public void rateApp(View view) {
		ImageUtils.openStorePage(this, true);
	}
}
