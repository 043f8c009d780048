/*
 * Data holder for PlatformInfoXmlModel; Gson reads and writes it with the field names as JSON
 * keys.
 */
package com.norvador.poslib.model;

import java.io.Serializable;

public class PlatformInfoXmlModel implements Serializable {
    private String platformId;
    private String platformType;

    public PlatformInfoXmlModel() {
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }
}
