/*
 * Mutable holder for one place found by a nearby search, with name, address, contact details,
 * photo link, open flag, rating, a raw JSON array and a list of reviews; the primitives read false
 * and 0.0 until set.
 */
package com.mellefen.maps.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;

public class Place {
    private String placeName;
    private Address address;
    private String phoneNumber;
    private String website;
    private String photoUrl;
    private boolean open;
    private double rating;
    private JSONArray jsonArray;
    /**
     * Created empty with the object and never replaced; with no setter, reviews are added through
     * the list getReviews returns, which is this same instance.
     */
    private List<Review> reviews = new ArrayList<>();

    public String getPlaceName() { return placeName; }
    public void setPlaceName(String placeName) { this.placeName = placeName; }

    public Address getAddress() { return address; }
    public void setAddress(Address address) { this.address = address; }

    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }

    public String getWebsite() { return website; }
    public void setWebsite(String website) { this.website = website; }

    public String getPhotoUrl() { return photoUrl; }
    public void setPhotoUrl(String photoUrl) { this.photoUrl = photoUrl; }

    public boolean isOpen() { return open; }
    public void setOpen(boolean open) { this.open = open; }

    public double getRating() { return rating; }
    public void setRating(double rating) { this.rating = rating; }

    public JSONArray getJsonArray() { return jsonArray; }
    public void setJsonArray(JSONArray jsonArray) { this.jsonArray = jsonArray; }

    public List<Review> getReviews() { return reviews; }
}
