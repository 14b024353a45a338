/*
 * Holds static string lookup tables keyed by numeric-looking code strings. Two public maps start
 * empty and are only read here, while the private item-type map is filled once by the static
 * initializer. Each getter returns the mapped value, or null when the key is absent.
 */
package com.rentebex.igind.util;

import java.util.HashMap;

public class CategoryResourceUrils {

    public static HashMap<String, String> categoryMap = new HashMap<String, String>();

    public static HashMap<String, String> filtersHashMap = new HashMap<String, String>();

    private static HashMap<String, String> itemType = new HashMap<String, String>();

    public static String getCategoryRes(String strItem) {
        return categoryMap.get(strItem);
    }

    public static String getFiltersRes(String strItem) {
        return filtersHashMap.get(strItem);
    }

    public static String getItemType(String strItem) {
        return itemType.get(strItem);
    }

    static {
        // Each value packs a label and a hex color into one string, split by a comma; getItemType
        // returns the whole string without splitting it.
        itemType.put("8075", "Վաճառվում է,#86b200");
        itemType.put("8103", "Տրվում է վարձով,#3399ff");
        itemType.put("8074", "Կգնեմ,#ff9900");
        itemType.put("8102", "Կվարձեմ,#3399ff");
        itemType.put("8076", "Փոխանակում,#990099");
        itemType.put("8077", "Նվիրատվություն,#996600");
    }
}
