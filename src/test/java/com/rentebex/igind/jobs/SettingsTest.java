package com.rentebex.igind.jobs;

import static com.rentebex.igind.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.rentebex.igind.R;
import com.rentebex.igind.activity.BookmarksActivity;
import com.rentebex.igind.activity.HomeActivity;
import com.rentebex.igind.activity.Settings;
import com.rentebex.igind.activity.ShowStatementActivity;
import com.rentebex.igind.adapter.CurrencySpinnerAdapter;
import com.rentebex.igind.adapter.LengthSpinnerAdapter;
import com.rentebex.igind.adapter.UploadImageTask;
import com.rentebex.igind.data.api.AuthorisationService;
import com.rentebex.igind.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/** Currency and length unit in Settings, the listing's prices following the currency. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer(80);
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    /** The listing the intent names, loaded: the price shown on its first ad. */
    private static String firstPrice(ShowStatementActivity listing) {
        GridView grid = (GridView) listing.findViewById(R.id.statementGridViewId);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0 && grid.getChildCount() > 0);
        return ((TextView) grid.getChildAt(0).findViewById(R.id.statementPriceId)).getText().toString();
    }

    private static ShowStatementActivity listing(Intent intent) {
        assertEquals(ShowStatementActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ShowStatementActivity.class, intent).setup().get();
    }

    private static void back(Activity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void listingPricesFollowTheChosenCurrency() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // An ad priced in drams, posted as the posting screens post it.
        HashMap<String, String> model = new HashMap<>();
        model.put("CategoryId", "10050003");
        model.put("FreeText", "Ikarus 256");
        model.put("Price", "800000");
        model.put("Currency", "1");
        model.put("ContactPhone", "77 12-34-56");
        new UploadImageTask(home, "NoAccessToken", AuthorisationService.saveItem(model)).execute(new ArrayList<String>());
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        shadowOf(home).getNextStartedActivity();
        home.findViewById(R.id.newStatementsId).performClick();
        ShowStatementActivity listing = listing(next(home));
        assertEquals("800,000 դր.", firstPrice(listing));

        // Left menu -> Settings: the listing hands over what it shows and closes.
        listing.getSupportActionBar().getCustomView().findViewById(R.id.acmenu).performClick();
        listing.findViewById(R.id.settings1).performClick();
        assertTrue(listing.isFinishing());
        Intent intent = next(listing);
        assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
        Settings settings = Robolectric.buildActivity(Settings.class, intent).setup().get();
        Spinner currency = (Spinner) settings.findViewById(R.id.sett_currency);
        Spinner length = (Spinner) settings.findViewById(R.id.sett_length);
        assertTrue(currency.getAdapter() instanceof CurrencySpinnerAdapter);
        assertTrue(length.getAdapter() instanceof LengthSpinnerAdapter);
        assertEquals("Դրամ", currency.getSelectedItem());
        currency.setSelection(2);
        length.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals("Դոլար", PreferenceUtil.readPreference(settings, "default_currency", ""));
        assertEquals("Մղոն", PreferenceUtil.readPreference(settings, "length", ""));

        // Back: the same listing again, priced in dollars.
        back(settings);
        assertTrue(settings.isFinishing());
        assertEquals("$ 2,000", firstPrice(listing(next(settings))));
    }

    @Test
    public void backFromSettingsOpenedInBookmarksGoesBackToBookmarks() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getSupportActionBar().getCustomView().findViewById(R.id.acmenu).performClick();
        home.findViewById(R.id.bookmarks).performClick();
        Intent intent = next(home);
        assertEquals(BookmarksActivity.class.getName(), intent.getComponent().getClassName());
        BookmarksActivity bookmarks = Robolectric.buildActivity(BookmarksActivity.class, intent).setup().get();
        bookmarks.getSupportActionBar().getCustomView().findViewById(R.id.acmenu).performClick();
        bookmarks.findViewById(R.id.settings1).performClick();
        Settings settings = Robolectric.buildActivity(Settings.class, next(bookmarks)).setup().get();

        back(settings);
        intent = next(settings);
        assertEquals(BookmarksActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(BookmarksActivity.class, intent).setup();
    }

    @Test
    public void settingsFromHomeShowTheSavedChoiceAndBackOnlyCloses() {
        PreferenceUtil.writePreference(RuntimeEnvironment.getApplication(), "default_currency", "Եվրո");
        PreferenceUtil.writePreference(RuntimeEnvironment.getApplication(), "length", "Մղոն");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getSupportActionBar().getCustomView().findViewById(R.id.acmenu).performClick();
        home.findViewById(R.id.settings1).performClick();
        Settings settings = Robolectric.buildActivity(Settings.class, next(home)).setup().get();
        assertEquals("Եվրո", ((Spinner) settings.findViewById(R.id.sett_currency)).getSelectedItem());
        assertEquals("Մղոն", ((Spinner) settings.findViewById(R.id.sett_length)).getSelectedItem());

        back(settings);
        assertTrue(settings.isFinishing());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }
}
