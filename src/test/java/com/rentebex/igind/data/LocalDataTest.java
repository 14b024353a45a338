package com.rentebex.igind.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.rentebex.igind.adapter.SQLiteBookmarksAdapter;
import com.rentebex.igind.adapter.SQLiteDatabaseAdapter;
import com.rentebex.igind.adapter.SQLiteDatabaseDecorationAdapter;
import com.rentebex.igind.adapter.SQLiteDetailsSwipeAdapter;
import com.rentebex.igind.parser.CarCategoryParser;
import com.rentebex.igind.parser.OtherCategoryParser;
import com.rentebex.igind.parser.Realty;
import com.rentebex.igind.parser.RealtyCategoryParser;
import com.rentebex.igind.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Arrays;

/** Drafts, their services, bookmarks, the list cache, preferences and the shipped assets. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** A car draft saved as DeCarActivity saves it (unused columns -1/null). */
    private long createCarDraft(SQLiteDatabaseAdapter dba, String date, int maknish) {
        return dba.createTodo("Ավտոմեքենա", date, "Մարդատար", maknish, 3, 5, "091234567", "120000", "Կմ", "1",
                "5 000 000", 1, "Լավ վիճակում", -1, -1, -1, "a.jpg,b.jpg", -1, -1, null, null, -1, null, null,
                -1, null, -1, null, null, -1, -1, null);
    }

    @Test
    public void draftIsWrittenReadBackUpdatedAndDeleted() {
        SQLiteDatabaseAdapter dba = new SQLiteDatabaseAdapter(context).openToWrite();
        assertEquals(0, dba.fetchPlacesCount());
        long id = createCarDraft(dba, "2026-12-16 10:00", 2);
        assertTrue(id > 0);

        Cursor c = dba.fetchTodo(id);
        assertEquals("Մարդատար", c.getString(c.getColumnIndex("car")));
        assertEquals(2, c.getInt(c.getColumnIndex("maknish")));
        assertEquals("a.jpg,b.jpg", c.getString(c.getColumnIndex("images")));
        assertEquals(-1, c.getInt(c.getColumnIndex("room")));
        c.close();
        c = dba.fetchTodoDate("2026-12-16 10:00");
        assertEquals(id, c.getLong(c.getColumnIndex("_id")));
        c.close();

        assertTrue(dba.updateTodo(id, "Ավտոմեքենա", "2026-12-16 10:00", "Մարդատար", 4, 0, 5, "091234567", "1",
                "Կմ", "1", "1", 1, "", -1, -1, -1, "", -1, -1, null, null, -1, null, null, -1, null, -1, null, null,
                -1, -1, null));
        c = dba.fetchTodo(id);
        assertEquals(4, c.getInt(c.getColumnIndex("maknish")));
        c.close();
        assertEquals(1, dba.fetchPlacesCount());

        assertTrue(dba.deleteTodo(id));
        assertFalse(dba.deleteTodo(id));
        c = dba.fetchTodo(id);
        assertEquals(0, c.getCount());
        c.close();
        assertEquals(0, dba.fetchPlacesCount());
        dba.close();
    }

    @Test
    public void draftServicesAreKeyedByTheDraftIdOnce() {
        SQLiteDatabaseDecorationAdapter deco = new SQLiteDatabaseDecorationAdapter(context).openToWrite();
        assertEquals(7, deco.createTodo(7, null, "1", null, "1", null, "2", 900));
        assertEquals(-1, deco.createTodo(7, null, "1", "1", "1", "1", "1", 1500));
        assertEquals(1, deco.fetchPlacesCount());

        assertTrue(deco.updateTodo(7, null, null, "1", null, null, null, 400));
        Cursor c = deco.fetchTodo(7);
        assertEquals(400, c.getInt(c.getColumnIndex("decoration_money")));
        assertEquals("1", c.getString(c.getColumnIndex("decoration_special")));
        c.close();

        assertTrue(deco.deleteTodo(7));
        c = deco.fetchTodo(7);
        assertEquals(0, c.getCount());
        c.close();
        deco.close();
    }

    @Test
    public void bookmarksComeNewestFirstAndGoByItemNumber() {
        SQLiteBookmarksAdapter bm = new SQLiteBookmarksAdapter(context).openToWrite();
        bm.createTodo("100", "Toyota", "501", "id-501", "a.jpg", "0");
        bm.createTodo("200", "BMW", "502", "id-502", "b.jpg", "0");
        bm.createTodo("250", "BMW", "502", "id-502", "b.jpg", "1");
        assertEquals(3, bm.fetchPlacesCount());

        Cursor c = bm.fetchAllTodo();
        c.moveToFirst();
        assertEquals("250", c.getString(c.getColumnIndex("price_bookmarks")));
        c.moveToLast();
        assertEquals("Toyota", c.getString(c.getColumnIndex("title_bookmarks")));
        c.close();

        assertTrue(bm.deleteTodoByItemNumber(502));
        assertFalse(bm.deleteTodoByItemNumber(502));
        assertEquals(1, bm.fetchPlacesCount());
        bm.close();
    }

    @Test
    public void listCacheHoldsPagesBesideBookmarksAndClears() {
        SQLiteBookmarksAdapter bm = new SQLiteBookmarksAdapter(context).openToWrite();
        bm.createTodo("100", "Toyota", "501", "id-501", "a.jpg", "0");
        bm.close();
        SQLiteDetailsSwipeAdapter cache = new SQLiteDetailsSwipeAdapter(context).openToWrite();
        cache.createTodo("[{\"page\":1}]");
        cache.createTodo("[{\"page\":2}]");
        Cursor c = cache.fetchAllTodo();
        c.moveToFirst();
        assertEquals("[{\"page\":2}]", c.getString(c.getColumnIndex("current_statement")));
        c.close();

        assertTrue(cache.deleteAllTodo());
        assertFalse(cache.deleteAllTodo());
        assertEquals(0, cache.fetchPlacesCount());
        cache.close();
        assertEquals(1, new SQLiteBookmarksAdapter(context).openToRead().fetchPlacesCount());
    }

    @Test
    public void preferencesReadTheDefaultUntilWritten() {
        String noUser = "00000000-0000-0000-0000-000000000000";
        assertEquals(noUser, PreferenceUtil.readPreference(context, "UserId", noUser));
        assertEquals(0, PreferenceUtil.readPreference(context, "balance", 0));

        PreferenceUtil.writePreference(context, "UserId", "u-1");
        PreferenceUtil.writePreference(context, "balance", 2500);
        assertEquals("u-1", PreferenceUtil.readPreference(context, "UserId", noUser));
        assertEquals(2500, PreferenceUtil.readPreference(context, "balance", 0));
    }

    @Test
    public void carParserReadsCategoriesMakesAndModels() {
        String[] top = CarCategoryParser.getOtherCategories(context);
        assertEquals(12, top.length);
        assertEquals("Ավտոմեքենա", top[0]);
        assertEquals(6, CarCategoryParser.getCarCategories(context, "Ավտոմեքենա").length);
        assertEquals(0, CarCategoryParser.getOtherItemCategories(context, "չկա").length);

        for (String type : new String[]{"Մարդատար", "Բեռնատար", "Ավտոբուս"}) {
            String[] makes = CarCategoryParser.getCarNamesCategories(context, type);
            for (String make : makes)
                assertNotNull(type + "/" + make, CarCategoryParser.getModelCategories(context, type, make));
        }
        String[] makes = CarCategoryParser.getCarNamesCategories(context, "Մարդատար");
        int bmw = Arrays.asList(makes).indexOf("BMW");
        assertEquals("BMW", CarCategoryParser.getCarNamesCategories1(context, "Մարդատար", bmw));
        String[] models = CarCategoryParser.getModelCategories(context, "Մարդատար", "BMW");
        int x5 = Arrays.asList(models).indexOf("X5");
        assertTrue(x5 > 0);
        assertEquals("10203", CarCategoryParser.getCarModelIdCategories(context, "Մարդատար", "BMW", x5));
        assertEquals(0, CarCategoryParser.getCarNamesCategories(context, "Մոտոտեխնիկա").length);

        for (String type : new String[]{"Ավտոբուս", "Հատուկ տեխնիկա", "Մոտոտեխնիկա", "Ավտոպահեստամասեր"})
            assertTrue(type, CarCategoryParser.getTypeCategories(context, type).length > 1);
        assertTrue(CarCategoryParser.getFuelTypeCategories(context, "Մոտոտեխնիկա").length > 1);
        assertTrue(CarCategoryParser.getAvtopahestamaserConditionCategories(context).length > 1);
    }

    @Test
    public void realtyAndOtherOptionListsLoadWithNamesAndIds() throws Exception {
        for (Class<?> parser : new Class<?>[]{RealtyCategoryParser.class, OtherCategoryParser.class})
            for (Method m : parser.getMethods())
                if (Arrays.equals(m.getParameterTypes(), new Class<?>[]{Context.class}))
                    assertOptions(parser.getSimpleName() + "." + m.getName(), (Realty[]) m.invoke(null, context));
        assertOptions("music", OtherCategoryParser.getAylConditionType(context, "Երաժշտություն"));
        assertOptions("audio", OtherCategoryParser.getElectronicsConditionType(context, "Աուդիո, վիդեո, TV"));
        assertOptions("tools", OtherCategoryParser.getShinararutyunConditionType(context, "Գործիքներ, սարքավորումներ"));
        assertOptions("filter", OtherCategoryParser.getConditionTypeForFilters(context, "other/computers/condition_type.txt"));
    }

    private static void assertOptions(String what, Realty[] options) {
        assertNotNull(what, options);
        assertTrue(what, options.length > 1);
        for (Realty option : options) {
            assertNotNull(what, option.getName());
            assertNotNull(what, option.getId());
        }
    }
}
