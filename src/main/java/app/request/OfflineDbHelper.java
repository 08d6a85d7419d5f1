/*
 * SQLite store of raw API response text for offline use, held in one OFFLINEDATA table keyed by
 * method name and, except for the home page, an object id. ApiRequest saves successful replies
 * through saveResponse and reads them back with getCachedResponse when the network fails. Both
 * methods open the database and close it before returning, so no connection stays open between
 * calls.
 */
package app.request;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OfflineDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "LansalorDatabase_";
    /**
     * Raising the version runs onUpgrade, which discards every cached row.
     */
    private static final int DATABASE_VERSION = 1;

    public OfflineDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // objectID has INTEGER affinity while queries bind it as text; SQLite converts numeric
        // text such as "5" on insert and on comparison, so the rows still match.
        db.execSQL("CREATE TABLE OFFLINEDATA(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, methodname VARCHAR, responsedata VARCHAR, objectID INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS OFFLINEDATA");
        onCreate(db);
    }

    /**
     * Returns the first matching row's text. It returns null when nothing matches or when the name
     * is not one of the three page types; for the home page objectID is ignored.
     */
    public String getCachedResponse(String methodName, String objectID) {
        SQLiteDatabase db = this.getWritableDatabase();
        String responseData = null;
        Cursor cursor;
        switch (methodName) {
            case "gethomepage":
                cursor = db.rawQuery("SELECT responsedata FROM OFFLINEDATA WHERE methodname = ?",
                        new String[]{methodName});
                break;
            case "getproductpage":
                cursor = db.rawQuery("SELECT responsedata FROM OFFLINEDATA WHERE methodname = ? AND objectID = ?",
                        new String[]{methodName, String.valueOf(objectID)});
                break;
            case "getcategorypage":
                cursor = db.rawQuery("SELECT responsedata FROM OFFLINEDATA WHERE methodname = ? AND objectID = ?",
                        new String[]{methodName, String.valueOf(objectID)});
                break;
            default:
                cursor = null;
                break;
        }
        // Only the first row is read; saveResponse keeps a single row per key by updating in place
        // instead of inserting again.
        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();
            responseData = cursor.getString(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return responseData;
    }

    /**
     * Upserts one row per method name and object id. If a row exists, its text is replaced only
     * when it differs; otherwise a new row is inserted. Example: saving product 12 twice with the
     * same text writes once, and new text updates that row. Unrecognised names write nothing.
     */
    public void saveResponse(String methodName, String responseData, String objectID) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Cursor cursor;
            ContentValues values;
            switch (methodName) {
                // The home page row has no objectID, so it is inserted with NULL there and matched
                // by name alone.
                case "gethomepage":
                    cursor = db.rawQuery("SELECT responsedata FROM OFFLINEDATA WHERE methodname = ?",
                            new String[]{methodName});
                    if (cursor.getCount() != 0) {
                        cursor.moveToFirst();
                        if (!cursor.getString(0).equals(responseData)) {
                            values = new ContentValues();
                            values.put("responsedata", responseData);
                            db.update("OFFLINEDATA", values, "methodname LIKE ?", new String[]{methodName});
                        }
                    } else {
                        values = new ContentValues();
                        values.put("methodname", methodName);
                        values.put("responsedata", responseData);
                        db.insert("OFFLINEDATA", null, values);
                    }
                    cursor.close();
                    break;
                case "getcategorypage":
                    cursor = db.rawQuery("SELECT responsedata FROM OFFLINEDATA WHERE methodname = ? AND objectID = ?",
                            new String[]{methodName, String.valueOf(objectID)});
                    if (cursor.getCount() != 0) {
                        cursor.moveToFirst();
                        if (!cursor.getString(0).equals(responseData)) {
                            values = new ContentValues();
                            values.put("responsedata", responseData);
                            db.update("OFFLINEDATA", values, "methodname LIKE ? AND objectID = ?",
                                    new String[]{methodName, objectID});
                        }
                    } else {
                        values = new ContentValues();
                        values.put("methodname", methodName);
                        values.put("objectID", objectID);
                        values.put("responsedata", responseData);
                        db.insert("OFFLINEDATA", null, values);
                    }
                    cursor.close();
                    break;
                case "getproductpage":
                    cursor = db.rawQuery("SELECT responsedata FROM OFFLINEDATA WHERE methodname = ? AND objectID = ?",
                            new String[]{methodName, String.valueOf(objectID)});
                    if (cursor.getCount() != 0) {
                        cursor.moveToFirst();
                        if (!cursor.getString(0).equals(responseData)) {
                            values = new ContentValues();
                            values.put("responsedata", responseData);
                            db.update("OFFLINEDATA", values, "methodname LIKE ? AND objectID = ?",
                                    new String[]{methodName, objectID});
                        }
                    } else {
                        values = new ContentValues();
                        values.put("methodname", methodName);
                        values.put("objectID", objectID);
                        values.put("responsedata", responseData);
                        db.insert("OFFLINEDATA", null, values);
                    }
                    cursor.close();
                    break;
                // Stored like the product and category pages, keyed by method name and object id;
                // getCachedResponse has no case for this name.
                case "addProductToCart":
                    cursor = db.rawQuery("SELECT responsedata FROM OFFLINEDATA WHERE methodname = ? AND objectID = ?",
                            new String[]{methodName, String.valueOf(objectID)});
                    if (cursor.getCount() != 0) {
                        cursor.moveToFirst();
                        if (!cursor.getString(0).equals(responseData)) {
                            values = new ContentValues();
                            values.put("responsedata", responseData);
                            db.update("OFFLINEDATA", values, "methodname LIKE ? AND objectID = ?",
                                    new String[]{methodName, objectID});
                        }
                    } else {
                        values = new ContentValues();
                        values.put("methodname", methodName);
                        values.put("objectID", objectID);
                        values.put("responsedata", responseData);
                        db.insert("OFFLINEDATA", null, values);
                    }
                    cursor.close();
                    break;
            }
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (db.inTransaction()) {
                db.endTransaction();
            }
            db.close();
        }
    }
}
