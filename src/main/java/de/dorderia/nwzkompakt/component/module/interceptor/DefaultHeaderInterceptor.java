/*
 * OkHttp interceptor that adds a fixed Accept-Language of de-DE and a form-encoded Content-Type to
 * each request passing through it. When a stored access token is found, it also sets a Bearer
 * Authorization header.
 */
package de.dorderia.nwzkompakt.component.module.interceptor;

import de.dorderia.nwzkompakt.App;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DefaultHeaderInterceptor implements Interceptor {

    public static final String AUTHORIZATION_KEY = "Authorization";
    protected static final String HEADER_ACCEPT_LANGUAGE = "Accept-Language";
    protected static final String LANGUAGE = "de-DE";
    protected static final String CONTENT_TYPE = "Content-Type";
    protected static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";


    @Override
    public Response intercept(Chain chain) throws IOException {
        // The token is read from preferences on every request, so a token saved or cleared later
        // applies to the next call.
        String tokenId = App.getComponent().getDataModule().getSharedPreferencesRepository().getStringSynchronously("nwz.login.access.token");
        // A missing key comes back as this marker string. Mapping it to empty selects the branch
        // that sends no Authorization header.
        if (tokenId.equals("nwz.shared.preferences.keyNotFound")) {
            tokenId = "";
        }
        String bearerTokenId = "Bearer " + tokenId;

        Request original = chain.request();
        final Response response;
        if (tokenId.isEmpty()) {
            Request request = original.newBuilder()
                    .addHeader(HEADER_ACCEPT_LANGUAGE, LANGUAGE)
                    .addHeader(CONTENT_TYPE, CONTENT_TYPE_FORM)
                    .build();
            response = chain.proceed(request);
        } else {
            Request request = original.newBuilder()
                    .addHeader(HEADER_ACCEPT_LANGUAGE, LANGUAGE)
                    .addHeader(CONTENT_TYPE, CONTENT_TYPE_FORM)
                    .header(AUTHORIZATION_KEY, bearerTokenId)
                    .build();
            response = chain.proceed(request);
        }

        return response;
    }
}
