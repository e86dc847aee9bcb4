/*
 * Holds static helpers for the rest of the app. They cover flavor switches, preference access,
 * store and app launching, date parsing and formatting, hashed device identifiers, and pulling
 * article, doc and ressort ids out of web, push and custom-scheme URLs. The id extractors chain
 * together: cutArticleIdFromUrl falls back to cutArticleIdFromPushUrl, which in the non-NWZ flavor
 * delegates to cutArticleDocIdFromUrl. The date helpers all share one static formatter, so parsed
 * and produced strings use the same pattern. Two methods probe a URL on a one-off background
 * thread and report through the listener interfaces declared here.
 */
package de.dorderia.nwzkompakt.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.util.Base64;
import android.util.Patterns;
import android.webkit.CookieManager;

import com.facebook.common.util.SecureHashUtil;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;

import java.io.IOException;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    /**
     * Preferences file and key under which getMonthPassStatus reads a boolean.
     */
    private static final String MONTH_PASS_STATUS_PREFERENCES = "monthPassStatusPrefs";
    private static final String MONTH_PASS_STATUS = "monthPassStatus";
    /**
     * Shared by getDatefromString, getDateInString and getCurrentDateTime. Changing the pattern
     * changes both the strings written and the strings that can be read back.
     */
    private static final SimpleDateFormat generalDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.GERMANY);


    /**
     * The fixed return values decide which flavor branch runs here and in UrlUtils.
     */
    public static boolean isNwzFlavor() {
        return false;
    }
    public static boolean isWKFlavor() {
        return true;
    }

    public static SharedPreferences getSharedPreferences(String prefName) {
        return App.getApplication().getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    /**
     * Tries the store app's market: URI first. If no activity handles that scheme, it opens the
     * store's web page for the same package.
     */
    public static void openGooglePlay(Context context, String appPackageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * If the package has no launch intent, starting it fails, and the store listing for that
     * package is opened instead.
     */
    public static void openEPaperApp(Context c) {
        try {
            c.startActivity(c.getPackageManager().getLaunchIntentForPackage("com.newscope.epaper.wk"));
        } catch (Exception e) {
            openGooglePlay(c, "com.newscope.epaper.wk");
        }
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(App.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns null when the text does not match "dd.MM.yyyy HH:mm" or is null.
     */
    public static Date getDatefromString(String date) {
        try {
            return generalDateFormat.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Calendar.add carries across month and year boundaries, so adding 3 days to the 30th of a
     * 31-day month lands on the 2nd of the next month.
     */
    public static Date addDaysToDate(Date date, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_YEAR, days);//minus number would decrement the days
        return cal.getTime();
    }

    /**
     * Produces a formatted time 14 days ago plus 5 minutes. A start date set to this lies just
     * short of 14 days back.
     */
    public static String getFakeStartDateForForceTrialEnd() {
        Date d = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        cal.add(Calendar.DAY_OF_YEAR, -14);
        cal.add(Calendar.MINUTE, 5);
        return getDateInString(cal.getTime());
    }

    public static String getDateInString(Date date) {
        return generalDateFormat.format(date);
    }

    public static String getCurrentDateTime() {
        Date date = new Date();
        return generalDateFormat.format(date);
    }

    /**
     * Looks only at the interface named "wlan0". Each byte is written as unpadded hex joined by
     * ':', so bytes 0x0A, 0x1B give "a:1b" before SHA-256 hashing. It returns "" when that
     * interface is absent, has no hardware address, or any step throws.
     */
    public static String getMacAddressHashed() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    res1.append(Integer.toHexString(b & 0xFF) + ":");
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                LogUtils.log(res1.toString() + "       NOT HASHED");
                LogUtils.log(SecureHashUtil.makeSHA256Hash(res1.toString().getBytes()) + "       HASHED");

                return SecureHashUtil.makeSHA256Hash(res1.toString().getBytes());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static String cutArticleIdFromUrl(String url) {

        // Impressum-URLs und AGB-URLs sollen ID = "" liefern.
        if ((url.startsWith("https://www.newsweb.example/impressum/?view=frameless")) ||
            (url.startsWith("https://www.newsweb.example/agb/?view=frameless"))
        ){
            return "";
        }

        String idString = "";
        Long articleId = null;
        try {
            if (url.contains("amp")) {
                idString = url.substring(url.lastIndexOf("id") + 2);
                idString = idString.substring(0, idString.indexOf("-"));
            } else if (url.contains("idArticle")) {
                idString = url.substring(url.lastIndexOf("idArticle") + 9);
                idString = idString.substring(0, idString.indexOf("-"));;
            }else {
                idString = url.substring(url.lastIndexOf("id") + 2);
                idString = idString.substring(0, idString.indexOf("."));
            }
        } catch (Exception ignored) {
        }

        try {
            // Round-tripping through Long drops non-numeric results and strips leading zeros, so
            // "0012345" becomes "12345".
            articleId = Long.valueOf(idString);
        } catch (Exception ignored) {
        }

        if(articleId == null) {
            idString = "";
        }else{
            idString = String.valueOf(articleId);
        }

        if (idString.isEmpty()){
            idString = cutArticleIdFromPushUrl(url);
        }

        // Ids shorter than 5 characters or containing '?' are rejected, so "1234" ends up as "".
        if(idString != null && (idString.contains("?") || idString.length() < 5)){
            idString = "";
        }

        return idString;
    }

    public static String cutRessortIdFromURL(String url){
        if(url == null || url.isEmpty()) {
            return "";
        }

        String articleId = cutArticleIdFromUrl(url);
        if(articleId == null || articleId.isEmpty()) {
            if(url.endsWith("/")){
                url = url.substring(0, url.length() - 1);
            }
            if(url.startsWith("www.")){
                url = "https://" + url;
            }
            if(url.startsWith("https://www.newsweb.example/")){
                return url.substring(28);
            }
            return "";
        }else{
            return "";
        }
    }

    public static String cutArticleIdFromPushUrl(String url) {
        String articleDocId = null;
        if(url == null) return "";

        if(Utils.isNwzFlavor()) {
            // The first run of comma-separated digit groups becomes a dotted id, so "12,34,56"
            // gives "12.34.56". Otherwise the last path segment is used, unless it is over 40
            // characters, and must contain a dotted triple.
            Matcher gallaryMatcher = Pattern.compile("[0-9]*,[0-9]*,[0-9]*").matcher(url);
            if (gallaryMatcher.find()) {
                articleDocId = gallaryMatcher.group();
                articleDocId = articleDocId.replace(",", ".");
                return articleDocId;
            }

            String[] stringLayers = url.split("/");
            articleDocId = stringLayers[stringLayers.length-1];
            if(articleDocId.length() > 40){
                return "";
            }

            Matcher myMatcher = Pattern.compile("[0-9]*\\.[0-9]*\\.[0-9]*").matcher(articleDocId);
            if (myMatcher.find()) {
                articleDocId = myMatcher.group();
            }else{
                articleDocId = "";
            }
        } else {
            articleDocId = cutArticleDocIdFromUrl(url);
        }

        return articleDocId == null ? "" : articleDocId;
    }

    public static String cutArticleDocIdFromUrl(String url) {
        // First splits on '-', '?' and '#', so ".../title-doc7ab?x=1" returns "doc7ab". Then it
        // tries path segments split on '/'. It returns the first piece starting with "doc", or ""
        // when there is none.
        if (url != null && url.contains("-doc")) {
            String[] stringLayers = url.split("[-?#]");

            //search layer starting with "doc"
            for(String id : stringLayers){
                if(id.startsWith("doc")) {
                    return id;
                }
            }
        }

        if (url != null && url.contains("doc")) {
            String[] stringLayers = url.split("/");

            //search layer starting with "doc"
            for(String id : stringLayers){
                if(id.startsWith("doc")) {
                    return id;
                }
            }
        }
        return "";
    }

    public static String cutArticleIdFromCustomSchemeUrl(String url) {
        String type = getParamValueFromCustomSchemeDeeplinkUrl(url, "type");
        if (type.equalsIgnoreCase("article")) {
            return getParamValueFromCustomSchemeDeeplinkUrl(url, "id");
        } else {
            return "";
        }
    }

    public static String cutRessortIdFromCustomSchemeUrl(String url) {
        String type = getParamValueFromCustomSchemeDeeplinkUrl(url, "type");
        if (type.equalsIgnoreCase("ressort")) {
            return getParamValueFromCustomSchemeDeeplinkUrl(url, "id");
        } else {
            return "";
        }
    }

    public static String getParamValueFromCustomSchemeDeeplinkUrl(String url, String param) {
        Uri uri = Uri.parse(url);
        String value = uri.getQueryParameter(param);
        if (!(value == null || value.isEmpty())) {
            return value;
        } else {
            return "";
        }
    }

    public static boolean isValidArticleId(String articleId) {
        if(Utils.isNwzFlavor()){
            // The old style is exactly three dot-separated parts, such as "1.2.3". The new style
            // is exactly two '-' parts and must start with a digit, such as "123-abc". The other
            // flavor accepts anything containing a doc id.
            String[] oldStyleSplit = articleId.split("\\.");
            String[] newStyleSplit = articleId.split("-");
            boolean oldStyle = (oldStyleSplit != null && oldStyleSplit.length == 3);
            boolean newStyle = (newStyleSplit != null && newStyleSplit.length == 2) && articleId.matches("^[0-9].*");
            if (oldStyle || newStyle) {
                return true;
            }
        }else {
            String newId = cutArticleDocIdFromUrl(articleId);
            return !newId.isEmpty();
        }

        return false;
    }

    public static int getRandomInt(int min, int max) {
        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        Random rand = new Random();
        // With min 1 and max 3 this is nextInt(3) + 1, giving 1 to 3. If max is below min, the
        // bound is not positive and nextInt throws.
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }

    public static int getRegwallArticleCookieCount(){
        int count = 0;
        try{
            // Cookies for that URL are split on ';' and rebuilt as name/value pairs. The matching
            // cookie's value is Base64-decoded as UTF-8 text and parsed as a decimal count. A
            // missing cookie string, bad Base64 or a non-numeric value makes the method return 0.
            String cookieString = CookieManager.getInstance().getCookie("https://newsapp.newspaper.example/");
            String[] cookieList = cookieString.split(";");
            List<HttpCookie> regwallCookies = new ArrayList<>();
            for(String cookie : cookieList){
                List<HttpCookie> tmpCookies = HttpCookie.parse(cookie);
                HttpCookie tmpCookie = tmpCookies.get(0);
                regwallCookies.add(new HttpCookie(tmpCookie.getName(), tmpCookie.getValue()));
            }
            for(HttpCookie cookie: regwallCookies) {

                if (cookie.getName().equals("")) {
                    byte[] data = Base64.decode(cookie.getValue(), Base64.DEFAULT);
                    String countString = new String(data, StandardCharsets.UTF_8);
                    count = Integer.parseInt(countString);
                    break;
                }
            }
        }catch (Exception e){
        }

        return count;
    }

    public static boolean getMonthPassStatus(Context context){
        SharedPreferences prefs = context.getSharedPreferences(MONTH_PASS_STATUS_PREFERENCES, Context.MODE_PRIVATE);
        // Returns false until a value has been stored.
        return prefs.getBoolean(MONTH_PASS_STATUS, false);
    }

    public static boolean userIsLoggedIn(String uid) {
        // Treats the repository's "keyNotFound" text the same as a missing id. UrlUtils applies
        // the same test before adding uid.
        return uid != null && !uid.isEmpty() && !uid.equals("nwz.shared.preferences.keyNotFound");
    }

    public static boolean isValidEmail(String target) {
        return target != null && (Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }

    public static boolean shouldAlwaysDisplayStudyplusAdsOverridingDefaultAdslots() {
        if(!Utils.isNwzFlavor()) {
            return false;
        }

        int aboStudyValue = App.getComponent().getDataModule().getSharedPreferencesRepository().getAboStudyValue();
        // Study values 1 through 5 inclusive force the study ads; 0 or anything above 5 does not.
        if(aboStudyValue >= 1 && aboStudyValue <= 5) {
            return true;
        }
        return false;
    }

    public static Long getSystemTimeSec(){
        // Integer division truncates, so 1999 ms becomes 1 s.
        return System.currentTimeMillis()/1000;
    }

    public static void doGetRequestForUrlLocationHeader(final String url, final GetRedirectUrlListener getRedirectUrlListener){
        // Each call creates its own single-thread executor. shutdown only stops new tasks, so the
        // queued request still finishes, and the thread then ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            //Background work here
            try {
                URL urlObj = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) urlObj.openConnection();
                // With redirects not followed, a 301, 302 or 303 is visible here, and its Location
                // header is handed back (null if the server sent none). Any other code, or an
                // IOException, hands back the original URL. The callback runs on the worker
                // thread.
                conn.setInstanceFollowRedirects(false);
                conn.setRequestMethod("GET");
                conn.connect();
                int responseCode = conn.getResponseCode();
                if(responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                        || responseCode == HttpURLConnection.HTTP_MOVED_PERM
                        || responseCode == HttpURLConnection.HTTP_SEE_OTHER) {
                    String locationHeader = conn.getHeaderField("Location");
                    if(getRedirectUrlListener != null) {
                        getRedirectUrlListener.onRedirectUrlFethed(locationHeader);
                    }
                }else{
                    if(getRedirectUrlListener != null) {
                        getRedirectUrlListener.onRedirectUrlFethed(url);
                    }
                }
                conn.disconnect();

            } catch (IOException e) {
                if(getRedirectUrlListener != null) {
                    getRedirectUrlListener.onRedirectUrlFethed(url);

                }
                e.printStackTrace();
            }
        });
        executor.shutdown();
    }

    public static boolean isNewsletterDeeplink(String url) {
        // A plain substring test against the first asset-links domain string resource.
        return url.contains(App.getApplication().getString(R.string.assetlinks_domain_1));
    }

    public static void doGetRequestForStatusCode(final String url, final GetUrlStatusCode getUrlListener){
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            //Background work here
            try {
                URL urlObj = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) urlObj.openConnection();
                conn.setInstanceFollowRedirects(false);
                conn.setRequestMethod("GET");
                conn.connect();
                int responseCode = conn.getResponseCode();
                // Redirects are not followed here, so a 301 is seen directly. Each outcome fires
                // exactly one callback on the worker thread.
                if(responseCode == HttpURLConnection.HTTP_MOVED_PERM) {
                    if(getUrlListener != null) {
                        getUrlListener.onShortLinkReceived();
                    }
                }else if(responseCode == HttpURLConnection.HTTP_SEE_OTHER
                        || responseCode == HttpURLConnection.HTTP_OK){
                    if(getUrlListener != null) {
                        getUrlListener.onRessortLinkReceived();
                    }
                }else{
                    if(getUrlListener != null) {
                        getUrlListener.onUnknownReceived();
                    }
                }
                conn.disconnect();

            } catch (IOException e) {
                if(getUrlListener != null) {
                    getUrlListener.onUnknownReceived();
                }
                e.printStackTrace();
            }
        });
        executor.shutdown();
    }

    public interface GetRedirectUrlListener {
        void onRedirectUrlFethed(String url);
    }

    public interface GetUrlStatusCode {
        void onShortLinkReceived();
        void onRessortLinkReceived();
        void onUnknownReceived();
    }

    public static String getHeapInfo(){
        try {
            Runtime info = Runtime.getRuntime();
            long freeSize = info.freeMemory();
            long totalSize = info.totalMemory();
            long usedSize = totalSize - freeSize;
            long maxSize = info.maxMemory();
            // Reports used heap over the maximum heap in whole MiB. For example, 64 MiB total with
            // 16 MiB free and a 256 MiB maximum gives "48 / 256".
            return (usedSize / (1024L * 1024L)) + " / " + maxSize / (1024L * 1024L);
        }catch (Exception e){
            return "not available";
        }
    }
}
