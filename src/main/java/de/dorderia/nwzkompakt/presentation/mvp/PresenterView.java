/*
 * Empty marker interface bounding the view type a Presenter accepts.
 */
package de.dorderia.nwzkompakt.presentation.mvp;

public interface PresenterView {
}
