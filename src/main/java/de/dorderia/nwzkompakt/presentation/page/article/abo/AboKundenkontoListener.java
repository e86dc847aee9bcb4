/*
 * Callback through which AboKundenkontoFragment reports a completed logout upward.
 */
package de.dorderia.nwzkompakt.presentation.page.article.abo;

public interface AboKundenkontoListener {
	void handleLogout();
}
