/*
 * Saves a drawing's state as a JSON text file and loads it back. saveNameArt turns each part into
 * its own Gson JSON string and puts those strings, not nested objects, into one JSONObject. It
 * writes that object to a ".txt" file in DATA_FOLDER_NAME under the public Documents directory, or
 * Pictures on older devices. getNameArt reads the text through getJSONDataForFile, from app assets
 * when an AssetManager is given or from storage otherwise, then parses each string back with Gson.
 * isNameArtExist builds the same path as the save and name-based load so it checks the file they
 * use.
 */
package com.renlazo.kidsdrawing.store_data;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Art implements DataConst {

    /**
     * Has slashes at both ends so it can sit directly between the public directory path and the
     * file name.
     */
    public static String DATA_FOLDER_NAME = "/Kids_Drawing/";

    /**
     * Returns the whole text with line breaks dropped, because readLine strips them and nothing is
     * appended between lines; returns an empty string if the source is missing or fails before any
     * line is read.
     */
    public static String getJSONDataForFile(Context context, String path, AssetManager assets) {
        StringBuilder buf = new StringBuilder();
        // A non-null AssetManager means path is an asset path; null means path is an absolute file
        // path.
        if (assets != null) {
            BufferedReader in = null;
            InputStream json = null;
            try {
                json = assets.open(path);
                in = new BufferedReader(new InputStreamReader(json, "UTF-8"));
                String line;
                while ((line = in.readLine()) != null)
                    buf.append(line);
            } catch (IOException e) {
                Log.e(TAG, "getNameArt: " + e);
                e.printStackTrace();
            } finally {
                // If assets.open threw, json and in are still null, so each close throws
                // NullPointerException; the separate catches log it so the method still returns.
                try {
                    json.close();
                } catch (Exception e) {
                    Log.e(TAG, "getNameArt: " + e);
                    e.printStackTrace();
                }
                try {
                    in.close();
                } catch (Exception e) {
                    Log.e(TAG, "getNameArt: " + e);
                    e.printStackTrace();
                }
            }
        } else {
            File file = new File(path);
            BufferedReader fileReader = null;
            // A missing file leaves buf empty, which getNameArt treats as "File Does not Exist".
            if (file.exists()) {
                try {
                    //get the stored json file
                    fileReader = new BufferedReader(new FileReader(file.getAbsolutePath()));
                    String line;
                    while ((line = fileReader.readLine()) != null)
                        buf.append(line);
                    fileReader.close();
                } catch (Exception e) {
                    Log.e(TAG, "getNameArt: " + e);
                    e.printStackTrace();
                } finally {
                    try {
                        fileReader.close();
                    } catch (Exception e) {
                        Log.e(TAG, "getNameArt: " + e);
                        e.printStackTrace();
                    }
                }
            }
        }
        return buf.toString();
    }

    /**
     * Adds ".txt" only when missing, so "cat" and "cat.txt" both read ".../Kids_Drawing/cat.txt";
     * passing a null AssetManager forces a file-system read.
     */
    public static NameArtClass getNameArt(Context context, String name) {
        if (!name.endsWith(".txt")) {
            name = name + ".txt";
        }
        String pathToRead = "";
        // DIRECTORY_DOCUMENTS exists only from API 19 (KitKat), so older devices use Pictures;
        // saveNameArt and isNameArtExist make the same choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            pathToRead = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
        } else {
            pathToRead = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        }

        pathToRead += DATA_FOLDER_NAME + name;
        return getNameArt(context, pathToRead, null);
    }

    /**
     * Returns null and shows a toast when the text is empty; otherwise returns a non-null object
     * that may be only partly filled if a JSONException occurs.
     */
    public static NameArtClass getNameArt(Context context, String path, AssetManager assets) {
        String json = getJSONDataForFile(context, path, assets);
        NameArtClass nameArtClass = null;

        // json is never null here, since getJSONDataForFile returns StringBuilder.toString(), so
        // only the length check matters.
        if (json != null && json.length() > 0) {

            Gson gson = new Gson();
            nameArtClass = new NameArtClass();

            try {
                JSONObject obj = new JSONObject(json);

                // Both arrays are fetched before any field is set, so if either key is missing,
                // every field of the returned object stays null.
                JSONArray stickersJsonArray = obj.getJSONArray(STICKERS_AND_TEXT_JSON_ARRAY);
                JSONArray touchJsonArray = obj.getJSONArray(TOUCH_JSON_ARRAY);

                // Each value was stored by saveNameArt as a JSON string, so it is read with
                // getString and then parsed by Gson into its class.
                nameArtClass.bg = gson.fromJson(obj.getString(BG_JSON_STRING), BGClass.class);
                nameArtClass.filter = gson.fromJson(obj.getString(FILTER_JSON), FilterClass.class);

                nameArtClass.stickersAndTexts = new StickersAndTextClass[stickersJsonArray.length()];
                for (int i = 0; i < nameArtClass.stickersAndTexts.length; i++) {
                    // Array elements are also JSON strings, one per sticker or text item, parsed
                    // individually.
                    nameArtClass.stickersAndTexts[i] = gson.fromJson(stickersJsonArray.getString(i), StickersAndTextClass.class);
                }

                nameArtClass.touchClasses = new TouchClass[touchJsonArray.length()];
                for (int i = 0; i < nameArtClass.touchClasses.length; i++) {
                    nameArtClass.touchClasses[i] = gson.fromJson(touchJsonArray.getString(i), TouchClass.class);
                }

                // Read last, so if only "art_info" is missing, bg, filter and both arrays are
                // filled and artInfo stays null.
                nameArtClass.artInfo = gson.fromJson(obj.getString(ART_INFO_JSON), ArtInfo.class);
            } catch (JSONException e) {
                Log.d("Name art jason reading", "exepiton *********************");
                Log.e(TAG, "getNameArt: " + e);
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "File Does not Exist", Toast.LENGTH_SHORT).show();
        }
        return nameArtClass;
    }

    /**
     * Builds the same path as getNameArt(Context, String) without reading it, so a true result
     * means the load will find a file.
     */
    public static boolean isNameArtExist(Context context, String name) {
        if (!name.endsWith(".txt")) {
            name = name + ".txt";
        }
        String pathToRead = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            pathToRead = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
        } else {
            pathToRead = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        }

        pathToRead += DATA_FOLDER_NAME + name;

        //check whether the stored json file exists
        File file = new File(pathToRead);
        return file.exists();
    }

    /**
     * Always appends ".txt" to artName and returns the written JSON text, or null if writing
     * fails; stickersAndTexts and touchClasses must be non-null because their lengths are read.
     */
    public static String saveNameArt(Context context, NameArtClass classes, String artName) {

        String filename = artName + ".txt";
        FileOutputStream outputStream = null;

        Gson gson = new Gson();
        // Each part is turned into a string first, which is why the reader uses getString before
        // Gson.
        String bgClass = gson.toJson(classes.bg, BGClass.class);
        String filterClass = gson.toJson(classes.filter, FilterClass.class);
        String artInfo = gson.toJson(classes.artInfo, ArtInfo.class);

        String[] stickerStrings = new String[classes.stickersAndTexts.length];
        for (int i = 0; i < classes.stickersAndTexts.length; i++) {
            stickerStrings[i] = gson.toJson(classes.stickersAndTexts[i], StickersAndTextClass.class);
        }

        String[] touchStrings = new String[classes.touchClasses.length];
        for (int i = 0; i < classes.touchClasses.length; i++) {
            touchStrings[i] = gson.toJson(classes.touchClasses[i], TouchClass.class);
        }

        JSONObject object = new JSONObject();
        // A JSONException is only printed, so a partly filled object is still written to the file.
        try {
            object.put(ART_INFO_JSON, artInfo);
            object.put(BG_JSON_STRING, bgClass);
            object.put(FILTER_JSON, filterClass);

            JSONArray stickerArray = new JSONArray();
            for (int i = 0; i < classes.stickersAndTexts.length; i++) {
                stickerArray.put(stickerStrings[i]);
            }
            object.put(STICKERS_AND_TEXT_JSON_ARRAY, stickerArray);


            JSONArray touchArray = new JSONArray();
            for (int i = 0; i < classes.touchClasses.length; i++) {
                touchArray.put(touchStrings[i]);
            }
            object.put(TOUCH_JSON_ARRAY, touchArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String result = null;
        try {
            Log.d("JSON", "About to open output stream: ");

            File file;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath()
                        + DATA_FOLDER_NAME + filename);
            } else {
                file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                        + DATA_FOLDER_NAME + filename);
            }

            // Creates the Kids_Drawing folder on the first save so the FileOutputStream can be
            // opened.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }
            // FileOutputStream without append mode replaces any existing file of the same name.
            outputStream = new FileOutputStream(file);
            result = object.toString();

            // getBytes uses the platform default charset, matching the default-charset FileReader
            // used when reading from storage.
            outputStream.write(result.getBytes());
            outputStream.flush();
            outputStream.close();
            return result;
        } catch (IOException e) {
            Log.e("JSON", "saveJson: ", e);
            e.printStackTrace();
        } finally {
            // Closes again after the in-try close; if the stream never opened, the null close
            // throws and is logged here.
            try {
                outputStream.close();
            } catch (Exception e) {
                Log.e(TAG, "saveNameArt: " + e);
            }
        }

        return null;
    }

}
