package com.mellefen.maps.api;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HTTPConnector {
    /**
     * Sends a GET request and returns the body read as UTF-8, or null when the request fails.
     */
    public static String connect(String url) {
        try (InputStream in = new URL(url).openConnection().getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
