// Stand-in for the support library's FragmentPagerAdapter: pages are fragments made through a fragment manager.
package android.support.v4.app;

public abstract class q {
    public final m fragmentManager;

    public q(m fm) {
        fragmentManager = fm;
    }

    public abstract h a(int position);

    public abstract int b();
}
