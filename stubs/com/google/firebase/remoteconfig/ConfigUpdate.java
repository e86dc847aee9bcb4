/* Stand-in for Firebase Remote Config, which no registry here serves: the news that fetched values differ from the active ones. */
package com.google.firebase.remoteconfig;

public class ConfigUpdate {
}
