/*
 * Loads a raw contact's photo as a Bitmap by querying that raw contact's rows in the contacts data
 * table and decoding the first photo row that has bytes.
 */
package com.pritanor.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * 获取通讯录用的
 */
public class ContactsUtils {
    public static final Uri RAW_CONTATS_URI = Uri.parse("content://com.android.contacts/raw_contacts");
    public static final Uri DATA_URI = Uri.parse("content://com.android.contacts/data");

    public static Bitmap getBitmapFromContactId(Context context, int rawContactsId) {
        ContentResolver resolver = context.getContentResolver();
        // Rows of every kind come back with the photo column and their MIME type; the loop does
        // the filtering.
        Cursor cursor = resolver.query(DATA_URI, new String[]{
                        ContactsContract.CommonDataKinds.Photo.PHOTO,
                        ContactsContract.Data.MIMETYPE},
                ContactsContract.RawContacts.Data.RAW_CONTACT_ID + "=?",
                new String[]{String.valueOf(rawContactsId)}, null);
        byte[] bitmapBlob = null;
        Bitmap bitmap = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                bitmapBlob = cursor.getBlob(0);
                String mimeType = cursor.getString(1);
                // Non-photo rows and photo rows with a null blob are skipped; the first photo row
                // with bytes ends the search.
                if (ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    if (bitmapBlob == null) {
                        continue;
                    } else {
                        bitmap = BitmapFactory.decodeByteArray(bitmapBlob, 0, bitmapBlob.length);
                        break;
                    }
                }
            }
            cursor.close();

        }
        // Null if the cursor is null, no photo row has bytes, or the bytes fail to decode.
        return bitmap;
    }

}
