/*
 * Maps four filter kinds to server strings that carry their own surrounding double quotes, which
 * getServerValue returns unchanged.
 */
package com.renrevia.sklad.data.remote.dto.filter;

public enum TypeFilterParam {
    TYPE_PRODUCT("\"type\"") , SUB_TYPE_PRODUCT("\"subtype\""), CATEGORY("\"category\""), PROPERTY("\"property\"");

    private String serverValue;

    TypeFilterParam(String serverValue) {
        this.serverValue = serverValue;
    }


    public String getServerValue() {
        return serverValue;
    }
}
