/*
 * Stand-in for the DLNA casting library's DLNAPlayer (the library is not served): controls the connected
 * renderer with SOAP actions to its AVTransport (SetAVTransportURI, Play, Pause, Stop, Seek, GetTransportInfo)
 * and RenderingControl (SetVolume) services. Actions run one after another on a worker thread; callbacks and
 * listeners hear the renderer's answers on the main thread, and currentState follows its transport state.
 * A local file is served to the renderer over HTTP from this device.
 */
package com.ykbjson.lib.screening;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ykbjson.lib.screening.Upnp.UpnpException;
import com.ykbjson.lib.screening.bean.DeviceInfo;
import com.ykbjson.lib.screening.bean.MediaInfo;
import com.ykbjson.lib.screening.listener.DLNAControlCallback;
import com.ykbjson.lib.screening.listener.DLNADeviceConnectListener;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DLNAPlayer {
    /** currentState values, from the renderer's CurrentTransportState. */
    public static final int UNKNOWN = -1, PLAY = 1, PAUSE = 2, STOP = 3, TRANSITIONING = 4, NO_MEDIA = 5;
    /** onDisconnect types. */
    public static final int DISCONNECTED = 0, CONNECT_FAILED = 1;
    /** errorCode when the renderer could not be reached or the call could not be made. */
    public static final int ERROR = -1;

    private static final String AV_TRANSPORT = "AVTransport";
    private static final String RENDERING_CONTROL = "RenderingControl";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private DLNADeviceConnectListener connectListener;
    private volatile DeviceInfo deviceInfo;
    private volatile MediaInfo mediaInfo;
    private volatile int currentState = UNKNOWN;
    private ServerSocket fileServer;
    private volatile File servedFile;

    public DLNAPlayer(Context context) {
    }

    public void setConnectListener(DLNADeviceConnectListener listener) {
        connectListener = listener;
    }

    public int getCurrentState() {
        return currentState;
    }

    /** Connected when the renderer answers GetTransportInfo; a renderer already connected is let go. */
    public void connect(DeviceInfo info) {
        worker.execute(() -> {
            try {
                ActionInvocation<Service<?, ?>> state = action(info, AV_TRANSPORT, "GetTransportInfo").setInput("InstanceID", 0);
                Upnp.invoke(state);
                readState(state);
                DeviceInfo old = deviceInfo;
                if (old != null && old != info) old.setConnected(false);
                info.setConnected(true);
                deviceInfo = info;
                mainHandler.post(() -> {
                    if (connectListener != null) connectListener.onConnect(info, 0);
                });
            } catch (UpnpException e) {
                log("connect", e);
                mainHandler.post(() -> {
                    if (connectListener != null) connectListener.onDisconnect(info, CONNECT_FAILED, e.code);
                });
            }
        });
    }

    public void disconnect() {
        worker.execute(() -> {
            DeviceInfo info = deviceInfo;
            if (info == null) return;
            info.setConnected(false);
            deviceInfo = null;
            currentState = UNKNOWN;
            mainHandler.post(() -> {
                if (connectListener != null) connectListener.onDisconnect(info, DISCONNECTED, 0);
            });
        });
    }

    public void setDataSource(MediaInfo info) {
        mediaInfo = info;
    }

    /** Sets the data source's URI (with DIDL-Lite metadata of its type) on the renderer, then plays it. */
    public void start(DLNAControlCallback callback) {
        MediaInfo media = mediaInfo;
        worker.execute(() -> {
            String itemClass = media == null ? null : itemClass(media.getMediaType());
            if (itemClass == null || media.getUri() == null) {
                fail(callback, null, ERROR, "Unknown media type or no URI");
                return;
            }
            ActionInvocation<Service<?, ?>> set = action(deviceInfo, AV_TRANSPORT, "SetAVTransportURI");
            String uri;
            try {
                uri = reachable(media.getUri(), set.getService());
            } catch (IOException e) {
                fail(callback, set, ERROR, "Cannot serve " + media.getUri() + ": " + e);
                return;
            }
            set.setInput("InstanceID", 0).setInput("CurrentURI", uri).setInput("CurrentURIMetaData", metadata(media, uri, itemClass));
            if (run(set, callback)) transport("Play", callback, action(deviceInfo, AV_TRANSPORT, "Play")
                    .setInput("InstanceID", 0).setInput("Speed", 1));
        });
    }

    public void play(DLNAControlCallback callback) {
        worker.execute(() -> transport("Play", callback, action(deviceInfo, AV_TRANSPORT, "Play")
                .setInput("InstanceID", 0).setInput("Speed", 1)));
    }

    public void pause(DLNAControlCallback callback) {
        worker.execute(() -> transport("Pause", callback, action(deviceInfo, AV_TRANSPORT, "Pause")
                .setInput("InstanceID", 0)));
    }

    public void stop(DLNAControlCallback callback) {
        worker.execute(() -> transport("Stop", callback, action(deviceInfo, AV_TRANSPORT, "Stop")
                .setInput("InstanceID", 0)));
    }

    /** target is a time, H+:MM:SS, from the start of the track. */
    public void seekTo(String target, DLNAControlCallback callback) {
        worker.execute(() -> transport("Seek", callback, action(deviceInfo, AV_TRANSPORT, "Seek")
                .setInput("InstanceID", 0).setInput("Unit", "REL_TIME").setInput("Target", target)));
    }

    public void setVolume(int volume, DLNAControlCallback callback) {
        worker.execute(() -> {
            ActionInvocation<Service<?, ?>> set = action(deviceInfo, RENDERING_CONTROL, "SetVolume")
                    .setInput("InstanceID", 0).setInput("Channel", "Master").setInput("DesiredVolume", volume);
            if (run(set, callback)) mainHandler.post(() -> callback.onSuccess(set));
        });
    }

    /** Sends a transport action, then reads the transport state back before reporting success. */
    private void transport(String name, DLNAControlCallback callback, ActionInvocation<Service<?, ?>> invocation) {
        if (!run(invocation, callback)) return;
        try {
            ActionInvocation<Service<?, ?>> state = action(deviceInfo, AV_TRANSPORT, "GetTransportInfo").setInput("InstanceID", 0);
            Upnp.invoke(state);
            readState(state);
        } catch (UpnpException e) {
            log(name, e);
        }
        mainHandler.post(() -> callback.onSuccess(invocation));
    }

    /** Runs the action; on an error tells the callback and returns false. */
    private boolean run(ActionInvocation<Service<?, ?>> invocation, DLNAControlCallback callback) {
        if (invocation.getService() == null) {
            fail(callback, invocation, ERROR, "No device connected");
            return false;
        }
        try {
            Upnp.invoke(invocation);
            return true;
        } catch (UpnpException e) {
            log(invocation.getActionName(), e);
            fail(callback, invocation, e.code, e.getMessage());
            return false;
        }
    }

    private void fail(DLNAControlCallback callback, ActionInvocation<Service<?, ?>> invocation, int code, String msg) {
        mainHandler.post(() -> callback.onFailure(invocation, code, msg));
    }

    private static ActionInvocation<Service<?, ?>> action(DeviceInfo info, String serviceName, String actionName) {
        Service<?, ?> service = info == null ? null : info.getDevice().findService(serviceName);
        return new ActionInvocation<>(service, actionName);
    }

    private void readState(ActionInvocation<Service<?, ?>> state) {
        String s = state.getOutput().get("CurrentTransportState");
        currentState = "PLAYING".equals(s) ? PLAY : "PAUSED_PLAYBACK".equals(s) ? PAUSE : "STOPPED".equals(s) ? STOP
                : "TRANSITIONING".equals(s) ? TRANSITIONING : "NO_MEDIA_PRESENT".equals(s) ? NO_MEDIA : UNKNOWN;
    }

    private static String itemClass(int mediaType) {
        switch (mediaType) {
            case 1: return "object.item.imageItem";
            case 2: return "object.item.videoItem";
            case 3: return "object.item.audioItem";
            default: return null;
        }
    }

    /**
     * A local file (a path or file: URI) is served over HTTP, on this device's address that reaches the
     * renderer, so that the renderer can fetch it; other URIs go as they are.
     */
    private String reachable(String uri, Service<?, ?> service) throws IOException {
        Uri parsed = Uri.parse(uri);
        if (service == null || (parsed.getScheme() != null && !"file".equals(parsed.getScheme()))) return uri;
        File file = new File(parsed.getPath());
        if (!file.isFile()) throw new FileNotFoundException(uri);
        InetAddress local;
        try (DatagramSocket probe = new DatagramSocket()) {
            probe.connect(InetAddress.getByName(service.getControlUrl().getHost()), service.getControlUrl().getPort());
            local = probe.getLocalAddress();
        }
        if (fileServer == null || !fileServer.getInetAddress().equals(local)) {
            if (fileServer != null) fileServer.close();
            fileServer = new ServerSocket(0, 50, local);
            ServerSocket server = fileServer;
            new Thread(() -> acceptFileRequests(server), "dlna-files").start();
        }
        servedFile = file;
        return "http://" + local.getHostAddress() + ":" + fileServer.getLocalPort() + "/" + Uri.encode(file.getName());
    }

    private void acceptFileRequests(ServerSocket server) {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                new Thread(() -> serveFile(socket), "dlna-file").start();
            } catch (IOException e) {
                log("file server", e);
            }
        }
    }

    /** Answers one GET or HEAD with the file cast last (whole file, no ranges). */
    private void serveFile(Socket socket) {
        File file = servedFile;
        try (Socket s = socket; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.ISO_8859_1));
            String request = reader.readLine();
            for (String line = request; line != null && !line.isEmpty(); ) line = reader.readLine();
            boolean found = request != null && file != null && request.split(" ")[1].equals("/" + Uri.encode(file.getName()));
            String type = found ? URLConnection.guessContentTypeFromName(file.getName()) : null;
            out.write(((found ? "HTTP/1.1 200 OK\r\nContent-Type: " + (type != null ? type : "application/octet-stream")
                    + "\r\nContent-Length: " + file.length() : "HTTP/1.1 404 Not Found\r\nContent-Length: 0")
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            if (found && request.startsWith("GET ")) {
                try (InputStream data = new FileInputStream(file)) {
                    byte[] buf = new byte[65536];
                    for (int n; (n = data.read(buf)) > 0; ) out.write(buf, 0, n);
                }
            }
        } catch (IOException | RuntimeException e) {
            log("file request", e);
        }
    }

    private static String metadata(MediaInfo media, String uri, String itemClass) {
        String kind = itemClass.substring(12, itemClass.length() - 4);
        String title = Uri.parse(media.getUri()).getLastPathSegment();
        return "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\""
                + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">"
                + "<item id=\"" + Upnp.escape(String.valueOf(media.getMediaId())) + "\" parentID=\"0\" restricted=\"1\">"
                + "<dc:title>" + Upnp.escape(title == null ? media.getUri() : title) + "</dc:title>"
                + "<upnp:class>" + itemClass + "</upnp:class>"
                + "<res protocolInfo=\"http-get:*:" + kind + "/*:*\">" + Upnp.escape(uri) + "</res>"
                + "</item></DIDL-Lite>";
    }

    private static void log(String what, Exception e) {
        if (DLNAManager.debug) Log.w(DLNAManager.TAG, what + ": " + e.getMessage());
    }
}
