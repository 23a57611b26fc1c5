package com.renrevia.sklad.data.remote.dto.profile;

import com.google.gson.annotations.SerializedName;

/**
 * The user's photo as the profile endpoint returns it.
 */
public class ProfilePhotoDto {

    @SerializedName("avatar")
    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
