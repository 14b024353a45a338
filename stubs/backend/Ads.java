// Stand-in for the backend's ads: POST /api/post/SaveItemWithImages (UploadImageTask's multipart
// upload), the lists GET /api/items[/<category>] by category, keyword, filters and page,
// GET /details/ItemDetails, the ad images on the image hosts (/imageloader/loadimage/...),
// sharing to Facebook (/api/account/GetUserToken, /api/post/PublishToFb) and POST /api/mail/sendmail.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Accounts.reply;

class Ads {

    /** AMD per unit of the app's currency codes 1 AMD, 2 USD, 3 RUB, 4 EUR. */
    static final double[] RATES = {0, 1, 400, 5, 430};
    /** Model keys of the paid services, in the order of the app's service codes 1..5. */
    static final String[] SERVICES = {"Special", "BestPrice", "Shtap", "Border", "Color"};
    /** Their prices, and each MainService's for realty, services and the other categories, as BeforeDecoration adds them up. */
    static final int[] SERVICE_PRICES = {500, 400, 400, 400, 400};
    static final Map<String, int[]> DURATIONS = Map.of("AAD756D0-C8B1-11DF-BD3B-0800200C9A66", new int[] {400, 500, 0},
            "A751F1DD-D84C-4E3C-972C-28C8E30D9059", new int[] {800, 800, 800},
            "189DDD40-7156-11E0-A1F0-0800200C9A66", new int[] {1600, 1400, 0},
            "bd5135ae-2a9a-4829-89d6-2c5f9adabf46", new int[] {3000, 3000, 3000});
    /** Filter keys whose ad field has another name. */
    static final Map<String, String> ALIASES = Map.of("rooms", "RoomsNumber", "floors", "FloorsNumber",
            "clothtype", "ClothingType", "withtax", "TaxFree", "housearea", "BuildingArea", "area", "WholeArea",
            "garagearea", "WholeArea", "capacity", "PlaceNumber", "field", "Sphere");

    static class Ad {
        final String number;
        final String id = UUID.randomUUID().toString();
        final Accounts.Account owner;
        final Map<String, String> model;
        final List<byte[]> images;
        final Date date = new Date();
        int views;
        boolean onFacebook;

        Ad(String number, Accounts.Account owner, Map<String, String> model, List<byte[]> images) {
            this.number = number;
            this.owner = owner;
            this.model = model;
            this.images = images;
        }

        String field(String key) {
            String value = model.get(key);
            return value == null ? "" : value;
        }

        String title() {
            String text = field("FreeText").trim().split("\n")[0];
            return !field("Title").isEmpty() ? field("Title")
                    : !text.isEmpty() ? text.substring(0, Math.min(60, text.length())) : field("ProductKey");
        }

        double priceAmd() {
            int currency = (int) number(field("Currency"));
            return number(field("Price")) * RATES[currency >= 1 && currency <= 4 ? currency : 1];
        }

        double price(int currency) {
            return Math.round(priceAmd() / RATES[currency] * 100) / 100.0;
        }

        List<Integer> services() {
            List<Integer> codes = new ArrayList<>();
            for (int i = 0; i < SERVICES.length; i++) {
                if (!field(SERVICES[i]).isEmpty()) {
                    codes.add(i + 1);
                }
            }
            return codes;
        }

        /** The price of the ad's duration and services (BeforeDecoration's deNumber 0 for realty, 3 for services). */
        int cost() {
            String category = field("CategoryId");
            int total = DURATIONS.getOrDefault(field("MainService"), new int[3])[category.startsWith("1004") ? 0
                    : category.startsWith("1014") ? 1 : 2];
            for (int code : services()) {
                total += SERVICE_PRICES[code - 1];
            }
            return total;
        }

        /** Image names: one dot each, as the app splits them. */
        List<String> imageNames() {
            List<String> names = new ArrayList<>();
            for (int i = 1; i <= images.size(); i++) {
                names.add(i + ".jpg");
            }
            return names;
        }
    }

    private final Accounts accounts;
    private final List<Ad> ads = new CopyOnWriteArrayList<>(); // newest first
    final List<Map<String, Object>> mails = new CopyOnWriteArrayList<>();
    private int lastNumber = 1000000;

    Ads(Accounts accounts) {
        this.accounts = accounts;
    }

    static double number(String text) {
        String digits = text == null ? "" : text.replaceAll("[^0-9.]", "");
        return digits.isEmpty() ? 0 : Double.parseDouble(digits);
    }

    Ad byNumber(String number) {
        for (Ad ad : ads) {
            if (ad.number.equals(number)) {
                return ad;
            }
        }
        return null;
    }

    /**
     * Stores the ad and its images, and charges a logged-in owner its cost. With the header
     * "NoAccessToken" the ad goes to the account of its ContactPhone, made (and sent a password by
     * SMS) if there is none.
     */
    synchronized Map<String, Object> save(String token, String contentType, byte[] body) {
        Map<String, String> model = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        List<byte[]> images = new ArrayList<>();
        for (Object[] part : multipart(contentType, body)) {
            if (part[1] != null) {
                images.add((byte[]) part[2]);
            } else if ("model".equals(part[0])) {
                String json = new String((byte[]) part[2], StandardCharsets.UTF_8);
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                    model.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        Map<String, Object> reply = reply();
        Accounts.Account owner;
        if ("NoAccessToken".equals(token)) {
            String phone = Accounts.normalise(model.get("ContactPhone"));
            if (phone == null) {
                return reply("Error", true);
            }
            Accounts.Account existing = accounts.byPhone(phone);
            owner = accounts.findOrCreate(phone);
            reply.put("UserExists", existing != null && existing.confirmed);
            reply.put("AccessToken", owner.token);
        } else {
            owner = accounts.byToken(token);
            if (owner == null) {
                return reply("Error", true);
            }
        }
        Ad ad = new Ad(String.valueOf(++lastNumber), owner, model, images);
        ads.add(0, ad);
        if (!"NoAccessToken".equals(token)) {
            owner.balance -= ad.cost();
        }
        System.out.println("Saved ad " + ad.number + " of " + owner.displayPhone() + " with " + images.size() + " images");
        reply.put("Error", false);
        reply.put("ItemNumber", ad.number);
        return reply;
    }

    /** The parts of a multipart/form-data body as {name, filename or null, bytes}. */
    static List<Object[]> multipart(String contentType, byte[] body) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        m.find();
        byte[] delimiter = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        List<Object[]> parts = new ArrayList<>();
        for (int at = indexOf(data, delimiter, 0); at >= 0 && data[at + delimiter.length] != '-';) {
            int start = at + delimiter.length + 2;
            int headersEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(data, delimiter, headersEnd);
            String headers = new String(data, start, headersEnd - start, StandardCharsets.UTF_8);
            parts.add(new Object[] {param(headers, "name"), param(headers, "filename"),
                    Arrays.copyOfRange(data, headersEnd + 4, next)});
            at = next;
        }
        return parts;
    }

    private static String param(String headers, String name) {
        Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * One page of ads, newest first. The app asks for the next page only while the reply has no
     * "HasMoreItems" (ShowStatementActivity.getStatements), so that key comes with the last page only.
     */
    Map<String, Object> list(String category, Map<String, String> query) {
        int page = Math.max(1, (int) number(query.get("pagenumber")));
        int count = query.containsKey("count") ? (int) number(query.get("count")) : 30;
        int currency = (int) number(query.get("currency"));
        currency = currency >= 1 && currency <= 4 ? currency : 1;
        List<Ad> found = new ArrayList<>();
        for (Ad ad : ads) {
            if (inCategory(ad, category) && inCategory(ad, query.get("subcategory")) && matches(ad, query, currency)) {
                found.add(ad);
            }
        }
        List<Map<String, Object>> items = new ArrayList<>();
        int from = Math.min((page - 1) * count, found.size());
        int to = Math.min(from + count, found.size());
        for (Ad ad : found.subList(from, to)) {
            items.add(reply("ItemNumber", ad.number, "ItemID", ad.id, "Title", ad.title(), "Price", ad.price(currency),
                    "Image", ad.images.isEmpty() ? "" : ad.imageNames().get(0), "Services", ad.services()));
        }
        Map<String, Object> reply = reply("Items", items);
        if (to >= found.size()) {
            reply.put("HasMoreItems", false);
        }
        return reply;
    }

    /** "0" or none: every ad; "1": ads with a paid service; else a category id or its prefix. */
    private static boolean inCategory(Ad ad, String category) {
        if (category == null || category.isEmpty() || category.equals("0")) {
            return true;
        }
        return category.equals("1") ? !ad.services().isEmpty() : ad.field("CategoryId").startsWith(category);
    }

    private static boolean matches(Ad ad, Map<String, String> query, int currency) {
        for (Map.Entry<String, String> e : query.entrySet()) {
            String key = e.getKey();
            String value = e.getValue().toLowerCase();
            if (value.isEmpty()) {
                continue;
            }
            switch (key) {
                case "pagenumber": case "count": case "currency": case "sortby": case "subcategory":
                    break;
                case "kw":
                    if (!(ad.title() + " " + ad.field("FreeText")).toLowerCase().contains(value)) return false;
                    break;
                case "price":
                    if (!inRange(ad.price(currency), value)) return false;
                    break;
                case "year":
                    if (!inRange(number(ad.field("Year")), value)) return false;
                    break;
                case "withphoto":
                    if (ad.images.isEmpty()) return false;
                    break;
                case "withprice":
                    if (ad.priceAmd() == 0) return false;
                    break;
                case "services":
                    for (String code : value.split("\\|")) {
                        if (!ad.services().contains((int) number(code))) return false;
                    }
                    break;
                case "address":
                    if (!ad.field("Address").toLowerCase().contains(value)) return false;
                    break;
                default: // an ad field the ad has must equal the value, or lie in a "from|to" range ("1" for a flag means "true")
                    String have = ad.model.get(ALIASES.getOrDefault(key, key));
                    if (have != null && value.contains("|")) {
                        if (!inRange(number(have), value)) return false;
                    } else if (have != null && !have.equalsIgnoreCase(value) && !(value.equals("1") && have.equalsIgnoreCase("true"))) {
                        return false;
                    }
            }
        }
        return true;
    }

    /** value is "from|to", either side may be empty. */
    private static boolean inRange(double x, String value) {
        String[] bounds = value.split("\\|", -1);
        return (bounds[0].isEmpty() || x >= number(bounds[0]))
                && (bounds.length < 2 || bounds[1].isEmpty() || x <= number(bounds[1]));
    }

    /** The ad with every field it was saved with, its images, prices in all four currencies and views. */
    synchronized Object details(String itemNumber) {
        Ad ad = byNumber(itemNumber);
        if (ad == null) {
            return new BackendServer.Reply(404, "application/json; charset=utf-8",
                    "{\"Message\":\"ItemNotFound\"}".getBytes(StandardCharsets.UTF_8));
        }
        ad.views++;
        Map<String, Object> details = reply();
        details.putAll(ad.model);
        details.remove("UserId");
        List<Double> prices = new ArrayList<>();
        for (int currency = 1; currency <= 4; currency++) {
            prices.add(ad.price(currency));
        }
        details.putAll(reply("ItemNumber", ad.number, "ItemID", ad.id, "Title", ad.title(), "Prices", prices,
                "Images", ad.imageNames(), "Services", ad.services(), "Date", String.format("%tF %<tR", ad.date),
                "ViewCount", ad.views, "Phone", ad.owner.displayPhone()));
        return details;
    }

    /** path: "<ItemID>,<name>_<Size>.<ext>"; every size is the stored image. */
    BackendServer.Reply image(String path) {
        int comma = path.indexOf(',');
        int dot = path.lastIndexOf('.');
        int size = path.lastIndexOf('_', dot);
        for (Ad ad : ads) {
            if (comma > 0 && size > comma && ad.id.equals(path.substring(0, comma))) {
                int index = ad.imageNames().indexOf(path.substring(comma + 1, size) + path.substring(dot));
                if (index >= 0) {
                    return new BackendServer.Reply(200, "image/jpeg", ad.images.get(index));
                }
            }
        }
        return BackendServer.Reply.html(404, "<html><body>Not found</body></html>");
    }

    private void publish(Ad ad) {
        ad.onFacebook = true;
        System.out.println("Facebook: ad " + ad.number + " shared as user " + ad.owner.fbUserId);
    }

    /** The Facebook account stored for the user; with one stored, the user's newest ad is shared at once. */
    synchronized Map<String, Object> facebookState(String token) {
        Accounts.Account account = accounts.byToken(token);
        if (account == null) {
            return reply("Error", true, "FbToken", null, "FbUserId", null);
        }
        if (account.fbToken != null && account.fbUserId != null) {
            for (Ad ad : ads) {
                if (ad.owner == account) {
                    publish(ad);
                    break;
                }
            }
        }
        return reply("Error", false, "FbToken", account.fbToken, "FbUserId", account.fbUserId);
    }

    synchronized Map<String, Object> publishToFacebook(String token, String itemNumber, String fbUserId, String fbToken) {
        Accounts.Account account = accounts.byToken(token);
        Ad ad = byNumber(itemNumber);
        if (account == null || ad == null || ad.owner != account || fbUserId == null || fbToken == null) {
            return reply("Error", true);
        }
        account.fbUserId = fbUserId;
        account.fbToken = fbToken;
        publish(ad);
        return reply("Error", false);
    }

    /** Mail about an ad; with no "to" it goes to the ad's owner ("id" is its ItemNumber or ItemID). */
    Map<String, Object> mail(String to, String from, String body, String id) {
        String recipient = to;
        for (Ad ad : ads) {
            if ((recipient == null || recipient.isEmpty()) && (ad.number.equals(id) || ad.id.equals(id))) {
                recipient = ad.owner.displayPhone();
            }
        }
        if (recipient == null || recipient.isEmpty() || body == null || body.isEmpty()) {
            return reply("Error", true, "Message", "InvalidMail");
        }
        mails.add(reply("to", recipient, "from", from, "body", body, "id", id));
        System.out.println("Mail to " + recipient + " from " + from + " about ad " + id + ": " + body);
        return reply("Error", false, "Message", "OK");
    }
}
