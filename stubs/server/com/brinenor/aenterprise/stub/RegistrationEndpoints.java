/*
 * Part of the server stand-in (see NotaryServer): the notary list by location and by QR code, account
 * registration with an SMS code, real-name verification of persons, staff and companies (with their
 * uploaded photos kept in files), the delegation letter template, and account activation by SMS.
 */
package com.brinenor.aenterprise.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

final class RegistrationEndpoints {

    static final String LETTER_PATH = "doc/regDelegateAuthLetter.png";
    private static final String MOBILE = "^1\\d{10}$";
    private static final String CERT_NO = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X|x)$";

    private RegistrationEndpoints() {
    }

    static void register(final NotaryServer server) {
        // ---- notary offices (ops service) ----
        server.route("GET", "notary/getNotaryListByFlag", r -> {
            JsonArray list = new JsonArray();
            list.add(SignInEndpoints.notary(server));
            JsonObject o = new JsonObject();
            o.add("data", list);
            return o;
        });
        server.route("GET", "notary/getNotaryByCode", r -> {
            JsonObject o = new JsonObject();
            if (server.notaryCode.equals(r.str("notaryCode"))) {
                o.addProperty("success", true);
                o.addProperty("msg", "成功");
                o.add("data", SignInEndpoints.notary(server));
            } else {
                o.addProperty("success", false);
                o.addProperty("msg", "未找到该公证处");
            }
            return o;
        });

        // ---- registration ----
        server.route("POST", "users/checkUsername", r -> {
            String account = r.str("account");
            if (account == null || !account.matches("^[0-9A-Za-z]{4,18}$")) {
                return code(1, "仅支持使用4—18位英文（大小写）、数字");
            }
            if (server.users.containsKey(account)) {
                return code(1, "该账号已存在");
            }
            return code(0, "账号可用");
        });
        server.route("POST", "users/getSms", r -> {
            String mobile = r.str("mobile");
            if (mobile == null || !mobile.matches(MOBILE)) {
                return code(1, "手机号格式不正确");
            }
            if (registered(server, mobile)) {
                return code(1, "该手机号已注册，请直接登录");
            }
            NotaryServer.Sms sms = server.sendSms(mobile, "您正在注册账号，验证码%s，10分钟内有效。");
            JsonObject data = new JsonObject();
            data.addProperty("smsId", sms.id);
            JsonObject o = code(0, "发送成功");
            o.add("data", data);
            return o;
        });
        server.route("POST", "users/personRegister", r -> {
            String username = r.str("username");
            String mobile = r.str("mobile");
            String password = r.str("password");
            String verifyType = r.str("verifyType");
            if (username == null || !username.matches("^[0-9A-Za-z]{4,18}$")) {
                return code(1, "账号仅支持4—18位英文（大小写）、数字");
            }
            if (server.users.containsKey(username)) {
                return code(1, "该账号已存在");
            }
            if (mobile == null || !mobile.matches(MOBILE)) {
                return code(1, "手机号格式不正确");
            }
            if (registered(server, mobile)) {
                return code(1, "该手机号已注册，请直接登录");
            }
            if (password == null || !password.matches("^(?![^a-zA-Z]+$)(?!\\D+$).{8,16}$")) {
                return code(1, "密码格式有误，请输入8-16的数字字母组合密码");
            }
            if (!"103005".equals(verifyType) && !"103010".equals(verifyType)) {
                return code(1, "用户类型有误");
            }
            String smsError = server.checkSms(r.num("smsId"), mobile, r.str("code"));
            if (smsError != null) {
                return code(1, smsError);
            }
            NotaryServer.User user = new NotaryServer.User();
            user.id = server.newId();
            user.username = username;
            user.password = password;
            user.mobile = mobile;
            user.roleCode = 1;
            user.verifyType = verifyType;
            user.verifyStatus = "115000";
            user.activateStatus = 1;
            user.scopes.add("GZQZ");
            server.users.put(username, user);
            JsonObject data = new JsonObject();
            data.addProperty("id", user.id);
            JsonObject o = code(0, "注册成功");
            o.add("data", data);
            return o;
        });

        // ---- SMS check and activation ----
        server.route("POST", "users/smsVerify", r -> {
            String mobile = r.str("mobile");
            if (mobile == null || !mobile.matches(MOBILE)) {
                throw new NotaryServer.Failure(400, "手机号格式不正确");
            }
            NotaryServer.Sms sms = server.sendSms(mobile, "您正在激活账号，验证码%s，10分钟内有效。");
            JsonObject o = new JsonObject();
            o.addProperty("smsId", String.valueOf(sms.id));
            return o;
        });
        server.route("POST", "users/smsCheck", r -> {
            long smsId = r.num("smsId");
            String mobile = null;
            for (NotaryServer.Sms m : server.sms) {
                if (m.id == smsId) {
                    mobile = m.mobile;
                }
            }
            String error = server.checkSms(smsId, null, r.str("code"));
            JsonObject o = new JsonObject();
            o.addProperty("resultCode", error == null ? "0" : "1");
            o.addProperty("resultMsg", error == null ? "验证成功" : error);
            NotaryServer.User caller = r.token == null ? null : server.tokens.get(r.token);
            if (error == null && caller != null && server.mobileOf(caller).equals(mobile)) {
                caller.mobileVerified = true;
            }
            return o;
        });
        server.route("POST", "users/activateAccount", r -> {
            NotaryServer.User user = server.caller(r);
            if (!user.mobileVerified) {
                return AccountEndpoints.base(1, "请先完成短信验证");
            }
            user.activateStatus = 1;
            return AccountEndpoints.base(0, "激活成功");
        });

        // ---- real-name verification ----
        server.route("POST", "users/saveIndividualVerifyInfo", r -> {
            NotaryServer.User user = byUid(server, r);
            Multipart body = Multipart.parse(r);
            if (user == null) {
                return retCode(1, "用户不存在");
            }
            if (body.files().size() < 3) {
                return retCode(1, "请上传身份证正反面及人脸照片");
            }
            if (r.str("name") == null || r.str("name").trim().isEmpty()) {
                return retCode(1, "请输入姓名");
            }
            if (r.str("certNo") == null || !r.str("certNo").matches(CERT_NO)) {
                return retCode(1, "请输入有效身份证号码");
            }
            identity(server, user, r, body);
            user.verifyStatus = "115002";
            JsonObject data = new JsonObject();
            data.addProperty("personDID", user.personDID);
            JsonObject o = retCode(0, "认证成功");
            o.add("data", data);
            return o;
        });
        server.route("POST", "users/addIdentityInfo", r -> {
            NotaryServer.User user = byUid(server, r);
            Multipart body = Multipart.parse(r);
            if (user == null) {
                throw new NotaryServer.Failure(400, "用户不存在");
            }
            if (body.files().size() < 3) {
                throw new NotaryServer.Failure(400, "请上传身份证正反面及人脸照片");
            }
            if (r.str("name") == null || r.str("name").trim().isEmpty()) {
                throw new NotaryServer.Failure(400, "请输入姓名");
            }
            if (r.str("certNo") == null || !r.str("certNo").matches(CERT_NO)) {
                throw new NotaryServer.Failure(400, "请输入有效身份证号码");
            }
            if (r.str("mobile") != null && !r.str("mobile").matches(MOBILE)) {
                throw new NotaryServer.Failure(400, "手机号格式不正确");
            }
            identity(server, user, r, body);
            return new JsonObject();
        });
        server.route("POST", "users/verifyPersonFace", r -> {
            Multipart body = Multipart.parse(r);
            String did = r.str("personDID");
            NotaryServer.User person = null;
            for (NotaryServer.User u : server.users.values()) {
                if (did != null && did.equals(u.personDID)) {
                    person = u;
                }
            }
            if (person == null) {
                return retCode(1, "该人员未完成实名认证");
            }
            if (body.files().isEmpty() || body.files().get(0).data.length == 0) {
                return retCode(1, "请上传人脸照片");
            }
            Multipart.Part face = body.files().get(0);
            person.docs.put("verifyFace", server.storeFile("users/" + person.id, face.filename, face.data));
            return retCode(0, "验证通过");
        });

        // ---- company verification ----
        server.route("POST", "company/adminEnroll", r -> {
            Multipart.Part licence = Multipart.parse(r).part("buslicFile");
            JsonObject o = new JsonObject();
            if (licence == null || licence.data.length == 0) {
                o.addProperty("reCode", 1);
                o.addProperty("retMsg", "请上传营业执照");
                return o;
            }
            server.storeFile("company/licence", licence.filename, licence.data);
            // this stand-in cannot read a licence photo: the app then lets the user type the fields
            o.addProperty("reCode", 0);
            o.addProperty("retMsg", "未能识别营业执照信息，请手动填写");
            return o;
        });
        server.route("POST", "company/enroll", r -> {
            NotaryServer.User user = byUid(server, r);
            Multipart body = Multipart.parse(r);
            if (user == null) {
                return enroll("1", "用户不存在");
            }
            if (!"103005".equals(user.verifyType)) {
                return enroll("1", "非企业用户不能进行企业认证");
            }
            String companyName = r.str("companyName");
            String companyCode = r.str("companyCode");
            if (companyName == null || companyName.trim().isEmpty()) {
                return enroll("1", "请输入企业名称");
            }
            if (companyCode == null || (companyCode.trim().length() != 18 && companyCode.trim().length() != 15)) {
                return enroll("1", "请输入18位社会信用代码或15位营业执照注册号");
            }
            if (r.str("operCertNo") == null || !r.str("operCertNo").matches(CERT_NO)
                    || r.str("corpCertNo") == null || !r.str("corpCertNo").matches(CERT_NO)) {
                return enroll("1", "身份证不符合规则");
            }
            if (body.part("uploadFileBusiLic") == null || body.part("uploadFileCorp1") == null
                    || body.part("uploadFileCorp2") == null) {
                return enroll("1", "请上传营业执照及法人身份证照片");
            }
            for (Multipart.Part p : body.files()) {
                user.docs.put(p.name, server.storeFile("company/" + user.id, p.filename, p.data));
            }
            user.companyName = companyName.trim();
            user.companyCode = companyCode.trim();
            user.registrantRole = r.str("registrantRole");
            user.realName = r.str("operName");
            user.certNo = r.str("operCertNo").toUpperCase();
            if (user.personDID == null) { // the operator's card and face were checked
                user.personDID = "did:" + user.id;
            }
            user.verifyStatus = "115001";
            return enroll("0", "提交成功，等待审核");
        });
        server.route("GET", "users/getDoc", r -> {
            if (!server.files.containsKey(LETTER_PATH)) {
                server.files.put(LETTER_PATH, letterTemplate());
            }
            JsonObject data = new JsonObject();
            data.addProperty("regDelegateAuthLetter", server.base() + "users/docFile?path=" + LETTER_PATH);
            JsonObject o = new JsonObject();
            o.addProperty("retCode", 0);
            o.add("data", data);
            return o;
        });
        server.route("GET", "users/docFile", r -> {
            String path = r.str("path");
            if (path == null || !path.startsWith("doc/") || !server.files.containsKey(path)) {
                throw new NotaryServer.Failure(404, "文件不存在");
            }
            return server.files.get(path);
        });
    }

    /** True when an account already uses this phone number (as its phone or its username). */
    private static boolean registered(NotaryServer server, String mobile) {
        for (NotaryServer.User u : server.users.values()) {
            if (mobile.equals(server.mobileOf(u))) {
                return true;
            }
        }
        return false;
    }

    /** The user named by the uid query (these calls come before any login), else the caller. */
    private static NotaryServer.User byUid(NotaryServer server, NotaryServer.Request r) {
        NotaryServer.User user = server.userById(r.num("uid"));
        if (user == null && r.token != null) {
            user = server.tokens.get(r.token);
        }
        return user;
    }

    /** Stores the uploaded photos and the identity fields; a verified person gets a DID. */
    private static void identity(NotaryServer server, NotaryServer.User user, NotaryServer.Request r, Multipart body) {
        for (Multipart.Part p : body.files()) {
            user.docs.put(p.name, server.storeFile("users/" + user.id, p.filename, p.data));
        }
        user.realName = r.str("name").trim();
        user.certNo = r.str("certNo").toUpperCase();
        user.gender = r.str("gender");
        user.birthday = r.str("birthday");
        user.certAddress = r.str("certAddress");
        if (r.str("mobile") != null && r.str("mobile").matches(MOBILE)) {
            user.mobile = r.str("mobile");
        }
        if (user.personDID == null) {
            user.personDID = "did:" + user.id;
        }
    }

    private static JsonObject code(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject retCode(int retCode, String retMsg) {
        return AccountEndpoints.base(retCode, retMsg);
    }

    private static JsonObject enroll(String retCode, String retMessage) {
        JsonObject o = new JsonObject();
        o.addProperty("retCode", retCode);
        o.addProperty("retMessage", retMessage);
        return o;
    }

    /** The delegation letter template as a PNG (Chinese shows only where the host has a CJK font). */
    private static byte[] letterTemplate() throws NotaryServer.Failure {
        String[] lines = {
                "授权委托书",
                "",
                "委托单位：________________________（盖章）",
                "统一社会信用代码：________________________",
                "法定代表人：____________ 身份证号：____________________",
                "",
                "受托人：____________ 身份证号：____________________",
                "",
                "现委托上述受托人作为我单位的经办人，代表我单位办理",
                "公证服务平台企业账号的注册与实名认证事宜。",
                "受托人在办理上述事项过程中所签署的文件，我单位均予以承认。",
                "",
                "委托期限：自____年__月__日至____年__月__日",
                "",
                "法定代表人（签字）：____________",
                "委托单位（盖章）",
                "",
                "日期：____年__月__日"};
        BufferedImage img = new BufferedImage(1240, 1754, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.BLACK);
        // a family of the host that can draw the Chinese text, if there is one
        String family = Font.SERIF;
        for (String f : java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()) {
            if (new Font(f, Font.PLAIN, 34).canDisplayUpTo(lines[0] + lines[9]) == -1) {
                family = f;
                break;
            }
        }
        int y = 200;
        for (int i = 0; i < lines.length; i++) {
            g.setFont(new Font(family, i == 0 ? Font.BOLD : Font.PLAIN, i == 0 ? 64 : 34));
            int x = i == 0 ? (img.getWidth() - g.getFontMetrics().stringWidth(lines[i])) / 2 : 120;
            g.drawString(lines[i], x, y);
            y += i == 0 ? 120 : 64;
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new NotaryServer.Failure(500, "模板生成失败");
        }
        return out.toByteArray();
    }
}
