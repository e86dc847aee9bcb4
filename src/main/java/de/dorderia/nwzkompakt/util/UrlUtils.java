/*
 * Builds the URLs the app loads or shares by adding query parameters and a trailing fragment.
 * updateUrlWithAllParamsNeeded reads user state from the shared-preferences repository and passes
 * each value through maybeAddParameter. That method skips any parameter whose text already occurs
 * in the URL, so repeated calls add nothing twice. Share URLs go the other way: editShareUrl can
 * rewrite the host and strip the query and fragment.
 */
package de.dorderia.nwzkompakt.util;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import timber.log.Timber;

public class UrlUtils {

    /**
     * Picks '?' or '&' depending on whether a query already exists. For example, "a" becomes
     * "a?platform=android" and "a?x=1" becomes "a?x=1&platform=android".
     */
    public static String maybeAddParameter(String urlString, String param) {
        if (urlString == null || param == null || urlString.isEmpty() || param.isEmpty() || urlString.contains(param)) {
            return urlString;
        }
        if (urlString.contains("?")) {
            urlString = String.format("%s&%s", urlString, param);
        } else {
            urlString = String.format("%s?%s", urlString, param);
        }

        return urlString;
    }

    public static String addAnchor(String urlString, String anchor) {
        if (urlString == null || anchor == null || urlString.isEmpty() || anchor.isEmpty()) {
            return urlString;
        }
        return String.format("%s#%s", urlString, anchor);
    }

    public static String editShareUrl(String urlString) {
        if(Utils.isNwzFlavor()){
            urlString = urlString.replace("-newsappv2", "");
            urlString = urlString.replace("mobil.dailynews.example", "www.dailynews.example");

            return getUrlWithoutParams(urlString);
        }
        else {
            return urlString;
        }
    }

    /**
     * Removing from the first '?' also drops any fragment after it, so "a?x=1#top" becomes "a".
     * The '#' step only matters for URLs like "a#top" that have no query.
     */
    public static String getUrlWithoutParams(String shareURL) {

        if(shareURL.contains("?")) {
            shareURL = shareURL.replace(shareURL.substring(shareURL.indexOf("?")), "");
        }
        if(shareURL.contains("#")) {
            shareURL = shareURL.replace(shareURL.substring(shareURL.indexOf("#")), "");
        }
        return shareURL;
    }

    public static String updateUrlWithAllParamsNeeded(String urlString) {
        final SharedPreferencesRepository sharedPreferencesRepository = App.getComponent().getDataModule()
                .getSharedPreferencesRepository();
        urlString = maybeAddParameter(urlString, "platform=android");

        if(Utils.isNwzFlavor()) {
            urlString = maybeAddParameter(urlString, "abotypepur=" + sharedPreferencesRepository.isAboPureExisting());

            int aboStudyValue = sharedPreferencesRepository.getAboStudyValue();
            urlString = maybeAddParameter(urlString, "abotypestudiplus=" + aboStudyValue);
        }

        urlString = maybeAddJwtTokenParam(urlString, sharedPreferencesRepository);

        String uid = sharedPreferencesRepository.getStringSynchronously("nwz.user.id");
        if (uid != null && !uid.isEmpty() && !uid.equals("nwz.shared.preferences.keyNotFound")) {
            urlString = maybeAddParameter(urlString, "uid=" + uid);
        }

        // This must run last: a parameter added after the '#' anchor would land inside the
        // fragment instead of the query.
        urlString = maybeAddCmpParam(urlString);

        Timber.i("updateUrlWithAllParamsNeeded - url: %s", urlString);
        return urlString;
    }

    /**
     * Adds the ci=true parameter and appends the CMP parameter as anchor.
     */
    public static String maybeAddCmpParam(String urlString) {
        // addAnchor returns its input unchanged for a null or empty CMP value, so the result may
        // carry only ci=true.
        return addAnchor(maybeAddParameter(urlString, "ci=true"),
                App.getComponent().getDataModule().getConsentUtils().getCMPParameter());
    }

    public static String maybeAddJwtTokenParam(String urlString, SharedPreferencesRepository sharedPreferencesRepository) {
        // tid is added only when Utils.cutArticleIdFromUrl finds an id. Any exception, such as a
        // missing SHA-1 or a null stored token reaching getBytes, is printed and leaves the URL
        // unchanged.
        String articleId = Utils.cutArticleIdFromUrl(urlString);
        if (articleId != null && !articleId.isEmpty()) {
            try {
                String jwtTokenHash = getSha1Hash(sharedPreferencesRepository.getStringSynchronously("nwz.login.access.token"));
                urlString = UrlUtils.maybeAddParameter(urlString, "tid=" + jwtTokenHash);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return urlString;
    }

    public static String getSha1Hash(final String word) throws NoSuchAlgorithmException {
        final MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
        final byte[] resultByte = messageDigest.digest(word.getBytes(StandardCharsets.ISO_8859_1));
        return convertToHex(resultByte);
    }

    private static String convertToHex(final byte[] messageDigest) {
        final StringBuilder hexString = new StringBuilder();
        for (byte aMessageDigest : messageDigest) {
            // Each byte yields two digits: h starts as the high nibble and then takes the low one.
            // The unsigned shift plus mask removes sign extension, so byte -81 (0xAF) gives 10 and
            // 15 and appends "af".
            for (int h = (aMessageDigest >>> 4) & 0xf, l = aMessageDigest & 0xf, i = 0; i < 2; i++, h = l) {
                if (h >= 0 && h <= 9) {
                    hexString.append((char) (h + '0'));
                } else {
                    hexString.append((char) (h - 10 + 'a'));
                }
            }
        }
        return hexString.toString();
    }
}
