/*
 * Names the states a menu entry can be in, each with a fixed integer code.
 */
package de.dorderia.nwzkompakt.presentation.type;

public enum MenuHierarchyState {
    UNKNOWN(0),
    EXPAND_SUBLIST(1),
    COLLAPSED_SUBLIST(2),
    OPEN_SUBRESORT_IN_FRAGMENT(3),
    MARK_SUBRESORT_ONLY(4);

    /**
     * The integer code of the state, from 0 for UNKNOWN to 4.
     */
    public final int value;

    MenuHierarchyState(int value) {
        this.value = value;
    }
}
