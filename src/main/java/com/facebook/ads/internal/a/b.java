/*
 * Builds a handler for an ad action URI, choosing the handler class by the URI's authority. The
 * data query parameter, if it holds valid JSON, is copied into the caller's params map before the
 * handler is built, so that map is changed. A null URI, or a store URI that carries a video_url,
 * yields null.
 */
package com.facebook.ads.internal.a;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.ads.a.a_2;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class b {
    private static final String a = "b";

    /**
     * True only for store and open_link, compared case-insensitively; passthrough and other types
     * give false.
     */
    public static boolean a(String actionType) {
        return "store".equalsIgnoreCase(actionType) || "open_link".equalsIgnoreCase(actionType);
    }

    public static a_2 a(Context context, com.facebook.ads.internal.n.c adContext, String adPlacementID, Uri actionUri, Map<String, String> params) {
        if (actionUri == null) {
            return null;
        }
        String actionType = actionUri.getAuthority();
        String videoUrl = actionUri.getQueryParameter("video_url");
        if (!TextUtils.isEmpty(actionUri.getQueryParameter("data"))) {
            try {
                JSONObject jsonData = new JSONObject(actionUri.getQueryParameter("data"));
                Iterator<String> keys = jsonData.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    // Each key overwrites any same-named entry already in params; if parsing fails
                    // partway, keys already copied stay.
                    params.put(key, jsonData.getString(key));
                }
            } catch (JSONException ignored) {
                // malformed data is skipped
            }
        }

        a_2 actionHandler;
        // Matching here is case-sensitive, unlike a(String), so STORE falls to the default
        // handler.
        switch (actionType) {
            case "open_link":
                actionHandler = new g(context, adContext, adPlacementID, actionUri, params);
                break;
            case "store":
                if (videoUrl == null) {
                    actionHandler = new e(context, adContext, adPlacementID, actionUri, params);
                } else {
                    actionHandler = null;
                }
                break;
            case "passthrough":
                actionHandler = new h(context, adContext, adPlacementID, actionUri, params);
                break;
            default:
                // The default handler is built without params, so merged data never reaches it.
                actionHandler = new i(context, adContext, adPlacementID, actionUri);
        }

        return actionHandler;
    }
}
