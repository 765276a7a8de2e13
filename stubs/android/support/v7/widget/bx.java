// Stand-in for the support library's RecyclerView.Adapter (obfuscated as bx): counts, creates and binds rows.
package android.support.v7.widget;

import android.view.ViewGroup;

public abstract class bx {

    /** getItemCount() */
    public abstract int a();

    /** onCreateViewHolder(parent, viewType) */
    public abstract cx a(ViewGroup parent, int viewType);

    /** onBindViewHolder(holder, position) */
    public abstract void a(cx holder, int position);
}
