// Stand-in for the Facebook ad SDK's cache flag.
package com.facebook.ads;

public enum e { NONE }
