/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: the stand-in's ad view never fails, so nothing creates this. */
package com.google.android.gms.ads;

public class LoadAdError {
}
