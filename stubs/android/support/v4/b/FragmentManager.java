// Stand-in for the support library's FragmentManager (its obfuscated name never appears in the app):
// hands on to the platform android.app.FragmentManager of the activity.
package android.support.v4.b;

public class FragmentManager {
    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) { this.manager = manager; }

    /** beginTransaction() */
    public ae a() { return new ae(manager.beginTransaction()); }
}
