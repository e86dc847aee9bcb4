package de.dorderia.nwzkompakt;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import de.dorderia.nwzkompakt.component.ApplicationComponent;
import de.dorderia.nwzkompakt.push.CleverpushManager;

import kotlin.Unit;

/**
 * The application. Its static fields are public and have getters as well, so Java and Kotlin
 * callers can use either form.
 */
public class App extends Application {

    /**
     * These statics stay null until onCreate assigns them, so nothing that runs earlier, such as a
     * content provider or a static initializer, may read them.
     */
    public static ApplicationComponent component;
    public static App application;
    public static CleverpushManager pushManager;

    /**
     * Set when a push is opened; ResortPagerFragment opens its target and sets it back to null.
     */
    public CleverpushManager.PendingPushNotification pendingPushNotification;

    public static ApplicationComponent getComponent() {
        return component;
    }

    public static App getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // ApplicationComponent reads App.getApplication() in its constructor, so this comes first.
        application = this;
        component = new ApplicationComponent(this);
        pushManager = new CleverpushManager(this);
        // Sets up the push SDK, whose opened-handler fills pendingPushNotification.
        pushManager.initialize(() -> Unit.INSTANCE);
        // Fetched image bytes go into Java buffers: Fresco's native memory needs its own library, which loads on devices only.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());

        // Every return of the app to the foreground is announced to ResortActivity and the push inbox.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                // ProcessLifecycleOwner also reports ON_RESUME on the first start, so receivers
                // get this broadcast at launch too.
                LocalBroadcastManager.getInstance(App.this).sendBroadcast(new Intent("app_comes_to_foreground_action"));
            }
        });
    }

    /**
     * Drops the cached data, so it is loaded anew for the next environment.
     */
    public void resetApp() {
        // Only the data module's cache is cleared; the component, push manager and static fields
        // keep their instances.
        component.getDataModule().clearAllCache();
    }
}
