package com.rentebex.igind.jobs;

import static com.rentebex.igind.jobs.PostingSteps.awaitNext;
import static com.rentebex.igind.jobs.PostingSteps.byText;
import static com.rentebex.igind.jobs.PostingSteps.next;
import static com.rentebex.igind.jobs.PostingSteps.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.facebook.Session;
import com.rentebex.igind.R;
import com.rentebex.igind.TestSupport;
import com.rentebex.igind.activity.BeforeDecoration;
import com.rentebex.igind.activity.DeCarActivity;
import com.rentebex.igind.activity.HomeActivity;
import com.rentebex.igind.activity.LogIn;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The thank-you dialog on Home after a post, and sharing the ad on Facebook from it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingSteps.ClassicToast.class)
public class PostingThanksTest {

    private static final String SHARED = "Հայտարարությունը կհայտնվի Facebook - ում հաստատվելուց հետո";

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

    /** The Facebook stand-in's active session is static: each test starts signed out of it. */
    @Before
    public void signOutOfFacebook() {
        Session.setActiveSession(null);
    }

    /** Posts a free car ad from Home: the intent of the thank-you Home. */
    private static Intent postCarAd(String phone) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DeCarActivity car = PostingFormsTest.carForm(home, phone);
        byText(car, "Շարունակել").performClick();
        BeforeDecoration services = start(next(car));
        services.findViewById(R.id.deccontinuebefore).performClick();
        return awaitNext(services);
    }

    private static void share(AlertDialog thanks) {
        byText(thanks.getWindow().getDecorView(), "Կիսվել Facebook-ում").performClick();
        TestSupport.await(() -> SHARED.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(thanks.isShowing());
    }

    @Test
    public void adPostedWithoutAccountIsSharedAndOffersLogIn() throws Exception {
        Intent thanks = postCarAd("91234567");
        HomeActivity home = start(thanks);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.thankPagerText1),
                ((TextView) dialog.findViewById(R.id.thankPageText)).getText().toString());
        share(dialog);

        home = start(thanks);
        byText(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "Մուտք").performClick();
        Intent logIn = next(home);
        assertEquals(LogIn.class.getName(), logIn.getComponent().getClassName());
        assertEquals("(+374) 91 234 567", logIn.getStringExtra("phoneNumber"));
    }

    @Test
    public void loggedInUserSharesThroughFacebookSignInThenDirectly() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestSupport.logIn(server, app, "093333333");
        Intent thanks = postCarAd("93333333");
        assertEquals(0, thanks.getIntExtra("thankPageTag", -1));

        start(thanks);
        share(ShadowAlertDialog.getLatestAlertDialog());
        ShadowToast.reset();
        start(thanks);
        share(ShadowAlertDialog.getLatestAlertDialog());
    }
}
