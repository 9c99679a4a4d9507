package com.mellefen.maps.api;

import java.io.Reader;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class JSONParserUtils {
    /**
     * Parses a JSON object, or returns null when the text can't be read or parsed.
     */
    public static JSONObject extractor(Reader reader) {
        try {
            return (JSONObject) new JSONParser().parse(reader);
        } catch (Exception e) {
            return null;
        }
    }
}
