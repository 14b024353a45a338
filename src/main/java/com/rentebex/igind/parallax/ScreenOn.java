/*
 * Briefly turns the screen on by acquiring a full wake lock that forces a wakeup and releasing it
 * at once; ON_AFTER_RELEASE keeps the screen lit a little longer after release.
 */
package com.rentebex.igind.parallax;

import android.content.Context;
import android.os.PowerManager;

public class ScreenOn {

    public static void run(Context context) {
        final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        final PowerManager.WakeLock mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK |
                PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "GyroImageView");
        mWakeLock.acquire();
        mWakeLock.release();
    }

}
