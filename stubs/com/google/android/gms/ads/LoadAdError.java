// Stand-in for Google Mobile Ads, whose SDK and ad service can't be had here: only the members
// that the app calls.
package com.google.android.gms.ads;

public class LoadAdError {
}
