/*
 * Part of the server stand-in (see NotaryServer): the business matters. Contract matters (role
 * candidates, participants stored inside their matter with their ID pictures, face checks and
 * evidence, the clause, review and finishing), real-estate matters (sellers and buyers, address),
 * wills (linked accounts, witnesses, relatives and their relation tables, ID card reading, fees and
 * renewal) and parcel preservation (obtainers). Statuses move as described in Matters.
 */
package com.brinenor.aenterprise.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BusinessEndpoints {

    /** Numeric fields of a participant (RoleInfo). */
    private static final String[] PERSON_NUMBERS = {"certType", "forensicId", "personInfoId", "uid"};

    /** Provinces by the first two digits of an ID number. */
    private static final Map<String, String> PROVINCES = new LinkedHashMap<>();

    static {
        String[] p = {"11", "北京", "12", "天津", "13", "河北", "14", "山西", "15", "内蒙古", "21", "辽宁", "22", "吉林",
                "23", "黑龙江", "31", "上海", "32", "江苏", "33", "浙江", "34", "安徽", "35", "福建", "36", "江西", "37", "山东",
                "41", "河南", "42", "湖北", "43", "湖南", "44", "广东", "45", "广西", "46", "海南", "50", "重庆", "51", "四川",
                "52", "贵州", "53", "云南", "54", "西藏", "61", "陕西", "62", "甘肃", "63", "青海", "64", "宁夏", "65", "新疆",
                "71", "台湾", "81", "香港", "82", "澳门"};
        for (int i = 0; i < p.length; i += 2) {
            PROVINCES.put(p[i], p[i + 1]);
        }
    }

    private BusinessEndpoints() {
    }

    static void register(final NotaryServer server) {
        final Matters.State state = Matters.state(server);

        // ---- participants ----
        NotaryServer.Route addPerson = r -> {
            NotaryServer.User user = server.caller(r);
            JsonObject m = Matters.editable(server, user, r.num("forensicId"));
            boolean company = r.path.endsWith("CompanyParticipator");
            String name = r.str("name");
            String certNo = r.str("certNo");
            if (name == null || name.trim().isEmpty()) {
                throw Matters.fail(company ? "请填写法人姓名" : "请填写姓名");
            }
            if (company && (r.str("companyName") == null || r.str("companyName").trim().isEmpty())) {
                throw Matters.fail("请填写企业名称");
            }
            if (certNo == null || certNo.trim().isEmpty()) {
                throw Matters.fail("请填写证件号");
            }
            if (r.num("certType") == 1 && !validIdNumber(certNo)) {
                throw Matters.fail("身份证号格式不正确");
            }
            for (JsonObject p : Matters.objects(Matters.list(m, "roleListViews"))) {
                if (certNo.equalsIgnoreCase(Matters.str(p, "certNo")) && eq(r.str("role"), Matters.str(p, "role"))) {
                    throw Matters.fail("该参与人已添加");
                }
            }
            long id = server.newId();
            JsonObject p = new JsonObject();
            Matters.copy(r, p, PERSON_NUMBERS);
            p.addProperty("id", id);
            p.addProperty("personInfoId", id);
            p.addProperty("forensicId", Matters.num(m, "id"));
            p.addProperty("personType", company ? "2" : "1");
            p.addProperty("rncResultCode", "0");
            p.addProperty("intentionState", "0");
            p.addProperty("createtime", Matters.now());
            p.addProperty("crttime", Matters.now());
            p.add("roleEvidences", new JsonArray());
            storePictures(server, Multipart.parse(r), p);
            Matters.list(m, "roleListViews").add(p);
            JsonObject o = new JsonObject();
            o.addProperty("forensicId", Matters.num(m, "id"));
            o.addProperty("personInfoId", id);
            return o;
        };
        server.route("POST", "clerk/customer/addMattersPersonalParticipator", addPerson);
        server.route("POST", "clerk/customer/addMattersCompanyParticipator", addPerson);
        NotaryServer.Route modifyPerson = r -> {
            NotaryServer.User user = server.caller(r);
            JsonObject[] found = Matters.person(server, r.num("personInfoId"));
            Matters.editable(server, user, Matters.num(found[0], "id"));
            String certNo = r.str("certNo");
            if (certNo != null && !certNo.isEmpty() && r.num("certType") == 1 && !"2".equals(r.str("personType"))
                    && !"2".equals(r.str("type")) && !validIdNumber(certNo)) {
                throw Matters.fail("身份证号格式不正确");
            }
            for (String field : new String[]{"birthday", "certAddress", "certNo", "companyName", "gender", "mobile",
                    "name", "role"}) {
                String v = r.str(field);
                if (v != null && !v.isEmpty()) {
                    found[1].addProperty(field, v);
                }
            }
            if (r.num("certType") != 0) {
                found[1].addProperty("certType", r.num("certType"));
            }
            storePictures(server, Multipart.parse(r), found[1]);
            return Matters.base(0, "成功");
        };
        server.route("POST", "clerk/customer/modifyParticipatorInfo", modifyPerson);
        server.route("POST", "clerk/customer/modifyMattersParticipator", modifyPerson);
        server.route("POST", "clerk/customer/deleteParticipator", r -> {
            NotaryServer.User user = server.caller(r);
            JsonObject[] found = Matters.person(server, r.num("personInfoId"));
            Matters.editable(server, user, Matters.num(found[0], "id"));
            Matters.remove(Matters.list(found[0], "roleListViews"), "personInfoId", r.num("personInfoId"));
            return Matters.base(0, "成功");
        });
        server.route("POST", "clerk/customer/participatorRna", r -> {
            NotaryServer.User user = server.caller(r);
            JsonObject[] found = Matters.person(server, r.num("personInfoId"));
            Matters.own(server, user, Matters.num(found[0], "id"));
            Multipart.Part face = EvidenceEndpoints.filePart(Multipart.parse(r), "biometricFile");
            JsonObject o = new JsonObject();
            if (face == null || face.data.length == 0) {
                found[1].addProperty("rncResultCode", "3");
                o.addProperty("rncResultCode", "3");
                o.addProperty("rncResult", "未检测到人脸照片");
                return o;
            }
            String path = Matters.store(server, "face", face.filename, face.data);
            found[1].addProperty("biometricUri", path);
            found[1].addProperty("rncResultCode", "2");
            found[1].addProperty("personDid", "did:p" + Matters.num(found[1], "personInfoId"));
            o.addProperty("rncResultCode", "2");
            o.addProperty("rncResult", "核验通过");
            o.addProperty("personDID", Matters.str(found[1], "personDid"));
            return o;
        });
        server.route("POST", "clerk/customer/getModelRoleCandidateList", r -> {
            NotaryServer.User user = server.caller(r);
            String role = r.str("role_name");
            Map<String, JsonObject> candidates = new LinkedHashMap<>();
            for (JsonObject m : server.matters.values()) {
                if (!Matters.mayUse(server, user, m)) {
                    continue;
                }
                for (JsonObject p : Matters.objects(Matters.list(m, "roleListViews"))) {
                    if (role != null && !role.isEmpty() && !role.equals(Matters.str(p, "role"))) {
                        continue;
                    }
                    JsonObject c = new JsonObject();
                    c.addProperty("id", Matters.num(p, "personInfoId"));
                    c.addProperty("customerId", Matters.num(m, "customerId"));
                    c.addProperty("customerModelId", Matters.num(m, "customerModelId"));
                    c.addProperty("role", Matters.str(p, "role"));
                    c.addProperty("name", Matters.str(p, "name"));
                    c.addProperty("partorId", Matters.str(p, "personInfoId"));
                    c.addProperty("partorName", Matters.str(p, "name"));
                    c.addProperty("certNo", Matters.str(p, "certNo"));
                    c.addProperty("personType", Matters.str(p, "personType"));
                    c.addProperty("companyName", Matters.str(p, "companyName"));
                    candidates.put(Matters.str(p, "certNo") + "/" + Matters.str(p, "role"), c);
                }
            }
            List<JsonObject> rows = new ArrayList<>(candidates.values());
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

        // ---- participant evidence ----
        NotaryServer.Route uploadPersonEvidence = r -> {
            NotaryServer.User user = server.caller(r);
            JsonObject[] found = Matters.person(server, r.num("personInfoId"));
            JsonObject m = Matters.editable(server, user, Matters.num(found[0], "id"));
            JsonObject e = EvidenceEndpoints.newEvidence(server, r, user);
            e.addProperty("forensicId", Matters.num(m, "id"));
            Matters.list(found[1], "roleEvidences").add(e);
            if ("1".equals(Matters.str(m, "status"))) {
                m.addProperty("status", "2");
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", Matters.num(e, "id"));
            o.addProperty("personInfoId", Matters.num(found[1], "personInfoId"));
            o.addProperty("filepath", Matters.str(e, "filepath"));
            o.addProperty("efFilepath", Matters.str(e, "efFilepath"));
            return o;
        };
        server.route("POST", "clerk/customer/uploadParticipatorEvidence", uploadPersonEvidence);
        server.route("POST", "clerk/customer/uploadParticipatorEvidenceNoFile", uploadPersonEvidence);
        server.route("POST", "clerk/customer/deleteTheEvidence", r -> {
            NotaryServer.User user = server.caller(r);
            JsonObject m = Matters.editable(server, user, r.num("forensicId"));
            JsonObject[] found = Matters.evidence(server, r.num("evidenceId"));
            if (found == null || found[0] != m) {
                throw Matters.fail("证据不存在");
            }
            JsonArray from = found[2] == null ? Matters.list(m, "mattersEvidence") : Matters.list(found[2], "roleEvidences");
            Matters.remove(from, "id", r.num("evidenceId"));
            return Matters.base(0, "成功");
        });
        server.route("POST", "clerk/customer/voiceRecognize", r -> {
            NotaryServer.User user = server.caller(r);
            JsonObject[] found = Matters.evidence(server, r.num("evidenceId"));
            if (found == null || found[2] == null || Matters.num(found[2], "personInfoId") != r.num("personInfoId")) {
                throw Matters.fail("意愿视频不存在");
            }
            Matters.own(server, user, Matters.num(found[0], "id"));
            String text = r.str("intentionText");
            JsonObject o = new JsonObject();
            if (text == null || text.trim().isEmpty()) {
                o.addProperty("retCode", 1);
                return o;
            }
            found[2].addProperty("intentionState", "1");
            found[2].addProperty("intentionText", text);
            found[1].addProperty("intentionText", text);
            o.addProperty("retCode", 0);
            return o;
        });
        server.route("POST", "clerk/customer/timestamp", r -> {
            server.caller(r);
            JsonObject o = new JsonObject();
            o.addProperty("time", System.currentTimeMillis());
            return o;
        });

        // ---- clause, review, finishing ----
        server.route("POST", "clerk/customer/setClause", r -> {
            JsonObject m = Matters.editable(server, server.caller(r), r.num("forensicId"));
            String clause = r.str("clauseState");
            m.addProperty("clauseState", clause);
            String path = "";
            if ("1".equals(clause)) {
                List<String> lines = new ArrayList<>();
                lines.add("General clause");
                lines.add("Order: " + Matters.str(m, "orderno"));
                lines.add("Matter: " + Matters.num(m, "id") + "  model: " + Matters.num(m, "customerModelId"));
                lines.add("Participants: " + Matters.list(m, "roleListViews").size());
                lines.add("Agreed: " + Matters.now());
                path = server.storeFile("clause", "clause.pdf", Matters.pdf(lines));
            }
            m.addProperty("clausePath", path);
            JsonObject o = new JsonObject();
            o.addProperty("clausePath", path);
            return o;
        });
        server.route("POST", "clerk/customer/submitCheck", r -> {
            JsonObject m = Matters.editable(server, server.caller(r), r.num("forensicId"));
            if (Matters.list(m, "roleListViews").size() == 0) {
                throw Matters.fail("请先添加参与人");
            }
            m.addProperty("checkStatus", "1");
            JsonObject data = new JsonObject();
            data.addProperty("checkStatus", "1");
            JsonObject o = new JsonObject();
            o.add("data", data);
            return o;
        });
        server.route("POST", "clerk/customer/adminFinishMatters", r -> {
            NotaryServer.User user = server.caller(r);
            if (user.companyId != 0) {
                throw new NotaryServer.Failure(403, "只有管理员可以直接完成业务");
            }
            return EvidenceEndpoints.finish(server, Matters.editable(server, user, r.num("forensicId")));
        });

        // ---- real estate ----
        server.route("POST", "clerk/customer/getBDCMattersInfo", r -> {
            JsonObject m = Matters.own(server, server.caller(r), r.num("forensicId"));
            JsonArray sellers = new JsonArray();
            JsonArray buyers = new JsonArray();
            for (JsonObject p : Matters.objects(Matters.list(m, "roleListViews"))) {
                JsonObject s = new JsonObject();
                s.addProperty("personInfoId", Matters.num(p, "personInfoId"));
                s.addProperty("name", Matters.str(p, "name"));
                s.addProperty("idCardNo", Matters.str(p, "certNo"));
                s.addProperty("rncResultCode", Matters.num(p, "rncResultCode"));
                if ("卖方".equals(Matters.str(p, "role"))) {
                    sellers.add(s);
                } else if ("买方".equals(Matters.str(p, "role"))) {
                    buyers.add(s);
                }
            }
            JsonObject data = new JsonObject();
            for (String field : new String[]{"status", "checkStatus", "located", "forensicLetterImgUrl",
                    "forensicLetterUrl"}) {
                if (m.has(field)) {
                    data.add(field, m.get(field));
                }
            }
            data.add("sellerInfoList", sellers);
            data.add("buyerInfoList", buyers);
            data.add("mattersEvidence", Matters.list(m, "mattersEvidence"));
            JsonObject o = Matters.base(0, "成功");
            o.add("data", data);
            return o;
        });
        server.route("POST", "clerk/customer/modifyBDCMattersInfo", r -> {
            JsonObject m = Matters.editable(server, server.caller(r), r.num("forensicId"));
            String located = r.str("located");
            if (located == null || located.trim().isEmpty()) {
                throw Matters.fail("请填写不动产坐落地址");
            }
            m.addProperty("located", located);
            JsonObject o = new JsonObject();
            o.addProperty("retMsg", "成功");
            return o;
        });

        // ---- wills: linked accounts ----
        server.route("POST", "users/queryUsernameByRealname", r -> {
            server.caller(r);
            JsonArray data = new JsonArray();
            for (NotaryServer.User u : server.users.values()) {
                if (u.realName != null && u.realName.equals(r.str("realname"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("userName", u.username);
                    row.addProperty("mobile", server.mobileOf(u));
                    data.add(row);
                }
            }
            JsonObject o = new JsonObject();
            o.add("data", data);
            return o;
        });
        server.route("POST", "users/getRelateUserInfo", r -> {
            server.caller(r);
            NotaryServer.User u = server.users.get(r.str("username"));
            if (u == null) {
                throw Matters.fail("账号不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("realName", u.realName);
            o.addProperty("mobile", server.mobileOf(u));
            return o;
        });
        server.route("POST", "clerk/customer/relateRegister", r -> {
            server.caller(r);
            String username = r.str("username");
            String realName = r.str("realName");
            String mobile = r.str("mobile");
            if (username == null || username.trim().isEmpty() || realName == null || realName.trim().isEmpty()) {
                throw Matters.fail("请填写账号和姓名");
            }
            NotaryServer.User u = server.users.get(username);
            if (u == null) {
                if (mobile == null || !mobile.matches("1\\d{10}")) {
                    throw Matters.fail("手机号格式不正确");
                }
                u = server.addUser(username, Long.toHexString(Double.doubleToLongBits(Math.random())));
                u.realName = realName;
                u.mobile = mobile;
                u.certNo = null;
                u.personDID = null;
                u.companyName = null;
                u.verifyType = r.str("verifyType");
                u.scopes.clear();
            } else if (!realName.equals(u.realName)) {
                throw Matters.fail("账号与姓名不符");
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", u.id);
            o.addProperty("companyId", server.companyOf(u).id);
            o.addProperty("mobile", server.mobileOf(u));
            return o;
        });

        // ---- wills: witnesses, ID cards ----
        server.route("POST", "clerk/customer/listProWitness", r -> {
            server.caller(r);
            JsonArray out = new JsonArray();
            for (JsonObject w : state.proWitnesses) {
                out.add(w);
            }
            return out;
        });
        server.route("POST", "users/idcardOcr", r -> {
            server.caller(r);
            Multipart.Part card = EvidenceEndpoints.filePart(Multipart.parse(r), "idcardFile");
            if (card == null || card.data.length == 0) {
                return Matters.base(1, "请上传身份证照片");
            }
            JsonObject known = cardOwner(server, state, card.data);
            if (known == null) {
                return Matters.base(1, "身份证识别失败，请手动填写");
            }
            JsonObject o = Matters.base(0, "成功");
            o.add("data", known);
            return o;
        });
        server.route("POST", "users/getIdcardInfo", r -> {
            server.caller(r);
            String certNo = r.str("certNo");
            if (!validIdNumber(certNo)) {
                throw Matters.fail("身份证号格式不正确");
            }
            JsonObject o = new JsonObject();
            o.addProperty("birthdayFormat", certNo.substring(6, 10) + "-" + certNo.substring(10, 12) + "-"
                    + certNo.substring(12, 14));
            o.addProperty("gender", (certNo.charAt(16) - '0') % 2 == 1 ? "男" : "女");
            o.addProperty("province", PROVINCES.get(certNo.substring(0, 2)));
            return o;
        });

        // ---- wills: relatives and their relation tables ----
        server.route("POST", "clerk/customer/listRelatePerson", r -> {
            NotaryServer.User user = server.caller(r);
            JsonObject m = Matters.own(server, user, r.num("forensicId"));
            List<JsonObject> tables = tables(state, Matters.num(m, "id"));
            if (tables.isEmpty()) {
                String testator = Matters.str(m, "yzName") != null ? Matters.str(m, "yzName") : Matters.str(m, "name");
                newTable(server, state, Matters.num(m, "id"), 0, (testator == null ? "" : testator) + "的亲属", "0");
                tables = tables(state, Matters.num(m, "id"));
            }
            JsonArray out = new JsonArray();
            for (JsonObject t : tables) {
                JsonObject row = new JsonObject();
                row.addProperty("tableId", Matters.num(t, "tableId"));
                row.addProperty("tableName", Matters.str(t, "tableName"));
                row.addProperty("tableType", Matters.str(t, "tableType"));
                JsonArray persons = new JsonArray();
                for (JsonObject p : state.relatePersons.values()) {
                    if (Matters.num(p, "tableId") == Matters.num(t, "tableId")) {
                        JsonObject item = new JsonObject();
                        item.addProperty("id", Matters.num(p, "id"));
                        item.addProperty("name", Matters.str(p, "name"));
                        item.addProperty("certno", Matters.str(p, "certNo"));
                        item.addProperty("benefitflag", Matters.str(p, "benefitFlag"));
                        item.addProperty("relateName", Matters.str(p, "relateName"));
                        persons.add(item);
                    }
                }
                row.add("persons", persons);
                out.add(row);
            }
            return out;
        });
        server.route("POST", "clerk/customer/addRelatePerson", r -> {
            NotaryServer.User user = server.caller(r);
            JsonObject m = Matters.editable(server, user, r.num("forensicId"));
            JsonObject table = table(state, r.num("tableId"));
            if (table == null || Matters.num(table, "forensicId") != Matters.num(m, "id")) {
                throw Matters.fail("亲属关系表不存在");
            }
            checkRelative(r);
            long id = server.newId();
            JsonObject p = new JsonObject();
            Matters.copy(r, p, "forensicId", "certType", "tableId");
            p.addProperty("id", id);
            storePictures(server, Multipart.parse(r), p);
            state.relatePersons.put(id, p);
            ownTable(server, state, p);
            JsonObject o = new JsonObject();
            o.addProperty("forensicId", Matters.num(m, "id"));
            o.addProperty("personInfoId", id);
            return o;
        });
        server.route("POST", "clerk/customer/editRelatePerson", r -> {
            JsonObject p = relative(server, state, server.caller(r), r.num("id"), true);
            checkRelative(r);
            long tableId = Matters.num(p, "tableId");
            Matters.copy(r, p, "forensicId", "certType", "tableId");
            p.addProperty("tableId", tableId);
            storePictures(server, Multipart.parse(r), p);
            ownTable(server, state, p);
            return new JsonObject();
        });
        server.route("POST", "clerk/customer/deleteRelatePerson", r -> {
            JsonObject p = relative(server, state, server.caller(r), r.num("id"), true);
            p.addProperty("createTableFlag", "1");
            ownTable(server, state, p);
            state.relatePersons.remove(Matters.num(p, "id"));
            return new JsonObject();
        });
        server.route("POST", "clerk/customer/findRelatePerson", r -> {
            JsonObject p = relative(server, state, server.caller(r), r.num("id"), false);
            JsonObject o = new JsonObject();
            for (String field : new String[]{"name", "certNo", "certAddress", "homeAddress", "mobile", "relateName",
                    "remark", "aliveFlag", "deathDate", "benefitFlag", "createTableFlag"}) {
                if (p.has(field)) {
                    o.add(field, p.get(field));
                }
            }
            // The card pictures as addresses the app can load and download.
            for (String field : new String[]{"certUri1", "certUri2"}) {
                if (Matters.str(p, field) != null && !Matters.str(p, field).isEmpty()) {
                    o.addProperty(field, Matters.url(server, Matters.str(p, field)));
                }
            }
            return o;
        });
        server.route("POST", "clerk/customer/downloadFamilyTable", r -> {
            NotaryServer.User user = server.caller(r);
            JsonObject table = table(state, r.num("tableId"));
            if (table == null || Matters.num(table, "forensicId") != r.num("forensicId")) {
                throw Matters.fail("亲属关系表不存在");
            }
            Matters.own(server, user, r.num("forensicId"));
            List<String> lines = new ArrayList<>();
            lines.add(Matters.str(table, "tableName") + "关系表");
            lines.add("姓名 / 关系 / 身份证号 / 在世 / 受益");
            for (JsonObject p : state.relatePersons.values()) {
                if (Matters.num(p, "tableId") == Matters.num(table, "tableId")) {
                    lines.add(Matters.str(p, "name") + " / " + Matters.str(p, "relateName") + " / "
                            + Matters.str(p, "certNo") + " / " + ("1".equals(Matters.str(p, "aliveFlag")) ? "否" : "是")
                            + " / " + ("1".equals(Matters.str(p, "benefitFlag")) ? "否" : "是"));
                }
            }
            String path = Matters.store(server, "familytable", "table.png", Matters.png(lines));
            JsonArray paths = new JsonArray();
            paths.add(Matters.url(server, path));
            JsonObject o = new JsonObject();
            o.add("imgPath", paths);
            return o;
        });

        // ---- wills: fee and renewal ----
        server.route("POST", "clerk/customer/countFee", r -> {
            Matters.own(server, server.caller(r), r.num("forensicId"));
            long years = r.num("saveCertificateTime");
            if (years <= 0) {
                throw Matters.fail("请选择存证年限");
            }
            JsonObject o = new JsonObject();
            o.addProperty("cost", EvidenceEndpoints.fee(Math.max(1, r.num("copies")), years));
            return o;
        });
        server.route("POST", "clerk/customer/renewMatters", r -> {
            JsonObject m = Matters.own(server, server.caller(r), r.num("forensicId"));
            long years = r.num("saveCertificateTime");
            if (years <= 0) {
                throw Matters.fail("请选择存证年限");
            }
            if (!"2".equals(Matters.str(m, "stage")) && !"3".equals(Matters.str(m, "stage"))) {
                throw Matters.fail("业务尚未完成，不能续期");
            }
            Calendar until = Calendar.getInstance();
            long current = Matters.str(m, "expireTime") == null ? System.currentTimeMillis()
                    : parseDay(Matters.str(m, "expireTime"));
            until.setTimeInMillis(Math.max(current, System.currentTimeMillis()));
            until.add(Calendar.YEAR, (int) years);
            m.addProperty("expireTime", new SimpleDateFormat("yyyy-MM-dd").format(until.getTime()));
            m.addProperty("year", String.valueOf(years));
            m.addProperty("renewFlag", "1");
            JsonObject o = new JsonObject();
            o.addProperty("expireTime", Matters.str(m, "expireTime"));
            o.addProperty("year", Matters.str(m, "year"));
            return o;
        });

        // ---- parcel preservation: obtainers ----
        server.route("POST", "clerk/customer/searchObtainer", r -> {
            NotaryServer.User user = server.caller(r);
            String name = r.str("name");
            for (NotaryServer.User u : server.users.values()) {
                if (u != user && name != null && !name.isEmpty()
                        && (name.equals(u.username) || name.equals(u.realName))) {
                    List<Long> mine = state.obtainers.get(user.id);
                    if (mine == null) {
                        mine = new ArrayList<>();
                        state.obtainers.put(user.id, mine);
                    }
                    if (!mine.contains(u.id)) {
                        mine.add(u.id);
                    }
                    JsonObject o = Matters.base(0, "成功");
                    o.add("data", obtainer(server, u));
                    return o;
                }
            }
            return Matters.base(1, "未找到该取证人");
        });
        server.route("POST", "clerk/customer/listCommonObtainers", r -> {
            NotaryServer.User user = server.caller(r);
            List<Long> ids = new ArrayList<>();
            for (JsonObject m : server.matters.values()) {
                long assist = Matters.assistOf(m);
                if (Matters.num(m, "clerkUserId") == user.id && assist != 0 && !ids.contains(assist)) {
                    ids.add(assist);
                }
            }
            if (state.obtainers.containsKey(user.id)) {
                for (Long id : state.obtainers.get(user.id)) {
                    if (!ids.contains(id)) {
                        ids.add(id);
                    }
                }
            }
            JsonArray data = new JsonArray();
            for (Long id : ids) {
                NotaryServer.User u = server.userById(id);
                if (u != null) {
                    data.add(obtainer(server, u));
                }
            }
            JsonObject o = new JsonObject();
            o.add("data", data);
            return o;
        });
    }

    /** Test hook: the notary office takes on a professional witness. */
    public static JsonObject addProWitness(NotaryServer server, String name, String certNo) {
        JsonObject w = new JsonObject();
        w.addProperty("name", name);
        w.addProperty("certNo", certNo);
        Matters.state(server).proWitnesses.add(w);
        return w;
    }

    /** Test hook: the notary reviews a matter ("2" passed, "3" refused). */
    public static void review(NotaryServer server, long forensicId, String checkStatus) {
        server.matters.get(forensicId).addProperty("checkStatus", checkStatus);
    }

    /** An 18-character resident ID number with a valid check character. */
    static boolean validIdNumber(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Stores the ID front, back, face and licence pictures of a person and notes their paths. */
    private static void storePictures(NotaryServer server, Multipart body, JsonObject p) {
        String[][] names = {{"uploadFile1", "certUri1"}, {"zmfile", "certUri1"}, {"uploadFile2", "certUri2"},
                {"fmfile", "certUri2"}, {"uploadBiometric", "biometricUri"}, {"rlfile", "biometricUri"},
                {"uploadBusiLic", "busiLicUri"}};
        for (String[] n : names) {
            Multipart.Part part = body.part(n[0]);
            if (part != null && part.data.length > 0) {
                p.addProperty(n[1], Matters.store(server, "person", part.filename, part.data));
            }
        }
    }

    /** The person whose stored ID front is exactly this picture, as the card fields, or null. */
    private static JsonObject cardOwner(NotaryServer server, Matters.State state, byte[] picture) {
        List<JsonObject> people = new ArrayList<>(state.relatePersons.values());
        for (JsonObject m : server.matters.values()) {
            people.addAll(Matters.objects(Matters.list(m, "roleListViews")));
        }
        for (JsonObject p : people) {
            byte[] front = Matters.str(p, "certUri1") == null ? null : server.files.get(Matters.str(p, "certUri1"));
            if (front != null && Arrays.equals(front, picture) && Matters.str(p, "certNo") != null) {
                JsonObject card = new JsonObject();
                card.addProperty("name", Matters.str(p, "name"));
                card.addProperty("number", Matters.str(p, "certNo"));
                card.addProperty("cardAddress", Matters.str(p, "certAddress"));
                card.addProperty("cardRecognizeId", Matters.sha256(Matters.str(p, "certNo")).substring(0, 16));
                return card;
            }
        }
        for (NotaryServer.User u : server.users.values()) {
            for (String path : u.docs.values()) {
                byte[] doc = server.files.get(path);
                if (doc != null && Arrays.equals(doc, picture) && u.certNo != null) {
                    JsonObject card = new JsonObject();
                    card.addProperty("name", u.realName);
                    card.addProperty("number", u.certNo);
                    card.addProperty("cardAddress", u.certAddress);
                    card.addProperty("cardRecognizeId", Matters.sha256(u.certNo).substring(0, 16));
                    return card;
                }
            }
        }
        return null;
    }

    private static void checkRelative(NotaryServer.Request r) throws NotaryServer.Failure {
        if (r.str("name") == null || r.str("name").trim().isEmpty()) {
            throw Matters.fail("请填写姓名");
        }
        if (r.str("certNo") != null && !r.str("certNo").isEmpty() && r.num("certType") == 1
                && !validIdNumber(r.str("certNo"))) {
            throw Matters.fail("身份证号格式不正确");
        }
        if (r.str("mobile") != null && !r.str("mobile").isEmpty() && !r.str("mobile").matches("1\\d{10}")) {
            throw Matters.fail("手机号格式不正确");
        }
    }

    /** A related person of a matter the caller may use (and still change, when edit). */
    private static JsonObject relative(NotaryServer server, Matters.State state, NotaryServer.User user, long id,
                                       boolean edit) throws NotaryServer.Failure {
        JsonObject p = state.relatePersons.get(id);
        if (p == null) {
            throw Matters.fail("亲属不存在");
        }
        if (edit) {
            Matters.editable(server, user, Matters.num(p, "forensicId"));
        } else {
            Matters.own(server, user, Matters.num(p, "forensicId"));
        }
        return p;
    }

    private static List<JsonObject> tables(Matters.State state, long forensicId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : state.relateTables) {
            if (Matters.num(t, "forensicId") == forensicId) {
                out.add(t);
            }
        }
        return out;
    }

    private static JsonObject table(Matters.State state, long tableId) {
        for (JsonObject t : state.relateTables) {
            if (Matters.num(t, "tableId") == tableId) {
                return t;
            }
        }
        return null;
    }

    private static void newTable(NotaryServer server, Matters.State state, long forensicId, long ownerId,
                                 String name, String type) {
        JsonObject t = new JsonObject();
        t.addProperty("tableId", server.newId());
        t.addProperty("forensicId", forensicId);
        t.addProperty("ownerId", ownerId);
        t.addProperty("tableName", name);
        t.addProperty("tableType", type);
        state.relateTables.add(t);
    }

    /**
     * A relative's own relation table follows createTableFlag: "0" builds it, "1" drops it with the
     * relatives listed in it.
     */
    private static void ownTable(NotaryServer server, Matters.State state, JsonObject p) {
        long id = Matters.num(p, "id");
        JsonObject own = null;
        for (JsonObject t : state.relateTables) {
            if (Matters.num(t, "ownerId") == id) {
                own = t;
            }
        }
        if ("0".equals(Matters.str(p, "createTableFlag")) && own == null) {
            newTable(server, state, Matters.num(p, "forensicId"), id, Matters.str(p, "name") + "的亲属", "1");
        } else if (!"0".equals(Matters.str(p, "createTableFlag")) && own != null) {
            state.relateTables.remove(own);
            final long tableId = Matters.num(own, "tableId");
            state.relatePersons.values().removeIf(x -> Matters.num(x, "tableId") == tableId);
        }
    }

    private static JsonObject obtainer(NotaryServer server, NotaryServer.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("username", u.username);
        o.addProperty("realName", u.realName);
        o.addProperty("assistCustomerId", server.companyOf(u).id);
        o.addProperty("assistUserId", u.id);
        return o;
    }

    /** A day as the matters keep it ("yyyy-MM-dd"), in milliseconds. */
    private static long parseDay(String day) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(day).getTime();
        } catch (java.text.ParseException e) {
            return System.currentTimeMillis();
        }
    }
}
