/*
 * Part of the stand-in for the DLNA casting library (the library is not served): the UPnP wire work that
 * DLNAManager and DLNAPlayer share. SSDP M-SEARCH over UDP, device descriptions over HTTP, SOAP control
 * actions over HTTP.
 */
package com.ykbjson.lib.screening;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.Service;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

final class Upnp {
    static final String MEDIA_RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1";

    interface LocationListener {
        void onLocation(String location);
    }

    /** An error the renderer answered with (UPnP error code), or -1 when it could not be reached. */
    static final class UpnpException extends Exception {
        final int code;

        UpnpException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private Upnp() {
    }

    /** Sends one M-SEARCH for MediaRenderers to host:port and hands on each answer's LOCATION until waitMs pass. */
    static void search(String hostPort, int waitMs, LocationListener listener) throws Exception {
        int colon = hostPort.lastIndexOf(':');
        InetSocketAddress target = new InetSocketAddress(hostPort.substring(0, colon),
                Integer.parseInt(hostPort.substring(colon + 1).trim()));
        byte[] request = ("M-SEARCH * HTTP/1.1\r\nHOST: " + hostPort + "\r\nMAN: \"ssdp:discover\"\r\nMX: 1\r\nST: "
                + MEDIA_RENDERER + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.send(new DatagramPacket(request, request.length, target));
            long end = System.currentTimeMillis() + waitMs;
            byte[] buf = new byte[4096];
            while (true) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) return;
                socket.setSoTimeout((int) left);
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    return;
                }
                String location = null;
                boolean ok = false;
                for (String line : new String(buf, 0, packet.getLength(), StandardCharsets.UTF_8).split("\r\n")) {
                    if (line.startsWith("HTTP/1.1 200")) ok = true;
                    if (line.toUpperCase(Locale.ROOT).startsWith("LOCATION:")) location = line.substring(9).trim();
                }
                if (ok && location != null) listener.onLocation(location);
            }
        }
    }

    /** Fetches and reads a device description: UDN, friendly name, UPC and the services with their control URLs. */
    static Device describe(String location) throws Exception {
        // No service description (SCPD) is fetched, so each Service here holds only its type and
        // control URL, and nothing checks an action name before it is sent. Cling fetches each
        // service's SCPD and builds the service's actions from it.
        URL base = new URL(location);
        Document doc;
        try (InputStream in = base.openStream()) {
            doc = parse(in);
        }
        String urlBase = text(doc.getDocumentElement(), "URLBase");
        if (urlBase != null) base = new URL(urlBase);
        List<Service<?, ?>> services = new ArrayList<>();
        NodeList list = doc.getElementsByTagNameNS("*", "service");
        for (int i = 0; i < list.getLength(); i++) {
            Element s = (Element) list.item(i);
            services.add(new Service<>(text(s, "serviceType"), new URL(base, text(s, "controlURL"))));
        }
        Element root = doc.getDocumentElement();
        return new Device(text(root, "UDN"), new DeviceDetails(text(root, "friendlyName"), text(root, "UPC")), services);
    }

    /** Sends the invocation's action as SOAP and fills in its output, or throws the renderer's error. */
    static void invoke(ActionInvocation<? extends Service<?, ?>> invocation) throws UpnpException {
        Service<?, ?> service = invocation.getService();
        if (service == null) throw new UpnpException(-1, "The device has no such service");
        String type = service.getServiceType();
        String action = invocation.getActionName();
        StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:" + action + " xmlns:u=\""
                + type + "\">");
        invocation.getInput().forEach((k, v) -> body.append('<').append(k).append('>').append(escape(v))
                .append("</").append(k).append('>'));
        body.append("</u:").append(action).append("></s:Body></s:Envelope>");
        try {
            HttpURLConnection c = (HttpURLConnection) service.getControlUrl().openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
            c.setRequestProperty("SOAPACTION", "\"" + type + "#" + action + "\"");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = c.getResponseCode();
            Document doc;
            try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                doc = in == null ? null : parse(in);
            }
            if (status != 200) {
                String code = doc == null ? null : text(doc.getDocumentElement(), "errorCode");
                String desc = doc == null ? null : text(doc.getDocumentElement(), "errorDescription");
                throw new UpnpException(code == null ? status : Integer.parseInt(code.trim()),
                        desc != null ? desc : "HTTP " + status);
            }
            NodeList found = doc.getElementsByTagNameNS("*", action + "Response");
            if (found.getLength() == 0) throw new UpnpException(-1, "No " + action + "Response");
            for (Node n = found.item(0).getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) invocation.getOutput().put(n.getLocalName(), n.getTextContent());
            }
        } catch (UpnpException e) {
            invocation.setFailure(e.code + " " + e.getMessage());
            throw e;
        } catch (Exception e) {
            invocation.setFailure(String.valueOf(e));
            throw new UpnpException(-1, String.valueOf(e));
        }
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Document parse(InputStream in) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(in);
    }

    private static String text(Element parent, String localName) {
        NodeList list = parent.getElementsByTagNameNS("*", localName);
        return list.getLength() == 0 ? null : list.item(0).getTextContent().trim();
    }
}
