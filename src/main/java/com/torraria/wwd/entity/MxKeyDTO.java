package com.torraria.wwd.entity;

/**
 * The data-collection service's API key, as the backend hands it out.
 */
public class MxKeyDTO {
    private String key;

    public String getKey() {
        return key;
    }
}
