package com.rentebex.igind.jobs;

import static com.rentebex.igind.TestSupport.await;
import static com.rentebex.igind.jobs.AdDetailsTest.click;
import static com.rentebex.igind.jobs.AdDetailsTest.find;
import static com.rentebex.igind.jobs.AdDetailsTest.loaded;
import static com.rentebex.igind.jobs.AdDetailsTest.next;
import static com.rentebex.igind.jobs.AdDetailsTest.openListing;
import static com.rentebex.igind.jobs.AdDetailsTest.postAd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.rentebex.igind.R;
import com.rentebex.igind.activity.BookmarksActivity;
import com.rentebex.igind.activity.HomeActivity;
import com.rentebex.igind.activity.ShowStatementActivity;
import com.rentebex.igind.activity.StatementDetailsActivity;
import com.rentebex.igind.adapter.SQLiteBookmarksAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;

/** Bookmarking from the details' action bar, and the bookmarks list. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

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

    /** Opens the left menu, reads its bookmarks entry, closes the menu. */
    static String menuBookmarks(SherlockActivity activity) {
        View menu = activity.getSupportActionBar().getCustomView().findViewById(R.id.acmenu);
        menu.performClick();
        String text = ((TextView) activity.findViewById(R.id.bookmarks)).getText().toString();
        menu.performClick();
        return text;
    }

    /** Opens the listing's ad at position and taps the bookmark icon of its details. */
    static void bookmark(ShowStatementActivity listing, int position) {
        ((GridView) listing.findViewById(R.id.statementGridViewId)).performItemClick(null, position, position);
        StatementDetailsActivity details = loaded(next(listing, StatementDetailsActivity.class));
        details.getSupportActionBar().getCustomView().findViewById(R.id.bookmarksImageId).performClick();
        details.onBackPressed();
    }

    static BookmarksActivity openBookmarks() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getSupportActionBar().getCustomView().findViewById(R.id.acmenu).performClick();
        home.findViewById(R.id.bookmarks).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(BookmarksActivity.class, intent).setup().get();
    }

    @Test
    public void bookmarkFromDetailsAndTheMenuCountFollows() throws Exception {
        postAd("Bookmark me", "4000", "77 11-22-40", 1);
        ShowStatementActivity listing = openListing();
        ((GridView) listing.findViewById(R.id.statementGridViewId)).performItemClick(null, 0, 0);
        StatementDetailsActivity details = loaded(next(listing, StatementDetailsActivity.class));
        ImageView icon = (ImageView) details.getSupportActionBar().getCustomView().findViewById(R.id.bookmarksImageId);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(R.drawable.bookmarks_inactive, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("Էջանիշներ ( 0 ) ", menuBookmarks(details));

        icon.performClick();
        assertEquals(R.drawable.bookmarks_active, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("Էջանիշներ ( 1 ) ", menuBookmarks(details));

        icon.performClick();
        assertEquals(R.drawable.bookmarks_inactive, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("Էջանիշներ ( 0 ) ", menuBookmarks(details));
    }

    @Test
    public void bookmarksListOpensDeletesAndEndsInTheNoBookmarksDialog() throws Exception {
        postAd("First bookmark", "3000", "77 11-22-41", 1);
        postAd("Second bookmark", "5000", "77 11-22-42", 0);
        ShowStatementActivity listing = openListing();
        bookmark(listing, 1);
        bookmark(listing, 0);

        BookmarksActivity bookmarks = openBookmarks();
        GridView grid = (GridView) bookmarks.findViewById(R.id.statementGridViewId);
        assertEquals(2, grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(1, null, grid);
        assertEquals("First bookmark", ((TextView) first.findViewById(R.id.statementTitleId)).getText().toString());
        assertEquals("3,000 " + bookmarks.getString(R.string.amd),
                ((TextView) first.findViewById(R.id.statementPriceId)).getText().toString());

        grid.performItemClick(null, 1, grid.getAdapter().getItemId(1));
        StatementDetailsActivity details = loaded(next(bookmarks, StatementDetailsActivity.class));
        assertEquals("First bookmark", ((TextView) details.findViewById(R.id.freeTextInDetailsId)).getText().toString());
        details.onBackPressed();
        shadowOf(bookmarks).receiveResult(details.getIntent(), Activity.RESULT_OK, shadowOf(details).getResultIntent());
        assertEquals(1, grid.getSelectedItemPosition());

        for (int left = 1; left >= 0; left--) {
            grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, grid.getAdapter().getItemId(0));
            click(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "Այո");
            assertEquals(left, grid.getAdapter().getCount());
        }
        AlertDialog none = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(none.isShowing());
        none.findViewById(R.id.noStatementButton).performClick();
        assertTrue(bookmarks.isFinishing());
    }

    @Test
    public void noBookmarksDialogAndTheLogoGoesHome() {
        BookmarksActivity bookmarks = openBookmarks();
        AlertDialog none = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(none.isShowing());
        none.dismiss();
        click(bookmarks.getSupportActionBar().getCustomView(), "iGind");
        assertEquals(HomeActivity.class.getName(), shadowOf(bookmarks).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bookmarks.isFinishing());
    }

    @Test
    public void aRecycledRowOfAnUnpricedBookmarkShowsNoPriceAndAMissingPhotoNoSpinner() {
        SQLiteBookmarksAdapter adapter = new SQLiteBookmarksAdapter(RuntimeEnvironment.getApplication());
        adapter.openToWrite();
        adapter.createTodo("", "Unpriced", "998", "no-such-id", "gone.jpg", "");
        adapter.createTodo("100,0.25,20,0.23", "Priced", "999", "x", "", "");
        adapter.close();
        GridView grid = (GridView) openBookmarks().findViewById(R.id.statementGridViewId);
        View row = grid.getAdapter().getView(0, null, grid);
        assertEquals("100 " + grid.getContext().getString(R.string.amd), ((TextView) row.findViewById(R.id.statementPriceId)).getText().toString());
        grid.getAdapter().getView(1, row, grid);
        assertEquals("", ((TextView) row.findViewById(R.id.statementPriceId)).getText().toString());
        await(() -> row.findViewById(R.id.statementImageId).getVisibility() == View.VISIBLE
                && row.findViewById(R.id.progressBarLoadingImage).getVisibility() == View.GONE);
    }

    @Test
    public void bookmarkOfAnAdTheServerNoLongerHasShowsTheErrorDialog() {
        SQLiteBookmarksAdapter adapter = new SQLiteBookmarksAdapter(RuntimeEnvironment.getApplication());
        adapter.openToWrite();
        adapter.createTodo("100,0.25,20,0.23", "Gone", "999", "no-such-id", "", "");
        adapter.close();
        BookmarksActivity bookmarks = openBookmarks();
        GridView grid = (GridView) bookmarks.findViewById(R.id.statementGridViewId);
        grid.performItemClick(null, 0, grid.getAdapter().getItemId(0));
        StatementDetailsActivity details = next(bookmarks, StatementDetailsActivity.class);
        String close = details.getString(R.string.close);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), close) != null);
        click(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), close);
        assertTrue(details.isFinishing());
    }
}
