/*
 * Screen changes the advertisement flow can request; AdvertisementActivity implements each one by
 * swapping the fragment in its container.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement

import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form.model.AdvertisementFormEffect

interface NavigationController {

    fun navigateToPreview(effect: AdvertisementFormEffect.NavigateToPreview)
    fun navigateToUploadOk()
    fun navigateToUploadError()
    fun navigateQuotaToForm()
}
