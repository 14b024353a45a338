package com.rentebex.igind.jobs;

import static com.rentebex.igind.jobs.PostingSteps.awaitNext;
import static com.rentebex.igind.jobs.PostingSteps.byText;
import static com.rentebex.igind.jobs.PostingSteps.listed;
import static com.rentebex.igind.jobs.PostingSteps.newAd;
import static com.rentebex.igind.jobs.PostingSteps.next;
import static com.rentebex.igind.jobs.PostingSteps.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.rentebex.igind.R;
import com.rentebex.igind.TestSupport;
import com.rentebex.igind.activity.BalanceOther;
import com.rentebex.igind.activity.BeforeDecoration;
import com.rentebex.igind.activity.DeCarActivity;
import com.rentebex.igind.activity.DeRealtyActivity;
import com.rentebex.igind.activity.HomeActivity;
import com.rentebex.igind.activity.Lin;
import com.rentebex.igind.activity.ReIn;
import com.rentebex.igind.parser.RealtyCategorySetMetod;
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

/**
 * Durations and paid services on BeforeDecoration, and publishing: logged out with a known
 * phone (Lin) or a new one (ReIn), logged in without enough balance (BalanceOther).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingSteps.ClassicToast.class)
public class PostingPublishTest {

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

    private static String total(BeforeDecoration services) {
        return ((TextView) services.findViewById(R.id.gintextbefor)).getText().toString();
    }

    /** A car ad by a logged-out user with the "Special" service (500): its service screen. */
    private static BeforeDecoration specialCarAd(String phone) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DeCarActivity car = PostingFormsTest.carForm(home, phone);
        byText(car, "Շարունակել").performClick();
        BeforeDecoration services = start(next(car));
        services.findViewById(R.id.specialServiceId).performClick();
        assertEquals("500 դր.", total(services));
        return services;
    }

    @Test
    public void servicesAddUpAndShowTheirSummary() throws Exception {
        BeforeDecoration services = specialCarAd("91234567");
        assertNull(byText(services.findViewById(android.R.id.content), "2 ամիս՝ 3000 դր."));
        services.findViewById(R.id.colorServiceId).performClick();
        assertEquals("900 դր.", total(services));
        services.findViewById(R.id.specialServiceId).performClick();
        assertEquals("400 դր.", total(services));

        ((View) byText(services, "Մանրամասն").getParent()).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void failedPhoneCheckAfterTheSummaryShowsTheError() throws Exception {
        BeforeDecoration services = specialCarAd("98888888");
        ((View) byText(services, "Մանրամասն").getParent()).performClick();
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        server.stop();
        try {
            services.findViewById(R.id.deccontinuebefore).performClick();
            TestSupport.await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            assertNotNull(byText(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(),
                    "Տեղի է ունեցել սխալ, խնդրում ենք կրկին փորձել"));
        } finally {
            server = new BackendServer(80);
            server.start();
        }
    }

    @Test
    public void knownPhoneSignsInOnLinAndPosts() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestSupport.logIn(server, app, "094444444");
        String password = server.lastSmsCode("+37494444444");
        PreferenceUtil.writePreference(app, "UserId", "");
        server.addBalance("+37494444444", 500);

        BeforeDecoration services = specialCarAd("94444444");
        services.findViewById(R.id.deccontinuebefore).performClick();
        Intent signIn = awaitNext(services);
        assertEquals(Lin.class.getName(), signIn.getComponent().getClassName());
        Lin lin = start(signIn);
        ((EditText) lin.findViewById(R.id.lincode)).setText("0000");
        byText(lin, "Մուտք").performClick();
        View wrong = lin.findViewById(R.id.perror);
        TestSupport.await(() -> wrong.getVisibility() == View.VISIBLE);

        ((EditText) lin.findViewById(R.id.lincode)).setText(password);
        byText(lin, "Մուտք").performClick();
        Intent thanks = awaitNext(lin);
        assertEquals(0, thanks.getIntExtra("thankPageTag", -1));
        assertTrue(listed(app, "10050001").contains(PreferenceUtil.readPreference(app, "itemnb", "")));
        Robolectric.buildActivity(HomeActivity.class).setup();
        TestSupport.await(() -> PreferenceUtil.readPreference(app, "balance", -1) == 0);
    }

    @Test
    public void newPhoneIsRegisteredOnReInAndPosts() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BeforeDecoration services = specialCarAd("95555555");
        services.findViewById(R.id.deccontinuebefore).performClick();
        Intent register = awaitNext(services);
        assertEquals(ReIn.class.getName(), register.getComponent().getClassName());
        ReIn reIn = start(register);
        server.addBalance("+37495555555", 500);
        ((EditText) reIn.findViewById(R.id.reinactivcode)).setText(server.lastSmsCode("+37495555555"));
        byText(reIn, "Հաստատել").performClick();
        Intent thanks = awaitNext(reIn);
        assertEquals(HomeActivity.class.getName(), thanks.getComponent().getClassName());
        assertTrue(listed(app, "10050001").contains(PreferenceUtil.readPreference(app, "itemnb", "")));
    }

    @Test
    public void refusedUploadShowsTheUploadError() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtil.writePreference(app, "UserId", "a-token-the-server-does-not-know");
        BeforeDecoration services = specialCarAd("91234567");
        PreferenceUtil.writePreference(app, "balance", 500);
        services.findViewById(R.id.deccontinuebefore).performClick();
        TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.full_images_text) != null);
        assertEquals(app.getString(R.string.network_error_description_error), ((TextView) ShadowAlertDialog
                .getLatestAlertDialog().findViewById(R.id.full_images_text)).getText().toString());
        assertNull(shadowOf(services).getNextStartedActivity());
    }

    @Test
    public void realEstateDurationsAndNotEnoughBalanceOpensBalanceOther() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestSupport.logIn(server, app, "096666666");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.await(() -> PreferenceUtil.readPreference(app, "balance", -1) == 0);
        DeRealtyActivity flat = start(newAd(home, PostingSteps.REALTY, "Բնակարաններ"));
        ((Spinner) flat.findViewById(RealtyCategorySetMetod.room_count)).setSelection(1);
        ((EditText) flat.findViewById(RealtyCategorySetMetod.all)).setText("40");
        ((EditText) flat.findViewById(RealtyCategorySetMetod.bjjain)).setText("96666666");
        byText(flat, "Շարունակել").performClick();

        BeforeDecoration services = start(next(flat));
        assertEquals("400 դր.", total(services));
        services.findViewById(R.id.twoWeekRelativeId).performClick();
        assertEquals("800 դր.", total(services));
        services.findViewById(R.id.month2Id).performClick();
        assertEquals("3000 դր.", total(services));
        services.findViewById(R.id.oneMonthRelativeId).performClick();
        assertEquals("1600 դր.", total(services));
        services.findViewById(R.id.deccontinuebefore).performClick();
        Intent pay = next(services);
        assertEquals(BalanceOther.class.getName(), pay.getComponent().getClassName());
        assertEquals(0, pay.getIntExtra("balance", -1));
        assertTrue(services.isFinishing());
        start(pay);
    }
}
