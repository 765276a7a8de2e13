/*
 * Checks that a DiscreteSeekBar built without attributes and with maximum 100 passes each new
 * progress to the object given to setOnProgressChangeListener. The first value comes from
 * setProgress(40) and the second from new c(bar).a(70f). The bar must also show the last value as
 * its content description.
 */
package org.adw.library.widgets.discreteseekbar;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiscreteSeekBarTest {

    @Test
    public void movingTheBarTellsItsListener() {
        DiscreteSeekBar bar = new DiscreteSeekBar(RuntimeEnvironment.getApplication(), null);
        bar.setMax(100);
        List<String> heard = new ArrayList<>();
        bar.setOnProgressChangeListener(new h() {
            public void a(DiscreteSeekBar seekBar, int value, boolean fromUser) { heard.add("value " + value); }
            public void a(DiscreteSeekBar seekBar) { heard.add("stop"); }
            public void b(DiscreteSeekBar seekBar) { heard.add("start"); }
        });
        bar.setProgress(40);
        new c(bar).a(70f);
        // Exactly two entries are expected: each value is heard once, and neither call records
        // "start" or "stop".
        assertEquals(List.of("value 40", "value 70"), heard);
        assertEquals("70", bar.getContentDescription());
    }
}
