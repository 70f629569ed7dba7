/*
 * Part of the server stand-in (see NotaryServer): reads a multipart/form-data request body into its
 * named parts (name, file name, content type and bytes), as the app's Retrofit @Multipart calls send it.
 */
package com.brinenor.aenterprise.stub;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Multipart {

    /** One part of the body. */
    public static final class Part {
        public String name;
        public String filename;
        public String contentType;
        public byte[] data;

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    public final List<Part> parts = new ArrayList<>();

    private Multipart() {
    }

    /** The first part of that name, or null. */
    public Part part(String name) {
        for (Part p : parts) {
            if (name.equals(p.name)) {
                return p;
            }
        }
        return null;
    }

    /** Parts that carry a file (a filename in their Content-Disposition). */
    public List<Part> files() {
        List<Part> out = new ArrayList<>();
        for (Part p : parts) {
            if (p.filename != null) {
                out.add(p);
            }
        }
        return out;
    }

    /** Parses the request's body; a request that is not multipart gives no parts. */
    public static Multipart parse(NotaryServer.Request request) {
        Multipart m = new Multipart();
        String boundary = param(request.contentType, "boundary");
        if (!request.contentType.toLowerCase().startsWith("multipart/") || boundary == null) {
            return m;
        }
        byte[] body = request.raw;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            // "--" after the delimiter closes the body
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = skipLineEnd(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            // the part's content ends before the CRLF that precedes the next delimiter
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            m.parts.add(readPart(body, start, end));
            pos = next;
        }
        return m;
    }

    private static Part readPart(byte[] body, int start, int end) {
        Part part = new Part();
        int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int dataStart = headersEnd + 4;
        if (headersEnd < 0 || headersEnd > end) {
            headersEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
            dataStart = headersEnd + 2;
        }
        if (headersEnd < 0 || headersEnd > end) {
            part.data = new byte[0];
            return part;
        }
        String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
        for (String line : headers.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String key = line.substring(0, colon).trim().toLowerCase();
            String value = line.substring(colon + 1).trim();
            if (key.equals("content-disposition")) {
                part.name = param(value, "name");
                part.filename = param(value, "filename");
            } else if (key.equals("content-type")) {
                part.contentType = value;
            }
        }
        part.data = Arrays.copyOfRange(body, dataStart, Math.max(dataStart, end));
        return part;
    }

    /** A parameter of a header value: name=value or name="value". */
    static String param(String header, String name) {
        if (header == null) {
            return null;
        }
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String v = p.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int skipLineEnd(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') {
            i++;
        }
        if (i < b.length && b[i] == '\n') {
            i++;
        }
        return i;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
