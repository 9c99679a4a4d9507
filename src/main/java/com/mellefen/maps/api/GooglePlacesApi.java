/*
 * Wraps a Places-style web service behind three lookups that share one URL template. Each lookup
 * fills the template's "#" placeholder with an endpoint path and query, appends the key and
 * fetches the body through HTTPConnector. It then parses the body with JSONParserUtils into entity
 * objects. Address autocompletion and nearby search both call getPlaceDetails once for every
 * result, so one call issues one request plus one for each item returned. When the first request
 * yields no content, each lookup returns null rather than an empty list.
 */
package com.mellefen.maps.api;

import com.mellefen.maps.entity.Address;
import com.mellefen.maps.entity.Place;
import com.mellefen.maps.entity.Point;
import com.mellefen.maps.entity.Review;

import java.io.StringReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class GooglePlacesApi {
    /**
     * The base is read once, when the class loads, from the places.url system property, with a
     * default; the "#" is swapped for a path and query, and the key is then appended after
     * "&key=". For example, the details path makes base +
     * "details/json?placeid=X&language=en&key=" + KEY.
     */
    private static final String URLSTRING = System.getProperty("places.url", "https://maps.googleapis.com/maps/api/place/") + "#&key=";

    private final String KEY;

    /**
     * Each constant carries the lowercase type value that getNearByPlaces sends as the type
     * parameter.
     */
    public enum PLACE_TYPE {
        REST("restaurant"),
        CAFE("cafe"),
        PARK("park");

        private final String name;

        PLACE_TYPE(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public GooglePlacesApi(String key) {
        this.KEY = key;
    }

    /**
     * Builds one Address per prediction, taking the city from the first term and the country from
     * the last term. A single-term prediction therefore gets the same value for both.
     */
    public List<Address> autoCompleteAddress(String input) {
        // Encoded so the input stays one query value.
        input = URLEncoder.encode(input, StandardCharsets.UTF_8);
        String preparedURL = URLSTRING.replace("#", "autocomplete/json?input=" + input +
                "&types=(regions)" +
                "&language=en")
                + KEY;

        String content = HTTPConnector.connect(preparedURL);

        if (content != null) {
            JSONObject jsonObject = JSONParserUtils.extractor(new StringReader(content));
            JSONArray addressArray = (JSONArray) jsonObject.get("predictions");
            List<Address> addresses = new ArrayList<>();

            for (int i = 0; i < addressArray.size(); i++) {
                Address address = new Address();
                JSONObject jsonAddress = (JSONObject) addressArray.get(i);
                address.setPlaceId((String) jsonAddress.get("place_id"));
                JSONArray addressTerms = (JSONArray) jsonAddress.get("terms");

                address.setCity((String) ((JSONObject) addressTerms.get(0)).get("value"));
                address.setCountry((String) ((JSONObject) addressTerms.get(addressTerms.size() - 1)).get("value"));

                // The location is left unset when the details request returns nothing.
                JSONObject jsonDetails = getPlaceDetails(address.getPlaceId());
                if (jsonDetails != null) {
                    JSONObject jsonLocation = (JSONObject) ((JSONObject) jsonDetails.get("geometry")).get("location");
                    address.setLocation(new Point(
                            (Double) jsonLocation.get("lat"),
                            (Double) jsonLocation.get("lng")));
                }
                address.setExtraJson(jsonAddress);

                addresses.add(address);

            }

            return addresses;

        }
        return null;
    }

    /**
     * Returns the "result" object of the details response, or null when the request yielded no
     * content. The place id is put into the query as given, without encoding.
     */
    public JSONObject getPlaceDetails(String placeId) {
        String preparedURL = URLSTRING.replace("#", "details/json?placeid=" + placeId + "&language=en") + KEY;

        String content = HTTPConnector.connect(preparedURL);

        if (content != null) {
            JSONObject jsonObject = JSONParserUtils.extractor(new StringReader(content));
            return (JSONObject) jsonObject.get("result");
        }
        return null;
    }

    /**
     * For each result, the fields come from two sources: name, location, open state, rating and
     * photo from the search result, and phone, website, address and reviews from a separate
     * details request.
     */
    public List<Place> getNearByPlaces(Point point, PLACE_TYPE type, int radius, int maxPhotoWidth, int maxPhotoHeight)
            throws Exception {
        String locationString = "location=" + point.getLatitude() + "," + point.getLongitude();
        String radiusString = "radius" + "=" + radius;
        String typeString = "type" + "=" + type.getName();

        String preparedURL = URLSTRING.replace("#", "nearbysearch/json?" + locationString + "&" +
                radiusString + "&" + typeString + "&language=en") + KEY;

        String content = HTTPConnector.connect(preparedURL);

        if (content != null) {
            JSONObject jsonObject = JSONParserUtils.extractor(new StringReader(content));
            JSONArray jsonPlaces = (JSONArray) jsonObject.get("results");
            List<Place> places = new ArrayList<>();

            for (int i = 0; i < jsonPlaces.size(); i++) {
                JSONObject jsonPlace = (JSONObject) jsonPlaces.get(i);
                JSONObject jsonLocation = (JSONObject) ((JSONObject) jsonPlace.get("geometry")).get("location");
                JSONArray photos = (JSONArray) jsonPlace.get("photos");
                JSONObject jsonOpeningHours = (JSONObject) jsonPlace.get("opening_hours");
                Place place = new Place();

                JSONObject jsonDetails = getPlaceDetails((String) jsonPlace.get("place_id"));
                if (jsonDetails == null) {
                    // An empty object keeps the later lookups working. With it, formatted_address
                    // defaults to "", lastIndex is -1, city becomes "Unknown", and the empty
                    // country also becomes "Unknown".
                    jsonDetails = new JSONObject();
                }

                String formattedAddress = (String) jsonDetails.getOrDefault("formatted_address", "");
                place.setPhoneNumber((String) jsonDetails.get("formatted_phone_number"));
                place.setWebsite((String) jsonDetails.get("website"));

                // Example: "1 Main St, Springfield, USA" gives city "1 Main St, Springfield" and
                // country " USA" with its leading space kept. With no comma, lastIndex is -1 and
                // country is the whole address.
                int lastIndex = formattedAddress.lastIndexOf(',');

                String city = lastIndex != -1 ? formattedAddress.substring(0, lastIndex) : "Unknown";
                String country = formattedAddress.substring(lastIndex + 1);
                country = country.isEmpty() ? "Unknown" : country;

                JSONArray jsonReviews = (JSONArray) jsonDetails.get("reviews");

                // The null check comes first in the loop condition, so a place without reviews
                // adds none.
                for (int j = 0; jsonReviews != null && j < jsonReviews.size(); j++) {
                    place.getReviews().add(getReview((JSONObject) jsonReviews.get(j)));
                }

                place.setAddress(new Address((String) jsonPlace.get("place_id"),
                        new Point(
                                (Double) jsonLocation.get("lat"),
                                (Double) jsonLocation.get("lng")),
                        city, country, jsonDetails));
                place.setPlaceName((String) jsonPlace.get("name"));
                // The equals check treats a missing or non-boolean open_now as closed.
                place.setOpen(jsonOpeningHours != null && Boolean.TRUE.equals(jsonOpeningHours.get("open_now")));

                double rating = 0;

                // The value goes through Number because the parsed rating may be a Long or a
                // Double. A missing rating stays 0.
                if (jsonPlace.get("rating") != null) {
                    rating = ((Number) jsonPlace.get("rating")).doubleValue();
                }

                place.setRating(rating);

                // Only the first photo is used, and it is turned into a URL string; no image is
                // fetched here.
                if (photos != null && photos.size() != 0) {
                    String ref = (String) ((JSONObject) photos.get(0)).get("photo_reference");
                    place.setPhotoUrl(getPhoto(ref, maxPhotoWidth, maxPhotoHeight));
                }

                // Every place receives the same whole results array, not only its own entry.
                place.setJsonArray(jsonPlaces);
                places.add(place);
            }
            return places;
        }
        return null;
    }

    /**
     * Only formats a photo request URL that includes the key; no request is made.
     */
    public String getPhoto(String photoRef, int maxWidth, int maxHeight) {
        return URLSTRING.replace("#", "photo?maxwidth=" + maxWidth + "&" + "maxheight=" + maxHeight + "&photoreference="
                + photoRef) + KEY;
    }

    private Review getReview(JSONObject jsonReview) {
        Review review = new Review();
        review.setAuthorName((String) jsonReview.get("author_name"));
        review.setAuthorUrl((String) jsonReview.get("author_url"));
        review.setLanguage((String) jsonReview.get("language"));

        String url = (String) jsonReview.get("profile_photo_url");
        review.setAuthorProfilePhotoUrl(url);

        // The rating must be present as an integral number, or the cast and unboxing fail. A
        // missing time, by contrast, is passed on as null.
        review.setRating((long) jsonReview.get("rating"));
        review.setRelativeTimeDescription((String) jsonReview.get("relative_time_description"));
        review.setText((String) jsonReview.get("text"));

        review.setTime((Long) jsonReview.get("time"));

        return review;
    }


}
