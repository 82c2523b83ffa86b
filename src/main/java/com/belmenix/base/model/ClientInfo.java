/*
 * A plain holder of app and device fields that toJson turns into one JSON object.
 */
package com.belmenix.base.model;

import com.google.gson.Gson;

/**
 * The app and device description sent to the server as client_info (JSON).
 */
public class ClientInfo {
    private String version;
    /**
     * Gson takes its keys from the field names as written, so this field serializes as device_id
     * while appPackage keeps its camel case.
     */
    private String device_id;
    private String model;
    private String system;
    private String lang;
    private String appPackage;
    private String brand;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Uses a new Gson with default settings, so fields left null are left out of the output. Each
     * call reflects the values set at that moment.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
