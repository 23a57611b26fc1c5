/*
 * Maps order states to the strings the server uses, with a lookup from a server string back to a
 * constant.
 */
package com.renrevia.sklad.data.entity.order;

public enum OrderStatus {

    // =========================================================================
    // Поля
    // =========================================================================

    NEW("new"),
    WAIT_PAY("wait_pay"),
    PAYED("payed"),
    CANCELED("cancelled"),
    DONE("done"),
    READY("ready");

    /**
     * Compared case-insensitively; CANCELED maps to cancelled, spelled with two l's.
     */
    private final String serverValue;

    // =========================================================================
    // Методы
    // =========================================================================

    OrderStatus(String serverValue) {
        this.serverValue = serverValue;
    }

    /**
     * Scans values() in declaration order, and null or unknown input gives NEW. So "Ready" yields
     * READY, but "canceled" yields NEW.
     */
    public static OrderStatus fromServerValue(String serverValue) {
        if (serverValue != null) {
            for (OrderStatus orderStatus : values()) {
                if (orderStatus.serverValue.equalsIgnoreCase(serverValue)) {
                    return orderStatus;
                }
            }
        }

        return NEW;
    }

    public String getServerValue() {
        return serverValue;
    }
}
