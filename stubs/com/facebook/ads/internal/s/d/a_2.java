// Stand-in for the Facebook ad SDK's error logger.
package com.facebook.ads.internal.s.d;

import android.content.Context;
import android.util.Log;
import com.facebook.ads.internal.r.d;

public class a_2 {
    public static void a(d error, Context context) {
        Log.w("FBAudienceNetwork", error.code.v + " " + error.code + ": " + error.message);
    }
}
