package net.norrorel.sdk.consentlayer.ui.placeholder;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.norrorel.sdk.common.callbacks.CmpPlaceholderEventListener;
import net.norrorel.sdk.consentlayer.model.CMPConfig;
import net.norrorel.sdk.consentlayer.service.CmpConsentService;

/**
 * @deprecated This class provides a Webview which acts as a placeholder for blocked vendor content.
 **/
@Deprecated
public class CMPPlaceholder extends WebView {
	/**
	 * The placeholders take server domain, config id and vendor id in that order; further query
	 * parameters are appended after.
	 */
	private final static String URL_PATTERN = "https://%s/delivery/apppreview.php?id=%s&vendor=%s";
	private final CmpPlaceholderEventListener cmpPlaceholderEventListener;
	private final CMPPlaceholderParams cmpPlaceholderParams;
	/**
	 * Shared singleton config; domain and id are read each time a URL is built, not at
	 * construction.
	 */
	private final CMPConfig config = CMPConfig.INSTANCE;
	private static final String TAG = "CMP:Placeholder";

	CMPPlaceholder(Context context, CMPPlaceholderParams placeholderParams, CmpPlaceholderEventListener cmpPlaceholderEventListener) {
		super(context);
		this.cmpPlaceholderEventListener = cmpPlaceholderEventListener;
		this.cmpPlaceholderParams = placeholderParams;
		// The client is set before any load so that navigations the page starts pass through
		// handleWebViewInteraction.
		this.setWebViewClient(new CMPWebViewClient(this));

		WebSettings webSettings = this.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setSupportZoom(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		// Remote debugging of WebView contents is turned on only when the host app is debuggable;
		// this is a process-wide static setting, not per view.
		WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
	}

	public static CMPPlaceholder create(Context context, CMPPlaceholderParams placeholderParams, CmpPlaceholderEventListener cmpPlaceholderEventListener) {
		return new CMPPlaceholder(context, placeholderParams, cmpPlaceholderEventListener);
	}

	public void show() {
		// Consent is fetched when show is called, so calling show again reloads with the current
		// consent string.
		this.loadUrl(getPlaceholderUrl(CmpConsentService.Companion.getCmpConsent(getContext()).getConsentString()));
	}

	private String getPlaceholderUrl(String consentString) {
		StringBuilder urlBuilder = new StringBuilder(String.format(URL_PATTERN, config.getServerDomain(), config.getId(), cmpPlaceholderParams.getVendorId()));
		// Both param strings are appended as they are, with no separator added here.
		urlBuilder.append(cmpPlaceholderParams.getCustomPlaceholderToGetParam());
		urlBuilder.append(cmpPlaceholderParams.getImageUrlToGetParam());
		// A null consent leaves out the fragment; e.g. consent ABC appends #cmpimport=ABC after
		// all query parameters, and as a fragment it is not sent to the server.
		if (consentString != null) {
			urlBuilder.append(String.format("#cmpimport=%s", consentString));
		}
		Log.d(TAG, String.format("Placeholder url of %s", urlBuilder));
		return urlBuilder.toString();
	}

	@Override
	public String toString() {
		return "CMPPlaceholder{" +
				"cmpPlaceholderParams=" + cmpPlaceholderParams +
				", config=" + config +
				'}';
	}

	/**
	 * Inner class, so it reaches the outer listener directly.
	 */
	private class CMPWebViewClient extends WebViewClient {
		private static final String TAG = "CMP:Webview";
		private static final String CONSENT_PREFIX = "consent://";
		private final CMPPlaceholder placeholder;

		public CMPWebViewClient(CMPPlaceholder placeholder) {
			this.placeholder = placeholder;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return handleWebViewInteraction(view, url);
		}

		/**
		 * Both overloads go to one handler, so the older and newer WebView callbacks behave alike;
		 * the request's Uri is turned into its string form.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleWebViewInteraction(view, String.valueOf(request.getUrl()));
		}

		private boolean handleWebViewInteraction(WebView view, String url) {
			Log.d(TAG, String.format("Webview Interaction: %s", url));
			if (url != null) {
				if (url.equals(CONSENT_PREFIX)) {
					Log.d(TAG, "Skip clicked, end instance");
					// The listener gets an error message, and returning true cancels the
					// navigation.
					cmpPlaceholderEventListener.errorOccurred("The Service is currently not Available");
					return true;
				}
			}
			// False lets the WebView load the URL itself, and this is also the result for a null
			// url.
			return false;
		}
	}
}
