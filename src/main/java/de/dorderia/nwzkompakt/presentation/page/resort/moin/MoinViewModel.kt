/*
 * Immutable holder for the Messages passed to one draw call.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.moin

import de.dorderia.nwzkompakt.data.api.model.moin.Messages

data class MoinViewModel(val messages: Messages)
