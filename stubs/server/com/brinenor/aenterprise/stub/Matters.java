/*
 * Part of the server stand-in (see NotaryServer): what the matter, evidence and business endpoints
 * share. A matter is kept in server.matters as the flat object of MattersInfoResponse; its evidences
 * are in "mattersEvidence" (MattersEvidence shape), its participants in "roleListViews" (RoleInfo
 * shape, each with its own "roleEvidences" in RoleEvidence shape). Statuses as the app reads them:
 * status "1" being captured, "2" has evidence, "4" finished, "5" applied for; stage "1" open,
 * "2" finished (may apply for a certificate), "3" applied; checkStatus "0" not checked, "1" in
 * review, "2" passed, "3" refused; codeStatus the certificate application (107006 submitted,
 * 107007 in review, 107010 refused, 107011 issued, 107014 revoked).
 */
package com.brinenor.aenterprise.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

final class Matters {

    /** What these endpoints keep besides the matters and files of the server. */
    static final class State {
        /** Chunked uploads in progress: stored path -> the whole file's size. */
        final Map<String, Long> uploads = new LinkedHashMap<>();
        /** Body-worn recorders by userCameraid (InstrumentBean shape plus userId). */
        final Map<Long, JsonObject> cameras = new LinkedHashMap<>();
        /** Recordings in progress by forensicCameraId. */
        final Map<Long, JsonObject> recordings = new LinkedHashMap<>();
        /** Users who applied for call recording. */
        final List<Long> recordApplicants = new ArrayList<>();
        /** The notary office's video witnesses (InquiryPerson shape plus status, personType). */
        final List<JsonObject> inquiryPersons = new ArrayList<>();
        /** The notary office's professional witnesses ({name, certNo}). */
        final List<JsonObject> proWitnesses = new ArrayList<>();
        /** Relation tables of will matters (GetlistRelatePerson shape plus forensicId). */
        final List<JsonObject> relateTables = new ArrayList<>();
        /** Related persons of will matters by id (FindRelatePersonResponse shape plus ids). */
        final Map<Long, JsonObject> relatePersons = new LinkedHashMap<>();
        /** Obtainers a user found, by the user's id. */
        final Map<Long, List<Long>> obtainers = new LinkedHashMap<>();
    }

    private static final Map<NotaryServer, State> STATES = new WeakHashMap<>();

    private Matters() {
    }

    static synchronized State state(NotaryServer server) {
        State s = STATES.get(server);
        if (s == null) {
            s = new State();
            STATES.put(server, s);
        }
        return s;
    }

    static NotaryServer.Failure fail(String message) {
        return new NotaryServer.Failure(400, message);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** {"retCode":code,"retMsg":msg} – BaseResponse and the retCode answers. */
    static JsonObject base(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("retCode", code);
        o.addProperty("retMsg", msg);
        return o;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long num(JsonObject o, String name) {
        String s = str(o, name);
        return s == null || s.isEmpty() ? 0 : (long) Double.parseDouble(s);
    }

    /** The named list of an object, made empty when missing. */
    static JsonArray list(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            o.add(name, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            if (e.isJsonObject()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The matter of that id, or the refusal the server gives for an unknown one. */
    static JsonObject matter(NotaryServer server, long id) throws NotaryServer.Failure {
        JsonObject m = server.matters.get(id);
        if (m == null) {
            throw fail("业务不存在");
        }
        return m;
    }

    /** The assisting user of a matter (wgInfo.assitUserId, or assistUserId as created), 0 if none. */
    static long assistOf(JsonObject m) {
        JsonElement wg = m.get("wgInfo");
        if (wg != null && wg.isJsonObject() && num(wg.getAsJsonObject(), "assitUserId") != 0) {
            return num(wg.getAsJsonObject(), "assitUserId");
        }
        return num(m, "assistUserId");
    }

    /** Whether a user may see and work a matter: its clerk, its assisting user, or its company. */
    static boolean mayUse(NotaryServer server, NotaryServer.User user, JsonObject m) {
        long owner = num(m, "clerkUserId");
        if (owner == user.id || assistOf(m) == user.id) {
            return true;
        }
        return user.companyId == 0 && num(m, "customerId") == user.id;
    }

    /** The matter of that id if the caller may use it. */
    static JsonObject own(NotaryServer server, NotaryServer.User user, long id) throws NotaryServer.Failure {
        JsonObject m = matter(server, id);
        if (!mayUse(server, user, m)) {
            throw new NotaryServer.Failure(403, "无权操作该业务");
        }
        return m;
    }

    /**
     * A matter as the app reads it: the stored object with wgInfo (its clerk and assisting user)
     * and yzInfo (the testator of a will: the assisting account when there is one, else the clerk).
     */
    static JsonObject view(NotaryServer server, JsonObject m) {
        JsonObject v = m.deepCopy();
        JsonObject wg = new JsonObject();
        wg.addProperty("assitUserId", assistOf(m));
        wg.addProperty("majorUserId", num(m, "clerkUserId"));
        v.add("wgInfo", wg);
        NotaryServer.User testator = server.userById(assistOf(m) != 0 ? assistOf(m) : num(m, "clerkUserId"));
        if (testator != null) {
            JsonObject yz = new JsonObject();
            yz.addProperty("id", testator.id);
            yz.addProperty("userName", testator.username);
            yz.addProperty("mobile", server.mobileOf(testator));
            yz.addProperty("personDid", testator.personDID);
            v.add("yzInfo", yz);
            if (!v.has("yzName") || v.get("yzName").isJsonNull()) {
                v.addProperty("yzName", testator.realName);
            }
            if (!v.has("yzMobile") || v.get("yzMobile").isJsonNull()) {
                v.addProperty("yzMobile", server.mobileOf(testator));
            }
        }
        return v;
    }

    /** Finished, applied or under review: the states in which the app shows a matter read-only. */
    static boolean locked(JsonObject m) {
        String status = str(m, "status");
        return "4".equals(status) || "5".equals(status) || (status != null && status.startsWith("107"))
                || "1".equals(str(m, "checkStatus"));
    }

    /** The matter of that id if the caller may still change it. */
    static JsonObject editable(NotaryServer server, NotaryServer.User user, long id) throws NotaryServer.Failure {
        JsonObject m = own(server, user, id);
        if (locked(m)) {
            throw fail("业务已提交，不能修改");
        }
        return m;
    }

    /** A participant (RoleInfo) and its matter: {matter, person}; refused when unknown. */
    static JsonObject[] person(NotaryServer server, long personInfoId) throws NotaryServer.Failure {
        for (JsonObject m : server.matters.values()) {
            for (JsonObject p : objects(list(m, "roleListViews"))) {
                if (num(p, "personInfoId") == personInfoId) {
                    return new JsonObject[]{m, p};
                }
            }
        }
        throw fail("参与人不存在");
    }

    /** An evidence of a matter or of one of its participants: {matter, evidence, person or null}. */
    static JsonObject[] evidence(NotaryServer server, long evidenceId) {
        for (JsonObject m : server.matters.values()) {
            for (JsonObject e : objects(list(m, "mattersEvidence"))) {
                if (num(e, "id") == evidenceId) {
                    return new JsonObject[]{m, e, null};
                }
            }
            for (JsonObject p : objects(list(m, "roleListViews"))) {
                for (JsonObject e : objects(list(p, "roleEvidences"))) {
                    if (num(e, "id") == evidenceId) {
                        return new JsonObject[]{m, e, p};
                    }
                }
            }
        }
        return null;
    }

    /** Removes the element with that number field from a list; whether one was there. */
    static boolean remove(JsonArray a, String field, long value) {
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).isJsonObject() && num(a.get(i).getAsJsonObject(), field) == value) {
                a.remove(i);
                return true;
            }
        }
        return false;
    }

    /** Query fields copied onto a record: numbers as numbers (the app's beans read them so). */
    static void copy(NotaryServer.Request r, JsonObject to, String... numbers) {
        List<String> nums = java.util.Arrays.asList(numbers);
        for (Map.Entry<String, String> q : r.query.entrySet()) {
            String v = q.getValue();
            if (nums.contains(q.getKey())) {
                try {
                    to.addProperty(q.getKey(), v.contains(".") ? (Number) Double.parseDouble(v) : (Number) Long.parseLong(v));
                } catch (NumberFormatException e) {
                    to.addProperty(q.getKey(), 0);
                }
            } else {
                to.addProperty(q.getKey(), v);
            }
        }
    }

    /** The file name's extension with its dot ("" if none), kept to letters and digits. */
    static String ext(String filename) {
        if (filename == null || filename.lastIndexOf('.') < 0) {
            return "";
        }
        String e = filename.substring(filename.lastIndexOf('.') + 1).replaceAll("[^A-Za-z0-9]", "");
        return e.isEmpty() ? "" : "." + e;
    }

    /** Stores bytes under a path that is safe in the app's hand-built download URLs. */
    static String store(NotaryServer server, String folder, String filename, byte[] data) {
        return server.storeFile(folder, "f" + ext(filename), data);
    }

    /** The address the app loads a stored file from. */
    static String url(NotaryServer server, String path) {
        return server.base() + "dataFile/range/downLoadPath?path=" + path;
    }

    static String sha256(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A trusted time signature over a digest: the server time and a SHA-256 over the digest and that
     * time, Base64 encoded. EvidenceEndpoints.verifyTimeSign checks one.
     */
    static String timeSign(String digest, long time) {
        String body = time + ":" + sha256(digest + ":" + time);
        return Base64.getEncoder().encodeToString(body.getBytes(StandardCharsets.UTF_8));
    }

    /** A plain picture of text lines (letters, tables); glyphs the host lacks show as boxes. */
    static byte[] png(List<String> lines) {
        int width = 800;
        int height = 80 + 36 * lines.size();
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.BLACK);
        g.drawRect(10, 10, width - 21, height - 21);
        g.setFont(new Font(Font.DIALOG, Font.PLAIN, 22));
        int y = 60;
        for (String line : lines) {
            g.drawString(line, 40, y);
            y += 36;
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A one-page PDF of text lines (ASCII; other characters are written as '?'). */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 790 Td 18 TL\n");
        for (String line : lines) {
            StringBuilder safe = new StringBuilder();
            for (char c : line.toCharArray()) {
                safe.append(c < 32 || c > 126 ? '?' : (c == '(' || c == ')' || c == '\\') ? "\\" + c : String.valueOf(c));
            }
            text.append('(').append(safe).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) {
            pdf.append(String.format("%010d 00000 n \n", off));
        }
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
