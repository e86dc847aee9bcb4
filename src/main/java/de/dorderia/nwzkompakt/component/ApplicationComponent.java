/*
 * Builds the app-wide object graph once, in the constructor: a threading module, a data module fed
 * with fresh network and JSON modules, a tracking module, and a billing helper that shares the
 * data module's event bus and preferences repository. Callers fetch these through getters. The
 * audio player util is the one exception, because it is only held once something passes it in.
 */
package de.dorderia.nwzkompakt.component;

import android.content.Context;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.audio_player.util.AudioPlayerUtil;
import de.dorderia.nwzkompakt.billing.BillingHelper;
import de.dorderia.nwzkompakt.component.module.DataModule;
import de.dorderia.nwzkompakt.component.module.JsonModule;
import de.dorderia.nwzkompakt.component.module.NetworkModule;
import de.dorderia.nwzkompakt.component.module.ThreadingModule;
import de.dorderia.nwzkompakt.component.module.TrackingModule;

public class ApplicationComponent {

    private ThreadingModule threadingModule;
    private DataModule dataModule;
    private TrackingModule trackingModule;
    private BillingHelper billingHelper;
    /**
     * Stays null until setAudioPlayerUtil is called, since the constructor never creates one.
     */
    private AudioPlayerUtil audioPlayerUtil;

    public ApplicationComponent(Context context) {
        this.threadingModule = new ThreadingModule();
        this.dataModule = new DataModule(new NetworkModule(), new JsonModule());
        // The order matters because tracking and billing both read from dataModule, so it must
        // exist first. Tracking takes App.getApplication(), while billing takes the context given
        // to this constructor.
        this.trackingModule = new TrackingModule(App.getApplication(), this.dataModule);
        billingHelper = new BillingHelper(
                context,
                dataModule.getAppEventBus(),
                dataModule.getSharedPreferencesRepository()
        );
    }

    public ThreadingModule getThreadingModule() {
        return threadingModule;
    }

    public DataModule getDataModule() {
        return dataModule;
    }

    public TrackingModule getTrackingModule() {
        return trackingModule;
    }

    public BillingHelper getBillingHelper() {
        return billingHelper;
    }

    public AudioPlayerUtil getAudioPlayerUtil() {
        return this.audioPlayerUtil;
    }

    public void setAudioPlayerUtil(AudioPlayerUtil audioPlayerUtil) {
        this.audioPlayerUtil = audioPlayerUtil;
    }
}
