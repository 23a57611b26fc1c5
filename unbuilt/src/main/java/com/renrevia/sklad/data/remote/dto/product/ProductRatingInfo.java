package com.renrevia.sklad.data.remote.dto.product;

import java.io.Serializable;

import pj.c_2;

/**
 * Serializable holder of four public string fields, each null until set.
 */
public class ProductRatingInfo implements Serializable {
    @c_2("externalCard")
    public String externalCard;
    @c_2("extraHint")
    public String extraHint;
    @c_2("internalCard")
    public String internalCard;
    @c_2("internalCardHint")
    public String internalCardHint;
}
