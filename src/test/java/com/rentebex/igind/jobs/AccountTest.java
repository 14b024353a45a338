package com.rentebex.igind.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.Session;
import com.rentebex.igind.R;
import com.rentebex.igind.TestSupport;
import com.rentebex.igind.activity.HomeActivity;
import com.rentebex.igind.activity.LogIn;
import com.rentebex.igind.activity.MyData;
import com.rentebex.igind.data.api.AuthorisationService;
import com.rentebex.igind.data.dto.Messages;
import com.rentebex.igind.util.PreferenceUtil;

import java.nio.charset.StandardCharsets;
import java.util.HexFormat;

import org.junit.AfterClass;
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

/** Log in, register, forgotten password, log out, my data, from Home's left menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingSteps.ClassicToast.class)
public class AccountTest {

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

    /** A confirmed account for the phone ("0XXXXXXXX"), made through the app's service; returns its password. */
    static String account(String phone) {
        final Messages[] reply = new Messages[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply[0] = (Messages) msg.getData().getSerializable("result");
            }
        };
        AuthorisationService.register(phone, RuntimeEnvironment.getApplication(), handler);
        TestSupport.await(() -> reply[0] != null);
        String code = server.lastSmsCode(phone);
        reply[0] = null;
        AuthorisationService.activation(phone, code, RuntimeEnvironment.getApplication(), handler);
        TestSupport.await(() -> reply[0] != null);
        return code;
    }

    /** The clickable view showing this text, under root. */
    static View withText(View root, String text) {
        if (root instanceof TextView && root.hasOnClickListeners()
                && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(View root, String text) {
        View view = withText(root, text);
        assertNotNull(text, view);
        view.performClick();
    }

    static View dialogView() {
        return ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
    }

    /** Opens the left menu from the action bar's menu icon. */
    static View openMenu(HomeActivity home) {
        home.getSupportActionBar().getCustomView().findViewById(R.id.acmenu).performClick();
        assertTrue(home.leftSlidingMenu.isMenuShowing());
        return home.leftSlidingMenu;
    }

    /** Clicks the entry of Home's left menu and starts the screen it asks for. */
    static <T extends Activity> T fromMenu(HomeActivity home, int entry, Class<T> screen) {
        openMenu(home).findViewById(entry).performClick();
        return started(home, screen);
    }

    static <T extends Activity> T started(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent awaitStart(Activity from) {
        TestSupport.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    static String pref(String key) {
        return PreferenceUtil.readPreference(RuntimeEnvironment.getApplication(), key, "unset");
    }

    static void assertLoggedInHome(Intent intent, String number) {
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(number, pref("number"));
        assertEquals(36, pref("UserId").length());
        assertTrue(pref("HERAXOS").endsWith(number.replaceAll("\\D", "").substring(3)));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        assertNotNull(openMenu(home).findViewById(R.id.mydata));
    }

    @Test
    public void logInFromTheLeftMenu() {
        String password = account("091000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LogIn login = fromMenu(home, R.id.log_in, LogIn.class);

        ((EditText) login.findViewById(R.id.phoneNumber)).setText("091000001");
        ((EditText) login.findViewById(R.id.password)).setText(password);
        click(login.findViewById(android.R.id.content), "Մուտք");

        assertLoggedInHome(awaitStart(login), "(+374) 91 000 001");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("մշակված"));
    }

    @Test
    public void logInRefusesEmptyShortAndWrongPasswords() {
        account("091000002");
        LogIn login = Robolectric.buildActivity(LogIn.class).setup().get();
        View screen = login.findViewById(android.R.id.content);
        TextView error = (TextView) login.findViewById(R.id.loginerror);
        ((EditText) login.findViewById(R.id.phoneNumber)).setText("091000002");

        click(screen, "Մուտք");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("մուտքագրված չէ"));

        ((EditText) login.findViewById(R.id.password)).setText("wrong1");
        click(screen, "Մուտք");
        TestSupport.await(() -> error.getVisibility() == View.VISIBLE);

        ((EditText) login.findViewById(R.id.password)).setText("123");
        click(screen, "Մուտք");
        assertTrue(error.getText().toString().contains("6"));
        ((EditText) login.findViewById(R.id.password)).setText("wrong1");
        click(screen, "Մուտք");
        TestSupport.await(() -> error.getText().toString().equals("Հեռախոսահամարը կամ գաղտնաբառը սխալ է"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("unset", pref("UserId"));
    }

    @Test
    public void logInWithTheBackendDownShowsTheError() throws Exception {
        LogIn login = Robolectric.buildActivity(LogIn.class).setup().get();
        ((EditText) login.findViewById(R.id.phoneNumber)).setText("091000010");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        stopServer();
        try {
            click(login.findViewById(android.R.id.content), "Մուտք");
            TestSupport.await(() -> withText(dialogView(), login.getString(R.string.close)) != null);
        } finally {
            startServer();
        }
        click(dialogView(), login.getString(R.string.close));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());

        // The forgotten-password popup's request fails too: the error shows over the popup.
        click(login.findViewById(android.R.id.content), "Մոռացե՞լ եք գաղտնաբառը");
        View form = dialogView();
        ((EditText) form.findViewById(R.id.forgot_phoneNumber1)).setText("091000010");
        stopServer();
        try {
            click(form, "Ուղարկել");
            TestSupport.await(() -> PostingSteps.byText(dialogView(), "Տեղի է ունեցել սխալ, խնդրում ենք կրկին փորձել") != null);
        } finally {
            startServer();
        }
    }

    @Test
    public void registerWithTheSmsCode() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LogIn login = fromMenu(home, R.id.log_in, LogIn.class);
        click(login.findViewById(android.R.id.content), "Գրանցվել");
        ((EditText) dialogView().findViewById(R.id.register_phoneNumber)).setText("091000003");
        click(dialogView(), "Գրանցվել");
        TestSupport.await(() -> dialogView().findViewById(R.id.regactivcode) != null);

        View dialog = dialogView();
        EditText code = (EditText) dialog.findViewById(R.id.regactivcode);
        code.setText("0000");
        click(dialog, "Մուտք");
        View wrong = dialog.findViewById(R.id.regerrorlock);
        TestSupport.await(() -> wrong.getVisibility() == View.VISIBLE);

        // The device's part: an SMS-DELIVER PDU from 1234 whose 22-byte UCS-2 text carries the code the stand-in sent.
        String sms = server.lastSmsCode("091000003");
        byte[] pdu = HexFormat.of().parseHex("00040481214300085210101200000016"
                + HexFormat.of().formatHex(("Code " + sms).getBytes(StandardCharsets.UTF_16BE)));
        login.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] {pdu}));
        TestSupport.await(() -> sms.equals(code.getText().toString()));
        click(dialog, "Մուտք");
        assertLoggedInHome(awaitStart(login), "(+374) 91 000 003");
    }

    @Test
    public void registeringAKnownPhoneIsRefused() {
        account("091000004");
        LogIn login = Robolectric.buildActivity(LogIn.class).setup().get();
        click(login.findViewById(android.R.id.content), "Գրանցվել");
        View dialog = dialogView();
        ((EditText) dialog.findViewById(R.id.register_phoneNumber)).setText("091000004");
        click(dialog, "Գրանցվել");
        View error = dialog.findViewById(R.id.registererror);
        TestSupport.await(() -> error.getVisibility() == View.VISIBLE);
    }

    @Test
    public void forgottenPasswordWithTheSmsCode() {
        String old = account("091000005");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LogIn login = fromMenu(home, R.id.log_in, LogIn.class);
        click(login.findViewById(android.R.id.content), "Մոռացե՞լ եք գաղտնաբառը");
        ((EditText) dialogView().findViewById(R.id.forgot_phoneNumber1)).setText("091000005");
        click(dialogView(), "Ուղարկել");
        TestSupport.await(() -> dialogView().findViewById(R.id.errorlock) != null);

        String code = server.lastSmsCode("091000005");
        assertFalse(code.equals(old));
        ((EditText) dialogView().findViewById(R.id.forgot_phoneNumber)).setText(code);
        click(dialogView(), "Մուտք");
        assertLoggedInHome(awaitStart(login), "(+374) 91 000 005");
    }

    @Test
    public void forgottenPasswordOfAnUnknownPhoneIsRefused() {
        LogIn login = Robolectric.buildActivity(LogIn.class).setup().get();
        click(login.findViewById(android.R.id.content), "Մոռացե՞լ եք գաղտնաբառը");
        View dialog = dialogView();
        ((EditText) dialog.findViewById(R.id.forgot_phoneNumber1)).setText("091000006");
        click(dialog, "Ուղարկել");
        TextView error = (TextView) dialog.findViewById(R.id.forgeterror);
        TestSupport.await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(login.getString(R.string.forgeterrormessage2), error.getText().toString());
    }

    @Test
    public void logOutFromTheLeftMenu() {
        TestSupport.logIn(server, RuntimeEnvironment.getApplication(), "091000007");
        Session facebook = new Session.Builder(RuntimeEnvironment.getApplication()).build();
        facebook.openForPublish(new Session.OpenRequest(null));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        click(openMenu(home), "Ելք");
        click(dialogView(), "Ոչ");
        assertEquals(36, pref("UserId").length());

        click(openMenu(home), "Ելք");
        click(dialogView(), "Այո");
        TestSupport.await(() -> Session.openActiveSessionFromCache(home) == null);
        assertEquals("", pref("UserId"));
        assertEquals("", pref("number"));
        home.leftSlidingMenu.showContent(false);
        assertNotNull(openMenu(home).findViewById(R.id.log_in));
    }

    @Test
    public void logOutFromMyDataGoesHome() {
        TestSupport.logIn(server, RuntimeEnvironment.getApplication(), "091000015");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MyData myData = fromMenu(home, R.id.mydata, MyData.class);
        myData.getSupportActionBar().getCustomView().findViewById(R.id.acmenu).performClick();
        click(myData.leftSlidingMenu, "Ելք");
        click(dialogView(), "Այո");
        Intent back = shadowOf(myData).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("", pref("UserId"));
    }

    @Test
    public void changePasswordInMyData() {
        TestSupport.logIn(server, RuntimeEnvironment.getApplication(), "091000008");
        String password = server.lastSmsCode("091000008");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MyData myData = fromMenu(home, R.id.mydata, MyData.class);
        assertEquals("(+374) 91 000 008", ((TextView) myData.findViewById(R.id.myphonedata)).getText().toString());
        EditText old = (EditText) myData.findViewById(R.id.oldpassword);
        EditText changed = (EditText) myData.findViewById(R.id.newpassword);
        TextView error = (TextView) myData.findViewById(R.id.mypdataerror);
        View screen = myData.findViewById(android.R.id.content);

        old.setText("wrong1");
        changed.setText("newpass");
        click(screen, "Փոխել գաղտնաբառը");
        TestSupport.await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Ձեր ընթացիկ գաղտնաբառը սխալ է", error.getText().toString());

        old.setText(password);
        click(screen, "Փոխել գաղտնաբառը");
        TestSupport.await(() -> error.getVisibility() == View.GONE);
        assertEquals("", old.getText().toString());
        assertEquals("Ձեր գաղտնաբառը փոխված է", ShadowToast.getTextOfLatestToast());

        LogIn login = Robolectric.buildActivity(LogIn.class).setup().get();
        ((EditText) login.findViewById(R.id.phoneNumber)).setText("091000008");
        ((EditText) login.findViewById(R.id.password)).setText("newpass");
        click(login.findViewById(android.R.id.content), "Մուտք");
        assertEquals(HomeActivity.class.getName(), awaitStart(login).getComponent().getClassName());
    }

    @Test
    public void myDataRefusesShortAndEmptyPasswords() {
        TestSupport.logIn(server, RuntimeEnvironment.getApplication(), "091000009");
        MyData myData = Robolectric.buildActivity(MyData.class).setup().get();
        View screen = myData.findViewById(android.R.id.content);
        click(screen, "Փոխել գաղտնաբառը");
        assertEquals("Լրացրեք տվյալները", ShadowToast.getTextOfLatestToast());

        ((EditText) myData.findViewById(R.id.oldpassword)).setText("123456");
        ((EditText) myData.findViewById(R.id.newpassword)).setText("123");
        click(screen, "Փոխել գաղտնաբառը");
        TextView error = (TextView) myData.findViewById(R.id.mypdataerror);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("", ((EditText) myData.findViewById(R.id.newpassword)).getText().toString());
    }
}
