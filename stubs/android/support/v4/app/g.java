// Stand-in for the support library's DialogFragment: shows the fragment's view in a framework Dialog.
package android.support.v4.app;

import android.app.Activity;
import android.app.Dialog;

public class g extends h {
    protected Dialog f;

    public void show(Activity activity) {
        this.activity = activity;
        f = new Dialog(activity);
        onCreate(null);
        f.setContentView(onCreateView(activity.getLayoutInflater(), null, null));
        f.show();
    }

    public void dismiss() {
        f.dismiss();
    }
}
