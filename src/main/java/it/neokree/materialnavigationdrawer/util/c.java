/*
 * View helpers of the drawer: a(ImageView, float) sets the view's alpha.
 */
package it.neokree.materialnavigationdrawer.util;

import android.widget.ImageView;

public class c {
    public static void a(ImageView view, float alpha) {
        view.setAlpha(alpha);
    }
}
