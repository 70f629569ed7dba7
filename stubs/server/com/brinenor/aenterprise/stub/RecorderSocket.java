/*
 * Part of the server stand-in (see NotaryServer): the body-worn recorder's websocket. While a recorder
 * records, the app listens on ws://host:23101/websocket/5/{forensicCameraId}; the server sends the
 * text "1101" there when the recorder drops off. It listens from the first recording until the server
 * stand-in stops. A minimal RFC 6455 server on loopback: the opening
 * handshake, unmasked text frames out, masked frames in (close answered, ping ponged, text ignored).
 */
package com.brinenor.aenterprise.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RecorderSocket {

    /** The port the app's InstrumentConnectActivity connects to. */
    static final int PORT = 23101;
    /** Text the server sends when the recorder is no longer connected. */
    static final String DISCONNECTED = "1101";

    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static final Map<String, Socket> CHANNELS = new ConcurrentHashMap<>();
    private static ServerSocket listening;

    private RecorderSocket() {
    }

    /** Starts listening once per process (the first recording starts it); later calls do nothing. */
    static synchronized void ensureStarted() {
        if (listening != null) {
            return;
        }
        // Another run on this machine may hold the port for a while: wait for it.
        long deadline = System.currentTimeMillis() + 20000;
        while (listening == null) {
            try {
                ServerSocket s = new ServerSocket();
                s.setReuseAddress(true);
                s.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT));
                listening = s;
            } catch (IOException e) {
                if (System.currentTimeMillis() > deadline) {
                    System.err.println("recorder socket: " + e);
                    return;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
        final ServerSocket server = listening;
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    final Socket client = server.accept();
                    Thread t = new Thread(() -> serve(client), "recorder-ws");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "recorder-ws-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** Stops listening and drops the channels (with the server stand-in that started it). */
    static synchronized void stop() {
        if (listening == null) {
            return;
        }
        try {
            listening.close();
        } catch (IOException ignored) {
        }
        listening = null;
        for (Socket s : CHANNELS.values()) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        CHANNELS.clear();
    }

    /** Whether the app listens on this recording's channel. */
    public static boolean connected(long forensicCameraId) {
        Socket s = CHANNELS.get(String.valueOf(forensicCameraId));
        return s != null && !s.isClosed();
    }

    /** Sends a text frame to the app listening on this recording's channel; false when none listens. */
    static boolean send(long forensicCameraId, String text) {
        Socket s = CHANNELS.get(String.valueOf(forensicCameraId));
        if (s == null || s.isClosed()) {
            return false;
        }
        try {
            write(s.getOutputStream(), 0x1, text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void serve(Socket client) {
        String channel = null;
        try {
            InputStream in = client.getInputStream();
            OutputStream out = client.getOutputStream();
            String path = null;
            String key = null;
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                if (path == null) {
                    path = line.split(" ")[1];
                } else if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                    key = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (path == null || key == null || !path.startsWith("/websocket/5/")) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                client.close();
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            channel = path.substring("/websocket/5/".length());
            CHANNELS.put(channel, client);
            while (true) {
                int b0 = in.read();
                int b1 = in.read();
                if (b0 < 0 || b1 < 0) {
                    break;
                }
                long len = b1 & 0x7f;
                if (len == 126) {
                    len = (in.read() << 8) | in.read();
                } else if (len == 127) {
                    len = 0;
                    for (int i = 0; i < 8; i++) {
                        len = (len << 8) | in.read();
                    }
                }
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) {
                    readFully(in, mask);
                }
                byte[] payload = new byte[(int) len];
                readFully(in, payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                int opcode = b0 & 0x0f;
                if (opcode == 0x8) {
                    write(out, 0x8, payload);
                    break;
                } else if (opcode == 0x9) {
                    write(out, 0xA, payload);
                }
            }
        } catch (Exception e) {
            // the app went away
        } finally {
            if (channel != null) {
                CHANNELS.remove(channel, client);
            }
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static synchronized void write(OutputStream out, int opcode, byte[] payload) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x80 | opcode);
        if (payload.length < 126) {
            frame.write(payload.length);
        } else {
            frame.write(126);
            frame.write(payload.length >> 8);
            frame.write(payload.length & 0xff);
        }
        frame.write(payload);
        out.write(frame.toByteArray());
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) >= 0) {
            if (c == '\n') {
                return sb.toString();
            }
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    private static void readFully(InputStream in, byte[] buf) throws IOException {
        int off = 0;
        while (off < buf.length) {
            int n = in.read(buf, off, buf.length - off);
            if (n < 0) {
                throw new IOException("closed");
            }
            off += n;
        }
    }
}
