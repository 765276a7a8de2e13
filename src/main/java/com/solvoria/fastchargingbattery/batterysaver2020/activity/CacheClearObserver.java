/*
 * Receives the package manager's completion callback for a storage-free request. It then releases
 * the CountDownLatch that CleanJunkCacheTask waits on.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import java.util.concurrent.CountDownLatch;

class CacheClearObserver extends android.content.pm.IPackageDataObserver.Stub {
    final CleanJunkCacheTask task;
    private final CountDownLatch latch;

    CacheClearObserver(CleanJunkCacheTask task, CountDownLatch latch) {
        this.task = task;
        this.latch = latch;
    }

    public void onRemoveCompleted(String packageName, boolean succeeded) {
        // The latch is counted down whatever succeeded reports, so a failed request still lets the
        // waiting thread continue.
        this.latch.countDown();
    }
}
