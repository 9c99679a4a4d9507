/*
 * Integration tests run GooglePlacesApi against PlacesStub, launched as its own JVM; startStub
 * starts it, reads its port and sets places.url before building the one shared api, and stopStub
 * kills it after all tests. Every expected value follows from the stub's fixed data.
 */
package com.mellefen.maps.api;

import static org.junit.jupiter.api.Assertions.*;

import com.mellefen.maps.api.GooglePlacesApi.PLACE_TYPE;
import com.mellefen.maps.entity.Address;
import com.mellefen.maps.entity.Place;
import com.mellefen.maps.entity.Point;

import java.util.List;
import java.util.Scanner;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GooglePlacesApiTest {
    static final Point AMSTERDAM = new Point(52.3676, 4.9041);
    static Process stub;
    static GooglePlacesApi api;

    @BeforeAll
    static void startStub() throws Exception {
        // Port 0 lets the OS pick a free one; the relative path assumes the project root as
        // working directory.
        stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/PlacesStub.java", "0").start();
        // The stub's first output line reads "PlacesStub listening on port N"; dropping every
        // non-digit leaves just N, since the text before it holds no digits.
        String port = new Scanner(stub.getInputStream()).nextLine().replaceAll("\\D", "");
        System.setProperty("places.url", "http://localhost:" + port + "/maps/api/place/");
        api = new GooglePlacesApi("KEY");
    }

    @AfterAll
    static void stopStub() {
        stub.destroy();
    }

    @Test
    void autoCompleteAddress() {
        List<Address> addresses = api.autoCompleteAddress("amst");
        assertEquals(2, addresses.size());
        Address address = addresses.get(0);
        assertEquals("r1", address.getPlaceId());
        assertEquals("Amsterdam", address.getCity());
        assertEquals("Netherlands", address.getCountry());
        assertEquals(52.3676, address.getLocation().getLatitude());
        // r2 has no formatted address, so the stub answers its details with {}; expecting null
        // although its prediction carries a geometry means the location must come from details.
        assertNull(addresses.get(1).getLocation());
        // a one-term prediction, an input with a space, and one that matches nothing
        assertEquals("Netherlands", api.autoCompleteAddress("Netherlands").get(0).getCity());
        assertEquals("r1", api.autoCompleteAddress("Amsterdam, Neth").get(0).getPlaceId());
        assertTrue(api.autoCompleteAddress("Paris").isEmpty());
    }

    @Test
    void getPlaceDetails() {
        assertEquals("Canal St 1, Amsterdam, Netherlands", api.getPlaceDetails("p1").get("formatted_address"));
    }

    @Test
    void getNearByPlaces() throws Exception {
        List<Place> places = api.getNearByPlaces(AMSTERDAM, PLACE_TYPE.REST, 1000, 400, 300);
        Place place = places.get(0);
        assertEquals(1, places.size());
        assertEquals("Canal Kitchen", place.getPlaceName());
        assertEquals(4.5, place.getRating());
        assertTrue(place.isOpen());
        // City is the formatted address up to its last comma and country the rest, leading space
        // included.
        assertEquals("Canal St 1, Amsterdam", place.getAddress().getCity());
        assertEquals(" Netherlands", place.getAddress().getCountry());
        assertEquals("Ann", place.getReviews().get(0).getAuthorName());
        assertEquals(api.getPhoto("ph1", 400, 300), place.getPhotoUrl());
    }

    @Test
    void nearByPlaceRules() throws Exception {
        List<Place> cafes = api.getNearByPlaces(AMSTERDAM, PLACE_TYPE.CAFE, 1000, 400, 300);
        assertEquals(2, cafes.size());
        assertEquals(4, cafes.get(0).getRating());
        Place bare = cafes.get(1);
        assertFalse(bare.isOpen());
        // Market Cafe's address "Amsterdam" has no comma, so city falls back to Unknown and the
        // whole text becomes the country.
        assertEquals("Unknown", bare.getAddress().getCity());
        assertEquals("Amsterdam", bare.getAddress().getCountry());
        assertNull(bare.getPhotoUrl());
        // Harbour Cafe lies about 2.5 km from AMSTERDAM, outside 1000 but inside 5000, so the
        // count goes from 2 to 3.
        assertEquals(3, api.getNearByPlaces(AMSTERDAM, PLACE_TYPE.CAFE, 5000, 400, 300).size());
    }

    @Test
    void getPhoto() {
        assertTrue(api.getPhoto("r", 4, 3).endsWith("/place/photo?maxwidth=4&maxheight=3&photoreference=r&key=KEY"));
    }
}
