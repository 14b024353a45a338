package com.rentebex.igind;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rentebex.igind.data.api.AuthorisationService;
import com.rentebex.igind.data.dto.Messages;
import com.rentebex.igind.util.PreferenceUtil;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** What the screen tests share: waiting for the backend's replies, and a logged-in user. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs the main looper until done holds (replies come from other threads), at most 30 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        shadowOf(Looper.getMainLooper()).idle();
        boolean met = done.getAsBoolean();
        while (!met && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
            met = done.getAsBoolean();
        }
        assertTrue("timed out", met);
    }

    /**
     * Registers the phone (e.g. "091234567") with the SMS code the stand-in sent, and writes the
     * preferences that LogIn writes on a login; returns the access token.
     */
    public static String logIn(BackendServer server, Context context, String phone) {
        final Messages[] reply = new Messages[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply[0] = (Messages) msg.getData().getSerializable("result");
            }
        };
        AuthorisationService.register(phone, context, handler);
        await(() -> reply[0] != null);
        String full = "+374" + phone.substring(1);
        String code = server.lastSmsCode(full);
        reply[0] = null;
        AuthorisationService.activation(phone, code, context, handler);
        await(() -> reply[0] != null);
        String token = reply[0].getToken();
        PreferenceUtil.writePreference(context, "UserId", token);
        PreferenceUtil.writePreference(context, "HERAXOS", full);
        PreferenceUtil.writePreference(context, "number", "(+374) " + phone.substring(1, 3) + " "
                + phone.substring(3, 6) + " " + phone.substring(6));
        return token;
    }
}
