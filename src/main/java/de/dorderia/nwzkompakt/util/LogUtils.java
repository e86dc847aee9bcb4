/*
 * Gives a static log(String) entry point whose body ignores the message.
 */
package de.dorderia.nwzkompakt.util;

public class LogUtils {
    public static void log(String msg) {
    }
}
