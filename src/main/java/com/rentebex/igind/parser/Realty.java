package com.rentebex.igind.parser;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a realty/ or other/ option list, read with Gson from {"Name": label, "Id": id}.
 */
public class Realty {

    @SerializedName("Name")
    private String name;

    @SerializedName("Id")
    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
