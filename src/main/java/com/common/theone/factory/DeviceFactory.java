/*
 * Starts the mdid SDK through MdidSdkHelper and reports to an InitCallback whether device ids
 * arrived within five seconds. A CountDownTimer and the SDK listener race. The timer sets the
 * static hasCallback flag when it fires, and the listener reads that flag so it does not report
 * again after the timer has reported false. Ids that reach the listener are written through
 * MachineUtil only when getSpAndSpId returns false for the OAID key.
 */
package com.common.theone.factory;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.common.theone.base.InitCallback;
import com.common.theone.constants.SPConstants;
import com.common.theone.utils.device.MachineUtil;

public class DeviceFactory {

    private static final String TAG = "DeviceFactory";
    /**
     * This flag is static, so all calls share it. A new initDeviceId call resets it to false,
     * which also lets an earlier call's still-pending listener report again.
     */
    private static boolean hasCallback = false;

    public static void initDeviceId(Context application, final InitCallback initCallback) {
        hasCallback = false;
        // Total 5000 ms with 1000 ms ticks; ticks do nothing and only onFinish matters. As an
        // Android CountDownTimer, it needs a thread with a Looper, such as the main thread.
        CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Set before the callback so a listener arriving after the five seconds sees that
                // the timeout has already reported.
                hasCallback = true;
                Log.e(TAG, "countDownTimer ---> onFinish");
                if (initCallback != null) {
                    initCallback.onFinish(false);
                }
            }
        };
        countDownTimer.start();
        try {
            // Any Exception thrown by InitSdk lands in the catch below, which stops the timer and
            // reports false at once.
            MdidSdkHelper.InitSdk(application, true, new IIdentifierListener() {
                public void OnSupport(boolean isSupport, IdSupplier _supplier) {
                    // The timer is cancelled first so it cannot fire and report after the listener
                    // has answered.
                    countDownTimer.cancel();
                    Log.e(TAG, "MdidSdkHelper isSupport ---> " + isSupport + "   hasCallback ---> " + hasCallback);
                    // If the SDK is not supported and the timeout has not fired, false is
                    // reported. If the timeout already fired, execution continues to the supplier
                    // checks below, which may still store ids without reporting.
                    if (!isSupport && !hasCallback) {
                        if (initCallback != null) {
                            initCallback.onFinish(false);
                        }
                        return;
                    }
                    if (_supplier == null) {
                        if (initCallback != null && !hasCallback) {
                            initCallback.onFinish(false);
                        }
                        return;
                    }
                    String oaid = _supplier.getOAID();
                    String vaid = _supplier.getVAID();
                    String aaid = _supplier.getAAID();
                    Log.e(TAG, "MdidSdkHelper OnSupport --> oaid: " + oaid + " vaid: " + vaid + " aaid: " + aaid);
                    // All three ids are saved together, and only when getSpAndSpId returns false
                    // for MIIT_OAID, so ids stored earlier stay in place.
                    if (!MachineUtil.getSpAndSpId(SPConstants.MIIT_OAID)) {
                        MachineUtil.saveIdToSpAndFile(SPConstants.MIIT_OAID, oaid);
                        MachineUtil.saveIdToSpAndFile(SPConstants.MIIT_VAID, vaid);
                        MachineUtil.saveIdToSpAndFile(SPConstants.MIIT_AAID, aaid);
                    }
                    // Success is reported only if the timer has not already reported false.
                    if (initCallback != null && !hasCallback) {
                        initCallback.onFinish(true);
                    }
                }

                // Left empty; all work happens in OnSupport above.
                @Override
                public void onSupport(IdSupplier idSupplier) {

                }
            });
        } catch (Exception e) {
            countDownTimer.cancel();
            if (initCallback != null) {
                initCallback.onFinish(false);
            }
        }
    }

}
