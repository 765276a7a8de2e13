// Stand-in for Glide's obfuscated request chain (f_2): hands on to Glide.
package com.bumptech.glide;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class f_2 {
    private final Glide glide;

    private f_2(Glide glide) { this.glide = glide; }

    /** Glide.with(Activity) */
    public static f_2 a(Activity activity) { return new f_2(Glide.with(activity)); }

    /** load(String) */
    public f_2 a(String path) { glide.load(path); return this; }

    /** placeholder(Drawable) */
    public f_2 a(Drawable drawable) { glide.a(drawable); return this; }

    /** override(width, height) */
    public f_2 a(int width, int height) { glide.override(width, height); return this; }

    /** into(ImageView) */
    public void a(ImageView view) { glide.into(view); }
}
