package com.renrevia.sklad.data.entity.order;

import java.io.Serializable;

/**
 * How an order status is shown: its name, its colour as "#RRGGBB" text and the texts that
 * explain it.
 */
public class StatusInfo implements Serializable {
    private String name;
    private String color;
    private StatusDescription description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public StatusDescription getDescription() {
        return description;
    }

    public void setDescription(StatusDescription description) {
        this.description = description;
    }
}
