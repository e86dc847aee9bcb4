/*
 * Lists two data-source strategies; the static DEFAULT starts as ANY.
 */
package de.dorderia.nwzkompakt.data.repository;

public enum DataSourceStrategy {
    CLOUD_ONLY, ANY;

    public static DataSourceStrategy DEFAULT = DataSourceStrategy.ANY;
}
