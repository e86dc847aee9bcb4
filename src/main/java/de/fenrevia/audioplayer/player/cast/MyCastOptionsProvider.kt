/*
 * Supplies the Cast framework's configuration: sessions target the receiver application set in
 * getCastOptions, and no extra session providers are added.
 */
package de.fenrevia.audioplayer.player.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

class MyCastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        // default media receiver of the Cast framework
        return CastOptions.Builder()
            .setReceiverApplicationId("CC1AD845")
            .build()
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        // Null means no session providers beyond the Cast default.
        return null
    }
}
