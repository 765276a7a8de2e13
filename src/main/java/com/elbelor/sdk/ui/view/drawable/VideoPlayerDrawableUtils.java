/*
 * Builds the drawables for the video player's controls. Most buttons come from
 * getLayeredDrawableWithDrawable, which stacks an embedded icon, fetched by name, over a filled
 * circle and an outlined ring of a given pixel diameter. Big buttons use 36 dip with a 2 dip ring,
 * and small toggle buttons use 28 dip with a 1 dip ring. The close button is drawn entirely from
 * shapes as an X over a circle. The plain launch, get-app and background getters return the
 * embedded drawable without any wrapping.
 */
package com.elbelor.sdk.ui.view.drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.PathShape;

import com.elbelor.sdk.util.DipUtils;

public final class VideoPlayerDrawableUtils {

    /**
     * Returned with no circle backdrop, unlike the Big variants below that wrap the same image.
     */
    public static Drawable getLaunchButtonDrawable(Context context) {
        return EmbededBitmapDrawableUtil.getEmbededDrawable(context, "sdk_video_launch");
    }

    public static Drawable getGetAppButtonDrawable(Context context) {
        return EmbededBitmapDrawableUtil.getEmbededDrawable(context, "sdk_video_getapp");
    }

    public static Drawable getLaunchBigButtonDrawable(Context context) {
        // 36 dip converted to pixels becomes the circle's diameter.
        int dip36 = DipUtils.convertDipToPixel(36.0);
        return getLayeredDrawableWithDrawable(EmbededBitmapDrawableUtil.getEmbededDrawable(context, "sdk_video_launch"), dip36, true, false);
    }

    public static Drawable getGetAppBigButtonDrawable(Context context) {
        int dip36 = DipUtils.convertDipToPixel(36.0);
        return getLayeredDrawableWithDrawable(EmbededBitmapDrawableUtil.getEmbededDrawable(context, "sdk_video_getapp"), dip36, true, false);
    }

    public static Drawable getReplayButtonDrawable(Context context) {
        int dip36 = DipUtils.convertDipToPixel(36.0);
        return getLayeredDrawableWithDrawable(EmbededBitmapDrawableUtil.getEmbededDrawable(context, "sdk_video_replay_small"), dip36, true, false);
    }

    public static Drawable getPlayButtonDrawable(Context context) {
        int dip36 = DipUtils.convertDipToPixel(36.0);
        return getLayeredDrawableWithDrawable(EmbededBitmapDrawableUtil.getEmbededDrawable(context, "sdk_video_play_small"), dip36, true, false);
    }

    public static Drawable getPauseButtonDrawable(Context context) {
        int dip36 = DipUtils.convertDipToPixel(36.0);
        return getLayeredDrawableWithDrawable(EmbededBitmapDrawableUtil.getEmbededDrawable(context, "sdk_video_pause_small"), dip36, true, false);
    }

    /**
     * transparent is passed inverted. True gives the dark fill and white ring, while false makes
     * both invisible so only the icon shows. The expand and collapse buttons work the same way.
     */
    public static Drawable getMuteOffButtonDrawable(Context context, boolean transparent) {
        int dip28 = DipUtils.convertDipToPixel(28.0);
        return getLayeredDrawableWithDrawable(EmbededBitmapDrawableUtil.getEmbededDrawable(context, "sdk_video_volume_on"), dip28, false, !transparent);
    }

    public static Drawable getMuteOnButtonDrawable(Context context, boolean transparent) {
        int dip28 = DipUtils.convertDipToPixel(28.0);
        return getLayeredDrawableWithDrawable(EmbededBitmapDrawableUtil.getEmbededDrawable(context, "sdk_video_volume_off"), dip28, false, !transparent);
    }

    /**
     * Unlike the other getters, the size is given in pixels and no Context or bitmap is needed.
     * The result has three layers: a circle, then two crossing strokes.
     */
    public static Drawable getCloseButtonDrawable(int w, int h, boolean transparent) {
        Drawable layers[] = new Drawable[3];
        int strokeWidth = DipUtils.convertDipToPixel(2.0);

        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.setIntrinsicHeight(h);
        circle.setIntrinsicWidth(w);
        circle.setBounds(new Rect(0, 0, w, h));
        circle.getPaint().setStyle(Paint.Style.FILL);
        // Here the flag is not inverted: true gives a mostly opaque white disc and false a fully
        // transparent one. The X strokes stay grey either way.
        circle.getPaint().setColor(transparent ? 0xccffffff : Color.TRANSPARENT);
        layers[0] = circle;

        // Each stroke runs corner to corner, inset by 7 dip. For example, w=h=100 px and dip7=21
        // px give lines from (21,21) to (79,79) and from (79,21) to (21,79).
        int dip7 = DipUtils.convertDipToPixel(7.0);
        Path path1 = new Path();
        path1.moveTo(dip7, dip7);
        path1.lineTo(w - dip7, h - dip7);

        // The path shape takes w and h as its standard size, so the path scales with whatever
        // bounds the layer receives.
        ShapeDrawable shape1 = new ShapeDrawable(new PathShape(path1, w, h));
        shape1.getPaint().setStrokeWidth(strokeWidth);
        shape1.getPaint().setStyle(Paint.Style.STROKE);
        shape1.getPaint().setColor(0xff666666);

        layers[1] = shape1;

        Path path2 = new Path();
        path2.moveTo(w- dip7 , dip7);
        path2.lineTo(dip7, h - dip7);
        ShapeDrawable shape2 = new ShapeDrawable(new PathShape(path2, w, h));
        shape2.getPaint().setStrokeWidth(strokeWidth);
        shape2.getPaint().setStyle(Paint.Style.STROKE);
        shape2.getPaint().setColor(0xff666666);

        layers[2] = shape2;

        return new LayerDrawable(layers);
    }

    public static Drawable getExpandButtonDrawable(Context context, boolean transparent) {
        int dip28 = DipUtils.convertDipToPixel(28.0);
        return getLayeredDrawableWithDrawable(EmbededBitmapDrawableUtil.getEmbededDrawable(context, "sdk_video_fullscreen"), dip28, false, !transparent);
    }

    public static Drawable getCollapseButtonDrawable(Context context, boolean transparent) {
        int dip28 = DipUtils.convertDipToPixel(28.0);
        return getLayeredDrawableWithDrawable(EmbededBitmapDrawableUtil.getEmbededDrawable(context, "sdk_video_fullscreen_exit"), dip28, false, !transparent);
    }

    public static Drawable getButtonBackgroundDrawable(Context context) {
        return EmbededBitmapDrawableUtil.getEmbededDrawable(context, "sdk_video_button.9");
    }

    /**
     * Layer 0 is a filled circle and layer 1 a stroked circle, both dip pixels across, so the
     * wrapper's intrinsic size is dip square. Layer 2 is the icon.
     */
    private static Drawable getLayeredDrawableWithDrawable(Drawable drawable, int dip, boolean border, boolean transparent) {
        Drawable layers[] = new Drawable[3];

        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.setIntrinsicHeight(dip);
        circle.setIntrinsicWidth(dip);
        circle.setBounds(new Rect(0, 0, dip, dip));
        circle.getPaint().setStyle(Paint.Style.FILL);
        circle.getPaint().setColor(transparent ? Color.TRANSPARENT : 0x40000000);
        layers[0] = circle;

        ShapeDrawable oval = new ShapeDrawable(new OvalShape());
        oval.setIntrinsicHeight(dip);
        oval.setIntrinsicWidth(dip);
        oval.setBounds(new Rect(0, 0, dip, dip));
        oval.getPaint().setStyle(Paint.Style.STROKE);
        // border picks a 2 dip ring for the big buttons and a 1 dip ring for the small ones.
        oval.getPaint().setStrokeWidth(DipUtils.convertDipToPixel(border ? 2.0 : 1.0));
        oval.getPaint().setColor(transparent ? Color.TRANSPARENT : Color.WHITE);
        layers[1] = oval;

        // Half the free space goes on each side to centre the icon. For example, dip=108 with a 72
        // px icon gives left=18. An icon wider than dip gives a negative offset, and odd
        // differences round toward zero.
        int left = (dip - drawable.getIntrinsicWidth()) / 2;
        int top = (dip - drawable.getIntrinsicHeight()) / 2;
        drawable.setBounds(left, top, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        layers[2] = drawable;

        LayerDrawable drawableWrapper = new LayerDrawable(layers);
        // The same offsets become insets on all four sides of layer 2, so the icon is laid out in
        // the middle of the circle. For example, 108 px minus two insets of 18 leaves 72 px.
        drawableWrapper.setLayerInset(2, left, top, left, top);

        return drawableWrapper;
    }
}
