package com.rentebex.igind.jobs;

import static com.rentebex.igind.TestSupport.await;
import static com.rentebex.igind.TestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.rentebex.igind.R;
import com.rentebex.igind.activity.ArcaActivity;
import com.rentebex.igind.activity.Balance;
import com.rentebex.igind.activity.BalanceActivity;
import com.rentebex.igind.activity.BalanceOther;
import com.rentebex.igind.activity.BankActivity;
import com.rentebex.igind.activity.BeforeDecoration;
import com.rentebex.igind.activity.CashActivity;
import com.rentebex.igind.activity.DeCarActivity;
import com.rentebex.igind.activity.HomeActivity;
import com.rentebex.igind.activity.IdramActivity;
import com.rentebex.igind.activity.SmsActivity;
import com.rentebex.igind.activity.TelcellActivity;
import com.rentebex.igind.activity.Web_View;
import com.rentebex.igind.parser.CarCategorySetMetod;
import com.rentebex.igind.util.PreferenceUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/** The balance and its top-up routes, from Home's left menu, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {

    private static final String NO_DATA = "Կապի խափանում, տվյալներ չկան";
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

    /** Logs the phone in, opens Home and its left menu, and taps the balance entry: Balance's intent. */
    private static Intent balanceEntry(String phone) {
        logIn(server, RuntimeEnvironment.getApplication(), phone);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView menuBalance = (TextView) home.findViewById(R.id.balance);
        await(() -> menuBalance.getText().toString().contains("դր."));
        home.getSupportActionBar().getCustomView().findViewById(R.id.acmenu).performClick();
        home.findViewById(R.id.balancelayout).performClick();
        return next(home);
    }

    /** Balance's entry of a top-up route: the route's screen. */
    private static <T extends Activity> T topUp(String phone, int route, Class<T> screen) {
        Balance balance = start(balanceEntry(phone), Balance.class);
        balance.findViewById(route).performClick();
        return start(next(balance), screen);
    }

    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    private static Intent awaitNext(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Builds the screen the intent names, as the system would. */
    private static <T extends Activity> T start(Intent intent, Class<T> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Taps refresh until the screen shows the amount. The screen's and the menu's (BaseActivity)
     * first balance requests write the same text, and a late reply of theirs can overwrite the
     * refresh's; a new tap, once the last reply is in, shows it again.
     */
    private static void refreshUntil(Activity screen, String amount) {
        await(() -> {
            boolean shown = text(screen, R.id.baltx).equals(amount + " դր.");
            if (!shown && !ShadowDialog.getLatestDialog().isShowing()) {
                screen.findViewById(R.id.refreshOneButton).performClick();
            }
            return shown;
        });
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first view in the activity's window whose text is text (the buttons have no id). */
    private static View byText(Activity activity, String text) {
        View found = PostingSteps.byText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view " + text, found);
        return found;
    }

    /** The page the web view shows, fetched from the stand-in as the WebView would. */
    private static HttpURLConnection load(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        connection.getResponseCode();
        return connection;
    }

    /**
     * A tap on the page's link named text, as the WebView passes it on: its client is asked for the
     * link's URL, then for each URL the server redirects to.
     */
    private static void tapLink(WebView view, String text) throws IOException {
        String page = new String(load(shadowOf(view).getLastLoadedUrl()).getInputStream().readAllBytes(),
                StandardCharsets.UTF_8);
        Matcher link = Pattern.compile("<a href=\"([^\"]+)\">" + text + "</a>").matcher(page);
        assertTrue(page, link.find());
        WebViewClient client = shadowOf(view).getWebViewClient();
        for (String url = link.group(1); url != null; url = load(url).getHeaderField("Location")) {
            client.shouldOverrideUrlLoading(view, url);
        }
    }

    private static String pageOf(Web_View web) throws IOException {
        String url = shadowOf((WebView) web.findViewById(R.id.webview1)).getLastLoadedUrl();
        return new String(load(url).getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void balanceFromTheLeftMenuAndItsRefresh() {
        server.addBalance("+37491110001", 12500);
        Intent intent = balanceEntry("091110001");
        assertEquals(12500, intent.getIntExtra("balance", -1));

        // Balance asks for the amount itself.
        server.addBalance("+37491110001", 1000);
        Balance balance = start(intent, Balance.class);
        await(() -> text(balance, R.id.baltx).equals("13,500 դր."));

        server.addBalance("+37491110001", 1000);
        balance.findViewById(R.id.refreshOneButton).performClick();
        refreshUntil(balance, "14,500");
    }

    @Test
    public void balanceWithoutAnAnswerOffersTheRetry() {
        Intent intent = balanceEntry("091110002");
        String token = PreferenceUtil.readPreference(RuntimeEnvironment.getApplication(), "UserId", "");
        PreferenceUtil.writePreference(RuntimeEnvironment.getApplication(), "UserId", "no-such-token");
        Balance balance = start(intent, Balance.class);
        await(() -> text(balance, R.id.baltx).equals(NO_DATA));
        assertTrue(balance.findViewById(R.id.refreshButton).isShown());
        assertFalse(balance.findViewById(R.id.refreshOneButton).isShown());

        // The backend is down: the balance and the card payment's request fail.
        PreferenceUtil.writePreference(RuntimeEnvironment.getApplication(), "UserId", token);
        server.stop();
        try {
            Balance again = start(intent, Balance.class);
            await(() -> text(again, R.id.baltx).equals(NO_DATA));
            again.findViewById(R.id.arca).performClick();
            ArcaActivity arca = start(next(again), ArcaActivity.class);
            byText(arca, "Լիցքավորել").performClick();
            await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            android.app.AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull(PostingSteps.byText(alert.getWindow().getDecorView(), "Տեղի է ունեցել սխալ, խնդրում ենք կրկին փորձել"));
            assertNull(shadowOf(arca).getNextStartedActivity());

            // Idram: after a cancelled request, a later failure still shows the alert.
            again.findViewById(R.id.idram).performClick();
            IdramActivity idram = start(next(again), IdramActivity.class);
            byText(idram, "Լիցքավորել").performClick();
            ShadowDialog.getLatestDialog().cancel();
            ShadowLooper.idleMainLooper();
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
            byText(idram, "Լիցքավորել").performClick();
            await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        } finally {
            try {
                server = new BackendServer(80);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            server.start();
        }
    }

    @Test
    public void arcaCardPaymentUnpaidBackOnTheBalance() throws Exception {
        server.addBalance("+37491110003", 3000);
        ArcaActivity arca = topUp("091110003", R.id.arca, ArcaActivity.class);
        arca.findViewById(R.id.money5000).performClick();
        byText(arca, "Լիցքավորել").performClick();
        Web_View web = start(awaitNext(arca), Web_View.class);
        String page = pageOf(web);
        assertTrue(page, page.contains("+37491110003: 5000 դր.") && page.contains("Վճարված չէ"));

        tapLink((WebView) web.findViewById(R.id.webview1), "Վճարել");
        assertTrue(web.isFinishing());
        BalanceActivity after = start(next(web), BalanceActivity.class);
        await(() -> text(after, R.id.baltx).equals("3,000 դր."));

        // The test's own credit, as the bank would make it later: the refresh shows it.
        server.addBalance("+37491110003", 5000);
        after.findViewById(R.id.refreshOneButton).performClick();
        refreshUntil(after, "8,000");
    }

    @Test
    @Config(qualifiers = "de")
    public void balanceWithTheLocalesDecimalComma() {
        server.addBalance("+37491110011", 3000);
        logIn(server, RuntimeEnvironment.getApplication(), "091110011");
        BalanceActivity screen = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        // The menu's (BaseActivity) reply is in; the refresh's reply is the screen's own.
        await(() -> text(screen, R.id.balance).contains("դր."));
        server.addBalance("+37491110011", 10000);
        screen.findViewById(R.id.refreshOneButton).performClick();
        refreshUntil(screen, "13.000");
    }

    @Test
    public void idramSuccessOpensTheBalanceOnce() {
        Web_View web = Robolectric.buildActivity(Web_View.class, new Intent().putExtra("URL", "http://pay-portal.example/a/payment/Idram/1")).setup().get();
        WebView view = (WebView) web.findViewById(R.id.webview1);
        shadowOf(view).performSuccessfulPageLoadClientCallbacks();
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://pay-portal.example/a/payment/IdramSuccess");
        ShadowLooper.idleMainLooper();
        assertEquals(BalanceActivity.class.getName(), next(web).getComponent().getClassName());
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void idramPaymentUnpaidBackOnIdram() throws Exception {
        IdramActivity idram = topUp("091110004", R.id.idram, IdramActivity.class);
        idram.findViewById(R.id.money2000).performClick();
        byText(idram, "Լիցքավորել").performClick();
        Web_View web = start(awaitNext(idram), Web_View.class);
        assertTrue(pageOf(web).contains("+37491110004: 2000 դր."));

        tapLink((WebView) web.findViewById(R.id.webview1), "Վճարել");
        assertTrue(web.isFinishing());
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void telcellShowsTheAccountNumber() {
        TelcellActivity telcell = topUp("091110005", R.id.telcell, TelcellActivity.class);
        assertTrue(text(telcell, R.id.telcelltextt).endsWith("91110005"));
        byText(telcell, "Փակել").performClick();
        assertTrue(telcell.isFinishing());
    }

    @Test
    public void smsComposerForAKnownOperator() {
        TelephonyManager manager = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(manager).setSimOperator("28305");
        SmsActivity sms = topUp("091110006", R.id.sms, SmsActivity.class);
        assertTrue(text(sms, R.id.smstext).contains("Gind91110006"));
        sms.findViewById(R.id.money400).performClick();
        byText(sms, "Ուղարկել SMS").performClick();

        Intent composer = next(sms);
        assertEquals(Intent.ACTION_VIEW, composer.getAction());
        assertEquals("vnd.android-dir/mms-sms", composer.getType());
        assertEquals("Gind91110006", composer.getStringExtra("sms_body"));
        assertEquals("1003", composer.getStringExtra("address"));
    }

    @Test
    public void noSmsScreenForOtherOperators() {
        TelephonyManager manager = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(manager).setSimOperator("25001");
        SmsActivity sms = topUp("091110007", R.id.sms, SmsActivity.class);
        assertTrue(text(sms, R.id.smslasttext).contains("Beeline"));
        assertNull(sms.findViewById(R.id.money200));
        byText(sms, "Փակել").performClick();
        assertTrue(sms.isFinishing());
    }

    @Test
    public void bankTransferShowsThePhone() {
        BankActivity bank = topUp("091110008", R.id.bank_transfer, BankActivity.class);
        assertTrue(text(bank, R.id.banktext).endsWith("+37491110008:"));
        byText(bank, "Փակել").performClick();
        assertTrue(bank.isFinishing());
    }

    @Test
    public void cashShowsTheOffice() {
        CashActivity cash = topUp("091110009", R.id.cash, CashActivity.class);
        assertTrue(text(cash, R.id.cashtext).contains("10:00-18:00"));
        byText(cash, "Փակել").performClick();
        assertTrue(cash.isFinishing());
    }

    @Test
    public void balanceOtherWhenPostingIsShortOfMoney() throws Exception {
        server.addBalance("+37491110010", 300);
        logIn(server, RuntimeEnvironment.getApplication(), "091110010");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView menuBalance = (TextView) home.findViewById(R.id.balance);
        await(() -> menuBalance.getText().toString().contains("300"));

        // A car ad from Home's plus icon, with the 500 dr. special service.
        home.getSupportActionBar().getCustomView().findViewById(R.id.acbarPlus).performClick();
        clickItem((ListView) home.findViewById(R.id.realtylist), "Ավտոմեքենա");
        clickItem((ListView) home.findViewById(R.id.realtylist), "Մարդատար");
        DeCarActivity car = start(next(home), DeCarActivity.class);
        ((Spinner) car.findViewById(CarCategorySetMetod.maknish)).setSelection(1);
        ((Spinner) car.findViewById(CarCategorySetMetod.tiv)).setSelection(3);
        ShadowLooper.idleMainLooper();
        ((Spinner) car.findViewById(CarCategorySetMetod.modelId)).setSelection(1);
        ((EditText) car.findViewById(CarCategorySetMetod.vazq)).setText("120000");
        ((EditText) car.findViewById(CarCategorySetMetod.price)).setText("5000");
        ((EditText) car.findViewById(CarCategorySetMetod.bjjain1)).setText("91110010");
        byText(car, "Շարունակել").performClick();
        BeforeDecoration services = start(next(car), BeforeDecoration.class);
        services.findViewById(R.id.specialServiceId).performClick();
        services.findViewById(R.id.deccontinuebefore).performClick();

        BalanceOther other = start(next(services), BalanceOther.class);
        assertTrue(services.isFinishing());
        assertEquals("300 դր.", text(other, R.id.baltx));
        assertTrue(text(other, R.id.baloyhtextId).contains("բավարար միջոցներ չկան"));
        other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(HomeActivity.class.getName(), next(other).getComponent().getClassName());
    }

    private static void clickItem(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no list item " + text);
    }
}
