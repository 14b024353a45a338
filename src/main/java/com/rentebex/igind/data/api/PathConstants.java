/*
 * Holds the server addresses used by the network code. BASE_URL is joined with the relative
 * METHOD_ paths in AuthorisationService, while the other URLs are complete and are used as they
 * are or with a value appended.
 */
package com.rentebex.igind.data.api;

/**
 * The Class PathConstants.
 * 
 */
public class PathConstants {
    /**
     * The Constant BASE_URL.
     */
    public static final String BASE_URL = "http://app.market.example:80/api";

    /**
     * The Constant BASE_IMAGE_URL.
     */
    public static final String BASE_IMAGE_URL = "http://app.market.example:80/api/post/SaveItemWithImages";

    /**
     * The Constant STATEMENT_IMAGE_URL.
     */
    public static final String STATEMENT_IMAGE_URL = "http://app.market.example:80/imageloader/loadimage/";

    /**
     * The Constant METHOD_REGISTER.
     */
    public static final String METHOD_REGISTER = "/account/Register";

    public static final String METHOD_CONFIRMATION = "/account/Confirmation";

    public static final String METHOD_FORGET = "/account/Forget";

    public static final String METHOD_CHANGE_PASSWORD = "/account/ChangePassword";

    public static final String METHOD_CHECK_EXIST = "/account/CheckExist";

    /**
     * Used by ArcaWebView with the token and amount body; the Idram path below serves IdramWebView
     * with the same body.
     */
    public static final String METHOD_ARCA_WEB_VIEW = "/post/ArcaPaymentRequest";

    public static final String METHOD_IDRAM_WEB_VIEW = "/post/IdramPaymentRequest";

    public static final String METHOD_USER_FACEBOOK = "/account/GetUserToken";

    public static final String METHOD_USER_LOGIN = "/account/UserLogin";

    public static final String METHOD_SEND_FACEBOOK = "/post/PublishToFb";

    /**
     * Ends with the query parameter name, so the caller appends the token directly.
     */
    public static final String METHOD_USER_BALANCE = "/account/GetUserBalance?accessToken=";

    /**
     * The listing queries append category, paging, keyword and filter parts to this address.
     */
    public static final String BASE_GET_STATEMENT_URL = "http://app.market.example:80/api/items";

    /**
     * Ends with "?itemNumber=", so the item number is appended directly.
     */
    public static final String STATEMENT_DETAILS_URL = "http://app.market.example:80/details/ItemDetails?itemNumber=";

    public static final String SEND_MAIL_URL = "http://app.market.example:80/api/mail/sendmail";

}
