// Stand-in for Glide (com.bumptech.glide.Glide with its request manager and request builder, which share this
// class here): sets the image on the ImageView synchronously through the platform.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class Glide {
    private Object model;
    private Drawable placeholder;
    private int width;
    private int height;

    Glide() {}

    public static Glide with(Context context) { return new Glide(); }

    public Glide load(Integer resourceId) { model = resourceId; return this; }

    public Glide load(String path) { model = path; return this; }

    /** placeholder(Drawable): shown while nothing could be loaded */
    public Glide a(Drawable drawable) { placeholder = drawable; return this; }

    public Glide override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public void into(ImageView view) {
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
            return;
        }
        Bitmap bitmap = model == null || ((String) model).isEmpty() ? null : BitmapFactory.decodeFile((String) model);
        if (bitmap == null) {
            view.setImageDrawable(placeholder);
        } else {
            view.setImageBitmap(width > 0 ? Bitmap.createScaledBitmap(bitmap, width, height, true) : bitmap);
        }
    }
}
