/*
 * Declares an empty class with no fields, methods or behavior.
 */
package de.dorderia.nwzkompakt.data.repository.googletagmanager;

public class GoogleTagManagerRepository {
}
