package com.rentebex.igind.jobs;

import static com.rentebex.igind.jobs.PostingSteps.byText;
import static com.rentebex.igind.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.rentebex.igind.R;
import com.rentebex.igind.TestSupport;
import com.rentebex.igind.activity.DeCarActivity;
import com.rentebex.igind.activity.HomeActivity;
import com.rentebex.igind.activity.ShowStatementActivity;
import com.rentebex.igind.adapter.SQLiteBookmarksAdapter;
import com.rentebex.igind.adapter.UploadImageTask;
import com.rentebex.igind.data.api.AuthorisationService;
import com.rentebex.igind.data.dto.MessagesForStatements;
import com.rentebex.igind.util.CategoryResourceUrils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** The side menu, going home, leaving, and finding ads by category, sub-category, filters and keyword. */
@RunWith(RobolectricTestRunner.class)
public class FindingAdsTest {

    private BackendServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer(80);
        server.start();
        CategoryResourceUrils.filtersHashMap.clear();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Posts an ad through the app's upload task, as the posting screens do. */
    private void post(String category, String text, String price, String currency, String service) {
        post(category, text, price, currency, service, new ArrayList<String>());
    }

    private void post(String category, String text, String price, String currency, String service,
            ArrayList<String> images) {
        HashMap<String, String> model = new HashMap<>();
        model.put("CategoryId", category);
        model.put("FreeText", text);
        model.put("Price", price);
        model.put("Currency", currency);
        model.put("ContactPhone", "77 12-34-56");
        if (service != null) {
            model.put(service, "1");
        }
        new UploadImageTask(home, "NoAccessToken", AuthorisationService.saveItem(model)).execute(images);
        Intent[] started = new Intent[1];
        await(() -> started[0] != null || (started[0] = shadowOf(home).getNextStartedActivity()) != null);
    }

    /** Clicks the Home tile and opens the listing it starts; waits for its first page. */
    private ShowStatementActivity openTile(int tileId) {
        home.findViewById(tileId).performClick();
        return open(shadowOf(home).getNextStartedActivity());
    }

    private static ShowStatementActivity open(Intent intent) {
        assertEquals(ShowStatementActivity.class.getName(), intent.getComponent().getClassName());
        ShowStatementActivity list = Robolectric.buildActivity(ShowStatementActivity.class, intent).setup().get();
        await(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
        return list;
    }

    private static GridView grid(Activity list) {
        return (GridView) list.findViewById(R.id.statementGridViewId);
    }

    private static String title(Activity list, int position) {
        return ((MessagesForStatements) grid(list).getAdapter().getItem(position)).getTitle();
    }

    @Test
    public void sideMenuShowsCountsThenBalanceAfterLogin() {
        SQLiteBookmarksAdapter bookmarks = new SQLiteBookmarksAdapter(home).openToWrite();
        bookmarks.createTodo("1,2,3,4", "Nokia", "1000001", "x", "", "");
        bookmarks.close();
        home.findViewById(R.id.acmenu).performClick();
        assertTrue(home.leftSlidingMenu.isMenuShowing());
        assertEquals(Color.RED, ((TextView) home.findViewById(R.id.general1)).getCurrentTextColor());
        assertNotNull(home.findViewById(R.id.log_in));
        assertEquals("Սևագրեր ( 0 )", ((TextView) home.findViewById(R.id.draft)).getText().toString());
        assertEquals("Էջանիշներ ( 1 ) ", ((TextView) home.findViewById(R.id.bookmarks)).getText().toString());
        home.findViewById(R.id.acmenu).performClick();
        assertFalse(home.leftSlidingMenu.isMenuShowing());

        TestSupport.logIn(server, home, "091234567");
        server.addBalance("+37491234567", 1500);
        home.findViewById(R.id.acmenu).performClick();
        assertNull(home.findViewById(R.id.log_in));
        assertNotNull(home.findViewById(R.id.mydata));
        TextView balance = (TextView) home.findViewById(R.id.balance);
        await(() -> balance.getText().toString().contains("1,500"));
        assertEquals(" ( 1,500 դր. ) ", balance.getText().toString());
    }

    @Test
    public void balanceFailsToDash() {
        TestSupport.logIn(server, home, "091234567");
        server.stop();
        home.findViewById(R.id.acmenu).performClick();
        TextView balance = (TextView) home.findViewById(R.id.balance);
        await(() -> balance.getText().toString().contains("-"));
        assertEquals(" (  - դր. ) ", balance.getText().toString());
    }

    @Test
    public void homeEntryReturnsHomeFromAListing() {
        ShowStatementActivity list = openTile(R.id.newStatementsId);
        ShadowDialog.getLatestDialog().dismiss(); // no ads: the no-ads dialog
        list.findViewById(R.id.acmenu).performClick();
        list.findViewById(R.id.general1).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(list.isFinishing());

        // On Home itself the entry only closes the menu.
        home.findViewById(R.id.acmenu).performClick();
        home.findViewById(R.id.general1).performClick();
        assertFalse(home.leftSlidingMenu.isMenuShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void postingScreenAsksBeforeGoingHome() {
        home.findViewById(R.id.acbarPlus).performClick();
        ((ListView) home.findViewById(R.id.realtylist)).performItemClick(null, 0, 0); // cars
        ((ListView) home.findViewById(R.id.realtylist)).performItemClick(null, 1, 1); // passenger cars
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DeCarActivity.class.getName(), intent.getComponent().getClassName());
        DeCarActivity posting = Robolectric.buildActivity(DeCarActivity.class, intent).setup().get();

        posting.findViewById(R.id.acmenu).performClick();
        posting.findViewById(R.id.general1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(posting.getString(R.string.go_home_page),
                ((TextView) dialog.findViewById(R.id.del_ex_dialog_text)).getText().toString());
        byText(dialog.getWindow().getDecorView(), "Ոչ").performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(posting).getNextStartedActivity());

        // The logo beside the menu icon asks the same.
        ((ViewGroup) posting.findViewById(R.id.acmenu).getParent()).getChildAt(1).performClick();
        dialog = ShadowDialog.getLatestDialog();
        byText(dialog.getWindow().getDecorView(), "Այո").performClick();
        Intent back = shadowOf(posting).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(posting.isFinishing());
    }

    @Test
    public void backOnHomeAsksBeforeLeaving() {
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.log_out_dialog_page1),
                ((TextView) dialog.findViewById(R.id.del_ex_dialog_text)).getText().toString());
        byText(dialog.getWindow().getDecorView(), "Ոչ").performClick();
        assertFalse(home.isFinishing());

        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Այո").performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void categoryTileListsItsAdsWithPriceAndBadges() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ArrayList<String> images = new ArrayList<>();
        images.add(photo.getPath());
        post("10080001", "Nokia 3310", "100", "2", "Special", images);
        post("10080003", "Panasonic", "", "1", null);
        post("10050001", "Opel Astra", "3000000", "1", null);

        ShowStatementActivity list = openTile(R.id.phoneImageId);
        GridView grid = grid(list);
        assertEquals(2, grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(0, null, grid);
        View second = grid.getAdapter().getView(1, null, grid);
        assertEquals("Panasonic", ((TextView) first.findViewById(R.id.statementTitleId)).getText().toString());
        assertEquals("Պայմանագրային", ((TextView) first.findViewById(R.id.statementPriceId)).getText().toString());
        assertEquals("Nokia 3310", ((TextView) second.findViewById(R.id.statementTitleId)).getText().toString());
        assertEquals("40,000 դր.", ((TextView) second.findViewById(R.id.statementPriceId)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.statementSpecialImageId).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.statementSpecialImageId).getVisibility());
        MessagesForStatements nokia = (MessagesForStatements) grid.getAdapter().getItem(1);
        assertEquals("http://mobile.listings.example:80/imageloader/loadimage/" + nokia.getItemID() + ",1_Large.jpg",
                nokia.getImage());
        View image = second.findViewById(R.id.statementImageId);
        await(() -> image.getVisibility() == View.VISIBLE); // loaded from the image host
    }

    @Test
    public void unpricedJobsHideThePriceAlsoInASubCategory() {
        post("10060001", "Driver", "", "1", null);
        post("10060002", "Accountant", "", "1", null);
        ShowStatementActivity jobs = openTile(R.id.jobImageId);
        GridView grid = grid(jobs);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.GONE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.statementPriceId).getVisibility());

        ((Spinner) jobs.findViewById(R.id.chooseSubCategorySpinnerId)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> grid(jobs).getAdapter().getCount() == 1);
        assertEquals("Driver", title(jobs, 0));
        assertEquals(View.GONE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.statementPriceId).getVisibility());
    }

    @Test
    public void aRecycledJobsRowShowsThePriceOfAPricedAd() {
        post("10060001", "Driver", "", "1", null);
        post("10060002", "Cook", "500", "1", null);
        GridView grid = grid(openTile(R.id.jobImageId));
        View row = grid.getAdapter().getView(1, null, grid);
        assertEquals(View.GONE, row.findViewById(R.id.statementPriceId).getVisibility());
        assertEquals(View.VISIBLE, grid.getAdapter().getView(0, row, grid).findViewById(R.id.statementPriceId).getVisibility());
        assertEquals(1, ((TextView) row.findViewById(R.id.statementTitleId)).getMinLines());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        for (int i = 1; i <= 31; i++) {
            post("10070001", "Laptop " + i, "1000", "1", null);
        }
        ShowStatementActivity list = openTile(R.id.computerImageId);
        GridView grid = grid(list);
        assertEquals(30, grid.getAdapter().getCount());
        grid.setSelection(29);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        await(() -> grid.getAdapter().getCount() == 31);
        assertEquals("Laptop 31", title(list, 0));
        assertEquals("Laptop 1", title(list, 30));
    }

    @Test
    public void emptyCategoryShowsNoAdsAndFailedRequestShowsError() {
        ShowStatementActivity list = openTile(R.id.furnitureImageId);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.noStatementButton).performClick();
        assertTrue(list.isFinishing());

        server.stop();
        list = openTile(R.id.servicesImageId);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isFinishing());
    }

    @Test
    public void subCategoryIconsAndSpinnerNarrowTheListing() {
        post("10050001", "Opel Astra", "3000000", "1", null);
        post("10050003", "Ikarus", "5000", "2", null);
        post("10080001", "Nokia 3310", "100", "2", null);
        post("10080004", "Phone case", "2000", "1", null);
        post("10040001", "Flat", "50000", "2", null);
        post("10040002", "House", "90000", "2", null);

        ShowStatementActivity cars = openTile(R.id.carImageId);
        assertEquals(1, grid(cars).getAdapter().getCount());
        View bar = ((ViewGroup) grid(cars).getParent()).getChildAt(1); // the sub-category bar, showing
        assertTrue("first row below the bar", grid(cars).getChildAt(0).getTop() >= bar.getBottom());
        cars.findViewById(R.id.avtobusner).performClick();
        await(() -> "Ikarus".equals(title(cars, 0)));
        assertEquals(1, grid(cars).getAdapter().getCount());
        assertEquals(R.drawable.avtobusner_sell, shadowOf(((ImageView) cars.findViewById(R.id.avtobusner)).getDrawable()).getCreatedFromResId());
        assertEquals("Ավտոբուս", ((EditText) cars.findViewById(R.id.searchStatement)).getHint().toString());

        ShowStatementActivity realty = openTile(R.id.estateImageId);
        assertEquals(1, grid(realty).getAdapter().getCount());
        realty.findViewById(R.id.arandznatun).performClick();
        await(() -> "House".equals(title(realty, 0)));
        assertEquals(R.drawable.arandznatun_sell, shadowOf(((ImageView) realty.findViewById(R.id.arandznatun)).getDrawable()).getCreatedFromResId());
        realty.findViewById(R.id.filtersImageId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Spinner floors = (Spinner) ((ViewGroup) byText(realty.findViewById(R.id.filterTable), "Հարկերի քանակը").getParent()).getChildAt(1);
        floors.setSelection(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", CategoryResourceUrils.filtersHashMap.get("Floors"));
        floors.setSelection(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(CategoryResourceUrils.filtersHashMap.get("Floors"));

        ShowStatementActivity phones = openTile(R.id.phoneImageId);
        assertEquals(2, grid(phones).getAdapter().getCount());
        Spinner spinner = (Spinner) phones.findViewById(R.id.chooseSubCategorySpinnerId);
        spinner.setSelection(3); // "", Բջջային հեռախոս, Տան և գրասենյակների համար, Աքսեսուարներ
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> grid(phones).getAdapter().getCount() == 1);
        assertEquals("Phone case", title(phones, 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text as wide as a device draws it
    public void filterMenuSearchesByPriceAndResets() {
        post("10080001", "Nokia 3310", "100", "2", null);
        post("10080001", "Samsung", "90000", "1", null);
        post("10050001", "Opel Astra", "20000", "1", null); // cheap, but not a phone
        ShowStatementActivity list = openTile(R.id.phoneImageId);
        assertEquals(2, grid(list).getAdapter().getCount());
        View filter = list.findViewById(R.id.filtersImageId);
        assertTrue(filter.getWidth() > 0 && filter.getRight() <= ((View) filter.getParent()).getWidth());

        list.findViewById(R.id.filtersImageId).performClick();
        assertTrue(list.rightSlidingMenu.isMenuShowing());
        View filterMenu = (View) list.findViewById(R.id.filtersScrollId).getParent();
        ((EditText) list.findViewById(R.id.toPrice)).setText("50000");
        byText(filterMenu, "Որոնել").performClick();
        assertFalse(list.rightSlidingMenu.isMenuShowing());
        await(() -> grid(list).getAdapter().getCount() == 1);
        assertEquals("Nokia 3310", title(list, 0));

        list.findViewById(R.id.filtersImageId).performClick();
        byText(filterMenu, "Զրոյացնել").performClick();
        assertEquals("", ((EditText) list.findViewById(R.id.toPrice)).getText().toString());
        assertNull(CategoryResourceUrils.filtersHashMap.get("Price"));
        assertEquals("1008", CategoryResourceUrils.filtersHashMap.get("SubCategory"));
        byText(filterMenu, "Որոնել").performClick();
        await(() -> grid(list).getAdapter().getCount() == 2);

        services(list).getChildAt(0).performClick();
        byText(filterMenu, "Զրոյացնել").performClick();
        services(list).getChildAt(1).performClick();
        assertEquals("180", CategoryResourceUrils.filtersHashMap.get("Services"));
    }

    /** The filter menu's row of service buttons, below its title. */
    private static ViewGroup services(Activity list) {
        View title = byText(list.findViewById(R.id.filterTable), "Ծառայություններ");
        ViewGroup table = (ViewGroup) title.getParent();
        return (ViewGroup) table.getChildAt(table.indexOfChild(title) + 1);
    }

    @Test
    public void keywordSearchFromTheActionBar() {
        post("10080001", "Nokia 3310", "100", "2", null);
        post("10050001", "Opel Astra", "3000000", "1", null);
        EditText field = (EditText) home.findViewById(R.id.searchStatement);
        View icon = byText(home.getSupportActionBar().getCustomView(), "Որոնել");
        icon.performClick();
        assertNull("blank text starts nothing", shadowOf(home).getNextStartedActivity());

        field.setText("astra");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ShowStatementActivity list = open(shadowOf(home).getNextStartedActivity());
        assertEquals(1, grid(list).getAdapter().getCount());
        assertEquals("Opel Astra", title(list, 0));
        assertEquals("astra", ((EditText) list.findViewById(R.id.searchStatement)).getText().toString());

        // From the results, the icon starts a new search and closes this one.
        ((EditText) list.findViewById(R.id.searchStatement)).setText("nokia 3310");
        byText(list.getSupportActionBar().getCustomView(), "Որոնել").performClick();
        assertTrue(list.isFinishing());
        ShowStatementActivity next = open(shadowOf(list).getNextStartedActivity());
        assertEquals("Nokia 3310", title(next, 0));
    }
}
