package de.dorderia.nwzkompakt.data.enums;

/**
 * Which stored local area selection is meant: the Bonn one or the region one.
 */
public enum LocalAreaGroup {
    LOCAL_AREA_BONN,
    LOCAL_AREA_REGION
}
