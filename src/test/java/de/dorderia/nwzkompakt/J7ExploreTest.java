package de.dorderia.nwzkompakt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.io.File;
import java.io.FileOutputStream;

import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.AdvertisementActivity;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {PushTest.TabHostShadow.class, PushTest.TabSpecShadow.class})
public class J7ExploreTest {
    static int n = 0;
    private static void show(AppDriver app, String step) {
        System.out.println("== " + step + " -> " + app.activity().getClass().getSimpleName());
        for (String t : app.texts()) System.out.println("   " + t);
        try { app.screenshot(new File("/tmp/j7/" + (n++) + ".png")); } catch (Exception e) {}
    }

    @Test
    public void month() throws Exception {
        AppDriver.backend();
        String device = "j7-" + System.nanoTime();
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, device);
        String email = device + "@example.com";
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("backend.url") + "register/wk").openConnection();
        c.setRequestMethod("POST"); c.setDoOutput(true); c.getOutputStream().write(("userEmail=" + email + "&password=geheim1").getBytes()); System.out.println("REG " + c.getResponseCode());
        AppDriver app = new AppDriver().launch();
        app.tap("Weiter");
        app.tap("Bremen"); app.tap("Speichern und weiter");
        app.tap("Speichern");
        app.typeInto("email_textinputlayout", email);
        app.typeInto("password_textinputlayout", "geheim1");
        app.tap("login_button"); show(app, "login");
        app.tap("OK"); show(app, "ok");
        app.tap("Weiter"); show(app, "weiter");
        if (app.texts().contains("Alle akzeptieren")) app.tap("Alle akzeptieren");
        show(app, "main");
        app.tap("Politik"); app.tap("Der Stadtrat beschließt den neuen Haushalt"); show(app, "plus article");
        app.back(); show(app, "back");
        app.tap("click_area_drawer").tap("Einstellungen"); show(app, "drawer");
        app.tap("Monatspass kaufen"); show(app, "monthpass");
        app.tap("paywallPurchaseBtn"); show(app, "bought");
        app.back(); show(app, "back");
        de.dorderia.nwzkompakt.presentation.page.onboarding.loginv2_success.TrialHelper.INSTANCE.getTrialInfo(i -> System.out.println("TRIAL " + i));
        app.settle();
    }

    @Test
    public void explore() throws Exception {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        AppDriver app = new AppDriver().launch();
        app.tap("Weiter");
        app.tap("Bremen"); app.tap("Speichern und weiter");
        app.tap("Speichern");
        app.typeInto("email_textinputlayout", "test@example.com");
        app.typeInto("password_textinputlayout", "geheim");
        app.tap("login_button");
        try { app.tap("finish_button"); show(app, "finish"); } catch (Throwable t) { System.out.println("FINISH FAILED " + t); }
        try { app.tap("Alle akzeptieren"); show(app, "consent"); } catch (Throwable t) { System.out.println("CONSENT " + t); }
        try { app.tap("navigation_market"); show(app, "market"); app.tap("Anzeige aufgeben"); show(app, "card"); } catch (Throwable t) { System.out.println("MARKET " + t); }
        if (!(app.activity() instanceof AdvertisementActivity)) app.start(new Intent(app.activity(), AdvertisementActivity.class));
        show(app, "ad");
        app.tap("dataTermsCheckbox"); app.tap("generalTermsCheckbox");
        app.tap("submitButton"); show(app, "empty submit");
        app.choose("categorySpinner", "Verkäufe");
        app.choose("subCategorySpinner", "Möbel");
        app.type("adTitleEditText", "Sofa");
        app.type("descriptionEditText", "Gut erhalten");
        app.type("priceEditText", "25");
        app.tap("photoButton"); show(app, "photo dialog");
        app.tapItem("mit der Kamera");
        AdvertisementActivity ad = (AdvertisementActivity) app.activity();
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(ad.currentPhotoPath)) { b.compress(Bitmap.CompressFormat.JPEG, 90, out); }
        shadowOf(ad).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK, null);
        app.settle(); show(app, "photo");
        app.tap("submitButton"); show(app, "preview");
        app.tapIn("Zurück", "submitButton"); show(app, "sent");
    }
}
