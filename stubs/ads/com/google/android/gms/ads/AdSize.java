// Stand-in for Google Mobile Ads, which is not served here: only the members that HomeFragment calls.
// It never loads or shows an ad.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
