package com.rentebex.igind.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.rentebex.igind.database.SQLiteBookmarksDatabase;

/**
 * Details database access helper class. Defines the basic CRUD operations
 * for the details table.
 */
public class SQLiteDetailsSwipeAdapter {
    private Context context;
    private SQLiteDatabase database;
    private SQLiteBookmarksDatabase dbHelper;

    public SQLiteDetailsSwipeAdapter(Context context) {
        this.context = context;
    }

    /**
     * This creates/opens the database.
     */
    public SQLiteDetailsSwipeAdapter openToWrite() throws SQLException {
        // Each open call replaces the helper and database this object holds.
        dbHelper = new SQLiteBookmarksDatabase(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    public SQLiteDetailsSwipeAdapter openToRead() throws SQLException {
        dbHelper = new SQLiteBookmarksDatabase(context);
        database = dbHelper.getReadableDatabase();
        return this;
    }

    /**
     * This closes the database.
     */
    public void close() {
        dbHelper.close();
        database.close();
    }

    /**
     * Create a todo using the details provided. The todo is inserted into the
     * database.
     */
    public long createTodo(
            String current_statement
    ) {

        ContentValues initialValues = createContentValues(current_statement
        );

        // Returns the new row id, or -1 when SQLite rejects the insert.
        return database.insert("todoDetails", null, initialValues);
    }

    public boolean updateTodo(long _id_details, String current_statement
    ) {

        ContentValues updateValues = createContentValues(current_statement
        );

        // Only current_statement is rewritten. Returns true only when a row with this id exists.
        return database.update("todoDetails", updateValues,
                "_id_details=" + _id_details, null) > 0;
    }

    /**
     * Delete the todo with the given rowId
     */
    public boolean deleteTodo(long _id_details) {
        return database
                .delete("todoDetails",
                        "_id_details=" + _id_details, null) > 0;
    }

    public boolean deleteAllTodo() {
        // Clears the whole table. Returns false when it was already empty.
        return database
                .delete("todoDetails", null, null) > 0;
    }

    /**
     * Return a Cursor over the list of all todo in the database
     */
    public Cursor fetchAllTodo() {
        // Newest rows come first, by descending id.
        return database.query("todoDetails", null, null, null, null, null,
                "_id_details DESC");
    }

    public Cursor fetchTodo(long _id_details)
            throws SQLException {

        Cursor mCursor =

                database.query("todoDetails", null,

                        "_id_details=?",

                        new String[]{Long.toString(_id_details)}, null, null, "_id_details DESC", null);

        // When no row matches, moveToFirst returns false and the cursor is empty. Callers own the
        // cursor and must close it.
        if (mCursor != null) {
            mCursor.moveToFirst();
        }

        return mCursor;

    }

    public long fetchPlacesCount() {
        String sql = "SELECT COUNT(*) FROM todoDetails";
        SQLiteStatement statement = database.compileStatement(sql);
        assert statement != null;
        long count = statement.simpleQueryForLong();
        statement.close();
        return (int) count;
    }

    /**
     * Create a content values to be used to create or update a todo in the
     * database.
     */
    public ContentValues createContentValues(
            String current_statement
    ) {

        ContentValues values = new ContentValues();

        values.put("current_statement", current_statement);
        return values;
    }
}
