/*
 * Profile update body with a single birthday string, sent by Gson under "birthday".
 */
package com.renrevia.sklad.data.remote.dto.profile;

import com.google.gson.annotations.SerializedName;

public class UpdateProfileRequest {
    @SerializedName("birthday")
    private String birthday;

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
