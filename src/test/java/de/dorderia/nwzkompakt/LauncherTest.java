/*
 * Builds OnboardingActivity through create, start and resume with Robolectric and checks that its
 * first screen is the splash: a SplashScreenFragment in fragment_container, with the emergency
 * container in its layout.
 */
package de.dorderia.nwzkompakt;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.dorderia.nwzkompakt.presentation.page.onboarding.OnboardingActivity;
import de.dorderia.nwzkompakt.presentation.page.onboarding.splash.SplashScreenFragment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherShowsTheSplash() {
        AppDriver.backend();
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SplashScreenFragment);
        assertNotNull(activity.findViewById(R.id.splash_emergency_container));
    }
}
