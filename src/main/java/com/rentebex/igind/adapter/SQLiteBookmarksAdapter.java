package com.rentebex.igind.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.rentebex.igind.database.SQLiteBookmarksDatabase;

/**
 * Bookmarks database access helper class. Defines the basic CRUD operations
 * for the bookmarks table.
 */
public class SQLiteBookmarksAdapter {
    private Context context;
    /**
     * Null until openToWrite or openToRead runs; every data method dereferences it, so calling one
     * before opening throws a NullPointerException.
     */
    private SQLiteDatabase database;
    private SQLiteBookmarksDatabase dbHelper;

    public SQLiteBookmarksAdapter(Context context) {
        this.context = context;
    }

    /**
     * This creates/opens the database.
     */
    public SQLiteBookmarksAdapter openToWrite() throws SQLException {
        dbHelper = new SQLiteBookmarksDatabase(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    public SQLiteBookmarksAdapter openToRead() throws SQLException {
        dbHelper = new SQLiteBookmarksDatabase(context);
        database = dbHelper.getReadableDatabase();
        return this;
    }

    /**
     * This closes the database.
     */
    public void close() {
        // Closes the helper and then the database handle; an open method must run again before the
        // adapter is used further.
        dbHelper.close();
        database.close();
    }

    /**
     * Create a todo using the details provided. The todo is inserted into the
     * database.
     */
    public long createTodo(String price_bookmarks, String title_bookmarks,
                           String itemNumber_bookmarks, String itemId_bookmarks, String image_bookmarks, String services_bookmarks
    ) {
        ContentValues initialValues = createContentValues(
                price_bookmarks, title_bookmarks, itemNumber_bookmarks, itemId_bookmarks, image_bookmarks, services_bookmarks
        );

        // Returns the new row id, or -1 if the insert fails.
        return database.insert("todobookmarks", null, initialValues);
    }

    public boolean updateTodo(
            long _id_bookmarks, String price_bookmarks,
            String title_bookmarks, String itemNumber_bookmarks,
            String itemId_bookmarks, String image_bookmarks, String services_bookmarks) {
        ContentValues updateValues = createContentValues(
                price_bookmarks, title_bookmarks, itemNumber_bookmarks, itemId_bookmarks, image_bookmarks, services_bookmarks);

        // The id is joined into the where clause, so id 7 gives _id_bookmarks=7. All six columns
        // are overwritten, and the result is true when at least one row changed.
        return database.update("todobookmarks", updateValues,
                "_id_bookmarks=" + _id_bookmarks, null) > 0;
    }

    /**
     * Delete the todo with the given rowId
     */
    public boolean deleteTodo(long _id_bookmarks) {
        return database
                .delete("todobookmarks",
                        "_id_bookmarks=" + _id_bookmarks, null) > 0;
    }

    public boolean deleteTodoByItemNumber(long itemNumber_bookmarks) {
        // Removes every row whose item number matches, so 42 gives itemNumber_bookmarks=42 and
        // duplicates of one item all go. Returns true when any row was deleted.
        return database.delete("todobookmarks",
                "itemNumber_bookmarks=" + itemNumber_bookmarks, null) > 0;
    }

    /**
     * Return a Cursor over the list of all todo in the database
     */
    public Cursor fetchAllTodo() {
        return database.query("todobookmarks", null, null, null, null, null,
                "_id_bookmarks DESC");
    }

    public Cursor fetchTodo(long _id_bookmarks)
            throws SQLException {

        Cursor mCursor =

                database.query("todobookmarks", null,

                        "_id_bookmarks=?",

                        new String[]{Long.toString(_id_bookmarks)}, null, null, "_id_bookmarks DESC", null);

        // Places the cursor on the matching row. With no match, moveToFirst returns false and
        // getCount is 0.
        if (mCursor != null) {
            mCursor.moveToFirst();
        }

        return mCursor;

    }

    public long fetchPlacesCount() {
        String sql = "SELECT COUNT(*) FROM todobookmarks";
        SQLiteStatement statement = database.compileStatement(sql);
        assert statement != null;
        long count;
        try {
            // COUNT(*) yields one row with one value, which simpleQueryForLong reads; the finally
            // block closes the statement even if the query throws.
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
    public ContentValues createContentValues(String price_bookmarks,
                                             String title_bookmarks, String itemNumber_bookmarks,
                                             String itemId_bookmarks, String image_bookmarks, String services_bookmarks
    ) {
        ContentValues values = new ContentValues();
        values.put("price_bookmarks", price_bookmarks);
        values.put("title_bookmarks", title_bookmarks);
        values.put("itemNumber_bookmarks", itemNumber_bookmarks);
        values.put("itemId_bookmarks", itemId_bookmarks);
        values.put("image_bookmarks", image_bookmarks);
        values.put("services_bookmarks", services_bookmarks);
        return values;
    }
}
