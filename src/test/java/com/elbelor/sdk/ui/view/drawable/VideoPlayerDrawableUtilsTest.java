/*
 * Builds the video player's play, mute, close and background drawables and checks their layer
 * counts and sizes, with dip sizes turned into pixels by DipUtils.
 */
package com.elbelor.sdk.ui.view.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;

import com.elbelor.sdk.util.DipUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerDrawableUtilsTest {

    @Test
    public void buildsPlayerButtons() {
        Context context = RuntimeEnvironment.getApplication();
        LayerDrawable play = (LayerDrawable) VideoPlayerDrawableUtils.getPlayButtonDrawable(context);
        assertEquals(3, play.getNumberOfLayers());
        // The play button is 36 dip wide, which would be 72 px at density 2.
        assertEquals(DipUtils.convertDipToPixel(36.0), play.getIntrinsicWidth());
        LayerDrawable mute = (LayerDrawable) VideoPlayerDrawableUtils.getMuteOnButtonDrawable(context, false);
        assertEquals(DipUtils.convertDipToPixel(28.0), mute.getIntrinsicHeight());
        // A 40 by 40 close button with the flag set is a three-layer drawable, like the play
        // button.
        assertEquals(3, ((LayerDrawable) VideoPlayerDrawableUtils.getCloseButtonDrawable(40, 40, true)).getNumberOfLayers());
        assertNotNull(VideoPlayerDrawableUtils.getButtonBackgroundDrawable(context));
    }
}
