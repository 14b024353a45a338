package com.rentebex.igind.jobs;

import static com.rentebex.igind.jobs.PostingSteps.awaitNext;
import static com.rentebex.igind.jobs.PostingSteps.byText;
import static com.rentebex.igind.jobs.PostingSteps.listed;
import static com.rentebex.igind.jobs.PostingSteps.newAd;
import static com.rentebex.igind.jobs.PostingSteps.next;
import static com.rentebex.igind.jobs.PostingSteps.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.rentebex.igind.R;
import com.rentebex.igind.TestSupport;
import com.rentebex.igind.activity.BeforeDecoration;
import com.rentebex.igind.activity.DeCarActivity;
import com.rentebex.igind.activity.DeOtherActivity;
import com.rentebex.igind.activity.DeRealtyActivity;
import com.rentebex.igind.activity.EditFreeTx;
import com.rentebex.igind.activity.EditFreeTxOther;
import com.rentebex.igind.activity.EditFreeTxRealty;
import com.rentebex.igind.activity.HomeActivity;
import com.rentebex.igind.adapter.SQLiteDatabaseAdapter;
import com.rentebex.igind.adapter.TextFormat;
import com.rentebex.igind.parser.CarCategorySetMetod;
import com.rentebex.igind.parser.OtherCategorySetMetod;
import com.rentebex.igind.parser.RealtyCategorySetMetod;
import com.rentebex.igind.util.PreferenceUtil;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * A new ad from Home's plus icon through the car, real-estate and other forms, each
 * saved as a draft, its free text written in its editor, posted, and then found in its
 * category's listing; the forms' refusals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PostingFormsTest.YerevanGeocoder.class, PostingSteps.ClassicToast.class})
public class PostingFormsTest {

    /** The host has no geocoding service: every place is this address. */
    @Implements(Geocoder.class)
    public static class YerevanGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(new Locale("hy"));
            address.setLocality("Երևան");
            address.setAddressLine(0, "Աբովյան 1");
            return Collections.singletonList(address);
        }
    }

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

    private static long drafts(Context context) {
        SQLiteDatabaseAdapter db = new SQLiteDatabaseAdapter(context).openToRead();
        long count = db.fetchPlacesCount();
        db.close();
        return count;
    }

    /** Fills the passenger-car form: make, model, year, mileage, price and phone. */
    static DeCarActivity carForm(HomeActivity home, String phone) throws Exception {
        return fillCar(start(newAd(home, PostingSteps.CARS, "Մարդատար")), phone);
    }

    static DeCarActivity fillCar(DeCarActivity car, String phone) {
        ((Spinner) car.findViewById(CarCategorySetMetod.maknish)).setSelection(1);
        ((Spinner) car.findViewById(CarCategorySetMetod.tiv)).setSelection(3);
        ShadowLooper.idleMainLooper();
        ((Spinner) car.findViewById(CarCategorySetMetod.modelId)).setSelection(1);
        ((EditText) car.findViewById(CarCategorySetMetod.vazq)).setText("120000");
        ((EditText) car.findViewById(CarCategorySetMetod.price)).setText("5000");
        ((EditText) car.findViewById(CarCategorySetMetod.bjjain1)).setText(phone);
        return car;
    }

    @Test
    public void carAdWithoutAccountIsPostedFreeAndListed() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DeCarActivity car = carForm(home, "91234567");
        TextView text = (TextView) car.findViewById(CarCategorySetMetod.azattext);
        text.performClick();
        EditFreeTx editor = start(next(car));
        ((EditText) editor.findViewById(R.id.getFreeText)).setText("Չի վթարվել");
        byText(editor, "Չեղարկել").performClick();
        assertEquals("", text.getText().toString());
        text.performClick();
        editor = start(next(car));
        ((EditText) editor.findViewById(R.id.getFreeText)).setText("Չի վթարվել");
        byText(editor, "Պահպանել").performClick();
        assertTrue(editor.isFinishing());
        assertEquals("Չի վթարվել", text.getText().toString());
        byText(car, "Շարունակել").performClick();
        assertEquals(1, drafts(car));

        BeforeDecoration services = start(next(car));
        assertEquals("0 դր.", ((TextView) services.findViewById(R.id.gintextbefor)).getText().toString());
        byText(services, "Շարունակել").performClick();
        Intent thanks = awaitNext(services);
        assertEquals(HomeActivity.class.getName(), thanks.getComponent().getClassName());
        assertEquals(1, thanks.getIntExtra("thankPageTag", -1));

        HomeActivity after = start(thanks);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, drafts(after));
        String item = PreferenceUtil.readPreference(after, "itemnb", "");
        assertTrue(listed(after, "10050001").contains(item));
    }

    @Test
    public void realEstateAdWithAddressFromLocationIsPaidFromBalance() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestSupport.logIn(server, app, "093333333");
        server.addBalance("+37493333333", 1000);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.await(() -> PreferenceUtil.readPreference(app, "balance", 0) == 1000);

        DeRealtyActivity flat = start(newAd(home, PostingSteps.REALTY, "Բնակարաններ"));
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.18);
        here.setLongitude(44.51);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        flat.findViewById(RealtyCategorySetMetod.addressimage).performClick();
        EditText addressField = (EditText) flat.findViewById(RealtyCategorySetMetod.address);
        TestSupport.await(() -> addressField.getText().length() > 0);
        assertEquals("Երևան, Աբովյան 1", addressField.getText().toString());

        ((Spinner) flat.findViewById(RealtyCategorySetMetod.room_count)).setSelection(2);
        ((EditText) flat.findViewById(RealtyCategorySetMetod.all)).setText("65");
        ((EditText) flat.findViewById(RealtyCategorySetMetod.price)).setText("45000");
        ((EditText) flat.findViewById(RealtyCategorySetMetod.bjjain)).setText("93333333");
        flat.findViewById(RealtyCategorySetMetod.azattx).performClick();
        EditFreeTxRealty editor = start(next(flat));
        ((EditText) editor.findViewById(R.id.getFreeText)).setText("Վերանորոգված");
        byText(editor, "Պահպանել").performClick();
        assertEquals("Վերանորոգված", ((TextView) flat.findViewById(RealtyCategorySetMetod.azattx)).getText().toString());
        byText(flat, "Շարունակել").performClick();
        assertEquals(1, drafts(flat));

        BeforeDecoration services = start(next(flat));
        assertEquals("400 դր.", ((TextView) services.findViewById(R.id.gintextbefor)).getText().toString());
        services.findViewById(R.id.deccontinuebefore).performClick();
        Intent thanks = awaitNext(services);
        assertEquals(0, thanks.getIntExtra("thankPageTag", -1));
        start(thanks);
        TestSupport.await(() -> PreferenceUtil.readPreference(app, "balance", 0) == 600);
        assertTrue(listed(app, "10040001").contains(PreferenceUtil.readPreference(app, "itemnb", "")));
    }

    @Test
    public void otherAdWithFreeTextIsPostedAndListed() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DeOtherActivity form = start(newAd(home, "Հեռախոսներ", "Բջջային հեռախոս"));
        ((Spinner) form.findViewById(OtherCategorySetMetod.artadrox)).setSelection(2);
        ((Spinner) form.findViewById(OtherCategorySetMetod.vijak)).setSelection(1);
        ((EditText) form.findViewById(OtherCategorySetMetod.model)).setText("Galaxy S4");
        ((EditText) form.findViewById(OtherCategorySetMetod.price)).setText("3000");
        ((EditText) form.findViewById(OtherCategorySetMetod.bjjain)).setText("77123456");
        form.findViewById(OtherCategorySetMetod.azattext).performClick();
        EditFreeTxOther editor = start(next(form));
        ((EditText) editor.findViewById(R.id.getFreeText)).setText("Սև, նոր");
        byText(editor, "Պահպանել").performClick();
        assertEquals("Սև, նոր", ((TextView) form.findViewById(OtherCategorySetMetod.azattext)).getText().toString());
        byText(form, "Շարունակել").performClick();
        assertEquals(1, drafts(form));

        BeforeDecoration services = start(next(form));
        services.findViewById(R.id.deccontinuebefore).performClick();
        Intent thanks = awaitNext(services);
        start(thanks);
        assertTrue(listed(form, "10080001").contains(PreferenceUtil.readPreference(form, "itemnb", "")));
    }

    @Test
    public void formsRefuseMissingFieldsAndWrongPhone() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DeCarActivity car = carForm(home, "9123456");
        byText(car, "Շարունակել").performClick();
        assertEquals("Սխալ հեռախոսահամար", ShadowToast.getTextOfLatestToast());

        ((EditText) car.findViewById(CarCategorySetMetod.bjjain1)).setText("91234567");
        ((EditText) car.findViewById(CarCategorySetMetod.vazq)).setText("");
        byText(car, "Շարունակել").performClick();
        assertEquals("Խնդրում ենք լրացնել\nպարտադիր դաշտերը", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(car).getNextStartedActivity());

        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DeRealtyActivity flat = start(newAd(home, PostingSteps.REALTY, "Բնակարաններ"));
        ((Spinner) flat.findViewById(RealtyCategorySetMetod.room_count)).setSelection(1);
        ((EditText) flat.findViewById(RealtyCategorySetMetod.bjjain)).setText("93333333");
        byText(flat, "Շարունակել").performClick();
        assertEquals("Խնդրում ենք լրացնել\nպարտադիր դաշտերը", ShadowToast.getTextOfLatestToast());
        LocationManager locations = (LocationManager) flat.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        flat.findViewById(RealtyCategorySetMetod.addressimage).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Հասցեն գտնելու համար պետք է միացնել"));
        ShadowToast.reset();

        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DeOtherActivity phone = start(newAd(home, "Հեռախոսներ", "Բջջային հեռախոս"));
        ((Spinner) phone.findViewById(OtherCategorySetMetod.artadrox)).setSelection(2);
        ((Spinner) phone.findViewById(OtherCategorySetMetod.vijak)).setSelection(1);
        ((EditText) phone.findViewById(OtherCategorySetMetod.bjjain)).setText("77123456");
        byText(phone, "Շարունակել").performClick();
        assertEquals("Խնդրում ենք լրացնել\nպարտադիր դաշտերը", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(phone).getNextStartedActivity());
        assertEquals(0, drafts(car));
    }

    /** The listings' price filter fields have no length limit. */
    @Test
    public void priceFormatLeavesANumberTooLongForALongAsTyped() {
        EditText price = new EditText(RuntimeEnvironment.getApplication());
        price.addTextChangedListener(new TextFormat(price));
        price.setText("12345678901234567890");
        assertEquals("12345678901234567890", price.getText().toString());
    }

    @Test
    public void homeAddButtonOpensTheCategoriesAndBackReturnsToThem() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        byText(home, "Տեղադրել հայտարարություն").performClick();
        ListView list = (ListView) home.findViewById(R.id.realtylist);
        assertTrue(list.isShown());
        assertEquals(12, list.getCount());
        PostingSteps.clickItem(list, PostingSteps.CARS);
        list = (ListView) home.findViewById(R.id.realtylist);
        assertEquals("Մարդատար", list.getItemAtPosition(1));
        home.findViewById(R.id.slidingMenuBack).performClick();
        assertEquals(PostingSteps.CARS, ((ListView) home.findViewById(R.id.realtylist)).getItemAtPosition(0));
    }
}
