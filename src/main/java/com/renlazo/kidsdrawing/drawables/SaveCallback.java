package com.renlazo.kidsdrawing.drawables;

import android.net.Uri;

public interface SaveCallback {
    /**
     * The shareable content URI of the saved image, or null when it could not be saved. May be
     * called on any thread.
     */
    void onSaved(Uri uri);
}
