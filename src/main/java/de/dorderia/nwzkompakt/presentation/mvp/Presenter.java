/*
 * Generic contract: attach a view of type T, then detach it.
 */
package de.dorderia.nwzkompakt.presentation.mvp;

public interface Presenter<T extends PresenterView> {
    void attach(T view);
    void detach();
}
