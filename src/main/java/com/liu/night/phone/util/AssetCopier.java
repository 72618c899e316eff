/*
 * Copies one app asset to a file path and closes both streams even if a read or write throws.
 */
package com.liu.night.phone.util;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetCopier {
    public static void copyAssetToFile(Context context, String assetName, String filePath) throws IOException {
        // The target file is opened before the asset, so a missing asset still leaves an empty
        // file behind.
        try (OutputStream out = new FileOutputStream(filePath);
             InputStream in = context.getAssets().open(assetName)) {
            byte[] bytes = new byte[1024];
            int count;
            while ((count = in.read(bytes)) > 0)
                out.write(bytes, 0, count);
            out.flush();
        }
    }
}
