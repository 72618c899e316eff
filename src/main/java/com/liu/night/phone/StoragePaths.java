/*
 * Resolves the root from Context.getFilesDir on every call and returns it as an absolute path in
 * internal storage.
 */
package com.liu.night.phone;

import android.content.Context;

/**
 * The root folder for the app's own pictures: its private files, which the FileProvider of
 * R.string.provider_full_name serves (res/xml/file_paths.xml).
 */
public class StoragePaths {

    public static String getRootPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }
}
