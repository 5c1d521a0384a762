package com.renlazo.kidsdrawing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class GenericFileProviderTest {

    @Test
    public void fileGetsContentUriAndIsServedBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String authority = context.getPackageName() + ".com.renlazo.kidsdrawing.provider";
        Robolectric.setupContentProvider(GenericFileProvider.class, authority);

        File file = new File(context.getFilesDir(), "saved art/drawing 1.png");
        file.getParentFile().mkdirs();
        byte[] bytes = {1, 2, 3, 42, -1};
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }

        Uri uri = android.support.v4.a.b.a(context, authority, file);
        assertEquals("content", uri.getScheme());
        assertEquals(authority, uri.getAuthority());
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[64];
            for (int n; (n = in.read(buffer)) > 0; ) {
                read.write(buffer, 0, n);
            }
        }
        assertArrayEquals(bytes, read.toByteArray());

        // the camera's file lies in external storage, under the other root
        File cameraFile = new File(Environment.getExternalStorageDirectory(), "123.jpg");
        Uri cameraUri = android.support.v4.a.b.a(context, authority, cameraFile);
        assertEquals(authority, cameraUri.getAuthority());
        assertEquals("123.jpg", cameraUri.getLastPathSegment());
    }
}
