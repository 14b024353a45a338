package com.rentebex.igind.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.rentebex.igind.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void homeStartsWithItsActionBarAndCategoryTiles() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        View bar = home.getSupportActionBar().getCustomView();
        assertNotNull(bar.findViewById(R.id.searchStatement));
        assertNotNull(bar.findViewById(R.id.acbarPlus));
        View cars = home.findViewById(R.id.carImageId);
        assertTrue(cars.isShown());
        assertEquals("10050001", String.valueOf(cars.getTag()));
    }

    @Test
    public void closedThankYouIsNotShownAgainWhenHomeIsRecreated() {
        Intent thanks = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("thankPageTag", 0);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, thanks).setup();
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        home.recreate();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
