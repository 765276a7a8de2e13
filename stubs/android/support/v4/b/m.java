// Stand-in for the support library's Fragment (android.support.v4.app.Fragment, obfuscated as m):
// a platform android.app.Fragment whose lifecycle calls hand on to the obfuscated hooks the app overrides.
package android.support.v4.b;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The support library's Fragment does not extend the platform's; this stub does, so the platform
 * fragment manager runs its lifecycle.
 */
public class m extends android.app.Fragment {

    public final Activity b() { return getActivity(); }

    public final Resources c() { return getResources(); }

    public final String a(int resId) { return getString(resId); }

    public void b(Bundle args) { setArguments(args); }

    public final boolean f() { return isRemoving(); }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }

    public void a(int requestCode, int resultCode, Intent data) {}

    public void i() {}

    public void j() {}

    public void k() {}

    public void l() {}

    public void n() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { a(requestCode, resultCode, data); }

    @Override
    public void onStart() { super.onStart(); i(); }

    @Override
    public void onResume() { super.onResume(); j(); }

    @Override
    public void onPause() { super.onPause(); k(); }

    @Override
    public void onStop() { super.onStop(); l(); }

    @Override
    public void onDestroy() { super.onDestroy(); n(); }
}
