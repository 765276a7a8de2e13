// Stand-in for the support library's RecyclerView (android.support.v7.widget.RecyclerView): a scrolling
// platform ScrollView holding a LinearLayout with one row per adapter item, laid out by its LinearLayoutManager.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {
    private final LinearLayout rows;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        addView(rows);
    }

    public void setLayoutManager(LinearLayoutManager layout) { rows.setOrientation(layout.orientation); }

    public void setAdapter(bx adapter) {
        rows.removeAllViews();
        for (int position = 0; position < adapter.a(); position++) {
            cx holder = adapter.a(rows, 0);
            adapter.a(holder, position);
            rows.addView(holder.itemView);
        }
    }
}
