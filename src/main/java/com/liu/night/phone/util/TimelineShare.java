/*
 * Shares a bundled picture by sending it to a fixed activity in another app's package. The picture
 * is first copied from the assets into app storage and reused on later shares.
 */
package com.liu.night.phone.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.liu.night.phone.StoragePaths;
import com.liu.phonelight.R;

import app.util.ToastUtil;

import java.io.File;

public class TimelineShare {

    public static void share(Context context) {
        final Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(comp);
        intent.setAction("android.intent.action.SEND");
        // The new-task flag lets any Context start the activity, not only an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("image/*");

        String rootPicDir = StoragePaths.getRootPath(context) + "/LightEyeSleep/DefaultPics";
        File rootDir = new File(rootPicDir);
        // The result of mkdirs is ignored; if it fails, the copy throws and the catch below
        // reports it.
        if (!rootDir.exists())
            rootDir.mkdirs();
        String rootPicPath = StoragePaths.getRootPath(context) + "/LightEyeSleep/DefaultPics/ad.jpg";
        File picFile = new File(rootPicPath);
        // The asset is copied only when the file is missing, so a copy already in place is reused.
        if (!picFile.exists()) {
            try {
                AssetCopier.copyAssetToFile(context, "ad.jpg", rootPicDir + "/ad.jpg");
            } catch (Exception e) {
                e.printStackTrace();
                // A partly written copy is removed, so the next share copies it again.
                picFile.delete();
                ToastUtil.showToast(context.getString(R.string.pic_init_error));
                return;
            }
        }
        if (!picFile.exists()) {
            ToastUtil.showToast(context.getString(R.string.pic_init_error));
            return;
        }
        Uri pictureUri;
        // From Android N on, file URIs in intents throw, so a FileProvider content URI is used
        // with the authority from a string resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pictureUri = FileProvider.getUriForFile(context, context.getString(R.string.provider_full_name), picFile);
        } else {
            pictureUri = Uri.fromFile(picFile);
        }
        intent.putExtra(Intent.EXTRA_STREAM, pictureUri);
        intent.putExtra("Kdescription", context.getString(R.string.share_txt));
        context.startActivity(intent);
    }

    /**
     * Catches any exception from share, such as the target activity not being installed or a
     * FileProvider setup error, and shows an unsupported-system toast instead.
     */
    public static void shareSafely(Context context) {
        try {
            share(context);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(context.getString(R.string.cur_phone_sys_no_sopport));
        }
    }

}
