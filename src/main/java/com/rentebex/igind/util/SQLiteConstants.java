/*
 * Names the SQLite databases, tables, versions and column keys, grouped by comments for bookmarks,
 * decoration and swipe-view details, with general keys first. As interface constants they are
 * compile-time values, so code using them has the text inlined and needs recompiling when one
 * changes. Three database names each have their own version number, beside four table names.
 */
package com.rentebex.igind.util;

public interface SQLiteConstants {
    /**
     * _id is the row id column name that Android's CursorAdapter requires, so any table shown
     * through one must keep it.
     */
    public static final String KEY_ROWID = "_id";

    public static final String KEY_ROWID_BOOKMARKS = "_id_bookmarks";

    public static final String KEY_ITEMID_BOOKMARKS = "itemId_bookmarks";
    public static final String KEY_ITEM_NUMBER_BOOKMARKS = "itemNumber_bookmarks";
    /**
     * A column's stored name can differ from its constant's name, as with "car" here, so SQL
     * should always use the constant.
     */
    public static final String KEY_CATEGORYNAME = "car";
    public static final String KEY_CATEGORYGENERAL_NAME = "generalname";
    public static final String KEY_TITLE_BOOKMARKS = "title_bookmarks";
    public static final String KEY_TYPE = "type";
    public static final String KEY_IMAGE_BOOKMARKS = "image_bookmarks";
    public static final String KEY_SERVICES_BOOKMARKS = "services_bookmarks";

    public static final String KEY_PRICE_BOOKMARKS = "price_bookmarks";

    public static final String KEY_CURRENCY = "currency";

    public static final String KEY_BISSINES_TYPE = "typebiss";
    // DECORATION TABLE

    public static final String KEY_ROWID_DECORATION = "_id_decoration";
    public static final String KEY_MONEY_DECORARTION = "decoration_money";
    public static final String KEY_SHTAP_DECORARTION = "decoration_shtap";
    public static final String KEY_BORDER_DECORARTION = "decoration_border";
    public static final String KEY_COLOR_DECORARTION = "decoration_color";
    public static final String KEY_BEST_DECORARTION = "decoration_best";
    public static final String KEY_STANDING_DECORARTION = "decoration_standing";
    public static final String KEY_SPECIAL_DECORARTION = "decoration_special";

    // Swipe View Details table
    public static final String KEY_ROW_ID_DETAILS = "_id_details";
    public static final String KEY_STATEMENT = "current_statement";
    public static final String KEY_NKARAGIR = "nkaragir";
    public static final String KEY_MODEL_OTHER = "modelother";
    public static final String KEY_ROOM_COUNT = "room";
    public static final String KEY_SHINUTYUN_QM = "shinqm";
    public static final String KEY_MODEL_CAR = "model";
    public static final String KEY_KAZMAKERPUTYUN = "kazmakerputyun";
    public static final String KEY_HOXATARACQ_QM = "hoxqm";
    public static final String KEY_MILEAGE_CAR = "milage";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_FLOOR_COUNT = "floor";
    public static final String KEY_HAGUST = "hagust";
    public static final String KEY_CAR_COUNT = "carcount";
    public static final String KEY_PRICE = "price";
    public static final String KEY_VOLORT = "volort";
    public static final String KEY_TAXFREE_CAR = "taxfree";

    public static final String KEY_MAKER = "maker";
    public static final String KEY_YEAR_CAR = "year";
    public static final String KEY_MAKNISH_CAR = "maknish";
    public static final String KEY_FUELTYPE_CAR = "fueltype";
    public static final String KEY_CONDITION_CAR = "condition";
    public static final String KEY_PASHTON = "pashton";
    public static final String KEY_DATE = "date";
    public static final String KEY_FREETEXT = "freetext";

    public static final String KEY_PHONE = "phone";
    public static final String KEY_ALL_QM = "allqm";
    public static final String KEY_MILEAGEUNIT_CAR = "milageunit";
    public static final String KEY_IMAGES = "images";


    public static final String DATABASE_TABLE = "todo";

    public static final String DATABASE_TABLE_BOOKMARKS = "todobookmarks";

    public static final String DATABASE_TABLE_DECORARTION = "tododecoration";

    public static final String DATABASE_TABLE_SWIPE_DETAILS = "todoDetails";

    /**
     * When passed to SQLiteOpenHelper, raising a version makes onUpgrade run for that database
     * alone the next time it opens; decoration is already at 2.
     */
    public static final int DATABASE_VERSION = 1;

    public static final int DATABASE_VERSION_BOOKMARKS = 1;

    public static final int DATABASE_VERSION_DECORATION = 2;

    public static final String DATABASE_NAME = "gind_car";

    public static final String DATABASE_NAME_BOOKMARKS = "gind_bookmarks";

    /**
     * A database opened under a changed name is a new, empty file; the old data stays under the
     * old name.
     */
    public static final String DATABASE_NAME_DECORATION = "gind_decoratiom";


}
