/*
 * Reads bundled asset text files as JSON with Gson and turns them into lists of display names, ids
 * and nested category objects. Each public method reads and parses its file again on every call;
 * nothing is cached. Transport lookups pick an asset under cars/ by matching a label string,
 * decode it into a Car array, and either map it to names or index it by a position. Model lookups
 * take two steps: they find the brand entry's firm value, then read the file it names. Realty and
 * other lookups walk category.txt as a two-level JSON object.
 */
package com.rentebex.igind.parser;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class CarCategoryParser {

    /**
     * Holds the raw text of the most recently read asset and is shared by every static method.
     * Each loader overwrites it just before parsing it.
     */
    private static String category;

    /**
     * Wraps IOException, including a missing asset, in a RuntimeException, so callers need no
     * checked handling. A failed read surfaces as an unchecked crash.
     */
    private static String readinString(String filename, Context context) {
        try {
            InputStream stream = context.getAssets().open(filename);

            // The buffer is sized from available() and filled by a single read() call. The bytes
            // are then decoded with the platform default charset.
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            return new String(buffer);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Every realty, car-category and other lookup starts from this one fixed file, parsed as a
     * top-level JSON object.
     */
    private static JsonObject getCategories(Context context) {
        category = readinString("categories/category.txt", context);
        Gson gson = new Gson();
        return gson.fromJson(category, JsonObject.class);
    }

    /**
     * Same as getCategories, but the caller chooses the asset path, so any file holding a JSON
     * object can be loaded.
     */
    public static JsonObject getCategoriesForFilterSubCategories(Context context, String assetPath) {
        category = readinString(assetPath, context);
        Gson gson = new Gson();
        return gson.fromJson(category, JsonObject.class);
    }

    /**
     * Decodes to a generic JsonElement, so the asset may hold an array, an object or a primitive.
     */
    private static JsonElement getFilters(String url, Context context) {
        category = readinString(url, context);
        Gson gson = new Gson();
        return gson.fromJson(category, JsonElement.class);
    }

    /**
     * Each of these private loaders reads one fixed asset path and decodes it as a JSON array of
     * Car entries. The public lookups below choose among them by label.
     */
    private static Car[] getCarAutoBusCategories(Context context) {
        category = readinString("cars/AutoBus/Names.txt", context);
        Gson gson = new Gson();
        return gson.fromJson(category, Car[].class);
    }

    private static Car[] getCarMardatarCategories(Context context) {
        category = readinString("cars/Mardatar/Names.txt", context);
        Gson gson = new Gson();
        return gson.fromJson(category, Car[].class);
    }

    private static Car[] getCarTrucksCategories(Context context) {
        category = readinString("cars/Trucks/Names.txt", context);
        Gson gson = new Gson();
        return gson.fromJson(category, Car[].class);
    }

    private static Car[] getCarSpecialTechniqueCategories(Context context) {
        category = readinString("cars/SpecialTechnique/SpecialTechniqueType.txt", context);
        Gson gson = new Gson();
        return gson.fromJson(category, Car[].class);
    }

    private static Car[] getCarAvtopahestamaserTypeCategories(Context context) {
        category = readinString("cars/Avtopahestamaser/AvtopahestamasType.txt", context);
        Gson gson = new Gson();
        return gson.fromJson(category, Car[].class);
    }

    private static Car[] getCarAvtopahestamaserConditionCategories(Context context) {
        category = readinString("cars/Avtopahestamaser/AvtopahestamasCondition.txt", context);
        Gson gson = new Gson();
        return gson.fromJson(category, Car[].class);
    }

    private static Car[] getCarMotoFuelTypeCategories(Context context) {
        category = readinString("cars/Moto/FuelType.txt", context);
        Gson gson = new Gson();
        return gson.fromJson(category, Car[].class);
    }

    private static Car[] getCarSpecialTechniqueFuelTypeCategories(Context context) {
        category = readinString("cars/SpecialTechnique/FuelType.txt", context);
        Gson gson = new Gson();
        return gson.fromJson(category, Car[].class);
    }

    private static Car[] getCarAutoBusTypeCategories(Context context) {
        category = readinString("cars/AutoBus/Type.txt", context);
        Gson gson = new Gson();
        return gson.fromJson(category, Car[].class);
    }

    private static Car[] getCarMotoTypeCategories(Context context) {
        category = readinString("cars/Moto/Type.txt", context);
        Gson gson = new Gson();
        return gson.fromJson(category, Car[].class);
    }

    /**
     * Three transport labels select the Mardatar, Trucks or AutoBus names file. Any other label
     * returns an empty array rather than null. For example, a names file with three entries gives
     * three names in file order.
     */
    public static String[] getCarNamesCategories(Context context, String typeOfCar) {
        Car[] categories = null;
        String[] cars = {};
        if (typeOfCar.equals("Մարդատար")) {
            categories = getCarMardatarCategories(context);
        } else if (typeOfCar.equals("Բեռնատար")) {
            categories = getCarTrucksCategories(context);
        } else if (typeOfCar.equals("Ավտոբուս")) {
            categories = getCarAutoBusCategories(context);
        }
        if (categories != null) {
            cars = new String[categories.length];
            for (int i = 0; i < categories.length; i++)
                cars[i] = categories[i].getName();
        }
        return cars;
    }

    /**
     * Re-reads the same file that getCarNamesCategories uses for this label. Position must
     * therefore be an index into the array that method returned; an index outside it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getCarNamesCategories1(Context context, String typeOfCar, int position) {
        Car[] categories = null;
        if (typeOfCar.equals("Մարդատար")) {
            categories = getCarMardatarCategories(context);
        } else if (typeOfCar.equals("Բեռնատար")) {
            categories = getCarTrucksCategories(context);
        } else if (typeOfCar.equals("Ավտոբուս")) {
            categories = getCarAutoBusCategories(context);
        }
        // If the label matched no branch, categories is still null. The assert only fires when
        // assertions are enabled; otherwise the indexing below throws NullPointerException. The
        // same holds for every later assert in this class.
        assert categories != null;
        return categories[position].getName();
    }

    public static String getCarNamesIdCategories(Context context, String typeOfCar, int position) {
        Car[] categories = null;
        if (typeOfCar.equals("Մարդատար")) {
            categories = getCarMardatarCategories(context);
        } else if (typeOfCar.equals("Բեռնատար")) {
            categories = getCarTrucksCategories(context);
        } else if (typeOfCar.equals("Ավտոբուս")) {
            categories = getCarAutoBusCategories(context);
        }
        assert categories != null;
        return categories[position].getId();
    }

    /**
     * Scans every entry of the type's names file and keeps the firm of the last entry whose name
     * equals carName. It returns null when nothing matches, which makes the callers' firm.replace
     * throw NullPointerException.
     */
    private static String getCarFirmCategories(Context context, String typeOfCar, String carName) {
        String firm = null;
        Car[] categories = null;
        if (typeOfCar.equals("Մարդատար")) {
            categories = getCarMardatarCategories(context);
        } else if (typeOfCar.equals("Բեռնատար")) {
            categories = getCarTrucksCategories(context);
        } else if (typeOfCar.equals("Ավտոբուս")) {
            categories = getCarAutoBusCategories(context);
        }
        assert categories != null;
        // There is no break, so with duplicate names the later entry's firm wins.
        for (Car carFirm : categories) {
            if (carName.equals(carFirm.getName())) {
                firm = carFirm.getFirm();
            }
        }
        return firm;
    }

    /**
     * Performs two reads: first the names file to find the firm, then the file the firm names
     * inside the same type folder. For example, under the Trucks label a firm stored as x.txt
     * wrapped in quote marks loads cars/Trucks/x.txt.
     */
    private static Car[] getCarModelCategories(Context context, String typeOfCar, String carName) {
        String firm = getCarFirmCategories(context, typeOfCar, carName);
        if (typeOfCar.equals("Մարդատար")) {
            // Quote characters are stripped because the firm value is used directly as a file name
            // within the folder.
            category = readinString("cars/Mardatar/" + firm.replace("\"", ""), context);
        } else if (typeOfCar.equals("Բեռնատար")) {
            category = readinString("cars/Trucks/" + firm.replace("\"", ""), context);
        } else if (typeOfCar.equals("Ավտոբուս")) {
            category = readinString("cars/AutoBus/" + firm.replace("\"", ""), context);
        }
        Gson gson1 = new Gson();
        return gson1.fromJson(category, Car[].class);
    }

    /**
     * Repeats the two-step read of getCarModelCategories rather than calling it, then picks one
     * entry's id.
     */
    public static String getCarModelIdCategories(Context context, String typeOfCar, String carName, int position) {
        String firm = getCarFirmCategories(context, typeOfCar, carName);
        if (typeOfCar.equals("Մարդատար")) {
            category = readinString("cars/Mardatar/" + firm.replace("\"", ""), context);
        } else if (typeOfCar.equals("Բեռնատար")) {
            category = readinString("cars/Trucks/" + firm.replace("\"", ""), context);
        } else if (typeOfCar.equals("Ավտոբուս")) {
            category = readinString("cars/AutoBus/" + firm.replace("\"", ""), context);
        }
        Gson gson1 = new Gson();
        // Position follows the order of getModelCategories for the same type and carName. An index
        // out of range throws ArrayIndexOutOfBoundsException.
        return gson1.fromJson(category, Car[].class)[position].getId();
    }

    /**
     * Returns model names in the order they appear in the model file.
     */
    public static String[] getModelCategories(Context context, String typeOfCar, String carName) {
        Car[] models = getCarModelCategories(context, typeOfCar, carName);
        String[] carModels = new String[models.length];
        for (int i = 0; i < models.length; i++)
            carModels[i] = models[i].getName();
        return carModels;
    }

    /**
     * Four labels select the AutoBus, SpecialTechnique, Moto or Avtopahestamaser type file. For
     * SpecialTechnique the file is SpecialTechniqueType.txt, not a Type.txt.
     */
    public static String[] getTypeCategories(Context context, String carName) {
        Car[] categories = null;
        if (carName.equals("Ավտոբուս")) {
            categories = getCarAutoBusTypeCategories(context);
        } else if (carName.equals("Հատուկ տեխնիկա")) {
            categories = getCarSpecialTechniqueCategories(context);
        } else if (carName.equals("Մոտոտեխնիկա")) {
            categories = getCarMotoTypeCategories(context);
        } else if (carName.equals("Ավտոպահեստամասեր")) {
            categories = getCarAvtopahestamaserTypeCategories(context);
        }
        // Unlike getCarNamesCategories, an unmatched label does not return an empty array; see the
        // note on the first assert.
        assert categories != null;
        String[] types = new String[categories.length];
        for (int i = 0; i < categories.length; i++)
            types[i] = categories[i].getName();
        return types;
    }

    public static String getTypeCategories1(Context context, String carName, int position) {
        Car[] categories = null;
        if (carName.equals("Ավտոբուս")) {
            categories = getCarAutoBusTypeCategories(context);
        } else if (carName.equals("Հատուկ տեխնիկա")) {
            categories = getCarSpecialTechniqueCategories(context);
        } else if (carName.equals("Մոտոտեխնիկա")) {
            categories = getCarMotoTypeCategories(context);
        } else if (carName.equals("Ավտոպահեստամասեր")) {
            categories = getCarAvtopahestamaserTypeCategories(context);
        }
        assert categories != null;
        return categories[position].getName();
    }

    public static String getTypeIdCategories(Context context, String carName, int position) {
        Car[] categories = null;
        if (carName.equals("Ավտոբուս")) {
            categories = getCarAutoBusTypeCategories(context);
        } else if (carName.equals("Հատուկ տեխնիկա")) {
            categories = getCarSpecialTechniqueCategories(context);
        } else if (carName.equals("Մոտոտեխնիկա")) {
            categories = getCarMotoTypeCategories(context);
        } else if (carName.equals("Ավտոպահեստամասեր")) {
            categories = getCarAvtopahestamaserTypeCategories(context);
        }
        assert categories != null;
        return categories[position].getId();
    }

    /**
     * Only two labels have fuel files, SpecialTechnique and Moto. Any other label leaves
     * categories null.
     */
    public static String[] getFuelTypeCategories(Context context, String carName) {
        Car[] categories = null;
        if (carName.equals("Հատուկ տեխնիկա")) {
            categories = getCarSpecialTechniqueFuelTypeCategories(context);
        } else if (carName.equals("Մոտոտեխնիկա")) {
            categories = getCarMotoFuelTypeCategories(context);
        }
        assert categories != null;
        String[] fuels = new String[categories.length];
        for (int i = 0; i < categories.length; i++)
            fuels[i] = categories[i].getName();
        return fuels;
    }

    public static String getFuelTypeIdCategories(Context context, String carName, int position) {
        Car[] categories = null;
        if (carName.equals("Հատուկ տեխնիկա")) {
            categories = getCarSpecialTechniqueFuelTypeCategories(context);
        } else if (carName.equals("Մոտոտեխնիկա")) {
            categories = getCarMotoFuelTypeCategories(context);
        }
        assert categories != null;
        return categories[position].getId();
    }

    /**
     * The condition list does not depend on a label, so it always reads the one Avtopahestamaser
     * condition file.
     */
    public static String[] getAvtopahestamaserConditionCategories(Context context) {
        Car[] categories = getCarAvtopahestamaserConditionCategories(context);
        String[] conditions = new String[categories.length];
        for (int i = 0; i < categories.length; i++)
            conditions[i] = categories[i].getName();
        return conditions;
    }

    /**
     * Position indexes the array that getAvtopahestamaserConditionCategories returns.
     */
    public static String getAvtopahestamaserConditionIdCategories(Context context, int position) {
        Car[] condition = getCarAvtopahestamaserConditionCategories(context);
        return condition[position].getId();
    }

    /**
     * Returns the keys of the object stored under typeOfRealty, in the order Gson keeps them,
     * which is document order. For example, {"A":{"x":{},"y":{}}} with "A" gives ["x","y"].
     */
    public static String[] getRealtyCategories(Context context, String typeOfRealty) {
        JsonObject categories = getCategories(context);
        // A missing key gives null, and entrySet below then throws NullPointerException. A value
        // that is not an object throws ClassCastException.
        JsonObject jObject = (JsonObject) categories.get(typeOfRealty);
        String[] realty = new String[jObject.entrySet().size()];
        int index = 0;
        // The array was sized from the same entry set, so index ends exactly at its length.
        for (Map.Entry<String, JsonElement> element : jObject.entrySet()) {
            realty[index++] = element.getKey();
        }
        return realty;
    }

    /**
     * Has the same logic as getRealtyCategories; only the key names a transport type.
     */
    public static String[] getCarCategories(Context context, String typeOfTransport) {
        JsonObject categories = getCategories(context);
        JsonObject jObject = (JsonObject) categories.get(typeOfTransport);
        String[] realty = new String[jObject.entrySet().size()];
        int index = 0;
        for (Map.Entry<String, JsonElement> element : jObject.entrySet()) {
            realty[index++] = element.getKey();
        }
        return realty;
    }

    /**
     * Lists only the top-level keys of category.txt, with no descent.
     */
    public static String[] getOtherCategories(Context context) {
        JsonObject categories = getCategories(context);
        String[] realty = new String[categories.entrySet().size()];
        int index = 0;
        for (Map.Entry<String, JsonElement> element : categories.entrySet()) {
            realty[index++] = element.getKey();
        }
        return realty;
    }

    /**
     * Does the same one-level descent as getRealtyCategories, but tolerates a missing key.
     */
    public static String[] getOtherItemCategories(Context context, String otherType) {
        String[] realty;
        JsonObject categories = getCategories(context);
        JsonObject jObject = (JsonObject) categories.get(otherType);
        // A missing otherType yields an empty array instead of an exception.
        if (jObject != null) {
            realty = new String[jObject.entrySet().size()];
            int index = 0;
            for (Map.Entry<String, JsonElement> element : jObject.entrySet()) {
                realty[index++] = element.getKey();
            }
        } else {
            realty = new String[0];
        }
        return realty;
    }

    /**
     * Descends two levels. A missing inner key returns null, since casting null succeeds, while a
     * missing outer key throws NullPointerException.
     */
    public static JsonObject getItemCategories(Context context, String typeOfRealty, String typeOfApartment) {
        JsonObject categories = getCategories(context);
        JsonObject jObject = (JsonObject) categories.get(typeOfRealty);
        return (JsonObject) jObject.get(typeOfApartment);
    }

    /**
     * Only reorders the arguments for getFilters. The asset path is used exactly as given.
     */
    public static JsonElement getFilterItem(Context applicationContext, String assetPath) {
        return getFilters(assetPath, applicationContext);
    }

    /**
     * Overloads the single-key variant and performs the same two-level descent as
     * getItemCategories, with the same null behaviour.
     */
    public static JsonObject getOtherItemCategories(Context context, String name1, String name2) {
        JsonObject categories = getCategories(context);
        JsonObject jObject = (JsonObject) categories.get(name1);
        return (JsonObject) jObject.get(name2);
    }
}
