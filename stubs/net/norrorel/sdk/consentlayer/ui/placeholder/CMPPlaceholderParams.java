// Stand-in for the older consent SDK's placeholder parameters, which no registry here serves.
package net.norrorel.sdk.consentlayer.ui.placeholder;

import android.net.Uri;

/**
 * What a CMPPlaceholder shows: the blocked vendor and, optionally, a custom placeholder text and a
 * preview image. The two optional ones come as GET parameters ready to append ("&name=value"), or
 * as "" when not set.
 */
public class CMPPlaceholderParams {
	private final String vendorId;
	private final String customPlaceholder;
	private final String imageUrl;

	public CMPPlaceholderParams(String vendorId, String customPlaceholder, String imageUrl) {
		this.vendorId = vendorId;
		this.customPlaceholder = customPlaceholder;
		this.imageUrl = imageUrl;
	}

	public String getVendorId() {
		return vendorId;
	}

	public String getCustomPlaceholderToGetParam() {
		return customPlaceholder == null ? "" : "&customplaceholder=" + Uri.encode(customPlaceholder);
	}

	public String getImageUrlToGetParam() {
		return imageUrl == null ? "" : "&imageurl=" + Uri.encode(imageUrl);
	}
}
