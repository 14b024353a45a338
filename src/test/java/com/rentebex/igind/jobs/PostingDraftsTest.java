package com.rentebex.igind.jobs;

import static com.rentebex.igind.jobs.PostingSteps.awaitNext;
import static com.rentebex.igind.jobs.PostingSteps.byText;
import static com.rentebex.igind.jobs.PostingSteps.newAd;
import static com.rentebex.igind.jobs.PostingSteps.next;
import static com.rentebex.igind.jobs.PostingSteps.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.rentebex.igind.R;
import com.rentebex.igind.TestSupport;
import com.rentebex.igind.activity.BalanceOther;
import com.rentebex.igind.activity.BeforeDecoration;
import com.rentebex.igind.activity.DeCarActivity;
import com.rentebex.igind.activity.DeOtherActivity;
import com.rentebex.igind.activity.DraftActivity;
import com.rentebex.igind.activity.HomeActivity;
import com.rentebex.igind.parser.CarCategorySetMetod;
import com.rentebex.igind.parser.OtherCategorySetMetod;
import com.rentebex.igind.util.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;

/** Drafts: listed from the side menu, resumed into the form with fields and services, deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingSteps.ClassicToast.class)
public class PostingDraftsTest {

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

    /** Home's side menu, then its "drafts" entry. */
    private static DraftActivity drafts() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getSupportActionBar().getCustomView().findViewById(R.id.acmenu).performClick();
        home.findViewById(R.id.draft).performClick();
        Intent list = next(home);
        assertEquals(DraftActivity.class.getName(), list.getComponent().getClassName());
        DraftActivity drafts = Robolectric.buildActivity(DraftActivity.class, list).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return drafts;
    }

    @Test
    public void draftIsListedResumedWithItsServicesAndDeleted() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestSupport.logIn(server, app, "097777777");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.await(() -> PreferenceUtil.readPreference(app, "balance", -1) == 0);
        DeCarActivity car = PostingFormsTest.carForm(home, "97777777");
        byText(car, "Շարունակել").performClick();
        BeforeDecoration services = start(next(car));
        services.findViewById(R.id.specialServiceId).performClick();
        services.findViewById(R.id.deccontinuebefore).performClick();
        assertEquals(BalanceOther.class.getName(), next(services).getComponent().getClassName());

        DraftActivity drafts = drafts();
        ListView list = (ListView) drafts.findViewById(R.id.draftslist);
        assertEquals(2, list.getCount());
        assertEquals("Մարդատար", ((TextView) list.getChildAt(1).findViewById(R.id.draftcategoryname)).getText().toString());
        // the year chosen in the form (position 3 of "", 2014, 2013, 2012, ...) heads the second line
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.draftyear)).getText().toString().startsWith("2012 թ., "));
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        DeCarActivity resumed = start(awaitNext(drafts));
        assertEquals("5,000", ((EditText) resumed.findViewById(CarCategorySetMetod.price)).getText().toString());
        assertEquals("97 777 777", ((EditText) resumed.findViewById(CarCategorySetMetod.bjjain1)).getText().toString());
        assertEquals(3, ((Spinner) resumed.findViewById(CarCategorySetMetod.tiv)).getSelectedItemPosition());
        byText(resumed, "Շարունակել").performClick();
        BeforeDecoration again = start(next(resumed));
        assertEquals("500 դր.", ((TextView) again.findViewById(R.id.gintextbefor)).getText().toString());

        drafts = drafts();
        list = (ListView) drafts.findViewById(R.id.draftslist);
        assertEquals(2, list.getCount());
        list.getChildAt(1).findViewById(R.id.deletedraft).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.deleteok).performClick();
        assertEquals(View.VISIBLE, drafts.findViewById(R.id.draftsHeadGone).getVisibility());
        assertEquals(app.getString(R.string.setsdrafts), ((TextView) drafts.findViewById(R.id.nosetsDraft)).getText().toString());
    }

    @Test
    public void clothingDraftShowsItsClothingAndType() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DeOtherActivity form = start(newAd(home, "Ապրանքներ", "Հագուստ, կոշիկ"));
        ((Spinner) form.findViewById(OtherCategorySetMetod.hagust)).setSelection(2);
        ((Spinner) form.findViewById(OtherCategorySetMetod.tipsp)).setSelection(1);
        ((Spinner) form.findViewById(OtherCategorySetMetod.vijak)).setSelection(1);
        ((EditText) form.findViewById(OtherCategorySetMetod.bjjain)).setText("77123456");
        byText(form, "Շարունակել").performClick();
        BeforeDecoration services = start(next(form));

        // the drafts entry of a posting screen's side menu asks first
        services.findViewById(R.id.acmenu).performClick();
        services.findViewById(R.id.draft).performClick();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        byText(question.getWindow().getDecorView(), "Այո").performClick();
        assertFalse(question.isShowing());
        DraftActivity drafts = Robolectric.buildActivity(DraftActivity.class, next(services)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) drafts.findViewById(R.id.draftslist);
        assertEquals("Կանացի Հագուստ", ((TextView) list.getChildAt(1).findViewById(R.id.draftyear)).getText().toString());
    }

    @Test
    public void noDraftsShowsTheEmptyHeader() throws Exception {
        DraftActivity drafts = drafts();
        assertEquals(View.GONE, drafts.findViewById(R.id.draftslist).getVisibility());
        assertTrue(drafts.findViewById(R.id.draftsHeadGone).isShown());
    }
}
