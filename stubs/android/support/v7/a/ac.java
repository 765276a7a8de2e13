// Stand-in for the support library's AppCompatActivity (android.support.v7.app.AppCompatActivity,
// obfuscated as ac): a platform Activity whose fragment manager hosts the m fragments.
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.b.FragmentManager;

public class ac extends Activity {

    /** getSupportFragmentManager() */
    public FragmentManager f() { return new FragmentManager(getFragmentManager()); }
}
