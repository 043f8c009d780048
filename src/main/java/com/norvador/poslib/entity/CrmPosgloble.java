/*
 * Data holder for CrmPosgloble; Gson reads and writes it with the field names as JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;
import java.util.List;

public class CrmPosgloble implements Serializable {
    private List<PosUserProfileV2DTO> user_profiles;

    public CrmPosgloble() {
    }

    public List<PosUserProfileV2DTO> getUser_profiles() {
        return user_profiles;
    }

    public void setUser_profiles(List<PosUserProfileV2DTO> user_profiles) {
        this.user_profiles = user_profiles;
    }
}
