/*
 * The video player's embedded images by name. The images are not in the tree: each name gives a plain
 * placeholder, one solid square of its own colour at the icon's size (the button background, a nine-patch
 * originally, a dark rounded box that stretches). Unknown names give null.
 */
package com.elbelor.sdk.ui.view.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.elbelor.sdk.util.DipUtils;

public final class EmbededBitmapDrawableUtil {

    public static Drawable getEmbededDrawable(Context context, String name) {
        int color;
        int sizeDip;
        switch (name) {
            case "sdk_video_launch": color = 0xfff57c00; sizeDip = 24; break;
            case "sdk_video_getapp": color = 0xff43a047; sizeDip = 24; break;
            case "sdk_video_replay_small": color = 0xff1e88e5; sizeDip = 20; break;
            case "sdk_video_play_small": color = 0xff66bb6a; sizeDip = 20; break;
            case "sdk_video_pause_small": color = 0xffffca28; sizeDip = 20; break;
            case "sdk_video_volume_on": color = 0xffffffff; sizeDip = 16; break;
            case "sdk_video_volume_off": color = 0xff9e9e9e; sizeDip = 16; break;
            case "sdk_video_fullscreen": color = 0xff4fc3f7; sizeDip = 16; break;
            case "sdk_video_fullscreen_exit": color = 0xff0277bd; sizeDip = 16; break;
            case "sdk_video_button.9": {
                GradientDrawable box = new GradientDrawable();
                box.setColor(0xcc212121);
                box.setCornerRadius(DipUtils.convertDipToPixel(4.0));
                return box;
            }
            default: return null;
        }
        GradientDrawable square = new GradientDrawable();
        square.setColor(color);
        square.setSize(DipUtils.convertDipToPixel(sizeDip), DipUtils.convertDipToPixel(sizeDip));
        return square;
    }
}
