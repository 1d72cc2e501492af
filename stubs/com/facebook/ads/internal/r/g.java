// Stand-in for the Facebook ad SDK's ad template.
package com.facebook.ads.internal.r;

public enum g { INTERSTITIAL }
