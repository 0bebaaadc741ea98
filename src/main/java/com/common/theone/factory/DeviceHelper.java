/*
 * Fetches OAID, VAID and AAID through MdidSdkHelper, reports to an InitCallback, and posts
 * oaid_success or oaid_fail events through TheoneclickAgent. getDeviceIds(Context) starts a
 * six-second CountDownTimer and then calls the four-argument overload. That overload initialises
 * the certificate once per instance, starts the SDK with this object as listener, and routes
 * failure codes straight to onSupport. The timer and onSupport race through hasCallback: once the
 * timer has reported false, onSupport still stores ids and sends events but no longer calls the
 * callback.
 */
package com.common.theone.factory;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.common.theone.base.InitCallback;
import com.common.theone.constants.ACacheConstants;
import com.common.theone.constants.SPConstants;
import com.common.theone.utils.data.SdkSpUtils;
import com.common.theone.utils.device.MachineUtil;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.log.DebugLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DeviceHelper implements IIdentifierListener{
    public static final int HELPER_VERSION_CODE = 20220815;
    public static final String TAG = "DeviceHelper";
    /**
     * Passed to InitSdk as its logging flag.
     */
    public boolean isSDKLogOn = true;
    private boolean hasCallback = false;
    private final InitCallback initCallback;
    private CountDownTimer countDownTimer;
    /**
     * Stays true after the first successful InitCert, so later calls on this instance skip
     * certificate setup; while false, each call retries it.
     */
    private boolean isCertInit  = false;
    private Context context;

    public DeviceHelper(InitCallback initCallback) {
        this.initCallback = initCallback;
    }

    /**
     * Appends "\n" after every line, so the result always ends with a newline even if the asset
     * did not. Both streams are closed by try-with-resources. On IOException the failure is logged
     * and "" is returned.
     */
    public static String loadPemFromAssetFile(Context ctx, String assetName) {
        try (InputStream in = ctx.getAssets().open(assetName);
             BufferedReader reader = new BufferedReader((new InputStreamReader(in)))) {
            StringBuilder builder = new StringBuilder();
            for (String line = null; (line = reader.readLine()) != null; ) {
                builder.append(line).append("\n");
            }
            return builder.toString();
        } catch (IOException e) {
            DebugLog.logErrorWithCaller(TAG, "loadPemFromAssetFile failed");
        }
        return "";
    }

    /**
     * Must run before the four-argument overload, because that overload and onSupport call
     * countDownTimer.cancel() on the timer created here.
     */
    public void getDeviceIds(Context cxt) {
        hasCallback = false;
        context = cxt;
        // 6000 ms is one second longer than the 5000 ms SDK global timeout set in the overload.
        countDownTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Set before reporting so a later onSupport skips the callback; the oaid_fail
                // event is sent here regardless.
                hasCallback = true;
                DebugLog.logErrorWithCaller(TAG, "countDownTimer ---> onFinish");
                TheoneclickAgent.onEvent(context,"oaid_fail");
                if (initCallback != null) {
                    initCallback.onFinish(false);
                }
            }
        };
        countDownTimer.start();
        getDeviceIds(cxt, true, true, true);
    }

    public void getDeviceIds(Context ctx, boolean bGetOAID, boolean bGetVAID, boolean bGetAAID) {
        if (!isCertInit) {
            try {
                // The certificate comes from SdkSpUtils under OAID_PEM, defaulting to "". An empty
                // value is logged but still passed to InitCert.
                String certID = SdkSpUtils.getString(ACacheConstants.OAID_PEM,"");
                if (TextUtils.isEmpty(certID)) {
                    DebugLog.logErrorWithCaller(TAG,"oaid 签名证书为空");
                }else {
                    DebugLog.logDebugWithCaller(TAG,"签名证书---->:  "+certID);
                }
                isCertInit = MdidSdkHelper.InitCert(ctx,certID);
                DebugLog.logErrorWithCaller(TAG, "oaid 初始化："+isCertInit);
            } catch (Error e) {
                e.printStackTrace();
            }
            // This failure path cancels the timer, sends oaid_fail and reports false immediately
            // without checking hasCallback.
            if (!isCertInit) {
                countDownTimer.cancel();
                TheoneclickAgent.onEvent(context,"oaid_fail");
                if (initCallback != null) {
                    initCallback.onFinish(false);
                }
                return;
            }
        }

        try {
            MdidSdkHelper.setGlobalTimeout(5000);
        } catch (Error e) {
            e.printStackTrace();
        }

        // Stays 0 if InitSdk throws an Error. 0 reaches the default branch with no remap, so the
        // caller hears only from the timer after six seconds.
        int errCode = 0;
        try {
            errCode = MdidSdkHelper.InitSdk(ctx, isSDKLogOn, bGetOAID, bGetVAID, bGetAAID, this);
        } catch (Error e) {
            e.printStackTrace();
        }


        // here we remap the failure codes to onSupport() processing with an empty supplier
        IdSupplierImpl supplier = new IdSupplierImpl();
        String msg = "";
        boolean remapToSupport = false;
        // The five codes whose messages describe failures set remapToSupport. 1008614 (async
        // delay), 1008610 (sync ok) and unknown codes are left to the listener or the timer.
        switch (errCode) {
            case 1008614:
                msg = "result delay (async)";
                break;
            case 1008613:
                msg = "failed to load config file";
                remapToSupport = true;
                break;
            case 1008611:
                msg = "manufacturer not supported";
                remapToSupport = true;
                break;
            case 1008612:
                msg = "device not supported";
                remapToSupport = true;
                break;
            case 1008610:
                msg = "result ok (sync)";
                break;
            case 1008615:
                msg = "sdk call error";
                remapToSupport = true;
                break;
            case 1008616:
                msg = "cert not init or check not pass";
                remapToSupport = true;
                break;
            default:
                msg = "getDeviceIds: unknown code: " + errCode;
                break;
        }

        DebugLog.logErrorWithCaller(TAG, msg);
        // Example: 1008612, "device not supported", calls onSupport with a new IdSupplierImpl.
        // That cancels the timer and reports through onSupport at once instead of waiting six
        // seconds.
        if (remapToSupport) {
            onSupport(supplier);
        }
    }

    @Override
    public void onSupport(IdSupplier supplier) {
        // Cancelled first so the timer cannot report after this answer.
        countDownTimer.cancel();
        // A null supplier reports false only if the timer has not fired, but it sends oaid_fail
        // either way. After a timeout, that makes a second oaid_fail event.
        if (supplier == null) {
            if (!hasCallback) {
                if (initCallback != null) {
                    initCallback.onFinish(false);
                }
            }
            TheoneclickAgent.onEvent(context,"oaid_fail");
            DebugLog.logErrorWithCaller(TAG, "onSupport: supplier is null");
            return;
        }

        boolean isSupport = supplier.isSupported();
        boolean limitedTrack = supplier.isLimited();
        String oaid = supplier.getOAID();
        String vaid = supplier.getVAID();
        String aaid = supplier.getAAID();

        StringBuilder sb = new StringBuilder();
        sb.append("onSupport: ids: \n");
        sb.append("support: ").append(isSupport ? "true" : "false").append("\n");
        sb.append("limit: ").append(limitedTrack ? "true" : "false").append("\n");
        sb.append("OAID: ").append(oaid).append("\n");
        sb.append("VAID: ").append(vaid).append("\n");
        sb.append("AAID: ").append(aaid).append("\n");

        DebugLog.logDebugWithCaller(TAG, sb.toString());
        // Ids are saved only when getSpAndSpId returns false for MIIT_OAID and isNotEmptyAndZero
        // accepts the OAID; VAID and AAID are saved alongside it.
        if (!MachineUtil.getSpAndSpId(SPConstants.MIIT_OAID)) {
            if (MachineUtil.isNotEmptyAndZero(oaid)) {
                MachineUtil.saveIdToSpAndFile(SPConstants.MIIT_OAID, oaid);
                MachineUtil.saveIdToSpAndFile(SPConstants.MIIT_VAID, vaid);
                MachineUtil.saveIdToSpAndFile(SPConstants.MIIT_AAID, aaid);
            }
        }
        // The event depends only on the OAID check, not on hasCallback, so it is sent even after a
        // timeout.
        if (MachineUtil.isNotEmptyAndZero(oaid)) {
            TheoneclickAgent.onEvent(context,"oaid_success");
        }else {
            TheoneclickAgent.onEvent(context,"oaid_fail");
        }
        // Reports true whenever a non-null supplier arrives before the timeout, even when no OAID
        // was found; only the events reflect whether the id was obtained. hasCallback is not set
        // here.
        if (initCallback != null && !hasCallback) {
            initCallback.onFinish(true);
        }
    }
}
