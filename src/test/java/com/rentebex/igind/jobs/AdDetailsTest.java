package com.rentebex.igind.jobs;

import static com.rentebex.igind.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.rentebex.igind.R;
import com.rentebex.igind.activity.BookmarksActivity;
import com.rentebex.igind.activity.FullImageForDetails;
import com.rentebex.igind.activity.HomeActivity;
import com.rentebex.igind.activity.ShowStatementActivity;
import com.rentebex.igind.activity.StatementDetailsActivity;
import com.rentebex.igind.adapter.UploadImageTask;
import com.rentebex.igind.data.api.AuthorisationService;
import com.rentebex.igind.util.PreferenceUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** An ad's details from a listing, its photos full-screen, calling and mailing the seller. */
@RunWith(RobolectricTestRunner.class)
public class AdDetailsTest {

    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer(80);
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Posts an ad as the posting screens do (UploadImageTask + saveItem); returns its item number. */
    static String postAd(String text, String price, String phone, int images) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> model = new HashMap<>();
        model.put("CategoryId", "10050003");
        model.put("FreeText", text);
        model.put("Price", price);
        model.put("Currency", "1");
        model.put("Address", "Yerevan");
        model.put("ContactPhone", phone);
        model.put("UserId", "");
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < images; i++) {
            File image = File.createTempFile("photo", ".jpg");
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", image);
            paths.add(image.getPath());
        }
        new UploadImageTask(activity, "NoAccessToken", AuthorisationService.saveItem(model)).execute(paths);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return PreferenceUtil.readPreference(activity, "itemnb", "");
    }

    /** Home -> "new ads" tile -> the listing of every ad, newest first, loaded. */
    static ShowStatementActivity openListing() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.newStatementsId).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        ShowStatementActivity listing = Robolectric.buildActivity(ShowStatementActivity.class, intent).setup().get();
        GridView grid = (GridView) listing.findViewById(R.id.statementGridViewId);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        return listing;
    }

    /** Starts the screen the activity asked for, with that intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static StatementDetailsActivity loaded(StatementDetailsActivity details) {
        await(() -> ((TextView) details.findViewById(R.id.dateId)).length() > 0);
        return details;
    }

    /** Clicks the view under root that shows this text (dialog buttons without an id). */
    static void click(View root, String label) {
        assertTrue("no " + label, find(root, label).performClick());
    }

    static View find(View root, String label) {
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A finger's horizontal swipe across the price line, through the window; waits for what it loads. */
    static void swipe(StatementDetailsActivity details, boolean toNext) {
        int[] at = new int[2];
        details.findViewById(R.id.priceInDetails).getLocationInWindow(at);
        float from = toNext ? 250 : 70, to = toNext ? 70 : 250, y = at[1] + 5;
        long t = SystemClock.uptimeMillis();
        View window = details.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, to, y, 0));
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void detailsFromListingAndBackToTheSamePlace() throws Exception {
        String older = postAd("Opel Astra 2004", "2500000", "77 11-22-33", 1);
        postAd("Newer ad", "1000", "77 11-22-34", 0);
        ShowStatementActivity listing = openListing();
        GridView grid = (GridView) listing.findViewById(R.id.statementGridViewId);
        grid.performItemClick(null, 1, 1);

        StatementDetailsActivity details = loaded(next(listing, StatementDetailsActivity.class));
        assertEquals(older, details.getIntent().getStringExtra("itemNumber"));
        assertEquals("Opel Astra 2004", text(details, R.id.acbatext));
        assertEquals("2,500,000 " + details.getString(R.string.amd), text(details, R.id.priceInDetails));
        assertEquals("Yerevan", text(details, R.id.detailsAddressId));
        assertEquals("Opel Astra 2004", text(details, R.id.freeTextInDetailsId));

        details.onBackPressed();
        assertTrue(details.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        assertEquals(1, shadowOf(details).getResultIntent().getIntExtra("result", -1));
        shadowOf(listing).receiveResult(details.getIntent(), Activity.RESULT_OK, shadowOf(details).getResultIntent());
        assertEquals(1, grid.getSelectedItemPosition());
    }

    @Test
    public void swipesMoveThroughTheSearchResultsAndLoadTheirNextPage() throws Exception {
        for (int i = 1; i <= 31; i++) {
            postAd("Swipe " + i, "100", "77 11-22-37", 0);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        EditText field = (EditText) home.findViewById(R.id.searchStatement);
        field.setText("swipe");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ShowStatementActivity listing = Robolectric.buildActivity(ShowStatementActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) listing.findViewById(R.id.statementGridViewId);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 30);
        grid.performItemClick(null, 29, 29);
        StatementDetailsActivity details = loaded(next(listing, StatementDetailsActivity.class));
        assertEquals("Swipe 2", text(details, R.id.freeTextInDetailsId));

        swipe(details, true);
        await(() -> text(details, R.id.freeTextInDetailsId).equals("Swipe 1"));
        assertEquals("Swipe 1", text(details, R.id.acbatext));
        swipe(details, true);
        swipe(details, false);
        await(() -> text(details, R.id.freeTextInDetailsId).equals("Swipe 2"));
        swipe(details, true);
        await(() -> text(details, R.id.freeTextInDetailsId).equals("Swipe 1"));
        swipe(details, true);
        assertEquals("Swipe 1", text(details, R.id.freeTextInDetailsId));

        details.onBackPressed();
        shadowOf(listing).receiveResult(details.getIntent(), Activity.RESULT_OK, shadowOf(details).getResultIntent());
        assertEquals(31, grid.getAdapter().getCount());
        assertEquals(30, grid.getSelectedItemPosition());
    }

    @Test
    public void swipeMovesThroughTheBookmarksAndAnUnpricedAdSaysSo() throws Exception {
        postAd("Unpriced", "", "77 11-22-38", 0);
        postAd("Priced", "3000", "77 11-22-39", 0);
        ShowStatementActivity listing = openListing();
        BookmarksTest.bookmark(listing, 1);
        BookmarksTest.bookmark(listing, 0);
        BookmarksActivity bookmarks = BookmarksTest.openBookmarks();
        GridView grid = (GridView) bookmarks.findViewById(R.id.statementGridViewId);
        grid.performItemClick(null, 1, grid.getAdapter().getItemId(1));
        StatementDetailsActivity details = loaded(next(bookmarks, StatementDetailsActivity.class));
        assertEquals("Unpriced", text(details, R.id.acbatext));
        assertEquals(details.getString(R.string.no_price_text), text(details, R.id.priceInDetails));

        swipe(details, false);
        await(() -> text(details, R.id.freeTextInDetailsId).equals("Priced"));
        assertEquals("3,000 " + details.getString(R.string.amd), text(details, R.id.priceInDetails));
        details.onBackPressed();
        shadowOf(bookmarks).receiveResult(details.getIntent(), Activity.RESULT_OK, shadowOf(details).getResultIntent());
        assertEquals(0, grid.getSelectedItemPosition());
    }

    @Test
    public void photosFullScreenHandBackTheChosenPhoto() throws Exception {
        postAd("Two photos", "100", "77 11-22-35", 2);
        ShowStatementActivity listing = openListing();
        ((GridView) listing.findViewById(R.id.statementGridViewId)).performItemClick(null, 0, 0);
        StatementDetailsActivity details = loaded(next(listing, StatementDetailsActivity.class));
        ViewPager pager = (ViewPager) details.findViewById(R.id.details_view_pager);
        assertEquals(2, pager.getAdapter().getCount());

        long t = android.os.SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        FullImageForDetails full = next(details, FullImageForDetails.class);
        assertEquals(2, full.getIntent().getStringArrayExtra("images").length);
        full.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse("only Back closes the viewer", full.isFinishing());
        full.imageRightOnClick(null);
        full.imageCloseClick(null);
        assertEquals(1, shadowOf(full).getResultIntent().getIntExtra("result", -1));

        shadowOf(details).receiveResult(full.getIntent(), Activity.RESULT_OK, shadowOf(full).getResultIntent());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text as wide as a device draws it
    public void callAndMailTheSeller() throws Exception {
        postAd("Call me about this long-haul Ikarus bus", "100", "77 11-22-36", 0);
        ShowStatementActivity listing = openListing();
        ((GridView) listing.findViewById(R.id.statementGridViewId)).performItemClick(null, 0, 0);
        StatementDetailsActivity details = loaded(next(listing, StatementDetailsActivity.class));
        View bookmark = details.findViewById(R.id.bookmarksImageId);
        assertTrue(bookmark.getWidth() > 0 && bookmark.getRight() <= ((View) bookmark.getParent()).getWidth());

        details.findViewById(R.id.callFromDetails).performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:(+374) 77 11-22-36", dial.getDataString());

        details.findViewById(R.id.sendMailFromDetails).performClick();
        AlertDialog mail = ShadowAlertDialog.getLatestAlertDialog();
        EditText address = (EditText) mail.findViewById(R.id.myMailId);
        EditText body = (EditText) mail.findViewById(R.id.myMailTextId);
        address.setText("buyer@example.com");
        mail.findViewById(R.id.sendMailButton).performClick();
        assertEquals("Լրացրեք տվյալները", ShadowToast.getTextOfLatestToast());
        assertTrue(mail.isShowing());

        body.setText("Is it still for sale?");
        mail.findViewById(R.id.sendMailButton).performClick();
        await(() -> !mail.isShowing());
        assertEquals("Նամակն ուղարկված է", ShadowToast.getTextOfLatestToast());
        Map<String, Object> sent = server.lastMail();
        assertEquals("+37477112236", sent.get("to"));
        assertEquals("buyer@example.com", sent.get("from"));
        assertEquals(details.getIntent().getStringExtra("itemNumber"), sent.get("id"));
    }
}
