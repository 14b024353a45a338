package com.rentebex.igind.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.rentebex.igind.database.SQLiteDatabaseDecoration;

/**
 * Decoration database access helper class. Defines the basic CRUD operations
 * for the decoration table.
 */
public class SQLiteDatabaseDecorationAdapter {
    private Context context;
    /**
     * Null until openToWrite or openToRead runs; every data method dereferences it, so calling one
     * before opening throws a NullPointerException.
     */
    private SQLiteDatabase database;
    private SQLiteDatabaseDecoration dbHelper;

    public SQLiteDatabaseDecorationAdapter(Context context) {
        this.context = context;
    }

    /**
     * This creates/opens the database.
     */
    public SQLiteDatabaseDecorationAdapter openToWrite() throws SQLException {
        dbHelper = new SQLiteDatabaseDecoration(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    public SQLiteDatabaseDecorationAdapter openToRead() throws SQLException {
        dbHelper = new SQLiteDatabaseDecoration(context);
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
    public long createTodo(long _id_decoration, String decoration_standing, String decoration_shtap,
                           String decoration_special, String decoration_border, String
                                   decoration_best,
                           String decoration_color, int decoration_money
    ) {

        // The id travels with the other values, so the row is stored under the id the caller
        // chose.
        ContentValues initialValues = createContentValues(_id_decoration, decoration_standing, decoration_shtap,
                decoration_special,
                decoration_border, decoration_best, decoration_color, decoration_money
        );

        // Returns the new row id, or -1 if the insert fails.
        return database.insert("tododecoration", null, initialValues);
    }


    /**
     * Update the todo using the details provided. The todo to be updated is
     * specified using the rowId, and it is altered to use the values passed in
     */
    public boolean updateTodo(long _id_decoration, String decoration_standing, String decoration_shtap,
                              String decoration_special, String decoration_border, String
                                      decoration_best, String decoration_color, int decoration_money
    ) {

        ContentValues updateValues = createContentValues(_id_decoration, decoration_standing, decoration_shtap,
                decoration_special, decoration_border, decoration_best, decoration_color, decoration_money
        );

        // The values include _id_decoration with the same number the where clause matches, so id 3
        // gives _id_decoration=3. The key stays unchanged while the seven other columns are
        // overwritten.
        return database.update("tododecoration", updateValues,
                "_id_decoration=" + _id_decoration, null) > 0;

    }


    /**
     * Delete the todo with the given rowId
     */
    public boolean deleteTodo(long _id_decoration) {

        // Deletes the row with that id; returns true when at least one row was removed.
        return database
                .delete("tododecoration",
                        "_id_decoration=" + _id_decoration, null) > 0;
    }


    public Cursor fetchTodo(long _id_decoration)
            throws SQLException {

        // No ordering is given. moveToFirst below puts the cursor on the first match, and with no
        // match the cursor is empty.
        Cursor mCursor =

                database.query("tododecoration", null,

                        "_id_decoration=?",

                        new String[]{Long.toString(_id_decoration)}, null, null, null, null);

        if (mCursor != null) {
            mCursor.moveToFirst();
        }

        return mCursor;

    }

    public long fetchPlacesCount() {
        String sql = "SELECT COUNT(*) FROM tododecoration";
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
    public ContentValues createContentValues(long _id_decoration, String decoration_standing, String decoration_shtap,
                                             String decoration_special, String decoration_border, String
                                                     decoration_best,
                                             String decoration_color, int decoration_money

    ) {

        ContentValues values = new ContentValues();
        // The caller's id is written as an ordinary column, which lets updateTodo rewrite a row
        // without changing its key.
        values.put("_id_decoration", _id_decoration);
        values.put("decoration_standing", decoration_standing);
        values.put("decoration_shtap", decoration_shtap);
        values.put("decoration_special", decoration_special);
        values.put("decoration_border", decoration_border);
        values.put("decoration_best", decoration_best);
        values.put("decoration_color", decoration_color);
        // decoration_money is the only int value here and is stored as an integer; the others are
        // strings.
        values.put("decoration_money", decoration_money);
        return values;

    }

}
