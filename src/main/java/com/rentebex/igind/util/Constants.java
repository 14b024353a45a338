/*
 * Declares shared constants in an interface: default values and the names of preference keys.
 * Entries without a modifier are still public static final, as every interface field is.
 */
package com.rentebex.igind.util;

public interface Constants {

    public String DEFAULT_ITEM_NUMBER = "hdsj";
    public String DEFAULT_USE_ID = "00000000-0000-0000-0000-000000000000";
    public String DEFAULT_USER_NUMBER = "HRXS";
    public String DEFAULT_CURRENCY = "Դրամ";
    int DEFAULT_USER_BALANCE = 0;
    public String DEFAULT_LENGTH = "Կմ";
    public String DEFAULT_NUMBER_PHONE = "00";
    public String DEFAULT_USER_LOGIN_NUMBER = "user_log_numb_in";

    /**
     * Same text as SQLiteConstants.KEY_PHONE but a separate constant, so changing one leaves the
     * other as it is.
     */
    public String PR_DF_PH = "phone";
    public String PREF_DEFAULT_USE_ID = "UserId";
    public String PREF_USER_PHONE_NUMBER = "HERAXOS";
    public String PREF_USER_ITEM_NUMBER = "itemnb";
    public String PREF_DEFAULT_CURRENCY = "default_currency";
    String PREF_DEFAULT_LENGTH = "length";
    String PREF_USER_BALANCE = "balance";
    String PREF_DEFAULT_NUMBER_PHONE = "number";
    public String PREF_DEFAULT_USER_LOGIN_NUMBER = "user_login_number";

}
