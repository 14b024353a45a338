package com.rentebex.igind.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static com.rentebex.igind.TestSupport.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.rentebex.igind.activity.HomeActivity;
import com.rentebex.igind.adapter.UploadImageTask;
import com.rentebex.igind.data.dto.Messages;
import com.rentebex.igind.data.dto.MessagesForStatements;
import com.rentebex.igind.util.PreferenceUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * AuthorisationService and UploadImageTask, called as the activities call them, against the
 * backend stand-in on port 80 (the app's hosts map to 127.0.0.1 through stubs/hosts).
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorisationServiceTest {

	private static BackendServer server;

	private final List<Message> replies = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			replies.add(Message.obtain(msg));
		}
	};

	@BeforeClass
	public static void startServer() throws Exception {
		server = new BackendServer(80);
		server.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the background request has posted its reply. */
	private Message awaitReply() {
		await(() -> !replies.isEmpty());
		return replies.remove(0);
	}

	private Messages awaitMessages() {
		Message msg = awaitReply();
		assertEquals(0, msg.what);
		return (Messages) msg.getData().getSerializable("result");
	}

	@Test
	public void loginWithRightAndWrongPassword() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AuthorisationService.register("091234567", activity, handler);
		assertEquals("OK", awaitMessages().getMessage());
		String code = server.lastSmsCode("+37491234567");
		AuthorisationService.activation("091234567", code, activity, handler);
		Messages confirmed = awaitMessages();
		assertFalse(confirmed.getError());

		AuthorisationService.UserLogin("(+374) 91 234 567", code, activity, handler);
		Messages login = awaitMessages();
		assertEquals(confirmed.getToken(), login.getToken());
		assertEquals("+37491234567", login.getPhone());

		AuthorisationService.UserLogin("091234567", "wrong", activity, handler);
		assertNull(awaitMessages().getToken());
	}

	@Test
	public void uploadedAdIsInItsCategoryList() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		File image = File.createTempFile("photo", ".jpg");
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", image);
		HashMap<String, String> model = new HashMap<>();
		model.put("CategoryId", "10050003");
		model.put("FreeText", "Bus \"Ikarus\"");
		model.put("Price", "5000");
		model.put("Currency", "2");
		model.put("ContactPhone", "77 12-34-56");
		model.put("UserId", "");
		ArrayList<String> images = new ArrayList<>();
		images.add(image.getPath());
		new UploadImageTask(activity, "NoAccessToken", AuthorisationService.saveItem(model)).execute(images);

		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertFalse(home.getBooleanExtra("thankPageText", true));
		String itemNumber = PreferenceUtil.readPreference(activity, "itemnb", "");
		assertEquals(1, server.imageCount(itemNumber));

		AuthorisationService.GetStatements("10050003", 1, 1, activity, handler);
		Message page = awaitReply();
		assertEquals(0, page.what);
		MessagesForStatements[] items = new Gson().fromJson(JsonParser.parseString(
				page.getData().getSerializable("result").toString()).getAsJsonObject().get("Items"),
				MessagesForStatements[].class);
		assertEquals(1, items.length);
		assertEquals(itemNumber, items[0].getItemNumber());
		assertEquals("Bus \"Ikarus\"", items[0].getTitle());
		assertEquals(2000000, items[0].getPrice(), 0);
		assertEquals("1.jpg", items[0].getImage());
	}
}
