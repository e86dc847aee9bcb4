package de.dorderia.nwzkompakt;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import de.dorderia.nwzkompakt.presentation.page.onboarding.OnboardingActivity;

/**
 * The README's start command: launches the app from its launcher, then takes the steps given in
 * -Dsteps, separated by "|": "tap:TEXT_OR_ID" (what is on top), "type:ID_OR_TEXT=TEXT" (into the
 * field that the view holds), "submit:ID" (the keyboard's action key), "scroll:TEXT_OR_ID",
 * "choose:ID=TEXT" (a spinner entry), "back", "wait", "restart" (a new start of the launcher) and
 * "link:URL" (a deep link). After the start and after each step it writes a screenshot to
 * target/screens/NN.png and prints the texts on the screen and a toast that the step showed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver().launch();
        show(app, 0, "start");
        String steps = System.getProperty("steps", "");
        int n = 1;
        // An empty property must give no steps, since "".split("\\|") yields one empty string,
        // which would fail as an unknown step.
        for (String step : steps.isEmpty() ? new String[0] : steps.split("\\|")) {
            // Read before the step so that a toast is printed only when the step showed a new one;
            // the two toasts are compared by identity.
            Toast toast = ShadowToast.getLatestToast();
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            switch (step.contains(":") ? step.substring(0, step.indexOf(':')) : step) {
                case "tap": app.tapOnTop(arg); break;
                // Splits at the first '=', so the text may itself hold '='. A step without '='
                // throws StringIndexOutOfBoundsException, because indexOf returns -1.
                case "type": app.typeInto(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1)); break;
                case "submit": app.submit(arg); break;
                case "scroll": app.scrollTo(arg); break;
                case "choose": app.choose(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1)); break;
                case "back": app.back(); break;
                case "wait": app.settle(); break;
                case "restart": app.launch(); break;
                case "link": app.start(new Intent(Intent.ACTION_VIEW, Uri.parse(arg), RuntimeEnvironment.getApplication(), OnboardingActivity.class)); break;
                default: throw new IllegalArgumentException("Unknown step " + step);
            }
            show(app, n++, step);
            if (ShadowToast.getLatestToast() != toast) {
                System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }

    private static void show(AppDriver app, int n, String step) throws Exception {
        app.frames();
        // Two digits at least: step 0 gives 00.png, step 12 gives 12.png and step 100 gives
        // 100.png.
        File png = app.screenshot(new File(System.getProperty("screens", "target/screens"), String.format("%02d.png", n)));
        System.out.println("== " + step + " -> " + app.activity().getClass().getSimpleName() + ", " + png);
        for (String text : app.texts()) {
            System.out.println("   " + text);
        }
    }
}
