// Stand-in for the support library's AppCompatActivity: an Activity using the framework ActionBar.
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {
    /**
     * Uses the framework setActionBar; the support library wraps the toolbar in its own ActionBar.
     */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public Delegate d() {
        return new Delegate();
    }

    public class Delegate {
        public Bar a() {
            return new Bar();
        }
    }

    public class Bar {
        public void a(boolean homeAsUp) {
            getActionBar().setDisplayHomeAsUpEnabled(homeAsUp);
        }

        public void b() {
            getActionBar().setDisplayShowTitleEnabled(false);
        }

        public void a() {
            getActionBar().show();
        }
    }
}
