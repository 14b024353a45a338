/*
 * Uploads a listing model string and a list of local images as one multipart POST, shows a
 * horizontal progress dialog while sending, and opens the home screen when the server reports
 * success. The constructor builds and shows the dialog, and doInBackground builds and sends the
 * request. The upload listener feeds publishProgress, which onProgressUpdate applies to the
 * dialog, and onPostExecute parses the JSON reply. Dismissing the progress dialog cancels the task
 * through onDismiss. The dialog is shown from the constructor, so the task has to be created on
 * the UI thread.
 */
package com.rentebex.igind.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.rentebex.igind.R;
import com.rentebex.igind.activity.HomeActivity;
import com.rentebex.igind.data.api.PathConstants;
import com.rentebex.igind.util.Helper;
import com.rentebex.igind.util.PreferenceUtil;
import com.rentebex.igind.view.GindTextView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class UploadImageTask extends AsyncTask<ArrayList<String>, Integer, String>
		implements DialogInterface.OnDismissListener {

	/**
	 * Total byte length of the multipart body; it is set just before the request runs and is the
	 * divisor for progress percentages.
	 */
	private long totalSize = 0;
	/**
	 * Set to 1 when the task was created with the "NoAccessToken" marker, which makes
	 * onPostExecute read UserExists and AccessToken from the reply and passes that choice on to
	 * HomeActivity; otherwise it stays 0.
	 */
	private int thankPageTag = 0;
	private boolean thankPageText;
	private String accessToken;
	private int progressCount;
	// progress dialog to show the user that the upload is processing.
	private ProgressDialog pDialog;
	// application context.
	private Context context;
	/**
	 * AccessToken is the token passed in and sent as a request header; it is separate from the
	 * lowercase accessToken field, which only holds the token returned by the server.
	 */
	private String AccessToken, model;
	private AlertDialog dialog;

	public UploadImageTask(Context context, String AccessToken, String model) {
		this.context = context;
		this.AccessToken = AccessToken;
		this.model = model;
		// equals is called on the token, so it must not be null.
		if (AccessToken.equals("NoAccessToken")) {
			thankPageTag = 1;
		}
		pDialog = new ProgressDialog(context);
		pDialog.setIndeterminate(false);
		pDialog.setMax(100);
		pDialog.setMessage("");
		pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pDialog.setProgressNumberFormat(null);
		pDialog.setCanceledOnTouchOutside(false);
		pDialog.setCancelable(true);
		pDialog.setOnDismissListener(this);
		pDialog.show();
		// The message view is looked up after show(), once the dialog's content is in place.
		TextView prTextView = (TextView) pDialog
				.findViewById(android.R.id.message);
		prTextView.setTypeface(Helper.getTahomaDefaultTypeface(context));
		prTextView.setText(R.string.progress_txt1);
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	public String doInBackground(ArrayList<String>... images) {

		String s = null;
		HttpClient httpClient = new DefaultHttpClient();
		BufferedReader reader = null;
		try {

			HttpPost postRequest = new HttpPost(
					PathConstants.BASE_IMAGE_URL);

			CustomMultiPartEntity multipartContent = new CustomMultiPartEntity(
					new CustomMultiPartEntity.ProgressListener() {

						@Override
						public void transferred(long num) {
							// Converts the listener's count into a percentage of totalSize,
							// matching the dialog maximum of 100; for example, 512 of 2048 gives
							// 25.
							progressCount = (int) ((num / (double) totalSize) * 100);
							publishProgress(progressCount);
						}
					});

			postRequest.setHeader("AccessToken", AccessToken);

			StringBody stringBody = new StringBody(model,
					Charset.forName("UTF-8"));
			multipartContent.addPart("model", stringBody);

			// Each path is scaled by Helper, compressed to JPEG at quality 100 and added as a part
			// named with the current time plus ".pop", carrying a file name ending in ".jpg". A
			// path whose bitmap comes back null is skipped.
			if (images[0] != null) {
				for (int i = 0; i < images[0].size(); i++) {
					String imageName = System.currentTimeMillis() + ".jpg";
					String imageNameus = System.currentTimeMillis() + ".pop";
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					Bitmap bitmap = Helper.createScaledBitmap(images[0].get(i));
					if (bitmap != null) {
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
						byte[] data = bos.toByteArray();
						ByteArrayBody bab = new ByteArrayBody(data, imageName);
						multipartContent.addPart(imageNameus, bab);
					}
				}
			}

			postRequest.setEntity(multipartContent);
			// Must be read after all parts are added and before execute, because the progress
			// listener divides by it while the body is sent.
			totalSize = multipartContent.getContentLength();
			HttpResponse response = httpClient.execute(postRequest);
			reader = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent(), "UTF-8"));
			StringBuilder sBuilder = new StringBuilder();
			String sResponse;
			// Lines are joined without separators, which is enough for a single JSON reply.
			while ((sResponse = reader.readLine()) != null) {
				sBuilder = sBuilder.append(sResponse);
			}
			s = sBuilder.toString();

		} catch (Exception e) {
			// s is only assigned after the whole body is read, so a failure here returns null,
			// which onPostExecute treats as an error.
			return s;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ignored) {
				}
			}
			// Runs on every path, closing the reader and releasing the client's connections.
			httpClient.getConnectionManager().shutdown();
		}

		return s;

	}

	@Override
	public void onPostExecute(String s) {
		pDialog.dismiss();
		try {
			if (s != null) {
				JSONObject jsonObject = new JSONObject(s);
				// These values go into the HomeActivity intent; without the marker token they stay
				// null and false.
				if (thankPageTag == 1) {
					String userExists = jsonObject.getString("UserExists");
					accessToken = jsonObject.getString("AccessToken");
					thankPageText = userExists.equals("true");
				}

				// A missing key makes the JSON calls throw, which reaches the catch and shows the
				// same error dialog as a reported error.
				if (!jsonObject.getBoolean("Error")) {
					// The ItemNumber returned for the saved listing is kept in preferences under
					// "itemnb".
					PreferenceUtil.writePreference(context,
							"itemnb",
							jsonObject.getString("ItemNumber"));
					Intent intent = new Intent(context, HomeActivity.class);
					intent.putExtra("thankPageTag", thankPageTag);
					intent.putExtra("thankPageText", thankPageText);
					intent.putExtra("AccessToken", accessToken);
					context.startActivity(intent);
				} else {
					pDialog.dismiss();
					alertDialog0();
				}
			} else {
				pDialog.dismiss();
				alertDialog0();
			}
		} catch (Exception e) {
			pDialog.dismiss();
			alertDialog0();
		}
	}

	@Override
	public void onProgressUpdate(Integer... progress) {
		if (progress[0] != null) {
			pDialog.setProgress(progress[0]);
		}
	}

	public void alertDialog0() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setInverseBackgroundForced(true);

		builder.setView(View.inflate(context, R.layout.upload_alert_dialog, null));
		dialog = builder.create();
		dialog.show();

		((GindTextView) dialog.findViewById(R.id.full_images_text))
				.setText(R.string.network_error_description_error);
		dialog.findViewById(R.id.close_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Closing the progress dialog, for example with the back button since it is cancelable,
		// cancels the upload with interruption.
		cancel(true);
	}
}
