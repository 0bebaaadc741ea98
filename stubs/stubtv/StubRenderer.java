/*
 * Stand-in TV: a plain UPnP MediaRenderer on loopback for runs and tests (JDK only). It answers SSDP M-SEARCH
 * on its UDP port, serves its device description over HTTP, carries out the AVTransport actions
 * (SetAVTransportURI, Play, Pause, Stop, Seek, GetTransportInfo, GetPositionInfo) and RenderingControl actions
 * (SetVolume, GetVolume), and keeps what it was told (URI, metadata, transport state, volume, position), which
 * the getters read back. It plays nothing: the position only runs on the clock while PLAYING.
 * Start: start() (ephemeral ports, returns the SSDP host:port), or
 *   java -cp target/classes stubtv.StubRenderer [ssdpPort] [friendlyName]
 */
package stubtv;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Acts as a UPnP MediaRenderer on loopback: one UDP socket answers SSDP M-SEARCH requests with
 * unicast replies whose LOCATION points at an HTTP server, which serves the device description and
 * takes SOAP control calls. control parses each call and then runs transport or rendering while
 * holding this object's lock, the same lock the getters and main's poller take, so they read one
 * consistent state. start must run before stop, and the search thread ends once stop closes its
 * socket.
 */
public class StubRenderer {
    private static final String DEVICE_TYPE = "urn:schemas-upnp-org:device:MediaRenderer:1";
    private static final String AVT = "urn:schemas-upnp-org:service:AVTransport:1";
    private static final String RC = "urn:schemas-upnp-org:service:RenderingControl:1";

    private final String friendlyName;
    private final String udn = "uuid:" + UUID.randomUUID();
    private DatagramSocket ssdp;
    private HttpServer http;

    private String uri = "";
    private String metadata = "";
    private String state = "NO_MEDIA_PRESENT";
    private int volume = 10;
    private long positionMs;
    private long playingSince;

    public StubRenderer() {
        this("Stand-in TV");
    }

    public StubRenderer(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    /** Starts on loopback, ephemeral ports; returns the SSDP address host:port to search at. */
    public String start() throws IOException {
        return start(0);
    }

    public synchronized String start(int ssdpPort) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        ssdp = new DatagramSocket(new InetSocketAddress(loopback, ssdpPort));
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/description.xml", ex -> send(ex, 200, description()));
        http.createContext("/AVTransport/control", ex -> control(ex, AVT));
        http.createContext("/RenderingControl/control", ex -> control(ex, RC));
        http.start();
        Thread t = new Thread(this::answerSearches, "stubtv-ssdp");
        t.setDaemon(true);
        t.start();
        return loopback.getHostAddress() + ":" + ssdp.getLocalPort();
    }

    public synchronized void stop() {
        ssdp.close();
        http.stop(0);
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public synchronized String getUri() {
        return uri;
    }

    public synchronized String getMetadata() {
        return metadata;
    }

    /** NO_MEDIA_PRESENT, STOPPED, PLAYING or PAUSED_PLAYBACK. */
    public synchronized String getTransportState() {
        return state;
    }

    public synchronized int getVolume() {
        return volume;
    }

    /** Playback position in seconds. */
    public synchronized long getPosition() {
        return position() / 1000;
    }

    private void answerSearches() {
        byte[] buf = new byte[4096];
        while (!ssdp.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                ssdp.receive(p);
                String msg = new String(buf, 0, p.getLength(), StandardCharsets.UTF_8);
                if (!msg.startsWith("M-SEARCH")) continue;
                String st = header(msg, "ST");
                if (st == null || !(st.equals("ssdp:all") || st.equals("upnp:rootdevice") || st.equals(DEVICE_TYPE)
                        || st.equals(udn) || st.equals(AVT) || st.equals(RC))) continue;
                if (st.equals("ssdp:all")) st = DEVICE_TYPE;
                byte[] answer = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: http://"
                        + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort()
                        + "/description.xml\r\nSERVER: Java UPnP/1.0 StubRenderer/1.0\r\nST: " + st + "\r\nUSN: "
                        + (st.equals(udn) ? udn : udn + "::" + st) + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
                ssdp.send(new DatagramPacket(answer, answer.length, p.getSocketAddress()));
            } catch (IOException e) {
                if (!ssdp.isClosed()) e.printStackTrace();
            }
        }
    }

    private static String header(String msg, String name) {
        for (String line : msg.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) return line.substring(colon + 1).trim();
        }
        return null;
    }

    private String description() {
        return "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><specVersion><major>1</major>"
                + "<minor>0</minor></specVersion><device><deviceType>" + DEVICE_TYPE + "</deviceType><friendlyName>"
                + esc(friendlyName) + "</friendlyName><manufacturer>stubtv</manufacturer><modelName>StubRenderer"
                + "</modelName><UDN>" + udn + "</UDN><UPC>" + udn.substring(5) + "</UPC><serviceList>"
                + service(AVT, "AVTransport") + service(RC, "RenderingControl") + "</serviceList></device></root>";
    }

    /**
     * Each service entry carries only serviceType, serviceId and controlURL, with no SCPDURL or
     * eventSubURL as a UPnP device description has, so there is no service description to fetch
     * and no event subscription.
     */
    private static String service(String type, String name) {
        return "<service><serviceType>" + type + "</serviceType><serviceId>urn:upnp-org:serviceId:" + name
                + "</serviceId><controlURL>/" + name + "/control</controlURL></service>";
    }

    private void control(HttpExchange ex, String serviceType) throws IOException {
        String action;
        Map<String, String> in = new LinkedHashMap<>();
        try (InputStream body = ex.getRequestBody()) {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Element envelope = f.newDocumentBuilder().parse(body).getDocumentElement();
            Element call = firstElement(firstElement(envelope));
            action = call.getLocalName();
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) in.put(n.getLocalName(), n.getTextContent());
            }
        } catch (Exception e) {
            send(ex, 500, fault(401, "Invalid Action"));
            return;
        }
        Map<String, String> out = new LinkedHashMap<>();
        int error;
        synchronized (this) {
            error = serviceType.equals(AVT) ? transport(action, in, out) : rendering(action, in, out);
        }
        if (error != 0) {
            send(ex, 500, fault(error, error == 401 ? "Invalid Action" : error == 402 ? "Invalid Args"
                    : error == 701 ? "Transition not available" : error == 711 ? "Illegal seek target"
                    : "Invalid InstanceID"));
            return;
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/"
                + "envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:" + action
                + "Response xmlns:u=\"" + serviceType + "\">");
        out.forEach((k, v) -> sb.append('<').append(k).append('>').append(esc(v)).append("</").append(k).append('>'));
        send(ex, 200, sb.append("</u:").append(action).append("Response></s:Body></s:Envelope>").toString());
    }

    /** Carries out one AVTransport action; returns 0 or the UPnP error code. */
    private int transport(String action, Map<String, String> in, Map<String, String> out) {
        if (!"0".equals(in.get("InstanceID"))) return 718;
        switch (action) {
            case "SetAVTransportURI":
                String u = in.get("CurrentURI");
                if (u == null || u.isEmpty()) return 402;
                uri = u;
                metadata = in.getOrDefault("CurrentURIMetaData", "");
                state = "STOPPED";
                positionMs = 0;
                return 0;
            case "Play":
                if (uri.isEmpty()) return 701;
                if (!state.equals("PLAYING")) playingSince = System.currentTimeMillis();
                state = "PLAYING";
                return 0;
            case "Pause":
                if (!state.equals("PLAYING")) return 701;
                positionMs = position();
                state = "PAUSED_PLAYBACK";
                return 0;
            case "Stop":
                if (uri.isEmpty()) return 701;
                state = "STOPPED";
                positionMs = 0;
                return 0;
            case "Seek":
                if (uri.isEmpty()) return 701;
                long target = parseTime(in.get("Target"));
                String unit = in.get("Unit");
                if (target < 0 || !("REL_TIME".equals(unit) || "ABS_TIME".equals(unit))) return 711;
                positionMs = target;
                playingSince = System.currentTimeMillis();
                return 0;
            case "GetTransportInfo":
                out.put("CurrentTransportState", state);
                out.put("CurrentTransportStatus", "OK");
                out.put("CurrentSpeed", "1");
                return 0;
            case "GetPositionInfo":
                String time = formatTime(position());
                out.put("Track", uri.isEmpty() ? "0" : "1");
                // A real renderer reports the media's length here; this one plays nothing, so it
                // always reports zero duration, and Seek accepts any target.
                out.put("TrackDuration", "00:00:00");
                out.put("TrackMetaData", metadata);
                out.put("TrackURI", uri);
                out.put("RelTime", time);
                out.put("AbsTime", time);
                out.put("RelCount", "2147483647");
                out.put("AbsCount", "2147483647");
                return 0;
            default:
                return 401;
        }
    }

    /** Carries out one RenderingControl action; returns 0 or the UPnP error code. */
    private int rendering(String action, Map<String, String> in, Map<String, String> out) {
        if (!"0".equals(in.get("InstanceID"))) return 718;
        if (!"Master".equals(in.get("Channel"))) return 402;
        switch (action) {
            case "SetVolume":
                try {
                    int v = Integer.parseInt(in.get("DesiredVolume").trim());
                    if (v < 0 || v > 100) return 402;
                    volume = v;
                    return 0;
                } catch (RuntimeException e) {
                    return 402;
                }
            case "GetVolume":
                out.put("CurrentVolume", String.valueOf(volume));
                return 0;
            default:
                return 401;
        }
    }

    private long position() {
        return state.equals("PLAYING") ? positionMs + System.currentTimeMillis() - playingSince : positionMs;
    }

    /** H+:MM:SS[.fff] in milliseconds, or -1. */
    private static long parseTime(String s) {
        if (s == null || !s.matches("\\d+:[0-5]\\d:[0-5]\\d(\\.\\d+)?")) return -1;
        String[] p = s.split("[:.]");
        // Fractional seconds pass the pattern but are dropped, unlike the UPnP time format, which
        // keeps them: "00:01:30.5" gives (0*3600 + 1*60 + 30)*1000 = 90000 ms.
        return (Long.parseLong(p[0]) * 3600 + Long.parseLong(p[1]) * 60 + Long.parseLong(p[2])) * 1000;
    }

    private static String formatTime(long ms) {
        long s = ms / 1000;
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) return (Element) n;
        }
        throw new IllegalArgumentException("no element");
    }

    private static String fault(int code, String description) {
        return "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle="
                + "\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><s:Fault><faultcode>s:Client</faultcode>"
                + "<faultstring>UPnPError</faultstring><detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\">"
                + "<errorCode>" + code + "</errorCode><errorDescription>" + description + "</errorDescription>"
                + "</UPnPError></detail></s:Fault></s:Body></s:Envelope>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange ex, int status, String xml) throws IOException {
        byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=\"utf-8\"");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        StubRenderer tv = args.length > 1 ? new StubRenderer(args[1]) : new StubRenderer();
        String address = tv.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in TV \"" + tv.getFriendlyName() + "\" answers SSDP at " + address);
        String last = "";
        while (true) {
            Thread.sleep(500);
            String now;
            synchronized (tv) {
                now = "state " + tv.state + ", uri " + tv.uri + ", volume " + tv.volume + ", position " + tv.positionMs / 1000 + " s";
            }
            if (!now.equals(last)) System.out.println(last = now);
        }
    }
}
