/*
 * Immutable latitude and longitude pair in degrees, set once by the constructor, with no setters.
 */
package com.mellefen.maps.entity;

public class Point {
    private double latitude;
    private double longitude;

    public Point(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }
}
