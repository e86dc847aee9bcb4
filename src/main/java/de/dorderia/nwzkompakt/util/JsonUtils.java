package de.dorderia.nwzkompakt.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class JsonUtils {

    /**
     * Reads a file from the app's assets as UTF-8 text; null when it cannot be read.
     */
    public static String loadJSONFromAsset(Context context, String fileName) {
        // try-with-resources closes the stream on both the success and the failure path.
        try (InputStream inputStream = context.getAssets().open(fileName)) {
            return new String(inputStream.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            // Callers must handle null for a missing or unreadable asset.
            return null;
        }
    }
}
