// Stand-in for the support library's RecyclerView.ViewHolder (obfuscated as cx): holds one row's view.
package android.support.v7.widget;

import android.view.View;

public abstract class cx {
    public final View itemView;

    public cx(View itemView) { this.itemView = itemView; }
}
