// Stand-in for the support library's RecyclerView: a GridView whose adapter makes and binds holders.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

public class RecyclerView extends GridView {
    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(GridLayoutManager layout) {
        setNumColumns(layout.spanCount);
    }

    /**
     * Ignored here, unlike the support RecyclerView, which runs the animator on item changes.
     */
    public void setItemAnimator(DefaultItemAnimator animator) {
    }

    /**
     * Ignored here, unlike the support RecyclerView.
     */
    public void setHasFixedSize(boolean fixed) {
    }

    public static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int d() {
            return position;
        }
    }

    public static class x extends ViewHolder {
        public x(View itemView) {
            super(itemView);
        }
    }

    public abstract static class a_2 extends BaseAdapter {
        public final Notifier a = new Notifier();

        public abstract int a();

        public abstract x a(ViewGroup parent);

        public abstract void a(x holder, int position);

        public int getCount() {
            return a();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            Object tag = convertView == null ? null : convertView.getTag();
            x holder = tag instanceof x ? (x) tag : a(parent);
            holder.itemView.setTag(holder);
            holder.position = position;
            a(holder, position);
            return holder.itemView;
        }

        public class Notifier {
            public void a() {
                notifyDataSetChanged();
            }
        }
    }
}
