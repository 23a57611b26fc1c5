package com.renrevia.sklad.data.remote.dto.profile;

import pj.c_2;

/**
 * Holds only the flag, under the same annotation string ProfileInfoDto uses. It is null until set.
 */
public class UpdateElectronicCheckAgreeState {
    @c_2("isElectronicCheckAgree")
    private Boolean isElectronicCheckAgree;

    public Boolean getIsElectronicCheckAgree() {
        return isElectronicCheckAgree;
    }

    public void setIsElectronicCheckAgree(Boolean isElectronicCheckAgree) {
        this.isElectronicCheckAgree = isElectronicCheckAgree;
    }
}
