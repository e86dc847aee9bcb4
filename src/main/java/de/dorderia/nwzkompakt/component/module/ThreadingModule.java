package de.dorderia.nwzkompakt.component.module;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The schedulers that presenters and use cases subscribe and observe on.
 */
public class ThreadingModule {

    /**
     * For blocking work such as network and disk; views must not be touched from it.
     */
    public Scheduler getIoScheduler() {
        return Schedulers.io();
    }

    /**
     * Results that update views are observed here.
     */
    public Scheduler getMainScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
