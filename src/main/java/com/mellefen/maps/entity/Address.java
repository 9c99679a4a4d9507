/*
 * Mutable holder for one address: place id, location point, city, country and a raw JSON object;
 * the no-argument constructor leaves every field null, and the full constructor or the setters
 * fill them.
 */
package com.mellefen.maps.entity;

import org.json.simple.JSONObject;

public class Address {
    private String placeId;
    /**
     * Can stay null: the tests expect it for a prediction whose details lookup comes back empty.
     */
    private Point location;
    private String city;
    private String country;
    private JSONObject extraJson;

    public Address() {
    }

    public Address(String placeId, Point location, String city, String country, JSONObject extraJson) {
        this.placeId = placeId;
        this.location = location;
        this.city = city;
        this.country = country;
        this.extraJson = extraJson;
    }

    public String getPlaceId() { return placeId; }
    public void setPlaceId(String placeId) { this.placeId = placeId; }

    public Point getLocation() { return location; }
    public void setLocation(Point location) { this.location = location; }

    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }

    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }

    public JSONObject getExtraJson() { return extraJson; }
    public void setExtraJson(JSONObject extraJson) { this.extraJson = extraJson; }
}
