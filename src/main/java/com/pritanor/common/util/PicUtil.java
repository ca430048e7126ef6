package com.pritanor.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.pritanor.view.activity.UserInfoActivity;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具类
 */
public class PicUtil {
    /**
     * 图片转Base64: the bitmap as PNG, Base64 without line breaks, for a JSON upload.
     */
    public static String GetImageStr(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Decodes the picture at most about maxSide px on its longer side, turned upright by its EXIF
     * orientation; null when it can't be read.
     */
    public static Bitmap decodeUpright(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > maxSide) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        return UserInfoActivity.rotaingImageView(UserInfoActivity.readPictureDegree(path), bitmap);
    }
}
