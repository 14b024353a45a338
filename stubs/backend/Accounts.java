// Stand-in for the backend's accounts (/api/account/*), its SMS gateway (codes are printed to
// stdout instead of sent), balances, and the Arca/Idram payment requests with their payment pages
// on pay-portal.example. A payment page always answers unpaid: nothing here adds to a balance
// except BackendServer.addBalance, which only a test calls.
package backend;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class Accounts {

    /** SMS messages one phone may be sent (registration, password reset). */
    static final int SMS_LIMIT = 5;

    static class Account {
        final String phone; // 374XXXXXXXX
        final String token = UUID.randomUUID().toString();
        String password;
        String code; // last code sent, until confirmed
        String lastSms;
        boolean confirmed;
        int balance;
        int smsSent;
        String fbUserId;
        String fbToken;

        Account(String phone) {
            this.phone = phone;
        }

        String displayPhone() {
            return "+" + phone;
        }
    }

    static class Payment {
        final String id = UUID.randomUUID().toString().replace("-", "");
        final String method;
        final Account account;
        final double amount;

        Payment(String method, Account account, double amount) {
            this.method = method;
            this.account = account;
            this.amount = amount;
        }
    }

    private final Map<String, Account> byPhone = new ConcurrentHashMap<>();
    private final Map<String, Payment> payments = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    static Map<String, Object> reply(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Digits only, then 0XXXXXXXX, XXXXXXXX and 374XXXXXXXX all give 374XXXXXXXX; else null. */
    static String normalise(String phone) {
        if (phone == null) {
            return null;
        }
        String digits = phone.replaceAll("\\D", "");
        if (digits.length() == 9 && digits.startsWith("0")) {
            digits = digits.substring(1);
        }
        if (digits.length() == 8) {
            digits = "374" + digits;
        }
        return digits.length() == 11 && digits.startsWith("374") ? digits : null;
    }

    Account byPhone(String phone) {
        String normalised = normalise(phone);
        return normalised == null ? null : byPhone.get(normalised);
    }

    Account byToken(String token) {
        for (Account account : byPhone.values()) {
            if (account.token.equals(token)) {
                return account;
            }
        }
        return null;
    }

    private boolean sendCode(Account account) {
        if (account.smsSent >= SMS_LIMIT) {
            return false;
        }
        account.smsSent++;
        account.code = account.lastSms = String.format("%06d", random.nextInt(1000000));
        System.out.println("SMS to " + account.displayPhone() + ": " + account.code);
        return true;
    }

    synchronized Map<String, Object> register(String mobile) {
        String phone = normalise(mobile);
        if (phone == null) {
            return reply("Message", "InvalidPhone");
        }
        Account account = byPhone.computeIfAbsent(phone, Account::new);
        if (account.confirmed) {
            return reply("Message", "UserExists");
        }
        return reply("Message", sendCode(account) ? "OK" : "SmsLimitReached");
    }

    /** Confirms a registration or a password reset: the code sent becomes the password. */
    synchronized Map<String, Object> confirm(String mobile, String code) {
        Account account = byPhone(mobile);
        if (account == null || account.code == null || !account.code.equals(code)) {
            return reply("Error", true);
        }
        account.password = account.code;
        account.code = null;
        account.confirmed = true;
        return reply("Error", false, "Token", account.token, "Phone", account.displayPhone());
    }

    synchronized Map<String, Object> login(String mobile, String password) {
        Account account = byPhone(mobile);
        if (account == null || !account.confirmed || !account.password.equals(password)) {
            return reply("Token", null, "Phone", null);
        }
        return reply("Token", account.token, "Phone", account.displayPhone());
    }

    synchronized Map<String, Object> forget(String mobile) {
        Account account = byPhone(mobile);
        if (account == null || !account.confirmed) {
            return reply("Message", "UserDoesntExist");
        }
        return reply("Message", sendCode(account) ? "OK" : "SmsLimitReached");
    }

    Map<String, Object> checkExist(String mobile) {
        Account account = byPhone(mobile);
        return reply("Exist", account != null && account.confirmed);
    }

    synchronized Map<String, Object> changePassword(String token, String oldPassword, String newPassword) {
        Account account = byToken(token);
        if (account == null || !account.confirmed) {
            return reply("Message", "UnknownUser");
        }
        if (!account.password.equals(oldPassword)) {
            return reply("Message", "WrongPassword");
        }
        account.password = newPassword;
        return reply("Message", "OK");
    }

    Map<String, Object> balance(String token) {
        Account account = byToken(token);
        return reply("Balance", account == null ? -1 : account.balance);
    }

    /** The account an ad posted without a token belongs to: found, or made and sent a password. */
    synchronized Account findOrCreate(String phone) {
        Account account = byPhone.computeIfAbsent(phone, Account::new);
        if (!account.confirmed) {
            sendCode(account);
            account.password = account.code;
            account.confirmed = true;
        }
        return account;
    }

    synchronized Map<String, Object> paymentRequest(String method, String token, String amount) {
        Account account = byToken(token);
        double value = amount == null ? 0 : Double.parseDouble(amount);
        if (account == null || value <= 0) {
            return reply("Error", true, "Message", account == null ? "UnknownUser" : "InvalidAmount");
        }
        Payment payment = new Payment(method, account, value);
        payments.put(payment.id, payment);
        return reply("Error", false, "WebViewUrl", "http://pay-portal.example/a/payment/" + method + "/" + payment.id);
    }

    /** The payment page: it shows the request and answers unpaid; its link leaves the WebView. */
    BackendServer.Reply paymentPage(String id) {
        Payment payment = payments.get(id);
        if (payment == null) {
            return BackendServer.Reply.html(404, "<html><body><p>Վճարումը չի գտնվել</p></body></html>");
        }
        return BackendServer.Reply.html(200, "<html><body><h3>" + payment.method + "</h3>"
                + "<p>" + payment.account.displayPhone() + ": " + Math.round(payment.amount) + " դր.</p>"
                + "<p>Վճարված չէ</p>"
                + "<a href=\"http://pay-portal.example/a/Payment/Callback" + payment.method + "?id=" + payment.id + "\">Վճարել</a> "
                + "<a href=\"http://pay-portal.example/refill-balance/MyAccount/FillWallet\">Վերադառնալ</a>"
                + "</body></html>");
    }

    /**
     * The answer to "pay": always unpaid. Arca goes on to the error page of its callback (one of the
     * URLs on which Web_View returns to the balance), Idram back to the wallet page.
     */
    BackendServer.Reply paymentCallback(String id) {
        Payment payment = payments.get(id);
        if (payment == null) {
            return BackendServer.Reply.html(404, "<html><body><p>Վճարումը չի գտնվել</p></body></html>");
        }
        return BackendServer.Reply.redirect(payment.method.equals("Arca")
                ? "http://pay-portal.example/Error/?aspxerrorpath=/a/Payment/CallbackArca"
                : "http://pay-portal.example/refill-balance/MyAccount/FillWallet");
    }

    String lastSmsCode(String phone) {
        Account account = byPhone(phone);
        return account == null ? null : account.lastSms;
    }

    synchronized void addBalance(String phone, int amount) {
        byPhone.computeIfAbsent(normalise(phone), Account::new).balance += amount;
    }
}
