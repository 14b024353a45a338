package com.rentebex.igind.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rentebex.igind.util.SQLiteConstants;

/**
 * Opens gind_bookmarks, which holds the bookmarks table todobookmarks and the cached list pages
 * table todoDetails (names from util/SQLiteConstants).
 */
public class SQLiteBookmarksDatabase extends SQLiteOpenHelper {

    public SQLiteBookmarksDatabase(Context context) {
        super(context, "gind_bookmarks", null, SQLiteConstants.DATABASE_VERSION_BOOKMARKS);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE todobookmarks (_id_bookmarks INTEGER PRIMARY KEY AUTOINCREMENT, price_bookmarks TEXT,"
                + " title_bookmarks TEXT, itemNumber_bookmarks TEXT, itemId_bookmarks TEXT, image_bookmarks TEXT,"
                + " services_bookmarks TEXT)");
        db.execSQL("CREATE TABLE todoDetails (_id_details INTEGER PRIMARY KEY AUTOINCREMENT, current_statement TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS todobookmarks");
        db.execSQL("DROP TABLE IF EXISTS todoDetails");
        onCreate(db);
    }
}
