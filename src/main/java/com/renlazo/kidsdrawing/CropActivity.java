/*
 * Lets the user crop an image whose path arrives in the "image" intent extra. It decodes a
 * screen-sized copy, hosts it in a CropView, and routes the rotate buttons and the free/square
 * aspect radios to that view. Saving runs SaveTask, which takes the crop bytes from the view off
 * the UI thread and decodes them into the static croppedBitmap. Back on the UI thread it finishes
 * with RESULT_OK and writes the bitmap to the files directory, keeping the path in savedPath.
 * Cancelling finishes with RESULT_CANCELED.
 */
package com.renlazo.kidsdrawing;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.renlazo.kidsdrawing.drawables.ImageUtils;
import com.renlazo.kidsdrawing.views.CropView;

public class CropActivity extends Activity {

    /**
     * Public static so the crop result outlives this activity instance; SaveTask fills
     * croppedBitmap in the background and savedPath only after finish() has been called.
     */
    public static Bitmap croppedBitmap;
    public static String savedPath;
    private DisplayMetrics metrics;
    /**
     * Recycled by SaveTask once the crop bytes are decoded, so nothing may draw or crop from it
     * after a save has run.
     */
    private Bitmap sourceBitmap;

    private CropView cropView;

    private RadioButton freeAspectRadio,
            oneByOneAspectRadio;

    private ImageButton rotateLeftButton,
            rotateRightButton;

    private void initViews() {
        freeAspectRadio = (RadioButton) findViewById(R.id.freeAspectRatioRadioButton);
        oneByOneAspectRadio = (RadioButton) findViewById(R.id.oneXoneAspectRatioRadioButton);
        rotateLeftButton = (ImageButton) findViewById(R.id.cropRotateLeftImageButton);
        rotateRightButton = (ImageButton) findViewById(R.id.cropRotateRightImageButton);
    }

    private void bindListeners() {
        // Rotation fires on ACTION_DOWN, so one press rotates once; returning false leaves the
        // event unconsumed for the button's normal press handling.
        rotateLeftButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    rotateLeft();
                return false;
            }
        });

        rotateRightButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    rotateRight();
                return false;
            }
        });
    }

    private void rotateRight() {
        cropView.rotateRight();
    }

    private void rotateLeft() {
        cropView.rotateLeft();
    }

    public void cancel(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_layout);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initViews();
        bindListeners();

        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Sampling against the display's pixel size keeps large images from being decoded at full
        // resolution; a null result ends the activity with a toast before any view depends on it.
        sourceBitmap = ImageUtils.decodeSampledBitmap(getIntent().getStringExtra("image"), metrics.widthPixels, metrics.heightPixels);

        if (sourceBitmap == null) {
            Toast.makeText(this, "Unable to Load This Image !", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // The rotate listeners bound earlier reach cropView only when touched, which is after this
        // assignment.
        cropView = new CropView(this, sourceBitmap);
        ((LinearLayout) findViewById(R.id.cropViewLayout)).addView(cropView);

        freeAspectRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each radio unchecks the other itself so exactly one stays selected; acting only
                // when isChecked is true turns the resulting uncheck callback into a no-op.
                if (isChecked) {
                    oneByOneAspectRadio.setChecked(false);
                    // 0: free aspect ratio
                    cropView.setAspectRatio(0);
                }
            }
        });

        oneByOneAspectRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    freeAspectRadio.setChecked(false);
                    // 1: square aspect ratio
                    cropView.setAspectRatio(1);
                }
            }
        });

        // The listener fires only on a state change, so if the layout already checks this radio,
        // the explicit setAspectRatio(1) is what applies square as the default.
        oneByOneAspectRadio.setChecked(true);
        cropView.setAspectRatio(1);
    }

    public void save(View view) {
        new SaveTask().execute();
    }

    class SaveTask extends AsyncTask<Void, Void, Void> {

        private ProgressDialog progressDialog;
        private byte[] cropBytes;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(CropActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the spinner can't be dismissed while the crop is still being
            // built in the background.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            progressDialog.dismiss();
            setResult(RESULT_OK);
            finish();
            // finish() only schedules teardown, so this save still runs here on the UI thread with
            // the activity as context.
            savedPath = ImageUtils.saveBitmap(croppedBitmap, getFilesDir(), CropActivity.this);

            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(Void... params) {
            cropBytes = cropView.getCropB();
            // Decoding the crop bytes yields a standalone bitmap, after which the source's pixel
            // memory is released because the crop no longer needs it.
            croppedBitmap = BitmapFactory.decodeByteArray(cropBytes, 0, cropBytes.length);
            sourceBitmap.recycle();
            return null;
        }

    }

}
