package com.rentebex.igind.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToastPresenter;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.rentebex.igind.R;
import com.rentebex.igind.TestSupport;
import com.rentebex.igind.activity.HomeActivity;
import com.rentebex.igind.data.api.AuthorisationService;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Steps the posting tests share: the new-ad menu, views found by their text, the next screen,
 * a category's listing, and toasts with the view a device gives them.
 */
final class PostingSteps {

    static final String CARS = "Ավտոմեքենա";
    static final String REALTY = "Անշարժ գույք";

    private PostingSteps() {
    }

    /**
     * Robolectric's toasts have no view, while on a device an app that targets SDK 19 gets the
     * classic text view (ToastPresenter's layout), which the forms style.
     */
    @Implements(Toast.class)
    public static class ClassicToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            Toast toast = ShadowToast.makeText(context, text, duration);
            toast.setView(ToastPresenter.getTextToastView(context, text));
            return toast;
        }
    }

    /** Home's plus icon, then the category and sub-category of the right menu: the form's intent. */
    static Intent newAd(HomeActivity home, String category, String sub) {
        home.getSupportActionBar().getCustomView().findViewById(R.id.acbarPlus).performClick();
        clickItem((ListView) home.findViewById(R.id.realtylist), category);
        clickItem((ListView) home.findViewById(R.id.realtylist), sub);
        return next(home);
    }

    static void clickItem(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        fail("no list item " + text);
    }

    static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    /** Builds the screen the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The first view of the activity's content (not its menus) whose text is exactly text. */
    static View byText(Activity activity, String text) {
        View found = byText(activity.findViewById(android.R.id.content), text);
        assertNotNull("no view with text " + text, found);
        return found;
    }

    static View byText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The item numbers of the first page of the category's listing, as the app asks for it. */
    static List<String> listed(Context context, String category) {
        final Object[] reply = new Object[1];
        AuthorisationService.GetStatements(category, 1, 1, context, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply[0] = msg.what == 0 ? msg.getData().getSerializable("result") : "failed";
            }
        });
        TestSupport.await(() -> reply[0] != null);
        List<String> numbers = new ArrayList<>();
        for (JsonElement item : JsonParser.parseString(reply[0].toString()).getAsJsonObject().getAsJsonArray("Items")) {
            numbers.add(item.getAsJsonObject().get("ItemNumber").getAsString());
        }
        return numbers;
    }

    /** Waits for the upload (or another reply) to start the next screen. */
    static Intent awaitNext(Activity activity) {
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
