// Stand-in for the support library's LinearLayoutManager (android.support.v7.widget.LinearLayoutManager):
// lays the rows of a RecyclerView out in one vertical line.
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager {
    final int orientation = LinearLayout.VERTICAL;

    public LinearLayoutManager(Context context) {}
}
