/*
 * Converts a list of API notification channels to NotificationChannel models in one JSON round
 * trip, writing the whole list and parsing it back with a TypeToken for List<NotificationChannel>.
 */
package de.dorderia.nwzkompakt.data.transformer;

import com.google.gson.reflect.TypeToken;

import de.dorderia.nwzkompakt.component.module.JsonModule;
import de.dorderia.nwzkompakt.data.api.model.old.notification.ApiNotificationChannel;
import de.dorderia.nwzkompakt.data.model.notification.NotificationChannel;

import java.util.List;

public class NotificationChannelTransformer {

    public static List<NotificationChannel> transform(JsonModule jsonModule, List<ApiNotificationChannel> apiChannels) {

        String jsonItems = jsonModule.toJson(apiChannels);

        return jsonModule.fromJson(jsonItems, new TypeToken<List<NotificationChannel>>(){}.getType());

    }

}
