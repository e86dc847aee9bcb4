/*
 * Wraps a single Gson instance for turning objects to JSON and back. It offers a throwing parse by
 * Class, a null-on-error parse by Class, and a null-on-error parse by Type that also accepts null
 * input.
 */
package de.dorderia.nwzkompakt.component.module;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class JsonModule {

    private final Gson gson;

    public JsonModule() {
        this.gson = new Gson();
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    /**
     * Unlike fromJsonE, this lets JsonSyntaxException reach the caller.
     */
    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    // Returns null instead of throwing on malformed JSON
    public <T> T fromJsonE(String json, Class<T> classOfT) {
        try {
            return gson.fromJson(json, classOfT);
        }
        catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * Type lets callers ask for generic types that a Class cannot express. Null input is swapped
     * for an empty string before parsing.
     */
    public <T> T fromJson(String json, Type typeOfT) {

        if (json == null) {
            json = "";
        }

        try {
            return gson.fromJson(json, typeOfT);
        }
        catch (JsonSyntaxException e) {
            return null;
        }
    }
}
