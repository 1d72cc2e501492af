// Stand-in for the Facebook ad SDK's ad action data.
package com.facebook.ads.internal.b;

public class ah {}
