/*
 * Robolectric tests of the classified-ad form. Each test goes through the first-run screens, logs
 * in, starts AdvertisementActivity directly, fills its spinners, fields and checkboxes through
 * AppDriver, and then reads back what the backend's market service recorded. Orders are found by a
 * title made unique with System.nanoTime, so tests sharing one backend never see each other's
 * orders. Camera and gallery answers are played through Robolectric's shadows: the test writes a
 * JPEG where the app expects it, or serves one for a content URI, and then delivers the activity
 * result.
 */
package de.dorderia.nwzkompakt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.AdapterView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.AdvertisementActivity;

/**
 * The classified ad: a logged-in subscriber opens the ad form, fills it with a photo from
 * the camera, checks the preview and sends the ad, which the market service of the backend stand-in
 * stores; a refused order, the monthly print quota and the form's rules.
 *
 * The form is opened with the intent the markets list starts (MaerkteFragment.openCreateAdvertisement):
 * in this build's flavor the markets list's card opens the browser, only the other flavor's card
 * starts the form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdvertisementTest {

    /**
     * Spinners as on a device: Robolectric's own spinner shadow also reports every programmatic
     * selection at once, which makes the form's spinners answer each other's redraws endlessly.
     */
    @Before
    public void realSpinners() {
        // Set in @Before so it is in place before the form's spinners are created, and cleared
        // after each test so other test classes get Robolectric's default.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void defaultSpinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    // ------------------------------------------------------------------ job

    @Test
    public void subscriberSendsAnAdWithAPhotoToTheMarketService() throws Exception {
        AppDriver app = adForm();

        // the categories are the market service's, the contact data the user's own
        assertEquals(List.of("Verkäufe", "Tiermarkt", "Grüße"), options(app, "categorySpinner"));
        assertTrue(app.texts().containsAll(List.of("BITTE KATEGORIE WÄHLEN", "test@example.com", "28195", "Bremen")));

        // sending it empty shows the app's messages
        app.tap("generalTermsCheckbox").tap("dataTermsCheckbox").tap("submitButton");
        assertTrue(app.texts().containsAll(List.of("Überschrift darf nicht leer sein", "Beschreibung darf nicht leer sein")));

        String title = "Sofa " + System.nanoTime();
        fill(app, "Verkäufe", "Möbel", title, "Gut erhalten, drei Sitze", "25");
        takePhoto(app);
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) app.find("photoRecyclerView")).getAdapter().getItemCount());
        app.tap("submitButton");

        // the preview with its photo pager
        assertTrue(app.texts().containsAll(List.of(title, "Kategorie: Verkäufe - Möbel", "Preis: 25€ FP", "28195 Bremen")));
        assertEquals(1, ((ViewPager) app.find("previewViewpager")).getAdapter().getCount());

        app.tapIn("Zurück", "submitButton");
        app.find("okSubmitButton1");
        assertTrue(app.texts().contains(app.activity().getString(R.string.advertisement_upload_ok_link1)));

        // the market service has the photo and the order
        JsonObject order = order(title);
        assertEquals(11, order.get("rubric-id").getAsInt());
        assertFalse(order.get("print").getAsBoolean());
        assertEquals("test@example.com", order.getAsJsonObject("user").get("email").getAsString());
        // Description and price are joined with a comma and the price type: "Gut erhalten, drei
        // Sitze" and price "25" give "Gut erhalten, drei Sitze, 25€ FP".
        assertEquals("Gut erhalten, drei Sitze, 25€ FP", order.getAsJsonObject("text").get("##TEXT##").getAsString());
        String image = order.getAsJsonObject("images").get("##IMAGE##").getAsString();
        // The image link must point into the upload area under the backend URL given as a system
        // property.
        assertTrue(image, image.startsWith(System.getProperty("backend.url") + "market/uploads/"));
        byte[] stored = get(image);
        // The stored file must start with the JPEG start-of-image bytes, so the upload kept the
        // photo as JPEG; & 0xFF turns the signed bytes into 0 to 255 before comparing.
        assertTrue((stored[0] & 0xFF) == 0xFF && (stored[1] & 0xFF) == 0xD8);
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void refusedOrderShowsTheErrorScreenAndASecondTryGoesThrough() throws Exception {
        AppDriver app = adForm();
        String title = "Fahrrad " + System.nanoTime();
        app.tap("generalTermsCheckbox").tap("dataTermsCheckbox");
        fill(app, "Verkäufe", "Fahrräder", title, "Mit Korb", "80");
        app.tap("submitButton");

        // Refusal is switched on only once the preview is shown, so the form and the preview work
        // as usual.
        assertTrue(AppDriver.http("POST", "stub/market/refuse-orders", "{\"refuse\":true}").startsWith("200 "));
        try {
            app.tapIn("Zurück", "submitButton");
            // the app's message, then its error screen
            assertTrue(app.texts().toString(), app.texts().get(0).startsWith("Fehler bei sendOrder"));
            app.tap("OK");
            app.find("errorSubmitButton1");
        } finally {
            // Runs even if a check above fails, so later tests do not meet a refusing market
            // service.
            assertTrue(AppDriver.http("POST", "stub/market/refuse-orders", "{\"refuse\":false}").startsWith("200 "));
        }
        // No order with this title may be stored after the refused try.
        assertTrue(orders(title).isEmpty());

        // its button leads back to the preview, from where the ad goes through
        app.tap("errorSubmitButton1");
        assertTrue(app.texts().contains("Kategorie: Verkäufe - Fahrräder"));
        app.tapIn("Zurück", "submitButton");
        app.find("okSubmitButton1");
        // order asserts exactly one match, so the retry stored one order and the refused try left
        // none.
        assertEquals(12, order(title).get("rubric-id").getAsInt());
    }

    @Test
    public void anAdInThePaperUsesUpTheMonthsQuota() throws Exception {
        AppDriver app = adForm();
        String title = "Katze " + System.nanoTime();
        // printCheckbox asks for the ad in the paper too; the price stays empty because the price
        // type is then set to giving away, which disables the price field.
        app.tap("generalTermsCheckbox").tap("dataTermsCheckbox").tap("printCheckbox");
        fill(app, "Tiermarkt", "Katzen", title, "Sucht ein Zuhause", "");
        app.choose("priceTypeSpinner", "Zu verschenken");
        assertFalse(app.find("priceEditText").isEnabled());
        app.tap("submitButton");
        assertTrue(app.texts().containsAll(List.of("Preis: Zu verschenken", app.activity().getString(R.string.preview_advertisement_abo_info))));
        app.tapIn("Zurück", "submitButton");
        app.find("okSubmitButton1");
        JsonObject order = order(title);
        assertTrue(order.get("print").getAsBoolean());
        assertEquals("api-price-option-3", order.getAsJsonObject("structuraldata").get("api-price-option").getAsString());

        // the next ad this month: the quota screen, then the form without the paper
        for (int i = 0; i < 4 && app.activity() instanceof AdvertisementActivity; i++) {
            app.tap("button_back");
        }
        openForm(app);
        // This time the form opens on the quota screen, and its button goes on to the form with
        // the paper option disabled.
        app.find("quotaSubmitButton1");
        app.tap("quotaSubmitButton1");
        assertFalse(app.find("printCheckbox").isEnabled());
    }

    @Test
    public void photoFromTheGalleryNeedsThePermissionFirst() throws Exception {
        AppDriver app = adForm();
        String title = "Tisch " + System.nanoTime();
        app.tap("generalTermsCheckbox").tap("dataTermsCheckbox");
        fill(app, "Verkäufe", "Möbel", title, "Eiche", "40");
        app.tap("photoButton").tapItem("aus der Galerie");

        // the system asks for the permission first; the gallery opens once the user allows it
        AdvertisementActivity activity = (AdvertisementActivity) app.activity();
        // Robolectric records the permission request instead of showing a dialog, and the request
        // also appears as a started activity with the system's request-permissions action.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.READ_MEDIA_IMAGES), Arrays.asList(request.requestedPermissions));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // Granting in the shadow and then calling onRequestPermissionsResult by hand plays the
        // user's consent; the activity then starts the gallery pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        app.settle();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());

        // the user picks a picture
        Uri picked = Uri.parse("content://media/external/images/media/42");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The supplier makes a new stream for each read, so the app can open the picked URI more
        // than once.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(jpeg.toByteArray()));
        // The gallery's answer carries the picked URI as its data, as a real pick would.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        app.settle();

        app.tap("submitButton");
        assertEquals(1, ((ViewPager) app.find("previewViewpager")).getAdapter().getCount());
        app.tapIn("Zurück", "submitButton");
        app.find("okSubmitButton1");
        String image = order(title).getAsJsonObject("images").get("##IMAGE##").getAsString();
        assertTrue(image, image.startsWith(System.getProperty("backend.url") + "market/uploads/"));
    }

    @Test
    public void formRefusesAWrongEmailAndAMissingCategory() throws Exception {
        AppDriver app = adForm();
        app.tap("generalTermsCheckbox").tap("dataTermsCheckbox");
        app.type("adTitleEditText", "Regal");
        app.type("descriptionEditText", "Buche");
        app.type("emailEditText", "test@");
        app.tap("submitButton");

        // With an invalid email and no category, the email error and the category overlay show,
        // while the filled title and description give no message.
        assertTrue(app.texts().contains("Email ist ungültig"));
        assertTrue(app.find("categorySpinnerOverlay").isShown());
        assertFalse(app.texts().contains("Überschrift darf nicht leer sein"));

        // a sub-category is needed as well
        app.type("emailEditText", "test@example.com");
        app.choose("categorySpinner", "Verkäufe");
        app.tap("submitButton");
        // After a valid email and a category, only the sub-category overlay remains and the
        // preview is not reached.
        assertFalse(app.texts().contains("Email ist ungültig"));
        assertFalse(app.activity().findViewById(R.id.categorySpinnerOverlay).isShown());
        assertTrue(app.find("subCategorySpinnerOverlay").isShown());
        assertFalse(app.texts().contains("Kategorie: Verkäufe - Möbel"));

        app.choose("subCategorySpinner", "Möbel");
        app.tap("submitButton");
        assertTrue(app.texts().contains("Kategorie: Verkäufe - Möbel"));
    }

    // ------------------------------------------------------------------ steps

    /** The ad form of the logged-in subscriber test@example.com, opened from the main screen. */
    private static AppDriver adForm() {
        // Taps through the first-run screens in order, then logs in; the consent dialog is
        // accepted only if it appears.
        AppDriver app = new AppDriver().launch();
        app.tap("Weiter").tap("Bremen").tap("Speichern und weiter").tap("Speichern");
        app.typeInto("email_textinputlayout", "test@example.com");
        app.typeInto("password_textinputlayout", "geheim");
        app.tap("login_button").tap("OK");
        if (app.texts().contains("Alle akzeptieren")) {
            app.tap("Alle akzeptieren");
        }
        openForm(app);
        return app;
    }

    /** What the markets list's ad entry starts (MaerkteFragment.openCreateAdvertisement). */
    private static void openForm(AppDriver app) {
        // A plain intent without extras, like the one the markets list starts.
        app.start(new Intent(app.activity(), AdvertisementActivity.class));
        assertTrue(app.activity() instanceof AdvertisementActivity);
    }

    private static void fill(AppDriver app, String category, String subCategory, String title, String description, String price) {
        // Category is chosen before sub-category, as a user would; an empty price is typed as
        // empty text.
        app.choose("categorySpinner", category);
        app.choose("subCategorySpinner", subCategory);
        app.type("adTitleEditText", title);
        app.type("descriptionEditText", description);
        app.type("priceEditText", price);
    }

    /** Adds a photo with the camera: the camera app stores it where the app asked and reports back. */
    private static void takePhoto(AppDriver app) throws IOException {
        app.tap("photoButton").tapItem("mit der Kamera");
        AdvertisementActivity activity = (AdvertisementActivity) app.activity();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent must name EXTRA_OUTPUT, the place the photo is to be written.
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // The test writes a red JPEG to activity.currentPhotoPath, then reports RESULT_OK without
        // data, as a camera does once it has written to EXTRA_OUTPUT.
        try (FileOutputStream out = new FileOutputStream(activity.currentPhotoPath)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        app.settle();
    }

    /** The entries a spinner's drop-down offers. */
    private static List<String> options(AppDriver app, String spinnerId) {
        AdapterView<?> spinner = app.find(spinnerId);
        List<String> options = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // String.valueOf turns each adapter item into text through its toString.
            options.add(String.valueOf(spinner.getAdapter().getItem(i)));
        }
        return options;
    }

    private static JsonObject order(String title) throws Exception {
        List<JsonObject> found = orders(title);
        // Exactly one order must match the title; zero or two both fail here.
        assertEquals(1, found.size());
        return found.get(0);
    }

    /** The orders the market service has accepted for ads with this title. */
    private static List<JsonObject> orders(String title) throws Exception {
        List<JsonObject> found = new ArrayList<>();
        // Parses the whole order list as a JSON array and keeps the orders whose text object has a
        // ##TITLE## entry equal to the title.
        for (JsonElement order : JsonParser.parseString(orders()).getAsJsonArray()) {
            if (title.equals(order.getAsJsonObject().getAsJsonObject("text").get("##TITLE##").getAsString())) {
                found.add(order.getAsJsonObject());
            }
        }
        return found;
    }


    private static String orders() throws Exception {
        String answer = AppDriver.http("GET", "stub/market/orders", null);
        assertTrue(answer, answer.startsWith("200 "));
        // The answer starts with the status code and a space, as in "200 [...]"; substring(4)
        // drops those four characters.
        return answer.substring(4);
    }

    private static byte[] get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // A status other than 200 fails before the body is read.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
