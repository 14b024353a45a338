package com.rentebex.igind.parser;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a cars/ option list, read with Gson from {"Name": label, "Id": id}; the make lists
 * (Names.txt) also give "Firm", the file of that make's models in the same folder.
 */
public class Car {

    @SerializedName("Name")
    private String name;

    @SerializedName("Id")
    private String id;

    @SerializedName("Firm")
    private String firm;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getFirm() {
        return firm;
    }
}
