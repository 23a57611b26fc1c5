/*
 * Holds four strings read from JSON for the external card, the internal card and their hints, in
 * public fields; the class is Serializable and has no logic.
 */
package com.renrevia.sklad.data.remote.dto.product;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ProductRatingInfo implements Serializable {
    @SerializedName("externalCard")
    public String externalCard;
    @SerializedName("extraHint")
    public String extraHint;
    @SerializedName("internalCard")
    public String internalCard;
    @SerializedName("internalCardHint")
    public String internalCardHint;
}
