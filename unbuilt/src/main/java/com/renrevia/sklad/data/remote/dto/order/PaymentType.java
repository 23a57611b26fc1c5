package com.renrevia.sklad.data.remote.dto.order;

import java.io.Serializable;

import pj.c_2;

/**
 * Public fields set directly. The no-argument constructor leaves both of them null.
 */
public class PaymentType implements Serializable {
    @c_2(value = "name")
    public String name;

    @c_2(value = "color")
    public String color;

    public PaymentType() {
    }
}
