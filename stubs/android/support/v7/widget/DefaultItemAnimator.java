// Stand-in for the support library's DefaultItemAnimator: an empty no-op class; nothing is animated.
package android.support.v7.widget;

public class DefaultItemAnimator {
}
