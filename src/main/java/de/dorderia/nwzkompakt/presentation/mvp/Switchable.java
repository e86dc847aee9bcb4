/*
 * Holds an id, a compound button, its checked state and an arbitrary tag in final fields set once
 * by the constructor.
 */
package de.dorderia.nwzkompakt.presentation.mvp;

import android.widget.CompoundButton;

public class Switchable {
    public final int id;
    public final CompoundButton compoundButton;
    public final boolean isChecked;
    public final Object tag;

    public Switchable(int id, CompoundButton compoundButton, boolean isChecked, Object tag) {
        this.id = id;
        this.compoundButton = compoundButton;
        this.isChecked = isChecked;
        this.tag = tag;
    }
}
