package com.rentebex.igind.jobs;

import static com.rentebex.igind.jobs.AccountTest.account;
import static com.rentebex.igind.jobs.AccountTest.awaitStart;
import static com.rentebex.igind.jobs.AccountTest.click;
import static com.rentebex.igind.jobs.AccountTest.dialogView;
import static com.rentebex.igind.jobs.AccountTest.pref;
import static com.rentebex.igind.jobs.AccountTest.server;
import static com.rentebex.igind.jobs.PostingSteps.byText;
import static com.rentebex.igind.jobs.PostingSteps.listed;
import static com.rentebex.igind.jobs.PostingSteps.newAd;
import static com.rentebex.igind.jobs.PostingSteps.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.rentebex.igind.R;
import com.rentebex.igind.TestSupport;
import com.rentebex.igind.activity.BalanceOther;
import com.rentebex.igind.activity.BeforeDecoration;
import com.rentebex.igind.activity.DeOtherActivity;
import com.rentebex.igind.activity.HomeActivity;
import com.rentebex.igind.activity.Lin;
import com.rentebex.igind.activity.ReIn;
import com.rentebex.igind.parser.OtherCategorySetMetod;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Logged out, publishing a paid ad: log in (Lin), forgotten password in Lin, register (ReIn). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingSteps.ClassicToast.class)
public class AccountPublishTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AccountTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AccountTest.stopServer();
    }

    /**
     * From Home, a mobile-phone ad (PostingSteps: the plus icon and the new-ad menu) with the
     * contact phone ("XXXXXXXX"), the Special service (500 dr.) chosen on BeforeDecoration and its
     * publish button, logged out. Returns the screen that opens: Lin for a known phone, else ReIn.
     */
    static <T extends Activity> T publish(String contactPhone, Class<T> next) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DeOtherActivity form = start(newAd(home, "Հեռախոսներ", "Բջջային հեռախոս"));
        ((Spinner) form.findViewById(OtherCategorySetMetod.artadrox)).setSelection(2);
        ((Spinner) form.findViewById(OtherCategorySetMetod.vijak)).setSelection(1);
        ((EditText) form.findViewById(OtherCategorySetMetod.model)).setText("Galaxy S4");
        ((EditText) form.findViewById(OtherCategorySetMetod.price)).setText("3000");
        ((EditText) form.findViewById(OtherCategorySetMetod.bjjain)).setText(contactPhone);
        byText(form, "Շարունակել").performClick();
        BeforeDecoration services = start(PostingSteps.next(form));
        services.findViewById(R.id.specialServiceId).performClick();

        services.findViewById(R.id.deccontinuebefore).performClick();
        Intent opened = awaitStart(services);
        assertEquals(next.getName(), opened.getComponent().getClassName());
        assertEquals(500, opened.getIntExtra("money", 0));
        return start(opened);
    }

    static void assertPublished(Intent home) {
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(listed(RuntimeEnvironment.getApplication(), "10080001").contains(pref("itemnb")));
        assertEquals(36, pref("UserId").length());
    }

    @Test
    public void logInWhilePublishingUploadsTheAd() throws Exception {
        String password = account("091000011");
        server.addBalance("091000011", 1000);
        Lin lin = publish("91000011", Lin.class);
        assertEquals("(+374) 91 000 011", ((TextView) lin.findViewById(R.id.linnumber)).getText().toString());
        View screen = lin.findViewById(android.R.id.content);
        EditText field = (EditText) lin.findViewById(R.id.lincode);
        View error = lin.findViewById(R.id.perror);

        field.setText("wrong1");
        click(screen, "Մուտք");
        TestSupport.await(() -> error.getVisibility() == View.VISIBLE);

        field.setText(password);
        click(screen, "Մուտք");
        assertPublished(awaitStart(lin));
        assertEquals("(+374) 91 000 011", pref("number"));
    }

    @Test
    public void logInWhilePublishingWithAShortBalanceOpensBalanceOther() throws Exception {
        String password = account("091000012");
        Lin lin = publish("91000012", Lin.class);
        View screen = lin.findViewById(android.R.id.content);
        EditText field = (EditText) lin.findViewById(R.id.lincode);

        field.setText("123");
        click(screen, "Մուտք");
        assertTrue(((TextView) lin.findViewById(R.id.perror)).getText().toString().contains("6"));

        field.setText(password);
        click(screen, "Մուտք");
        assertEquals(BalanceOther.class.getName(), awaitStart(lin).getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordWhilePublishing() throws Exception {
        account("091000013");
        server.addBalance("091000013", 1000);
        Lin lin = publish("91000013", Lin.class);
        click(lin.findViewById(android.R.id.content), "Մոռացե՞լ եք գաղտնաբառը");
        assertEquals("091 000 013", ((EditText) dialogView().findViewById(R.id.forgot_phoneNumber1)).getText().toString());
        click(dialogView(), "Ուղարկել");
        TestSupport.await(() -> dialogView().findViewById(R.id.errorlock) != null);

        View dialog = dialogView();
        EditText code = (EditText) dialog.findViewById(R.id.forgot_phoneNumber);
        code.setText("0000");
        click(dialog, "Մուտք");
        View wrong = dialog.findViewById(R.id.errorlock);
        TestSupport.await(() -> wrong.getVisibility() == View.VISIBLE);

        code.setText(server.lastSmsCode("091000013"));
        click(dialog, "Մուտք");
        assertPublished(awaitStart(lin));
    }

    @Test
    public void registerWhilePublishing() throws Exception {
        ReIn reIn = publish("91000014", ReIn.class);
        assertEquals("(+374) 91 000 014", ((TextView) reIn.findViewById(R.id.reinnumber)).getText().toString());
        View screen = reIn.findViewById(android.R.id.content);
        EditText field = (EditText) reIn.findViewById(R.id.reinactivcode);
        TextView error = (TextView) reIn.findViewById(R.id.reinerror);

        field.setText("12");
        click(screen, "Հաստատել");
        assertTrue(error.getText().toString().contains("6"));

        error.setVisibility(View.GONE);
        field.setText("0000");
        click(screen, "Հաստատել");
        TestSupport.await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Հաստատման կոդը սխալ է", error.getText().toString());

        field.setText(server.lastSmsCode("091000014"));
        click(screen, "Հաստատել");
        assertEquals(BalanceOther.class.getName(), awaitStart(reIn).getComponent().getClassName());
        assertEquals(36, pref("UserId").length());
        assertEquals("(+374) 91 000 014", pref("number"));
    }
}
