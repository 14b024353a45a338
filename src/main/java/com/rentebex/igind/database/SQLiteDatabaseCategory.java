package com.rentebex.igind.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rentebex.igind.util.SQLiteConstants;

/**
 * Opens gind_car, which holds the drafts table todo (names from util/SQLiteConstants).
 */
public class SQLiteDatabaseCategory extends SQLiteOpenHelper {

    public SQLiteDatabaseCategory(Context context) {
        super(context, "gind_car", null, SQLiteConstants.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE todo (_id INTEGER PRIMARY KEY AUTOINCREMENT, generalname TEXT, date TEXT, car TEXT,"
                + " maknish INTEGER, model INTEGER, year INTEGER, phone TEXT, milage TEXT, milageunit TEXT, taxfree TEXT,"
                + " price TEXT, currency INTEGER, freetext TEXT, type INTEGER, fueltype INTEGER, condition INTEGER,"
                + " images TEXT, typebiss INTEGER, room INTEGER, allqm TEXT, address TEXT, floor INTEGER, shinqm TEXT,"
                + " hoxqm TEXT, carcount INTEGER, kazmakerputyun TEXT, volort INTEGER, pashton TEXT, nkaragir TEXT,"
                + " maker INTEGER, hagust INTEGER, modelother TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS todo");
        onCreate(db);
    }
}
