/*
 * Turns a content Uri into a java.io.File: from copies the Uri's stream into the cache directory,
 * while createFileFromUri copies nothing and only wraps the path that ImageUtil resolves.
 */
package com.bj.yixuan.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files for picked content, ready to upload.
 */
public class FileUtil {

    /**
     * Copies the content into a new file of the cache directory, keeping its name.
     */
    public static File from(Context context, Uri uri) throws IOException {
        // Fallback name, used when the provider gives no display name or the query fails.
        String name = uri.getLastPathSegment();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // Query failures are only logged; the copy still goes ahead with the fallback name.
            e.printStackTrace();
        }
        // The nanoTime prefix keeps repeated picks of the same name apart, and getName drops any
        // directory part, e.g. a/b.jpg becomes 1234_b.jpg; String.valueOf turns a null name into
        // "null".
        File file = new File(context.getCacheDir(), System.nanoTime() + "_" + new File(String.valueOf(name)).getName());
        InputStream input = context.getContentResolver().openInputStream(uri);
        // openInputStream can return null, which is reported as an IOException before any output
        // file is opened.
        if (input == null) throw new IOException("cannot open " + uri);
        try (InputStream in = input; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    /**
     * The file the Uri stands for, found through its path.
     */
    public static File createFileFromUri(Context context, Uri uri) {
        return new File(ImageUtil.getImageAbsolutePath(context, uri));
    }
}
