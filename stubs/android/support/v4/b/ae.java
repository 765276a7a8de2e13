// Stand-in for the support library's FragmentTransaction (android.support.v4.app.FragmentTransaction,
// obfuscated as ae): hands on to the platform android.app.FragmentTransaction.
package android.support.v4.b;

public class ae {
    private final android.app.FragmentTransaction transaction;

    ae(android.app.FragmentTransaction transaction) { this.transaction = transaction; }

    /** add(containerViewId, fragment) */
    public ae a(int containerViewId, m fragment) {
        transaction.add(containerViewId, fragment);
        return this;
    }

    /** commit() */
    public int a() { return transaction.commit(); }
}
