package com.renlazo.kidsdrawing.drawables;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.renlazo.kidsdrawing.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the saved PNGs of the editor's and the name-art screen's Pictures folders, newest first.
 * A tap on a row hands its path, content URI and image to onAdapterItemClick.
 */
public abstract class SavedArtAdapter extends ArrayAdapter<File> {

    /**
     * The folders the editor and the name-art screen save into through ImageUtils.saveBitmap.
     */
    private static final String[] FOLDERS = {"SavedDrawings", "KidsDrawingApp"};

    /**
     * collageMode only changes the caller's header; both modes list the same folders.
     */
    public SavedArtAdapter(Context context, int resource, boolean collageMode) {
        super(context, resource, savedFiles());
    }

    private static List<File> savedFiles() {
        List<File> files = new ArrayList<>();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        for (String folder : FOLDERS) {
            File[] found = new File(pictures, folder).listFiles();
            if (found == null) continue;
            for (File file : found) {
                if (file.getName().endsWith(".png")) files.add(file);
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return files;
    }

    /**
     * path is the PNG's absolute path, uri its content URI from the app's file provider and
     * drawable the image the row shows.
     */
    public abstract void onAdapterItemClick(String path, Uri uri, Drawable drawable);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView row = (ImageView) convertView;
        if (row == null) {
            row = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.saved_art_item, parent, false);
        }
        final File file = getItem(position);
        // Decoded at about half the screen width, enough for a row and for the dialog's preview.
        int size = getContext().getResources().getDisplayMetrics().widthPixels / 2;
        final Drawable drawable = new BitmapDrawable(getContext().getResources(),
                ImageUtils.decodeSampledBitmap(file.getAbsolutePath(), size, size));
        row.setImageDrawable(drawable);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".com.renlazo.kidsdrawing.provider", file);
                onAdapterItemClick(file.getAbsolutePath(), uri, drawable);
            }
        });
        return row;
    }
}
