/*
 * Performs the junk clean for CleanJunkActivity on a background thread and drives its progress
 * wheel to completion. When allowAll is set, it first asks the package manager to free storage.
 * Before Android M it uses the activity's freeStorageMethod and also deletes each app's
 * Android/data/<folder>/cache directory on external storage; from M on it looks up a freeStorage
 * method by reflection. It then deletes the activity's junkItems paths and steps the shared
 * scanCount up to 360, publishing a percentage each step. On completion it fades in the done
 * image, result text and done button, and shows the interstitial ad if the activity holds one.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

public class CleanJunkCacheTask extends AsyncTask<Void, Void, Void> {
    /**
     * The task reads and writes the activity's scanCount and boostProgressWheel from the
     * background thread.
     */
    final CleanJunkActivity activity;
    String message;

    public CleanJunkCacheTask(CleanJunkActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Deletes each path in the list as a single entry, ignoring failures. File.delete removes only
     * files and empty directories, so a path naming a non-empty directory stays.
     */
    private void deleteFiles(ArrayList<String> list) {
        File file;
        Iterator<String> it;
        it = list.iterator();
        while (it.hasNext()) {
            file = new File(it.next());
            if (file!=null) {
                file.delete();
            }
        }
    }

    /**
     * Returns true only for the mounted read-write state; a null state counts as not mounted.
     */
    private boolean isExternalStorageMounted() {
        if (Environment.getExternalStorageState() == null) {
            return false;
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * Deletes file and, for a directory, everything under it depth-first, and deletes a root
     * directory as well. It returns false only when external storage is not mounted, which it
     * checks again at every level. A null or missing path returns true. With clearRoot set, a root
     * that is a plain file is left alone and true is returned.
     */
    private boolean deleteRecursively(File file, boolean clearRoot) {
        if (!isExternalStorageMounted()) {
            return false;
        }
        if (file != null && file.exists() && !(clearRoot && !file.isDirectory())) {
            if (file.isDirectory()) {
                File[] childs = file.listFiles();
                if (childs != null) {
                    for (File child : childs) {
                        // A child returns false only if storage stopped being mounted during the
                        // walk, and that aborts the whole walk. The result of file.delete is not
                        // checked.
                        if (!deleteRecursively(child, false)) {
                            return false;
                        }
                    }
                }
            }
            file.delete();
            return true;
        } else {
            return true;
        }
    }

    protected Void runCleanup(Void... params){
        // The latch starts at 1 and must be counted down, either by CacheClearObserver or directly
        // below, before latch.await can return.
        final CountDownLatch latch = new CountDownLatch(1);
        // Block count times block size is the total size of the internal data partition in bytes.
        // Example: 1,000,000 blocks of 4096 bytes gives 4,096,000,000. That total is passed as the
        // amount of storage to free.
        StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        File dataDir;
        File appCacheDir;
        if (this.activity.allowAll) {
            try {
                if (CleanJunkActivity.hasClearCachePermission(this.activity) && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // The CacheClearObserver counts the latch down when the system reports that
                    // the request has completed.
                    this.activity.freeStorageMethod.invoke(this.activity.getPackageManager(), new Object[]{Long.valueOf(((long) stat.getBlockCount()) * ((long) stat.getBlockSize())), new CacheClearObserver(this, latch)});
                } else {
                    // When no request is made, the latch is released at once so the await below
                    // does not wait.
                    latch.countDown();
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // Clear the external cache folder of every app
                    if (isExternalStorageMounted()) {
                        dataDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data");
                        // The %s is filled with each folder name found under Android/data.
                        String path = dataDir.getAbsolutePath() + "/%s/cache";
                        File[] pkgNames;
                        if (dataDir.isDirectory() && dataDir.listFiles() != null) {
                            pkgNames = dataDir.listFiles();
                            appCacheDir = null;
                            for (File pkgName : pkgNames) {
                                appCacheDir = new File(String.format(path, new Object[]{pkgName.getName()}));
                                // A true result means the cache was deleted or there was nothing
                                // to delete; each folder advances the wheel by one step.
                                if (deleteRecursively(appCacheDir, true)) {
                                    this.activity.boostProgressWheel.incrementProgress();
                                    this.activity.scanCount++;
                                    publishProgress(new Void[0]);
                                    // The percentage is scanCount / 360 × 100, rounded. Example:
                                    // 90 gives "25%" and 180 gives "50%".
                                    setMessage(String.valueOf(Math.round((((float) this.activity.scanCount) / 360.0f) * 100.0f)) + "%");
                                    try {
                                        Thread.sleep(10);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // When storage is unmounted, the task returns here without
                                    // deleting junkItems or filling the wheel; onPostExecute still
                                    // shows the done state.
                                    return null;
                                }
                            }
                        }
                    }
                } else {
                    // Ask the system to free storage through the hidden freeStorage method
                    Method[] methods = this.activity.getPackageManager().getClass().getDeclaredMethods();
                    // Scans the declared methods of the package manager's runtime class for the
                    // name freeStorage.
                    int length = methods.length;
                    for(int i =0; i < length; i++){
                        Method m = methods[i];
                        if (m.getName().equals("freeStorage")) {
                            // The two-parameter overload is called with 0 bytes and no callback.
                            // The loop stops after this first attempt whether or not it throws.
                            if (m.getParameterTypes().length == 2) {
                                try {
                                    m.invoke(this.activity.getPackageManager(), new Object[]{Long.valueOf(0), null});
                                    break;
                                } catch (Exception e2) {
                                    break;
                                }
                            }
                            // A freeStorage overload with a different parameter count advances the
                            // wheel one step, and the scan goes on.
                            this.activity.boostProgressWheel.incrementProgress();
                            this.activity.scanCount++;
                            publishProgress(new Void[0]);
                            setMessage(String.valueOf(Math.round((((float) this.activity.scanCount) / 360.0f) * 100.0f)) + "%");
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e22) {
                                e22.printStackTrace();
                            }
                        }
                    }
                }
                // Before M, with the cache permission, this waits for the observer's callback. On
                // M and later, the latch was already released above, so this returns at once.
                latch.await();
            } catch (InvocationTargetException e3) {
                return null;
            } catch (InterruptedException e4) {
                e4.printStackTrace();
            } catch (IllegalAccessException e5) {
                e5.printStackTrace();
            } catch (IllegalArgumentException e6) {
                e6.printStackTrace();
            }
        }
        // junkItems is deleted whether or not allowAll is set.
        deleteFiles(this.activity.junkItems);
        // Tops scanCount up to 360 so the wheel always completes. Example: after 40 cache folders
        // were ticked, 320 more steps follow at 10 ms each, about 3.2 s.
        while (this.activity.scanCount < 360) {
            if (this.activity.boostProgressWheel != null) {
                this.activity.boostProgressWheel.incrementProgress();
            }
            this.activity.scanCount++;
            publishProgress(new Void[0]);
            setMessage(String.valueOf(Math.round((((float) this.activity.scanCount) / 360.0f) * 100.0f)) + "%");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e7) {
                e7.printStackTrace();
            }
        }
        return null;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        updateText(values);
    }

    protected void updateText(Void... values){

    }

    @Override
    protected Void doInBackground(Void... params) {
        return runCleanup(params);
    }

    @Override
    protected void onPostExecute(Void v) {
        finishCleanup(v);
    }

    /**
     * Runs on the UI thread after doInBackground returns, including after the early returns.
     */
    protected void finishCleanup(Void v){
        super.onPostExecute(v);
        this.activity.batteryInfoButton.setVisibility(View.GONE);
        this.activity.boostingDoneImage.setVisibility(View.VISIBLE);
        Animation fadeInImage = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.fade_in);
        this.activity.boostingDoneImage.startAnimation(fadeInImage);
        // The fade-out started here is replaced by the fade-in started a few lines below on the
        // same view, so the new text appears with the fade-in.
        this.activity.boostCompleteInfoText.setVisibility(View.INVISIBLE);
        Animation fadeOutText = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.fade_out);
        this.activity.boostCompleteInfoText.startAnimation(fadeOutText);
        // The completion text is the cleaned string followed by the activity's sourceName.
        this.activity.boostCompleteInfoText.setText(this.activity.getString(R.string.cleaned) + " " + this.activity.sourceName);
        this.activity.boostCompleteInfoText.setVisibility(View.VISIBLE);
        Animation fadeInText = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.fade_in);
        this.activity.boostCompleteInfoText.startAnimation(fadeInText);
        activity.llDoneButton.setVisibility(View.VISIBLE);
        Animation fadeInDone = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.fade_in);
        activity.llDoneButton.startAnimation(fadeInDone);
        if (this.activity.interstitialAd != null) {
            this.activity.interstitialAd.show();
        }
    }
}
