/*
 * Static entry points for the app's server calls: login, registration, activation, password
 * recovery and change, balance, payment requests, Facebook posting, listing searches, listing
 * details and mail. Nearly every method fills a SimpleHttpClient.Builder with the context, an
 * optional request object, the JSON media type, a URL from PathConstants and a parser bound to the
 * caller's Handler, then builds the client and calls execute. Account and payment calls use
 * LoginParser, listing queries use StatementParser and the detail call uses
 * StatementDetailsParser, so results reach the caller through the Handler. saveItem is the only
 * method that returns a value; it builds a JSON string without sending anything.
 */
package com.rentebex.igind.data.api;

import android.content.Context;
import android.os.Handler;

import com.rentebex.igind.data.api.parser.LoginParser;
import com.rentebex.igind.data.api.parser.StatementDetailsParser;
import com.rentebex.igind.data.api.parser.StatementParser;
import com.rentebex.igind.data.dto.AccounPostFacebook;
import com.rentebex.igind.data.dto.Account;
import com.rentebex.igind.data.dto.AccountArcaWebView;
import com.rentebex.igind.data.dto.AccountBalance;
import com.rentebex.igind.data.dto.AccountChangePassword;
import com.rentebex.igind.data.dto.AccountExist;
import com.rentebex.igind.data.dto.AccountGetUserToken;
import com.rentebex.igind.data.dto.AccountSendMail;
import com.rentebex.igind.data.dto.ActivityAcount;
import com.rentebex.igind.data.dto.RegisterAcount;
import com.rentebex.igind.net.MediaType;
import com.rentebex.igind.net.SimpleHttpClient;
import com.rentebex.igind.util.CategoryResourceUrils;
import com.rentebex.igind.util.Helper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AuthorisationService {

	/**
	 * Private so the class is used only through its static methods.
	 */
	private AuthorisationService() {
	}

	public static void UserLogin(String MobileNumber, String Password,
			Context context, Handler handler) {

		// Sends the mobile number and password in an Account object to BASE_URL plus
		// METHOD_USER_LOGIN.
		Account account = new Account(MobileNumber, Password);
		SimpleHttpClient.Builder builder = new SimpleHttpClient.Builder();
		builder.setContext(context);
		builder.setContent(account);
		builder.setMediaType(MediaType.APPLICATION_JSON);
		builder.setUrl(PathConstants.BASE_URL
				+ PathConstants.METHOD_USER_LOGIN);
		builder.setResponseParser(new LoginParser(handler));
		SimpleHttpClient simpleHttpClient = new SimpleHttpClient(builder);
		simpleHttpClient.execute();
	}

	public static void register(String Mobile, Context context, Handler handler) {

		// register and forget send the same RegisterAcount body built from the mobile number; only
		// the endpoint differs.
		RegisterAcount account = new RegisterAcount(Mobile);

		SimpleHttpClient.Builder builder = new SimpleHttpClient.Builder();
		builder.setContext(context);
		builder.setContent(account);
		builder.setMediaType(MediaType.APPLICATION_JSON);
		builder.setUrl(PathConstants.BASE_URL + PathConstants.METHOD_REGISTER);
		builder.setResponseParser(new LoginParser(handler));
		SimpleHttpClient simpleHttpClient = new SimpleHttpClient(builder);
		simpleHttpClient.execute();
	}

	public static void GetUserBalance(String AccessToken, Context context,
			Handler handler) {

		AccountBalance account = new AccountBalance(AccessToken);

		SimpleHttpClient.Builder builder = new SimpleHttpClient.Builder();
		builder.setContext(context);
		builder.setContent(account);
		builder.setMediaType(MediaType.APPLICATION_JSON);
		// The token is sent twice: in the AccountBalance body and appended after
		// METHOD_USER_BALANCE, which ends with "?accessToken=". Token abc gives
		// .../api/account/GetUserBalance?accessToken=abc.
		builder.setUrl(PathConstants.BASE_URL
				+ PathConstants.METHOD_USER_BALANCE + AccessToken);
		builder.setResponseParser(new LoginParser(handler));
		SimpleHttpClient simpleHttpClient = new SimpleHttpClient(builder);
		simpleHttpClient.execute();
	}

	public static void activation(String Mobile, String ConfirmationCode,
			Context context, Handler handler) {

		// Posts the mobile number together with the confirmation code to METHOD_CONFIRMATION.
		ActivityAcount account = new ActivityAcount(Mobile, ConfirmationCode);

		SimpleHttpClient.Builder builder = new SimpleHttpClient.Builder();
		builder.setContext(context);
		builder.setContent(account);
		builder.setMediaType(MediaType.APPLICATION_JSON);
		builder.setUrl(PathConstants.BASE_URL
				+ PathConstants.METHOD_CONFIRMATION);
		builder.setResponseParser(new LoginParser(handler));
		SimpleHttpClient simpleHttpClient = new SimpleHttpClient(builder);
		simpleHttpClient.execute();
	}

	public static void forget(String Mobile, Context context, Handler handler) {
		RegisterAcount account = new RegisterAcount(Mobile);

		SimpleHttpClient.Builder builder = new SimpleHttpClient.Builder();
		builder.setContext(context);
		builder.setContent(account);
		builder.setMediaType(MediaType.APPLICATION_JSON);
		builder.setUrl(PathConstants.BASE_URL + PathConstants.METHOD_FORGET);
		builder.setResponseParser(new LoginParser(handler));
		SimpleHttpClient simpleHttpClient = new SimpleHttpClient(builder);
		simpleHttpClient.execute();
	}

	/**
	 * Builds a flat JSON object by hand from the map, quoting every value as a string. Order
	 * follows the HashMap's iteration order, not insertion order; an empty map gives {} and a null
	 * value becomes the quoted text null.
	 */
	public static String saveItem(HashMap<String, String> hashMap) {
		StringBuilder stringBuilder = new StringBuilder();
		Set<String> hashKey = hashMap.keySet();
		int i = 0;
		for (String key : hashKey) {
			// The counter marks the last key so it gets no trailing comma; for example, {a=1, b=2}
			// in that iteration order gives {"a":"1","b":"2"}.
			if (hashMap.size() - 1 == i) {
				// Backslashes are doubled before quotes are escaped; reversing the order would
				// double the backslash added in front of each quote. For the value a"b the output
				// is "a\"b". Keys are written without escaping.
				stringBuilder.append("\"").append(key).append("\"")
						.append(":").append("\"").append(String.valueOf(hashMap.get(key)).replace("\\", "\\\\").replace("\"", "\\\""))
						.append("\"");
			} else {
				stringBuilder.append("\"").append(key).append("\"")
						.append(":").append("\"").append(String.valueOf(hashMap.get(key)).replace("\\", "\\\\").replace("\"", "\\\""))
						.append("\"").append(",");
			}
			i++;
		}
		return "{" + stringBuilder + "}";
	}

	public static void checkExist(String Mobile, Context context,
			Handler handler) {

		AccountExist account = new AccountExist(Mobile);
		SimpleHttpClient.Builder builder = new SimpleHttpClient.Builder();
		builder.setContext(context);
		builder.setContent(account);
		builder.setMediaType(MediaType.APPLICATION_JSON);
		builder.setUrl(PathConstants.BASE_URL + PathConstants.METHOD_CHECK_EXIST);
		builder.setResponseParser(new LoginParser(handler));
		SimpleHttpClient simpleHttpClient = new SimpleHttpClient(builder);
		simpleHttpClient.execute();
	}

	public static void GetUserToken(String PhoneNumber, Context context,
			Handler handler) {

		AccountGetUserToken account = new AccountGetUserToken(PhoneNumber);
		SimpleHttpClient.Builder builder = new SimpleHttpClient.Builder();
		builder.setContext(context);
		builder.setContent(account);
		builder.setMediaType(MediaType.APPLICATION_JSON);
		// The URL comes from METHOD_USER_FACEBOOK, whose path is /account/GetUserToken.
		builder.setUrl(PathConstants.BASE_URL
				+ PathConstants.METHOD_USER_FACEBOOK);
		builder.setResponseParser(new LoginParser(handler));
		SimpleHttpClient simpleHttpClient = new SimpleHttpClient(builder);
		simpleHttpClient.execute();
	}

	public static void ChangePassword(String PhoneNumber, String OldPassword,
			String NewPassword, Context context, Handler handler) {

		AccountChangePassword account = new AccountChangePassword(PhoneNumber,
				OldPassword, NewPassword);
		SimpleHttpClient.Builder builder = new SimpleHttpClient.Builder();
		builder.setContext(context);
		builder.setContent(account);
		builder.setMediaType(MediaType.APPLICATION_JSON);
		builder.setUrl(PathConstants.BASE_URL
				+ PathConstants.METHOD_CHANGE_PASSWORD);
		builder.setResponseParser(new LoginParser(handler));
		SimpleHttpClient simpleHttpClient = new SimpleHttpClient(builder);
		simpleHttpClient.execute();
	}

	public static void SendUserFacebook(String PhoneNumber,
			String ItemNumber, String FbUserId, String FbToken,
			Context context, Handler handler) {

		AccounPostFacebook account = new AccounPostFacebook(PhoneNumber,
				ItemNumber, FbUserId, FbToken);

		SimpleHttpClient.Builder builder = new SimpleHttpClient.Builder();
		builder.setContext(context);
		builder.setContent(account);
		builder.setMediaType(MediaType.APPLICATION_JSON);
		builder.setUrl(PathConstants.BASE_URL
				+ PathConstants.METHOD_SEND_FACEBOOK);
		builder.setResponseParser(new LoginParser(handler));
		SimpleHttpClient simpleHttpClient = new SimpleHttpClient(builder);
		simpleHttpClient.execute();
	}

	public static void ArcaWebView(String AccessToken, double Amount,
			Context context, Handler handler) {

		// ArcaWebView and IdramWebView post the same AccountArcaWebView body of token and amount;
		// only the endpoint differs.
		AccountArcaWebView account = new AccountArcaWebView(AccessToken, Amount);
		SimpleHttpClient.Builder builder = new SimpleHttpClient.Builder();
		builder.setContext(context);
		builder.setContent(account);
		builder.setMediaType(MediaType.APPLICATION_JSON);
		builder.setUrl(PathConstants.BASE_URL
				+ PathConstants.METHOD_ARCA_WEB_VIEW);
		builder.setResponseParser(new LoginParser(handler));
		SimpleHttpClient simpleHttpClient = new SimpleHttpClient(builder);
		simpleHttpClient.execute();
	}

	public static void IdramWebView(String AccessToken, double Amount,
			Context context, Handler handler) {

		AccountArcaWebView account = new AccountArcaWebView(AccessToken, Amount);
		SimpleHttpClient.Builder builder = new SimpleHttpClient.Builder();
		builder.setContext(context);
		builder.setContent(account);
		builder.setMediaType(MediaType.APPLICATION_JSON);
		builder.setUrl(PathConstants.BASE_URL
				+ PathConstants.METHOD_IDRAM_WEB_VIEW);
		builder.setResponseParser(new LoginParser(handler));
		SimpleHttpClient simpleHttpClient = new SimpleHttpClient(builder);
		simpleHttpClient.execute();
	}

	public static void GetStatements(String categoryId, int pageNumber,
			int currency, Context context, Handler handler) {
		// No request body is set; all parameters go in the query string, with a fixed page size of
		// 30.
		SimpleHttpClient.Builder builder = new SimpleHttpClient.Builder();
		builder.setContext(context);
		builder.setMediaType(MediaType.APPLICATION_JSON);
		StringBuilder urlBuilder = new StringBuilder(
				PathConstants.BASE_GET_STATEMENT_URL);
		// With category 5, page 2 and currency 1 this gives
		// .../api/items/5?pageNumber=2&currency=1&count=30. With an empty category the path
		// segment is left out: .../api/items?pageNumber=2&currency=1&count=30.
		if (!Helper.isEmpty(categoryId)) {
			urlBuilder.append("/").append(categoryId).append("?");
			urlBuilder.append("pageNumber=").append(pageNumber);
		} else {
			urlBuilder.append("?").append("pageNumber=").append(pageNumber);
		}

		urlBuilder.append("&currency=").append(currency).append("");
		urlBuilder.append("&count=").append(30);
		builder.setUrl(urlBuilder.toString());
		builder.setResponseParser(new StatementParser(handler));
		SimpleHttpClient simpleHttpClient = new SimpleHttpClient(builder);
		simpleHttpClient.execute();
	}

	public static void GetSearchStatements(String searchText, int pageNumber,
			int currency, Context context, Handler handler) {
		SimpleHttpClient.Builder builder = new SimpleHttpClient.Builder();
		builder.setContext(context);
		builder.setMediaType(MediaType.APPLICATION_JSON);
		// Only spaces are replaced with %20; other characters are sent as they are, and searchText
		// must not be null.
		builder.setUrl(PathConstants.BASE_GET_STATEMENT_URL + "?kw="
				+ searchText.replace(" ", "%20") + "&pageNumber=" + pageNumber
				+ "&currency=" + currency + "&count=" + 30);
		builder.setResponseParser(new StatementParser(handler));
		SimpleHttpClient simpleHttpClient = new SimpleHttpClient(builder);
		simpleHttpClient.execute();
	}

	public static void GetStatementsByFilters(String searchText,
			int pageNumber, Context context, Handler handler) {
		// Reads its filters from the shared static CategoryResourceUrils.filtersHashMap, so the
		// URL depends on whatever that map holds at call time.
		boolean subCategoryABoolean = false;
		SimpleHttpClient.Builder builder = new SimpleHttpClient.Builder();
		builder.setContext(context);
		builder.setMediaType(MediaType.APPLICATION_JSON);
		StringBuilder urlBuilder = new StringBuilder(
				PathConstants.BASE_GET_STATEMENT_URL);

		// A SubCategory of "0" or "1" is appended directly after the base URL with no slash, and
		// is then left out of the query pairs below.
		if (CategoryResourceUrils.filtersHashMap.get("SubCategory") != null
				&& (CategoryResourceUrils.filtersHashMap.get("SubCategory")
						.equals("0") || CategoryResourceUrils.filtersHashMap
						.get("SubCategory").equals("1"))) {
			subCategoryABoolean = true;
			urlBuilder.append(CategoryResourceUrils.filtersHashMap
					.get("SubCategory"));
		}

		// The trailing & lets the optional keyword and the filter pairs follow directly.
		urlBuilder.append("?").append("pageNumber=").append(pageNumber)
				.append("&");
		if (searchText != null && !searchText.equals("")) {
			urlBuilder.append("kw=").append(searchText.replace(" ", "%20"))
					.append("&");
		}

		HashMap<String, String> hashMap = CategoryResourceUrils.filtersHashMap;
		int i = 0;
		for (Map.Entry<String, String> entry : hashMap.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			// The skipped SubCategory entry still advances i, so the last-entry check below keeps
			// counting against the full map size.
			if (subCategoryABoolean && key.equals("SubCategory")) {
				i++;
				continue;
			}
			// The last map entry gets no trailing &; for example, filters {Price=100}, page 1 and
			// no keyword give .../api/items?pageNumber=1&Price=100&count=30. Keys and values are
			// appended without encoding.
			if (i == hashMap.size() - 1) {
				urlBuilder.append(key).append("=").append(value);
			} else {
				urlBuilder.append(key).append("=").append(value).append("&");
			}
			i++;
		}
		urlBuilder.append("&count=").append(30);
		builder.setUrl(urlBuilder.toString());
		builder.setResponseParser(new StatementParser(handler));
		SimpleHttpClient simpleHttpClient = new SimpleHttpClient(builder);
		simpleHttpClient.execute();
	}

	public static void GetStatementDetails(String ItemNumber, Context context,
			Handler handler) {
		// No request body is set; the item number is appended to STATEMENT_DETAILS_URL, which ends
		// with "?itemNumber=".
		SimpleHttpClient.Builder builder = new SimpleHttpClient.Builder();
		builder.setContext(context);
		builder.setMediaType(MediaType.APPLICATION_JSON);
		builder.setUrl(PathConstants.STATEMENT_DETAILS_URL + ItemNumber);
		builder.setResponseParser(new StatementDetailsParser(handler));
		SimpleHttpClient simpleHttpClient = new SimpleHttpClient(builder);
		simpleHttpClient.execute();
	}

	public static void SendMail(String to, String from, String body,
			String id, Context context, Handler handler) {

		AccountSendMail account = new AccountSendMail(to, from, body, id);
		SimpleHttpClient.Builder builder = new SimpleHttpClient.Builder();
		builder.setContext(context);
		builder.setContent(account);
		builder.setMediaType(MediaType.APPLICATION_JSON);
		// Uses the full SEND_MAIL_URL rather than BASE_URL plus a method path, and reads the reply
		// with LoginParser.
		builder.setUrl(PathConstants.SEND_MAIL_URL);
		builder.setResponseParser(new LoginParser(handler));
		SimpleHttpClient simpleHttpClient = new SimpleHttpClient(builder);
		simpleHttpClient.execute();

	}
}
