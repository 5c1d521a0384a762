package com.renlazo.kidsdrawing.drawables;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.renlazo.kidsdrawing.views.DrawingView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageUtils {

    /**
     * Everything is unlocked for this long after a reward: 24 hours.
     */
    private static final long REWARD_UNLOCK_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Placeholder store search for the developer's other apps; the real developer name is not
     * known.
     */
    private static final String MORE_APPS_QUERY = "search?q=pub:Example+Developer";

    private ImageUtils() {
    }

    public static float dpToPx(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Truncates. At density 2, 3.5dp gives 7.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) dpToPx(dp, context);
    }

    /**
     * Sets DrawingView's shared brush sizes: the minimum is minDp in pixels and the range four
     * times that. At density 2, 5dp gives min 10 and range 40. Safe to call more than once.
     */
    public static void initDensity(Context context, float minDp) {
        DrawingView.paintSizeMin = dpToPx(minDp, context);
        DrawingView.paintSizeRange = 4 * DrawingView.paintSizeMin;
    }

    /**
     * Maps a percentage 0..100 linearly onto min..max. Example: 0, 20 and 25 give 5.
     */
    public static float mapRange(float min, float max, float percentage) {
        return min + (max - min) * percentage / 100;
    }

    /**
     * Signed angle in radians from the ray centre to (x1, y1) to the ray centre to (x2, y2).
     */
    public static double angleBetween(float x1, float y1, float x2, float y2, float centerX, float centerY) {
        return Math.atan2(y2 - centerY, x2 - centerX) - Math.atan2(y1 - centerY, x1 - centerX);
    }

    /**
     * True for a locked sticker id unless a reward was stored under Prefs.rewardTimeKey within the
     * last 24 hours. Other ids are never locked.
     */
    public static boolean isLocked(Context context, int resId) {
        long rewardTime = (Long) Prefs.get(context, Prefs.rewardTimeKey);
        if (System.currentTimeMillis() - rewardTime < REWARD_UNLOCK_MILLIS) {
            return false;
        }
        for (int lockedId : DrawingAssets.lockedStickerIds) {
            if (lockedId == resId) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The file path behind a picked image: the path itself for a file URI, otherwise the media
     * store's data column. Null when the provider has no such row.
     */
    public static String getRealPathFromUri(Uri uri, Context context) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(projection[0]));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Digits only, so a file name built from it has its first '.' at the extension.
     */
    public static String timestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Decodes an image file at the largest power-of-two step down that still covers reqWidth x
     * reqHeight. Null when the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = BitmapLoader.sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes bitmap as a PNG to public Pictures/folder/fileName before returning, has the media
     * scanner add it to the gallery, and hands callback the file's content URI from the app's file
     * provider, or null if it could not be written. The bitmap is neither kept nor recycled.
     */
    public static void saveBitmap(String folder, String fileName, Bitmap bitmap, Context context, SaveCallback callback) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        dir.mkdirs();
        File file = new File(dir, fileName);
        Uri uri = null;
        if (writePng(bitmap, file)) {
            MediaScannerConnection.scanFile(context, new String[] {file.getPath()}, new String[] {"image/png"}, null);
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".com.renlazo.kidsdrawing.provider", file);
        }
        callback.onSaved(uri);
    }

    /**
     * Writes bitmap as a timestamp-named PNG into dir and returns its absolute path, or null if
     * bitmap is null or the write fails.
     */
    public static String saveBitmap(Bitmap bitmap, File dir, Context context) {
        File file = new File(dir, timestamp() + ".png");
        return bitmap != null && writePng(bitmap, file) ? file.getAbsolutePath() : null;
    }

    private static boolean writePng(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Opens this app's store page when rate is true, otherwise the developer's other apps. Tries
     * the store app first and falls back to the web. NEW_TASK because context may not be an
     * Activity.
     */
    public static void openStorePage(Context context, boolean rate) {
        String page = rate ? "details?id=" + context.getPackageName() : MORE_APPS_QUERY;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + page));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setData(Uri.parse("https://play.google.com/store/" + (rate ? "apps/" : "") + page));
            context.startActivity(intent);
        }
    }
}
