package com.pritanor.zxing.cropper;

import android.os.Environment;

/**
 * Container for storage operations
 */
public class StorageUtil {

    /**
     * Method for checking SDCard
     *
     * @return true if available, otherwise false
     */
    public static boolean isExternalStorageAvailable() {
        // Only MEDIA_MOUNTED counts, so a read-only mount returns false here.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

}
