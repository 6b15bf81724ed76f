/*
 * Maps a picked Uri to a file system path by asking the matching provider for its data column, and
 * falls back to the Uri's own path.
 */
package com.bj.yixuan.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * The file path behind a picked picture's Uri.
 */
public class ImageUtil {

    /**
     * Resolves file, media and document Uris; for any other Uri its path part is returned, which
     * names no readable file.
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids take the form type:id, so split[0] is the type and the last piece is
            // the id or relative path, e.g. "image:42" gives type image and id 42.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // An external-storage document's id ends in its path relative to external storage,
                // and that path is joined onto the storage root.
                path = Environment.getExternalStorageDirectory() + "/" + split[split.length - 1];
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Any type other than video or audio is looked up in the images table.
                Uri content = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                path = getDataColumn(context, content, MediaStore.MediaColumns._ID + "=?", new String[]{split[split.length - 1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // A plain content Uri is queried directly, with no selection.
            path = getDataColumn(context, uri, null, null);
        }
        // When every lookup gives null, the Uri path is returned.
        return path != null ? path : uri.getPath();
    }

    /**
     * Returns the first row's DATA column. It returns null when the cursor is null or empty or the
     * query throws; exceptions are logged, not rethrown.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
