/*
 * Request body carrying one flag under "isElectronicCheckAgree"; with Gson's default settings a
 * null flag is left out, so an empty object is sent.
 */
package com.renrevia.sklad.data.remote.dto.profile;

import com.google.gson.annotations.SerializedName;

public class UpdateElectronicCheckAgreeState {
    @SerializedName("isElectronicCheckAgree")
    private Boolean isElectronicCheckAgree;

    public Boolean getIsElectronicCheckAgree() {
        return isElectronicCheckAgree;
    }

    public void setIsElectronicCheckAgree(Boolean isElectronicCheckAgree) {
        this.isElectronicCheckAgree = isElectronicCheckAgree;
    }
}
