/*
 * Request body naming one card by id, sent under the "ID" key.
 */
package com.renrevia.sklad.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class DefaultCardRequest {
    @SerializedName("ID")
    private Long id;

    public void setId(Long id) {
        this.id = id;
    }
}
