/*
 * Wraps one id, written and read under the JSON key "ID".
 */
package com.renrevia.sklad.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class FavoritesIdDto {
    @SerializedName("ID")
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
