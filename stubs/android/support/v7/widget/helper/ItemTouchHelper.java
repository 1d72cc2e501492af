// Stand-in for the support library's ItemTouchHelper: long-press drag over a RecyclerView grid, told to a Callback.
package android.support.v7.widget.helper;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

public class ItemTouchHelper {
    private final Callback callback;
    private RecyclerView recyclerView;
    private int dragPosition = -1;

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView rv) {
        recyclerView = rv;
        rv.setOnItemLongClickListener((parent, view, position, id) -> {
            dragPosition = callback.c() ? position : -1;
            return dragPosition >= 0;
        });
        // No view is lifted or drawn under the finger here; only the callback learns of the drag,
        // unlike the support ItemTouchHelper, which draws the dragged item following the touch.
        rv.setOnTouchListener((v, event) -> dragPosition >= 0 && drag(event));
    }

    private boolean drag(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            int to = recyclerView.pointToPosition((int) event.getX(), (int) event.getY());
            if (to >= 0 && to != dragPosition) {
                callback.a(recyclerView, holder(dragPosition), dragPosition, holder(to), to);
                dragPosition = to;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            callback.a(holder(dragPosition), 0);
            dragPosition = -1;
        }
        return true;
    }

    private RecyclerView.ViewHolder holder(int position) {
        View child = recyclerView.getChildAt(position - recyclerView.getFirstVisiblePosition());
        return child == null ? null : (RecyclerView.ViewHolder) child.getTag();
    }

    public abstract static class Callback {
        public abstract int a();

        public abstract boolean c();

        public abstract void a(RecyclerView rv, RecyclerView.ViewHolder vh, int from, RecyclerView.ViewHolder target, int to);

        public abstract void a(RecyclerView.ViewHolder vh, int actionState);
    }
}
