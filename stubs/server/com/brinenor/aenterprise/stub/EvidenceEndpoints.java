/*
 * Part of the server stand-in (see NotaryServer): evidence capture and management. Time signatures,
 * matter details and the matter list, evidence uploads (whole or in 1 MB chunks assembled into the
 * stored file), downloads of the stored bytes, deleting, editing and finishing a matter, certificate
 * applications and their revocation, the video witness list, the call-recording application and the
 * body-worn recorders of a user. Statuses move as described in Matters.
 */
package com.brinenor.aenterprise.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class EvidenceEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** Numeric fields of an evidence record (MattersEvidence / RoleEvidence). */
    static final String[] EVIDENCE_NUMBERS = {"filesize", "forensicId", "personInfoId", "uid", "longitude", "latitude"};

    private EvidenceEndpoints() {
    }

    static void register(final NotaryServer server) {
        final Matters.State state = Matters.state(server);

        // ---- time signature ----
        server.route("POST", "clerk/customer/timesign", r -> {
            server.caller(r);
            String digest = r.str("timedigest");
            if (digest == null || digest.isEmpty()) {
                return Matters.base(1, "摘要不能为空");
            }
            JsonObject o = Matters.base(0, "成功");
            JsonObject data = new JsonObject();
            data.addProperty("timeSign", Matters.timeSign(digest, System.currentTimeMillis()));
            o.add("data", data);
            return o;
        });

        // ---- matter details and the matter list ----
        server.route("POST", "clerk/customer/getMattersInfo", r -> {
            NotaryServer.User user = server.caller(r);
            JsonObject m = Matters.own(server, user, r.num("forensicId"));
            JsonObject v = Matters.view(server, m);
            // Who looks at a will: "0" the clerk who made it, "2" that clerk's company, "1" anyone
            // else (the linked testator), who enters the fetch code to download.
            v.addProperty("yzUserType", Matters.num(m, "clerkUserId") == user.id ? "0"
                    : Matters.num(m, "customerId") == user.id ? "2" : "1");
            return v;
        });
        server.route("POST", "clerk/customer/getMattersApplyList", r -> {
            NotaryServer.User user = server.caller(r);
            String status = r.str("status");
            String stage = r.str("stage");
            String scode = r.str("scode");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : server.matters.values()) {
                if (!Matters.mayUse(server, user, m)) {
                    continue;
                }
                if (status != null && !status.isEmpty() && !status.equals(Matters.str(m, "status"))
                        && !status.equals(Matters.str(m, "codeStatus"))) {
                    continue;
                }
                if (stage != null && !stage.isEmpty() && !stage.equals(Matters.str(m, "stage"))) {
                    continue;
                }
                String ms = Matters.str(m, "scode");
                if (scode != null && !scode.isEmpty() && ms != null && !ms.isEmpty() && !scode.equals(ms)) {
                    continue;
                }
                rows.add(row(Matters.view(server, m)));
            }
            Collections.reverse(rows);
            int page = Math.max(1, (int) r.num("page"));
            int size = r.num("size") > 0 ? (int) r.num("size") : 10;
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
                data.add(rows.get(i));
            }
            JsonObject o = new JsonObject();
            o.add("data", data);
            return o;
        });

        // ---- evidence uploads ----
        NotaryServer.Route uploadMatterEvidence = r -> {
            NotaryServer.User user = server.caller(r);
            JsonObject m = Matters.editable(server, user, r.num("forensicId"));
            JsonObject e = newEvidence(server, r, user);
            Matters.list(m, "mattersEvidence").add(e);
            if ("1".equals(Matters.str(m, "status"))) {
                m.addProperty("status", "2");
            }
            JsonObject o = Matters.base(0, "成功");
            o.addProperty("id", Matters.num(e, "id"));
            o.addProperty("filepath", Matters.str(e, "filepath"));
            return o;
        };
        server.route("POST", "clerk/customer/uploadMattersEvidence", uploadMatterEvidence);
        server.route("POST", "clerk/customer/uploadMattersEvidenceNoFile", uploadMatterEvidence);
        server.route("POST", "clerk/customer/setMattersLocation", r -> {
            NotaryServer.User user = server.caller(r);
            JsonObject[] found = Matters.evidence(server, r.num("evidenceId"));
            if (found == null || !Matters.mayUse(server, user, found[0])) {
                throw Matters.fail("证据不存在");
            }
            Matters.copy(r, found[1], "longitude", "latitude");
            found[1].remove("evidenceId");
            return new JsonObject();
        });

        // ---- chunked upload: the first chunk gets a path, later ones are appended to it ----
        server.route("POST", "dataFile/upLoadFile", r -> {
            server.caller(r);
            ChunkHold hold = HOLDS.get(server);
            if (hold != null && hold.left-- <= 0) {
                HOLDS.remove(server);
                hold.awaitRelease();
            }
            Multipart.Part part = filePart(Multipart.parse(r), "uploadFile", "file");
            if (part == null) {
                return Matters.base(1, "没有上传文件");
            }
            String path = r.str("filePath");
            long total = r.num("fileSize");
            byte[] stored;
            if (path == null || path.isEmpty()) {
                path = Matters.store(server, "upload", r.str("fileName") != null ? r.str("fileName") : part.filename,
                        new byte[0]);
                state.uploads.put(path, total);
                stored = new byte[0];
            } else {
                stored = server.files.get(path);
                if (stored == null || !state.uploads.containsKey(path)) {
                    return Matters.base(1, "上传文件不存在，请重新上传");
                }
                total = state.uploads.get(path);
            }
            byte[] joined = Arrays.copyOf(stored, stored.length + part.data.length);
            System.arraycopy(part.data, 0, joined, stored.length, part.data.length);
            if (joined.length > total) {
                return Matters.base(1, "文件大小不符");
            }
            server.files.put(path, joined);
            JsonObject data = new JsonObject();
            data.addProperty("filePath", path);
            data.addProperty("status", joined.length == total ? 1 : 0);
            if (joined.length == total) {
                state.uploads.remove(path);
            }
            JsonObject o = Matters.base(0, "成功");
            o.add("data", data);
            return o;
        });
        server.route("POST", "dataFile/getFileSize", r -> {
            server.caller(r);
            byte[] stored = r.str("filePath") == null ? null : server.files.get(r.str("filePath"));
            JsonObject o = new JsonObject();
            o.addProperty("fileSize", stored == null ? -1 : stored.length);
            return o;
        });

        // ---- downloads: the stored bytes ----
        server.route("GET", "dataFile/range/downLoadPath", r -> {
            byte[] stored = r.str("path") == null ? null : server.files.get(r.str("path"));
            if (stored == null) {
                throw new NotaryServer.Failure(404, "文件不存在");
            }
            return stored;
        });
        NotaryServer.Route evidenceDownload = r -> {
            NotaryServer.User user = server.caller(r);
            JsonObject[] found = Matters.evidence(server, r.num("evidenceId"));
            if (found == null || !Matters.mayUse(server, user, found[0])) {
                throw new NotaryServer.Failure(404, "证据不存在");
            }
            byte[] stored = server.files.get(Matters.str(found[1], "filepath"));
            if (stored == null) {
                throw new NotaryServer.Failure(404, "证据文件尚未上传");
            }
            return stored;
        };
        server.route("GET", "dataFile/businessDownLoad", evidenceDownload);
        server.route("GET", "dataFile/participatorDownLoad", evidenceDownload);

        // ---- deleting, editing, finishing ----
        server.route("POST", "clerk/customer/deleteEvidence", r -> {
            NotaryServer.User user = server.caller(r);
            JsonObject m = Matters.editable(server, user, r.num("forensicId"));
            server.matters.remove(Matters.num(m, "id"));
            JsonObject o = new JsonObject();
            o.addProperty("retCode", "0");
            return o;
        });
        server.route("POST", "clerk/customer/modifyMattersInfo", r -> {
            JsonObject m = Matters.editable(server, server.caller(r), r.num("forensicId"));
            for (String field : new String[]{"address", "amount", "name", "no", "occurTime", "type", "yzName",
                    "year", "renewFlag", "mobile", "expressCompany", "expressNumber"}) {
                if (r.str(field) != null) {
                    m.addProperty(field, r.str(field));
                }
            }
            if (r.str("fmappid") != null) {
                m.addProperty("type", r.str("fmappid"));
            }
            if (r.body.has("participators") && r.body.get("participators").isJsonArray()) {
                m.add("partorRole", r.body.get("participators"));
            }
            return Matters.view(server, m);
        });
        server.route("POST", "clerk/customer/finishMatters", r -> {
            JsonObject m = Matters.editable(server, server.caller(r), r.num("forensicId"));
            return finish(server, m);
        });

        // ---- certificate applications ----
        server.route("POST", "clerk/customer/proofCreate", r -> {
            NotaryServer.User user = server.caller(r);
            JsonObject m = Matters.own(server, user, r.num("forensicId"));
            boolean finished = "2".equals(Matters.str(m, "stage"));
            boolean revoked = "107014".equals(Matters.str(m, "codeStatus"))
                    || "107010".equals(Matters.str(m, "codeStatus"));
            if (!finished && !revoked) {
                throw Matters.fail("业务尚未完成，不能申办公证");
            }
            if (r.num("account") <= 0) {
                throw Matters.fail("请填写公证书份数");
            }
            JsonObject proof = new JsonObject();
            proof.addProperty("forensicId", Matters.num(m, "id"));
            proof.addProperty("proposerId", user.id);
            proof.addProperty("copyNum", r.num("account"));
            proof.addProperty("dept", r.str("dept"));
            proof.addProperty("language", r.str("language"));
            proof.addProperty("matter", r.str("matter"));
            proof.addProperty("purpose", r.str("purpose"));
            proof.addProperty("useState", r.str("useState"));
            proof.addProperty("notarialCost", r.str("cost"));
            proof.addProperty("copyCost", String.valueOf(r.num("copy")));
            proof.addProperty("totalCost", r.str("totalCost"));
            if (r.body.has("evidences")) {
                proof.add("evidences", r.body.get("evidences"));
            }
            String orderno = "SB" + new SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date())
                    + Matters.num(m, "id");
            m.add("proof", proof);
            m.addProperty("prOrderNo", orderno);
            m.addProperty("status", "5");
            m.addProperty("stage", "3");
            m.addProperty("codeStatus", "107006");
            m.addProperty("statusText", "已提交申办");
            m.addProperty("notary_dtime", Matters.now());
            JsonObject o = new JsonObject();
            o.addProperty("orderno", orderno);
            return o;
        });
        server.route("POST", "clerk/customer/proofRevoke", r -> {
            JsonObject m = Matters.own(server, server.caller(r), r.num("pid"));
            if (!"107006".equals(Matters.str(m, "codeStatus"))) {
                throw Matters.fail("当前状态不能撤销申办");
            }
            m.addProperty("codeStatus", "107014");
            m.addProperty("statusText", "撤销申办");
            return new JsonObject();
        });

        // ---- notary video witnesses ----
        server.route("POST", "clerk/customer/getInquiryPersonList", r -> {
            server.caller(r);
            String type = r.str("personType");
            String status = r.str("status");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : state.inquiryPersons) {
                if ((type == null || type.isEmpty() || type.equals(Matters.str(p, "personType")))
                        && (status == null || status.isEmpty() || status.equals(Matters.str(p, "status")))) {
                    rows.add(p);
                }
            }
            int page = Math.max(1, (int) r.num("page"));
            int size = r.num("size") > 0 ? (int) r.num("size") : 10;
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
                data.add(rows.get(i));
            }
            JsonObject o = new JsonObject();
            o.add("data", data);
            return o;
        });

        // ---- call recording application ----
        server.route("POST", "account/apply", r -> {
            NotaryServer.User user = server.caller(r);
            if (r.num("userId") != user.id) {
                return Matters.base(1, "只能为本人账号申请");
            }
            if (!state.recordApplicants.contains(user.id)) {
                state.recordApplicants.add(user.id);
            }
            JsonObject o = Matters.base(0, "成功");
            JsonObject data = new JsonObject();
            data.addProperty("applyUrl", server.base() + "account/applyPage?userId=" + user.id);
            o.add("data", data);
            return o;
        });

        // ---- body-worn recorders ----
        server.route("POST", "camera/getUserCameraList", r -> {
            NotaryServer.User user = server.caller(r);
            JsonArray data = new JsonArray();
            for (JsonObject c : state.cameras.values()) {
                if (Matters.num(c, "userId") == user.id) {
                    data.add(c);
                }
            }
            JsonObject o = new JsonObject();
            o.add("data", data);
            return o;
        });
        server.route("POST", "camera/addUserCamera", r -> {
            NotaryServer.User user = server.caller(r);
            String deviceId = r.str("deviceId");
            if (deviceId == null || deviceId.trim().isEmpty()) {
                throw Matters.fail("请输入设备编号");
            }
            boolean first = true;
            for (JsonObject c : state.cameras.values()) {
                if (deviceId.equals(Matters.str(c, "deviceId"))) {
                    throw Matters.fail("该设备已被绑定");
                }
                if (Matters.num(c, "userId") == user.id) {
                    first = false;
                }
            }
            long id = server.newId();
            JsonObject c = new JsonObject();
            c.addProperty("userCameraid", id);
            c.addProperty("userId", user.id);
            c.addProperty("deviceId", deviceId.trim());
            c.addProperty("deviceName", "执法仪" + deviceId.trim());
            c.addProperty("deviceSource", "0");
            c.addProperty("status", "1");
            c.addProperty("defaultStatus", first ? "1" : "0");
            state.cameras.put(id, c);
            return new JsonObject();
        });
        server.route("POST", "camera/setDefaultCamera", r -> {
            NotaryServer.User user = server.caller(r);
            JsonObject chosen = camera(state, user, r.num("userCameraId"));
            for (JsonObject c : state.cameras.values()) {
                if (Matters.num(c, "userId") == user.id) {
                    c.addProperty("defaultStatus", c == chosen ? "1" : "0");
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("retCode", 0);
            return o;
        });
        server.route("POST", "camera/deleteUserCamera", r -> {
            NotaryServer.User user = server.caller(r);
            JsonObject c = camera(state, user, r.num("userCameraId"));
            if ("2".equals(Matters.str(c, "status"))) {
                throw Matters.fail("设备正在使用中，不能删除");
            }
            state.cameras.remove(Matters.num(c, "userCameraid"));
            return new JsonObject();
        });
        server.route("POST", "camera/connectCamera", r -> {
            NotaryServer.User user = server.caller(r);
            JsonObject c = camera(state, user, r.num("userCameraId"));
            JsonObject o = new JsonObject();
            o.addProperty("status", Matters.str(c, "status"));
            return o;
        });
        server.route("POST", "camera/isRecording", r -> {
            NotaryServer.User user = server.caller(r);
            JsonArray data = new JsonArray();
            for (JsonObject rec : state.recordings.values()) {
                if (Matters.num(rec, "userId") == user.id) {
                    data.add(rec);
                }
            }
            JsonObject o = new JsonObject();
            o.add("data", data);
            return o;
        });
        server.route("POST", "camera/startRecording", r -> {
            NotaryServer.User user = server.caller(r);
            JsonObject c = camera(state, user, r.num("userCameraId"));
            if ("0".equals(Matters.str(c, "status"))) {
                throw Matters.fail("执法仪未连接");
            }
            if ("2".equals(Matters.str(c, "status"))) {
                throw Matters.fail("执法仪正在使用中");
            }
            long forensicId = r.num("forensicId");
            if (forensicId != 0) {
                Matters.editable(server, user, forensicId);
            }
            String uuid = r.str("evidencePackageUUID");
            if (uuid == null || uuid.isEmpty()) {
                uuid = UUID.randomUUID().toString().replace("-", "");
            }
            long recId = server.newId();
            JsonObject rec = new JsonObject();
            rec.addProperty("forensicId", forensicId);
            rec.addProperty("evidencePackageUuid", uuid);
            rec.addProperty("forensicCameraId", recId);
            rec.addProperty("userCameraId", Matters.num(c, "userCameraid"));
            rec.addProperty("userId", user.id);
            rec.addProperty("deviceId", Matters.str(c, "deviceId"));
            rec.addProperty("deviceName", Matters.str(c, "deviceName"));
            rec.addProperty("status", "2");
            rec.addProperty("startTimeForServices", String.valueOf(System.currentTimeMillis()));
            state.recordings.put(recId, rec);
            c.addProperty("status", "2");
            RecorderSocket.ensureStarted();
            JsonObject o = new JsonObject();
            o.addProperty("rtsp", "rtsp://127.0.0.1/live/" + Matters.str(c, "deviceId"));
            o.addProperty("evidencePackageUuid", uuid);
            o.addProperty("forensicCameraId", recId);
            return o;
        });
        server.route("POST", "camera/stopRecording", r -> {
            NotaryServer.User user = server.caller(r);
            JsonObject rec = state.recordings.get(r.num("forensicCameraId"));
            if (rec == null || Matters.num(rec, "userId") != user.id) {
                throw Matters.fail("录制不存在");
            }
            state.recordings.remove(r.num("forensicCameraId"));
            JsonObject c = state.cameras.get(Matters.num(rec, "userCameraId"));
            if (c != null) {
                c.addProperty("status", "1");
            }
            JsonObject m = server.matters.get(Matters.num(rec, "forensicId"));
            if (m != null) {
                long start = Long.parseLong(Matters.str(rec, "startTimeForServices"));
                JsonObject e = new JsonObject();
                e.addProperty("id", server.newId());
                e.addProperty("forensicId", Matters.num(m, "id"));
                e.addProperty("clerkUserId", user.id);
                e.addProperty("ownerUserId", user.id);
                e.addProperty("mattersType", r.str("type"));
                e.addProperty("evname", r.str("evname"));
                e.addProperty("name", r.str("evname"));
                e.addProperty("obtainWay", r.str("obtainWay"));
                e.addProperty("purpose", r.str("purpose"));
                e.addProperty("evidencePackageUUID", Matters.str(rec, "evidencePackageUuid"));
                e.addProperty("evidence_condition", r.str("evidence_condition"));
                e.addProperty("detailAddress", r.str("detailAddress"));
                e.addProperty("longitude", r.body.has("longitude") ? r.body.get("longitude").getAsDouble() : 0);
                e.addProperty("latitude", r.body.has("latitude") ? r.body.get("latitude").getAsDouble() : 0);
                e.addProperty("duration", String.valueOf((System.currentTimeMillis() - start) / 1000));
                e.addProperty("cameraDeviceId", Matters.str(rec, "deviceId"));
                e.addProperty("cameraDeviceName", Matters.str(rec, "deviceName"));
                e.addProperty("createTime", Matters.now());
                e.addProperty("crttime", Matters.now());
                e.addProperty("fixtime", Matters.now());
                e.addProperty("filesize", 0);
                Matters.list(m, "mattersEvidence").add(e);
                if ("1".equals(Matters.str(m, "status"))) {
                    m.addProperty("status", "2");
                }
            }
            return new JsonObject();
        });
    }

    /** Holds set by holdChunksAfter, one a server. */
    private static final java.util.Map<NotaryServer, ChunkHold> HOLDS =
            Collections.synchronizedMap(new java.util.WeakHashMap<>());

    /** A chunk held back until the test lets it through. */
    public static final class ChunkHold {
        int left;
        volatile boolean holding;
        private final java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);

        void awaitRelease() {
            holding = true;
            try {
                release.await(8, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        /** Whether the next chunk has arrived and is being held. */
        public boolean holding() {
            return holding;
        }

        /** Lets the held chunk through (a hold lasts at most 8 s, within the app's read timeout). */
        public void release() {
            release.countDown();
        }
    }

    /** Test hook: the stand-in takes n more chunks of dataFile/upLoadFile, then holds the next back. */
    public static ChunkHold holdChunksAfter(NotaryServer server, int n) {
        ChunkHold hold = new ChunkHold();
        hold.left = n;
        HOLDS.put(server, hold);
        return hold;
    }

    /** Whether a signature from clerk/customer/timesign was made over this digest. */
    public static boolean verifyTimeSign(String digest, String timeSign) {
        String body = new String(Base64.getDecoder().decode(timeSign), StandardCharsets.UTF_8);
        int colon = body.indexOf(':');
        return colon > 0 && Matters.timeSign(digest, Long.parseLong(body.substring(0, colon))).equals(timeSign);
    }

    /** Test hook: the office's notary takes a video witness into its list ("FREE" = available). */
    public static JsonObject addInquiryPerson(NotaryServer server, String name, String personType, String status) {
        JsonObject p = new JsonObject();
        p.addProperty("id", server.newId());
        p.addProperty("sponsorName", name);
        p.addProperty("personType", personType);
        p.addProperty("status", status);
        Matters.state(server).inquiryPersons.add(p);
        return p;
    }

    /**
     * Test hook: a matter of a user's as createMatters stores one (under the 现场取证 model), with the
     * given type, status and stage; no evidence yet.
     */
    public static long addMatter(NotaryServer server, NotaryServer.User user, String type, String status, String stage) {
        JsonObject model = server.models.get(0);
        for (JsonObject candidate : server.models) {
            if ("XCQZ".equals(Matters.str(candidate, "fmAppId"))) {
                model = candidate;
            }
        }
        long id = server.newId();
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("customerId", user.companyId != 0 ? user.companyId : user.id);
        m.addProperty("clerkUserId", user.id);
        m.addProperty("clerkUserName", user.realName);
        m.addProperty("modelId", Matters.num(model, "customerModelId"));
        m.addProperty("customerModelId", Matters.num(model, "customerModelId"));
        m.addProperty("modelName", Matters.str(model, "modelName"));
        m.addProperty("scode", Matters.str(model, "scode"));
        m.addProperty("name", "取证" + id);
        m.addProperty("no", "NO" + id);
        m.addProperty("type", type);
        m.addProperty("address", "地点" + id);
        m.addProperty("createTime", Matters.now());
        m.addProperty("applyTime", Matters.now());
        m.addProperty("status", status);
        m.addProperty("stage", stage);
        m.addProperty("orderno", "QZ" + id);
        m.addProperty("checkStatus", "0");
        for (String flag : new String[]{"notary_flg", "notary_type", "notarystore_flg"}) {
            m.add(flag, model.get(flag));
        }
        m.add("partorRole", new JsonArray());
        m.add("roleListViews", new JsonArray());
        m.add("mattersEvidence", new JsonArray());
        server.matters.put(id, m);
        return id;
    }

    /** Test hook: an evidence file of a matter, stored as uploadMattersEvidence stores one. */
    public static long addEvidence(NotaryServer server, long forensicId, String type, String filename, byte[] data) {
        JsonObject m = server.matters.get(forensicId);
        String path = Matters.store(server, "evidence/" + forensicId, filename, data);
        JsonObject e = new JsonObject();
        e.addProperty("id", server.newId());
        e.addProperty("forensicId", forensicId);
        e.addProperty("name", filename);
        e.addProperty("evname", filename);
        e.addProperty("filepath", path);
        e.addProperty("fileUrl", Matters.url(server, path));
        e.addProperty("filesize", data.length);
        e.addProperty("mattersType", type);
        e.addProperty("partorType", type);
        e.addProperty("clerkUserId", Matters.num(m, "clerkUserId"));
        e.addProperty("ownerUserId", Matters.num(m, "clerkUserId"));
        e.addProperty("createTime", Matters.now());
        e.addProperty("crttime", Matters.now());
        e.addProperty("fixtime", Matters.now());
        e.addProperty("timeSign", Matters.timeSign(Matters.sha256(filename), System.currentTimeMillis()));
        Matters.list(m, "mattersEvidence").add(e);
        if ("1".equals(Matters.str(m, "status"))) {
            m.addProperty("status", "2");
        }
        return Matters.num(e, "id");
    }

    /** Test hook: a recorder bound to this user earlier (as camera/addUserCamera binds it). */
    public static void bindCamera(NotaryServer server, NotaryServer.User user, String deviceId) {
        long id = server.newId();
        JsonObject c = new JsonObject();
        c.addProperty("userCameraid", id);
        c.addProperty("userId", user.id);
        c.addProperty("deviceId", deviceId);
        c.addProperty("deviceName", "执法仪" + deviceId);
        c.addProperty("deviceSource", "0");
        c.addProperty("status", "1");
        c.addProperty("defaultStatus", "1");
        Matters.state(server).cameras.put(id, c);
    }

    /** Test hook: the recorders bound, and the recordings in progress. */
    public static List<JsonObject> cameras(NotaryServer server) {
        return new ArrayList<>(Matters.state(server).cameras.values());
    }

    public static List<JsonObject> recordings(NotaryServer server) {
        return new ArrayList<>(Matters.state(server).recordings.values());
    }

    /** Test hook: the office releases one more capture model to its companies; returns its customerModelId. */
    public static long release(NotaryServer server, String name, String fmAppId, String predefineModel) {
        JsonObject m = AccountEndpoints.model(server, name, fmAppId, "GZQZ", predefineModel);
        server.models.add(m);
        return m.get("customerModelId").getAsLong();
    }

    /**
     * Test hook: a recorder goes offline ("0"), on standby ("1") or busy ("2"). A recorder that goes
     * offline while recording is reported on its recording's websocket.
     */
    public static void setCameraStatus(NotaryServer server, String deviceId, String status) {
        for (JsonObject c : Matters.state(server).cameras.values()) {
            if (deviceId.equals(Matters.str(c, "deviceId"))) {
                c.addProperty("status", status);
            }
        }
        if ("0".equals(status)) {
            for (JsonObject rec : Matters.state(server).recordings.values()) {
                if (deviceId.equals(Matters.str(rec, "deviceId"))) {
                    RecorderSocket.send(Matters.num(rec, "forensicCameraId"), RecorderSocket.DISCONNECTED);
                }
            }
        }
    }

    /** Test hook: the notary office decides a certificate application (107007, 107010, 107011). */
    public static void decideProof(NotaryServer server, long forensicId, String codeStatus, String statusText) {
        JsonObject m = server.matters.get(forensicId);
        m.addProperty("codeStatus", codeStatus);
        m.addProperty("statusText", statusText);
    }

    /**
     * Finishes a matter: a model that goes to the notary at once (notary_flg "1" without the notary's
     * keeping, notarystore_flg "1") is applied for (status 5, stage 3); any other matter waits for a
     * certificate application (status 4, stage 2). Gives the fetch code, validity and fee, and writes the matter's letter.
     */
    static JsonObject finish(NotaryServer server, JsonObject m) throws NotaryServer.Failure {
        boolean hasEvidence = Matters.list(m, "mattersEvidence").size() > 0;
        for (JsonObject p : Matters.objects(Matters.list(m, "roleListViews"))) {
            hasEvidence |= Matters.list(p, "roleEvidences").size() > 0;
        }
        if (!hasEvidence) {
            throw Matters.fail("请先添加证据");
        }
        boolean keep = !"1".equals(Matters.str(m, "notary_flg")) || "1".equals(Matters.str(m, "notarystore_flg"));
        m.addProperty("status", keep ? "4" : "5");
        m.addProperty("stage", keep ? "2" : "3");
        if (!keep) {
            m.addProperty("notary_dtime", Matters.now());
            m.addProperty("codeStatus", "107006");
            m.addProperty("statusText", "已提交申办");
        }
        String year = Matters.str(m, "year");
        if (year == null || year.isEmpty()) {
            year = "10";
        }
        Calendar until = Calendar.getInstance();
        until.add(Calendar.YEAR, Integer.parseInt(year));
        m.addProperty("year", year);
        m.addProperty("expireTime", new SimpleDateFormat("yyyy-MM-dd").format(until.getTime()));
        m.addProperty("renewFlag", "0");
        m.addProperty("fetchCode", String.format("%06d", RANDOM.nextInt(1000000)));
        m.addProperty("cost", fee(1, Integer.parseInt(year)));
        m.addProperty("processStatus", "1");
        List<String> letter = new ArrayList<>();
        letter.add("存证函  No. " + Matters.str(m, "orderno"));
        letter.add("业务: " + Matters.str(m, "modelName") + "  " + (Matters.str(m, "name") == null ? "" : Matters.str(m, "name")));
        letter.add("证据数: " + Matters.list(m, "mattersEvidence").size()
                + "  参与人数: " + Matters.list(m, "roleListViews").size());
        letter.add("完成时间: " + Matters.now() + "  保管至: " + Matters.str(m, "expireTime"));
        letter.add("取件码: " + Matters.str(m, "fetchCode"));
        String path = Matters.store(server, "letter", "letter.png", Matters.png(letter));
        m.addProperty("forensicLetterImgUrl", Matters.url(server, path));
        m.addProperty("forensicLetterUrl", Matters.url(server, path));
        JsonObject o = new JsonObject();
        for (String field : new String[]{"fetchCode", "expireTime", "year", "renewFlag", "cost", "notary_dtime",
                "notary_type", "orderno"}) {
            if (m.has(field)) {
                o.add(field, m.get(field));
            }
        }
        return o;
    }

    /** The fee of keeping a matter: 200.00 a copy plus 20.00 a year. */
    static String fee(long copies, long years) {
        return String.format("%.2f", copies * 200.0 + years * 20.0);
    }

    /** The app gives an evidence's size in bytes on some screens and in whole KB on others. */
    static boolean sameSize(long given, long bytes) {
        return given == bytes || given == bytes / 1024;
    }

    /** An evidence record from the upload's query, with the uploaded file stored (or the chunked one). */
    static JsonObject newEvidence(NotaryServer server, NotaryServer.Request r, NotaryServer.User user)
            throws NotaryServer.Failure {
        JsonObject e = new JsonObject();
        Matters.copy(r, e, EVIDENCE_NUMBERS);
        Multipart.Part part = filePart(Multipart.parse(r), "uploadFile", "file");
        String path;
        long size;
        if (part != null) {
            if (r.num("filesize") > 0 && !sameSize(r.num("filesize"), part.data.length)) {
                throw Matters.fail("文件大小与上传的文件不符");
            }
            path = Matters.store(server, "evidence/" + r.num("forensicId"), part.filename, part.data);
            size = part.data.length;
            e.addProperty("name", part.filename);
        } else {
            path = r.str("filePath");
            byte[] stored = path == null ? null : server.files.get(path);
            if (stored == null) {
                throw Matters.fail("证据文件尚未上传");
            }
            size = stored.length;
            e.addProperty("name", r.str("fileName"));
        }
        if (r.num("filesize") > 0 && !sameSize(r.num("filesize"), size)) {
            throw Matters.fail("文件大小与上传的文件不符");
        }
        e.remove("filePath");
        e.addProperty("id", server.newId());
        e.addProperty("filepath", path);
        e.addProperty("fileUrl", Matters.url(server, path));
        e.addProperty("filesize", size);
        e.addProperty("mattersType", r.str("type"));
        e.addProperty("partorType", r.str("type"));
        e.addProperty("clerkUserId", user.id);
        e.addProperty("ownerUserId", user.id);
        e.addProperty("crttime", Matters.now());
        if (r.str("createTime") == null) {
            e.addProperty("createTime", Matters.now());
        }
        return e;
    }

    /** The first of the named file parts present, or else the only file part. */
    static Multipart.Part filePart(Multipart body, String... names) {
        for (String name : names) {
            Multipart.Part p = body.part(name);
            if (p != null) {
                return p;
            }
        }
        return body.files().size() == 1 ? body.files().get(0) : null;
    }

    /** A recorder of the caller's. */
    private static JsonObject camera(Matters.State state, NotaryServer.User user, long id) throws NotaryServer.Failure {
        JsonObject c = state.cameras.get(id);
        if (c == null || Matters.num(c, "userId") != user.id) {
            throw Matters.fail("设备不存在");
        }
        return c;
    }

    /** A matter as a row of the matter list (Matter bean): its fields, evidences, roles and people. */
    static JsonObject row(JsonObject m) {
        JsonObject row = new JsonObject();
        for (String key : m.keySet()) {
            JsonElement v = m.get(key);
            if (v.isJsonPrimitive() || v.isJsonNull()) {
                row.add(key, v);
            }
        }
        if (m.has("wgInfo")) {
            row.add("wgInfo", m.get("wgInfo"));
        }
        JsonArray evidences = new JsonArray();
        for (JsonObject e : Matters.objects(Matters.list(m, "mattersEvidence"))) {
            JsonObject ev = new JsonObject();
            ev.addProperty("evidenceId", Matters.num(e, "id"));
            ev.addProperty("type", Matters.str(e, "mattersType"));
            ev.addProperty("name", Matters.str(e, "evname"));
            ev.addProperty("purpose", Matters.str(e, "purpose"));
            ev.addProperty("number", Matters.str(m, "no"));
            ev.addProperty("fixtime", Matters.str(e, "fixtime"));
            evidences.add(ev);
        }
        row.add("evidences", evidences);
        row.add("role", Matters.list(m, "partorRole"));
        StringBuilder people = new StringBuilder();
        for (JsonObject p : Matters.objects(Matters.list(m, "roleListViews"))) {
            people.append(people.length() > 0 ? "," : "").append(Matters.str(p, "name"));
        }
        row.addProperty("participator", people.toString());
        if (!row.has("statusText")) {
            row.addProperty("statusText", statusText(Matters.str(m, "status")));
        }
        return row;
    }

    private static String statusText(String status) {
        if ("1".equals(status)) {
            return "取证中";
        } else if ("2".equals(status)) {
            return "待公证";
        } else if ("4".equals(status)) {
            return "已完成";
        } else if ("5".equals(status)) {
            return "已申办";
        }
        return "";
    }
}
