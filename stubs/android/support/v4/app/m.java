// Stand-in for the support library's FragmentManager: makes fragment views for one activity.
package android.support.v4.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class m {
    private final Activity activity;

    public m(Activity activity) {
        this.activity = activity;
    }

    public View makeView(h fragment, ViewGroup container) {
        fragment.activity = activity;
        fragment.onCreate(null);
        return fragment.onCreateView(LayoutInflater.from(activity), container, null);
    }
}
