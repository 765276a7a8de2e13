/*
 * A Runnable whose work, runInternal, may throw: the exception is reported instead of ending the thread.
 */
package com.elbelor.sdk;

public abstract class SafeRunnable implements Runnable {

    @Override
    public final void run() {
        try {
            runInternal();
        } catch (Exception e) {
            VPExceptionHandler.report(e);
        }
    }

    protected abstract void runInternal();
}
