package com.rentebex.igind.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rentebex.igind.util.SQLiteConstants;

/**
 * Opens gind_decoratiom (spelled as in util/SQLiteConstants), which holds the services chosen for
 * each draft in tododecoration, keyed by the draft's _id.
 */
public class SQLiteDatabaseDecoration extends SQLiteOpenHelper {

    public SQLiteDatabaseDecoration(Context context) {
        super(context, "gind_decoratiom", null, SQLiteConstants.DATABASE_VERSION_DECORATION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tododecoration (_id_decoration INTEGER PRIMARY KEY, decoration_standing TEXT,"
                + " decoration_shtap TEXT, decoration_special TEXT, decoration_border TEXT, decoration_best TEXT,"
                + " decoration_color TEXT, decoration_money INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS tododecoration");
        onCreate(db);
    }
}
