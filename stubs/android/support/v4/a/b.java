/*
 * Stand-in for the support library's FileProvider under its obfuscated name
 * (android.support.v4.a.b): a(Context, String, File) is getUriForFile and hands on to
 * android.support.v4.content.FileProvider.
 */
package android.support.v4.a;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public class b {

    public static Uri a(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }
}
