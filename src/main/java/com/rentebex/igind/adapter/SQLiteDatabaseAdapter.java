package com.rentebex.igind.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.rentebex.igind.database.SQLiteDatabaseCategory;

/**
 * Database access helper class. Defines the basic CRUD operations
 * for the todo table.
 */
public class SQLiteDatabaseAdapter {
    private Context context;
    /**
     * Null until openToWrite or openToRead runs; every data method dereferences it, so calling one
     * before opening throws a NullPointerException.
     */
    private SQLiteDatabase database;
    private SQLiteDatabaseCategory dbHelper;

    public SQLiteDatabaseAdapter(Context context) {
        this.context = context;
    }

    /**
     * This creates/opens the database.
     */
    public SQLiteDatabaseAdapter openToWrite() throws SQLException {

        dbHelper = new SQLiteDatabaseCategory(context);
        // getWritableDatabase creates or upgrades the file, as the helper's callbacks define,
        // before returning the handle.
        database = dbHelper.getWritableDatabase();
        return this;

    }

    public SQLiteDatabaseAdapter openToRead() throws SQLException {

        dbHelper = new SQLiteDatabaseCategory(context);
        database = dbHelper.getReadableDatabase();
        return this;

    }

    /**
     * This closes the database.
     */
    public void close() {
        // Closes the helper and then the handle; an open method must run again before further use.
        dbHelper.close();
        database.close();
    }

    /**
     * Create a todo using the details provided. The todo is inserted into the
     * database.
     */
    public long createTodo(String generalname, String date, String car, int maknish, int model, int
            year, String phone, String milage, String milageunit, String taxfree, String price, int currency, String freetext,
                           int type, int fuelType, int condition, String
                                   images,
                           int typebiss, int rooms, String allqm, String address, int floorcount,
                           String shinqm, String hoxqm, int carcount,
                           String kazmakerputyun, int volort, String pashton, String nkaragir, int maker, int hagust, String modelother
    ) {

        // Arguments are passed by position. Swapping two of the same type, such as maknish and
        // model, still compiles and silently writes each value to the other's column.
        ContentValues initialValues = createContentValues(generalname, date, car, maknish, model, year, phone, milage,
                milageunit, taxfree, price, currency, freetext, type, fuelType, condition, images, typebiss, rooms, allqm, address,
                floorcount, shinqm, hoxqm, carcount,
                kazmakerputyun, volort, pashton, nkaragir, maker, hagust, modelother
        );

        // Returns the new row id, or -1 on failure.
        return database.insert("todo", null, initialValues);
    }


    /**
     * Update the todo using the details provided. The todo to be updated is
     * specified using the rowId, and it is altered to use the values passed in
     */
    public boolean updateTodo(long rowId, String generalname, String date, String car, int maknish, int model, int
            year, String phone, String milage, String milageunit, String taxfree, String price, int currency, String
                                      freetext, int type, int fuelType, int condition, String images,
                              int typebiss, int rooms, String allqm, String address, int floorcount,
                              String shinqm, String hoxqm, int carcount,
                              String kazmakerputyun, int volort, String pashton, String nkaragir, int maker, int hagust, String modelother
    ) {

        ContentValues updateValues = createContentValues(generalname, date, car, maknish, model, year, phone, milage,
                milageunit, taxfree, price, currency, freetext, type, fuelType, condition, images, typebiss, rooms, allqm,
                address, floorcount, shinqm, hoxqm, carcount,
                kazmakerputyun, volort, pashton, nkaragir, maker, hagust, modelother
        );

        // Every column is overwritten. The rowId is joined into the where clause, so 12 gives
        // _id=12, and true means at least one row changed.
        return database.update("todo", updateValues,
                "_id=" + rowId, null) > 0;

    }


    /**
     * Delete the todo with the given rowId
     */
    public boolean deleteTodo(long rowId) {

        // Deletes the row whose _id equals rowId; returns false when none matched.
        return database
                .delete("todo",
                        "_id=" + rowId, null) > 0;
    }


    public boolean deleteTodoDate(String date) {

        // The date is bound as an argument, and every row with exactly that value is deleted. A
        // null date becomes the text "null" through String.valueOf, so it matches only rows that
        // store that text.
        return database
                .delete("todo",
                        "date=?", new String[]{String.valueOf(date)}) > 0;
    }

    /**
     * Return a Cursor over the list of all todo in the database
     */
    public Cursor fetchAllTodos() {

        // Returns all columns of every row, ordered by date descending.
        return database.query("todo", null, null, null, null, null,
                "date DESC");
    }


    public Cursor fetchTodo(long rowId) throws SQLException {
        Cursor mCursor =

                database.query("todo", null,

                        "_id=?",

                        new String[]{Long.toString(rowId)}, null, null, "date DESC", null);

        // Moves onto the row matched by _id. With no match, the cursor is empty and moveToFirst
        // returns false.
        if (mCursor != null) {
            mCursor.moveToFirst();
        }

        return mCursor;

    }

    public Cursor fetchTodoDate(String date)
            throws SQLException {

        Cursor mCursor =

                database.query("todo", null,

                        "date=?",

                        new String[]{date}, null, null, "date DESC", null);

        // Several rows can share a date. The cursor starts on the first of them in date order, and
        // callers advance it to reach the rest.
        if (mCursor != null) {
            mCursor.moveToFirst();
        }

        return mCursor;

    }

    public long fetchPlacesCount() {
        String sql = "SELECT COUNT(*) FROM todo";
        SQLiteStatement statement = database.compileStatement(sql);
        assert statement != null;
        long count;
        try {
            // Reads the single COUNT(*) value; finally closes the statement even if the read
            // throws.
            count = statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
        return (int) count;
    }

    /**
     * Create a content values to be used to create or update a todo in the
     * database.
     */
    public ContentValues createContentValues(String generalname, String date, String car, int maknish, int model,
                                             int year, String phone, String milage, String milageunit, String taxfree, String 
                                                     price, int currency, String freetext,
                                             int type, int fuelType, int condition, String images,

                                             int typebiss, int rooms, String allqm, String address, int floorcount,
                                             String shinqm, String hoxqm, int carcount,

                                             String kazmakerputyun, int volort, String pashton, String nkaragir, int maker,
                                             int hagust, String modelother

    ) {

        // Keys are column names. Most equal the parameter names, but fuelType goes to fueltype,
        // rooms to room and floorcount to floor.
        ContentValues values = new ContentValues();
        values.put("generalname", generalname);
        values.put("date", date);
        values.put("car", car);
        // The int parameters are stored as integers and the others as strings; a null string
        // argument is stored as NULL.
        values.put("maknish", maknish);
        values.put("model", model);
        values.put("year", year);
        values.put("phone", phone);
        values.put("milage", milage);
        values.put("milageunit", milageunit);
        values.put("taxfree", taxfree);
        values.put("price", price);
        values.put("currency", currency);
        values.put("freetext", freetext);
        values.put("type", type);
        values.put("fueltype", fuelType);
        values.put("condition", condition);
        values.put("images", images);

        values.put("typebiss", typebiss);
        values.put("room", rooms);
        values.put("allqm", allqm);
        values.put("address", address);
        values.put("floor", floorcount);
        values.put("shinqm", shinqm);
        values.put("hoxqm", hoxqm);

        values.put("carcount", carcount);
        values.put("kazmakerputyun", kazmakerputyun);
        values.put("volort", volort);
        values.put("pashton", pashton);
        values.put("nkaragir", nkaragir);

        values.put("maker", maker);
        values.put("hagust", hagust);
        values.put("modelother", modelother);
        return values;

    }

}
