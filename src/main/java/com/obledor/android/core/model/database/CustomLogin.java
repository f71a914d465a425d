/*
 * Stores and reads one saved login (contract number, username, access code type and optional
 * profile picture) in a SQLCipher table through the session's shared database helper. Every write
 * uses the row whose id is 0, and every read and the delete filter on that id, so all methods act
 * on a single shared record. addNewUser creates or replaces that record. Each getter queries one
 * column and returns null, or 0 for the access code type, when no such row exists. setPicture only
 * changes a record that already exists.
 */
package com.obledor.android.core.model.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;

import com.obledor.android.core.utils.BarcodeUtils;

import net.sqlcipher.database.SQLiteDatabase;

public class CustomLogin {

    private static final String TAG = CustomLogin.class.getSimpleName();

    /**
     * The row is always written with id 0 and CONFLICT_REPLACE, so if the new row clashes with a
     * stored one on the table's key, the stored row is replaced instead of the insert failing. A
     * replace writes the whole row, so calling this without a picture leaves imageProfile empty
     * rather than keeping an older image.
     */
    public static void addNewUser(String contractNumber, String username, Bitmap picture, Integer loginAccessCodeType) {
        SQLiteDatabase database = SessionInformation.getSingleton().getDatabaseHelper().obtainDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(DatabaseConsts.CUSTOM_LOGIN_ID, 0);
        contentValues.put(DatabaseConsts.CUSTOM_LOGIN_CONTRACT_NUMBER, contractNumber);
        contentValues.put(DatabaseConsts.CUSTOM_LOGIN_USERNAME, username);
        // A null type falls back to the type already stored, which is read before the insert. With
        // "2" stored, passing null writes "2" again; with no stored row it writes "0". The type is
        // kept as text and parsed back by getLoginAccessCodeType.
        contentValues.put(DatabaseConsts.CUSTOM_LOGIN_ACCESS_CODE_TYPE, loginAccessCodeType != null ? String.valueOf(loginAccessCodeType) : String.valueOf(getLoginAccessCodeType()));

        if (picture != null) {
            contentValues.put(DatabaseConsts.CUSTOM_LOGIN_IMAGE_PROFILE, BarcodeUtils.encodeBitmapToByteArray(picture));
        }

        database.insertWithOnConflict(DatabaseConsts.TABLE_CUSTOM_LOGIN, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void deleteUser() {
        SessionInformation.getSingleton().getDatabaseHelper().obtainDatabase().delete(DatabaseConsts.TABLE_CUSTOM_LOGIN, DatabaseConsts.CUSTOM_LOGIN_ID + " = 0", null);
    }

    public static String getContractNumber() {
        Cursor cursor = SessionInformation.getSingleton().getDatabaseHelper().awaitDatabase().query(
                DatabaseConsts.TABLE_CUSTOM_LOGIN,
                new String[]{DatabaseConsts.CUSTOM_LOGIN_CONTRACT_NUMBER},
                DatabaseConsts.CUSTOM_LOGIN_ID + " = 0",
                null, null, null, null);

        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        String value = cursor.getString(0);
        cursor.close();

        return value;
    }

    public static int getLoginAccessCodeType() {
        Cursor cursor = SessionInformation.getSingleton().getDatabaseHelper().awaitDatabase().query(
                DatabaseConsts.TABLE_CUSTOM_LOGIN,
                new String[]{DatabaseConsts.CUSTOM_LOGIN_ACCESS_CODE_TYPE},
                DatabaseConsts.CUSTOM_LOGIN_ID + " = 0",
                null, null, null, null);

        // No saved login reads as type 0, the same value a stored null gives.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return 0;
        }

        String value = cursor.getString(0);
        cursor.close();

        // A stored value that is not a decimal integer makes Integer.parseInt throw
        // NumberFormatException to the caller.
        if(value != null)
            return Integer.parseInt(value);
        else
            return 0;
    }

    public static Bitmap getPicture() {
        Cursor cursor = SessionInformation.getSingleton().getDatabaseHelper().awaitDatabase().query(
                DatabaseConsts.TABLE_CUSTOM_LOGIN,
                new String[]{DatabaseConsts.CUSTOM_LOGIN_IMAGE_PROFILE},
                DatabaseConsts.CUSTOM_LOGIN_ID + " = 0",
                null, null, null, null);

        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        // A login saved without a picture has a null blob here, which is returned as null without
        // decoding.
        if (cursor.getBlob(0) == null) {
            cursor.close();
            return null;
        } else {
            Bitmap value = BarcodeUtils.decodeBitmapToByteArray(cursor.getBlob(0));
            cursor.close();
            return value;
        }
    }

    public static String getUsername() {
        Cursor cursor = SessionInformation.getSingleton().getDatabaseHelper().awaitDatabase().query(
                DatabaseConsts.TABLE_CUSTOM_LOGIN,
                new String[]{DatabaseConsts.CUSTOM_LOGIN_USERNAME},
                DatabaseConsts.CUSTOM_LOGIN_ID + " = 0",
                null, null, null, null);

        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        String value = cursor.getString(0);
        cursor.close();

        return value;
    }

    /**
     * Reads the same contract number column as getContractNumber, so both return the same value.
     */
    public static String getValue() {
        Cursor cursor = SessionInformation.getSingleton().getDatabaseHelper().awaitDatabase().query(
                DatabaseConsts.TABLE_CUSTOM_LOGIN,
                new String[]{DatabaseConsts.CUSTOM_LOGIN_CONTRACT_NUMBER},
                DatabaseConsts.CUSTOM_LOGIN_ID + " = 0",
                null, null, null, null);

        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        String value = cursor.getString(0);
        cursor.close();

        return value;
    }

    public static void setPicture(Bitmap picture) {
        SQLiteDatabase database = SessionInformation.getSingleton().getDatabaseHelper().obtainDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(DatabaseConsts.CUSTOM_LOGIN_IMAGE_PROFILE, BarcodeUtils.encodeBitmapToByteArray(picture));
        // An update never inserts: if no row with id 0 is stored, the picture is dropped and
        // nothing changes, so addNewUser has to run first.
        database.update(DatabaseConsts.TABLE_CUSTOM_LOGIN, contentValues, DatabaseConsts.CUSTOM_LOGIN_ID + " = 0", null);
    }
}
