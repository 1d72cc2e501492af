// Stand-in for the Facebook ad SDK's media view: shows a solid placeholder for the ad's media.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only paints a fixed color and shows no ad media.
     */
    public void setNativeAd(NativeAd ad) {
        setBackgroundColor(0xFF90CAF9);
    }
}
