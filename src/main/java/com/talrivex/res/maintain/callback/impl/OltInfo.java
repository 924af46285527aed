/*
 * Holds five strings describing an OLT: factory, city, IP, port and name.
 */
package com.talrivex.res.maintain.callback.impl;

class OltInfo {
    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getOltIp() {
        return oltIp;
    }

    public void setOltIp(String oltIp) {
        this.oltIp = oltIp;
    }

    public String getOltPort() {
        return oltPort;
    }

    public void setOltPort(String oltPort) {
        this.oltPort = oltPort;
    }

    public String getOltName() {
        return oltName;
    }

    public void setOltName(String oltName) {
        this.oltName = oltName;
    }

    /**
     * Resets all five fields to the empty strings they start with, so a cleared instance matches a
     * new one; a getter returns null only after a setter has stored null, for example a field
     * missing from a parsed reply.
     */
    public void clear() {
        this.setCityId("");
        this.setFactoryId("");
        this.setOltIp("");
        this.setOltPort("");
        this.setOltName("");
    }

    private String factoryId = "";
    private String cityId = "";
    private String oltIp = "";
    private String oltPort = "";
    private String oltName = "";
}
