/*
 * Command-line demo: autocompletes the second argument, prints each address's city and country,
 * then searches around the first match for places of the type named by the third argument and
 * prints them.
 */
package com.mellefen.maps;

import com.mellefen.maps.api.GooglePlacesApi;
import com.mellefen.maps.entity.Address;
import com.mellefen.maps.entity.Place;

import java.util.List;

/** Usage: Example KEY INPUT REST|CAFE|PARK */
public class Example {
    public static void main(String[] args) throws Exception {
        GooglePlacesApi api = new GooglePlacesApi(args[0]);
        List<Address> addresses = api.autoCompleteAddress(args[1]);
        for (Address a : addresses) {
            System.out.println(a.getCity() + " / " + a.getCountry());
        }
        // valueOf needs an exact constant name and throws on any other; get(0) throws when the
        // input matched nothing.
        for (Place p : api.getNearByPlaces(addresses.get(0).getLocation(),
                GooglePlacesApi.PLACE_TYPE.valueOf(args[2]), 1000, 400, 300)) {
            System.out.println(p.getPlaceName() + " " + p.getRating() + " open:" + p.isOpen() + " "
                    + p.getAddress().getCity() + " /" + p.getAddress().getCountry() + " " + p.getPhoneNumber()
                    + " reviews:" + p.getReviews().size() + " " + p.getPhotoUrl());
        }
    }
}
