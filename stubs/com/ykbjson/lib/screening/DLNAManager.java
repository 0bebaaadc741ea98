/*
 * Stand-in for the DLNA casting library's DLNAManager (the library is not served): finds MediaRenderers with
 * an SSDP M-SEARCH sent to the host:port of the manifest meta-data DLNA_SSDP_ADDRESS, reads each one's
 * description over HTTP and hands the list of renderers found to the registered listeners (main thread), on
 * each new one and at the end of each search.
 */
package com.ykbjson.lib.screening;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ykbjson.lib.screening.bean.DeviceInfo;
import com.ykbjson.lib.screening.listener.DLNARegistryListener;
import com.ykbjson.lib.screening.listener.DLNAStateCallback;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DLNAManager {
    static final String TAG = "DLNAManager";
    private static final int SEARCH_WAIT_MS = 3000;
    private static final DLNAManager INSTANCE = new DLNAManager();
    static boolean debug;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<DLNARegistryListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, DeviceInfo> devices = new LinkedHashMap<>();
    private Context context;

    public static void setIsDebugMode(boolean isDebugMode) {
        debug = isDebugMode;
    }

    public static DLNAManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, DLNAStateCallback callback) {
        this.context = context.getApplicationContext();
        mainHandler.post(callback::onConnected);
    }

    /** Adds the listener, tells it the renderers already known, and searches the network again. */
    public void registerListener(DLNARegistryListener listener) {
        if (listener == null || listeners.contains(listener)) return;
        listeners.add(listener);
        List<DeviceInfo> known = snapshot();
        if (!known.isEmpty()) mainHandler.post(() -> listener.onDeviceChanged(known));
        if (context != null) new Thread(this::search, "dlna-search").start();
    }

    public void unregisterListener(DLNARegistryListener listener) {
        listeners.remove(listener);
    }

    private void search() {
        try {
            String address = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("DLNA_SSDP_ADDRESS");
            Upnp.search(address, SEARCH_WAIT_MS, location -> {
                try {
                    Device device = Upnp.describe(location);
                    synchronized (devices) {
                        if (devices.containsKey(device.getUdn())) return;
                        devices.put(device.getUdn(), new DeviceInfo(device));
                    }
                    tellListeners();
                } catch (Exception e) {
                    if (debug) Log.w(TAG, "description " + location, e);
                }
            });
        } catch (Exception e) {
            if (debug) Log.w(TAG, "search", e);
        }
        tellListeners();
    }

    private void tellListeners() {
        List<DeviceInfo> list = snapshot();
        mainHandler.post(() -> {
            for (DLNARegistryListener l : listeners) l.onDeviceChanged(list);
        });
    }

    private List<DeviceInfo> snapshot() {
        synchronized (devices) {
            return new ArrayList<>(devices.values());
        }
    }
}
