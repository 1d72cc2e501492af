// Stand-in for the Facebook ad SDK's placement type.
package com.facebook.ads.internal.r;

public enum b { INTERSTITIAL }
