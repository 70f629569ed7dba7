/*
 * Part of the server stand-in (see NotaryServer): the signed-in side of an account – the home
 * modules (released models), creating a matter, changing the password by SMS, the company's service
 * account (balance, packages, recharge orders, flows) and staff management.
 */
package com.brinenor.aenterprise.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

final class AccountEndpoints {

    /** The stand-in's WeChat merchant settings (orders are made but never paid here). */
    static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    static final String WX_PARTNER_ID = "1900000109";
    static final String WX_KEY = "standin-merchant-key-000000000000";

    /** This notary office's price lists: {pricePackageId, amount, giftAmount, type}. */
    static final Object[][] ACCOUNT_PACKAGES = {
            {1, 3600, 400, "year"}, {2, 1000, 100, "season"}, {3, 350, 0, "month"}};
    /** Remote call recording packages: giftAmount is the minutes included. */
    static final Object[][] RECORD_PACKAGES = {
            {11, 1200, 3000, "year"}, {12, 330, 750, "season"}, {13, 120, 250, "month"}};
    static final String[][] EVIDENCE_PRICES = {
            {"拍照取证", "1金币/张"}, {"录像取证", "2金币/分钟"}, {"录音取证", "1金币/分钟"},
            {"应用取证", "2金币/分钟"}, {"网页取证", "1金币/次"}, {"远程视频取证", "5金币/分钟"}};

    private AccountEndpoints() {
    }

    static void register(final NotaryServer server) {
        if (server.models.isEmpty()) {
            server.models.add(model(server, "现场取证", "XCQZ", "GZQZ",
                    "{\"appid\":\"XCQZ\",\"title\":\"现场取证\",\"entityInfo\":{\"alias\":{\"type\":\"现场取证\","
                            + "\"no\":\"取证编号\",\"name\":\"取证名称\",\"amount\":\"\",\"address\":\"取证地点\","
                            + "\"occurTime\":\"\",\"optFullName\":\"\"}},\"roles\":[],\"evidences\":["
                            + "{\"type\":\"PZ\",\"name\":\"拍照取证\",\"purpose\":\"拍摄现场照片\"},"
                            + "{\"type\":\"LX\",\"name\":\"录像取证\",\"purpose\":\"录制现场视频\"},"
                            + "{\"type\":\"LY\",\"name\":\"录音取证\",\"purpose\":\"录制现场声音\"}]}"));
            // 移动录音: calls placed through the company's recording service (its number calls out).
            server.models.add(model(server, "移动录音", "YDLY", "GZQZ",
                    "{\"appid\":\"YDLY\",\"title\":\"移动录音\",\"entityInfo\":{\"alias\":{\"type\":\"通话录音\","
                            + "\"no\":\"取证编号\",\"name\":\"取证名称\",\"amount\":\"\",\"address\":\"被叫号码\","
                            + "\"occurTime\":\"\",\"optFullName\":\"\"}},\"roles\":[],\"evidences\":["
                            + "{\"type\":\"YDLY\",\"name\":\"移动录音\",\"purpose\":\"经服务号码录制通话\"}]}"));
            // Home's 遗嘱管家 entry (taken out of the grid) and 未公示保全 entry (no grid item). Their
            // ids are fixed, outside the running numbers, so that the seed takes none of them.
            JsonObject scene = null;
            for (JsonObject m : server.models) {
                if ("XCQZ".equals(m.get("fmAppId").getAsString())) {
                    scene = m;
                }
            }
            server.models.add(fixedModel(scene, 900001, "遗嘱视频保全", "YZSPBQ",
                    "{\"appid\":\"YZSPBQ\",\"title\":\"遗嘱视频保全\",\"entityInfo\":{\"alias\":{\"type\":\"遗嘱\","
                            + "\"no\":\"遗嘱人手机号\",\"name\":\"遗嘱人\",\"amount\":\"\",\"address\":\"事由\","
                            + "\"occurTime\":\"\",\"optFullName\":\"\"}},\"roles\":[],\"evidences\":["
                            + "{\"type\":\"YZSPBQ\",\"name\":\"遗嘱管家\",\"purpose\":\"录制遗嘱视频\"}]}"));
            server.models.add(fixedModel(scene, 900002, "未公示保全", "WGSHBQ",
                    "{\"appid\":\"WGSHBQ\",\"title\":\"未公示保全\",\"entityInfo\":{\"alias\":{\"type\":\"保全\","
                            + "\"no\":\"\",\"name\":\"\",\"amount\":\"\",\"address\":\"事由\","
                            + "\"occurTime\":\"\",\"optFullName\":\"\"}},\"roles\":[],\"evidences\":["
                            + "{\"type\":\"LX\",\"name\":\"开箱录像\",\"purpose\":\"录制开箱视频\"}]}"));
            // The contract business (scope CDHT): the lender is picked from earlier participants;
            // borrowers and guarantors are added as people or companies.
            JsonObject contract = model(server, "借款合同公证", "CDHTGZ", "CDHT",
                    "{\"appid\":\"CDHTGZ\",\"title\":\"借款合同公证\",\"entityInfo\":{\"alias\":{\"type\":\"\","
                            + "\"no\":\"合同编号\",\"name\":\"合同类型\",\"amount\":\"\",\"address\":\"签约地点\","
                            + "\"occurTime\":\"签约时间\",\"optFullName\":\"\"}},\"roles\":["
                            + "{\"name\":\"贷款人\",\"databind\":true,\"gtype\":\"PE\"},"
                            + "{\"name\":\"借款人\",\"databind\":false,\"gtype\":\"PE\",\"subroles\":[\"借款人\",\"担保人\"],"
                            + "\"realNameCheck\":true,\"intentionState\":true,\"intentionText\":\"我是%P，自愿作为%R签署本合同\"}],"
                            + "\"evidences\":[{\"type\":\"PZ\",\"name\":\"合同照片\",\"number\":\"1\",\"purpose\":\"拍摄签署的合同\"},"
                            + "{\"type\":\"LX\",\"name\":\"签约录像\",\"number\":\"?\",\"purpose\":\"录制签约过程\"}]}");
            contract.addProperty("notarystore_flg", "1"); // kept first; notarization is applied for later
            server.models.add(contract);
        }

        // ---- home modules ----
        server.route("POST", "clerk/customer/getReleasedModelList", r -> {
            NotaryServer.User company = server.companyOf(server.caller(r));
            String scode = r.str("scode");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : server.models) {
                long customerId = m.get("customerId").getAsLong();
                boolean mine = customerId == 0 || customerId == company.id;
                boolean inScope = !m.has("scode") || m.get("scode").getAsString().equals(scode);
                if (mine && inScope) {
                    JsonObject row = forCompany(m, company);
                    row.addProperty("id", m.get("customerModelId").getAsLong());
                    row.addProperty("userId", String.valueOf(r.num("uid")));
                    found.add(row);
                }
            }
            JsonObject o = new JsonObject();
            o.add("data", page(found, (int) r.num("page"), (int) r.num("size")));
            return o;
        });
        server.route("POST", "clerk/customer/getModelInfo", r -> {
            NotaryServer.User company = server.companyOf(server.caller(r));
            JsonObject m = findModel(server, r.num("customerModelId"));
            if (m == null || (m.get("customerId").getAsLong() != 0 && m.get("customerId").getAsLong() != company.id)) {
                throw new NotaryServer.Failure(404, "模型不存在");
            }
            return forCompany(m, company);
        });

        // ---- matters ----
        server.route("POST", "clerk/customer/createMatters", r -> {
            NotaryServer.User user = server.caller(r);
            NotaryServer.User company = server.companyOf(user);
            long modelId = r.num("customerModelId");
            JsonObject model = findModel(server, modelId);
            if (model == null) {
                throw new NotaryServer.Failure(400, "模型不存在");
            }
            long id = server.newId();
            String now = time(new Date());
            JsonObject m = new JsonObject();
            m.addProperty("id", id);
            m.addProperty("customerId", company.id);
            m.addProperty("clerkUserId", user.id);
            m.addProperty("clerkUserName", user.realName);
            m.addProperty("modelId", modelId);
            m.addProperty("customerModelId", modelId);
            m.addProperty("modelName", r.str("modelName") != null ? r.str("modelName")
                    : model.get("modelName").getAsString());
            m.addProperty("scode", r.str("scode"));
            m.addProperty("appType", r.str("appType"));
            m.addProperty("name", r.str("name"));
            m.addProperty("no", r.str("no"));
            m.addProperty("type", r.str("type"));
            m.addProperty("address", r.str("address"));
            m.addProperty("amount", r.str("amount"));
            m.addProperty("occurTime", r.str("occurTime"));
            m.addProperty("createTime", now);
            m.addProperty("applyTime", now);
            m.addProperty("status", "1");
            m.addProperty("stage", "1");
            m.addProperty("orderno", "QZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
            m.addProperty("checkStatus", "0");
            m.addProperty("mobile", server.mobileOf(user));
            m.addProperty("expressNumber", r.str("expressNumber"));
            m.addProperty("expressCompany", r.str("expressCompany"));
            m.addProperty("callerPhone", r.str("callerPhone"));
            m.addProperty("calledPhone", r.str("calledPhone"));
            m.addProperty("identitySource", r.str("identitySource"));
            m.addProperty("relate_forensic_flg", r.str("relate_forensic_flg"));
            m.addProperty("assistCustomerId", r.num("assistCustomerId"));
            m.addProperty("assistUserId", r.num("assistUserId"));
            if (r.num("assistUserId") != 0) {
                JsonObject wg = new JsonObject();
                wg.addProperty("assitUserId", r.num("assistUserId"));
                wg.addProperty("majorUserId", user.id);
                m.add("wgInfo", wg);
            }
            for (String flag : new String[]{"notary_flg", "notary_type", "notarystore_flg"}) {
                m.add(flag, model.get(flag));
            }
            m.addProperty("notary_sponsor", model.get("notary_sponsor").getAsInt());
            m.addProperty("notarystore_sponsor", model.get("notarystore_sponsor").getAsInt());
            m.addProperty("userstore_sponsor", 0);
            JsonArray roles = r.body.has("participators") && r.body.get("participators").isJsonArray()
                    ? r.body.getAsJsonArray("participators") : new JsonArray();
            m.add("partorRole", roles);
            m.add("roleListViews", new JsonArray());
            m.add("mattersEvidence", new JsonArray());
            server.matters.put(id, m);
            JsonObject o = new JsonObject();
            o.addProperty("retCode", 0);
            o.addProperty("forensicId", id);
            o.addProperty("orderno", m.get("orderno").getAsString());
            o.addProperty("checkStatus", "0");
            return o;
        });

        // ---- remote call recording: the secondary number the calls go through ----
        server.route("POST", "clerk/customer/getAvailableNumber", r -> {
            NotaryServer.User user = server.caller(r);
            NotaryServer.User company = server.companyOf(user);
            JsonObject o = new JsonObject();
            o.addProperty("retCode", 0);
            // Only a company whose recording service is open (a paid order) has numbers to hand out.
            if ("1".equals(company.recordStatus) && !expired(company.recordExpireTime)) {
                JsonObject data = new JsonObject();
                data.addProperty("phonex", String.format("170%08d", user.id));
                o.add("data", data);
            }
            return o;
        });

        // ---- password by SMS (change password and forgotten password) ----
        server.route("POST", "users/getSmsByUserName", r -> {
            NotaryServer.User user = server.users.get(r.str("username"));
            if (user == null) {
                throw new NotaryServer.Failure(400, "账号不存在");
            }
            String mobile = server.mobileOf(user);
            NotaryServer.Sms sms = server.sendSms(mobile, "您正在重置密码，验证码%s，10分钟内有效。");
            JsonObject o = new JsonObject();
            o.addProperty("smsId", sms.id);
            o.addProperty("mobile", mobile);
            return o;
        });
        server.route("POST", "users/resetPasswordByUsername", r -> {
            NotaryServer.User user = server.users.get(r.str("username"));
            if (user == null) {
                return base(1, "账号不存在");
            }
            String password = r.str("password");
            if (password == null || !password.matches("^(?![^a-zA-Z]+$)(?!\\D+$).{8,16}$")) {
                return base(1, "密码必须为8~16位数字和字母组合");
            }
            String smsError = server.checkSms(r.num("smsId"), server.mobileOf(user), r.str("code"));
            if (smsError != null) {
                return base(1, smsError);
            }
            user.password = password;
            server.dropTokens(user);
            return base(0, "修改成功");
        });

        // ---- service account ----
        server.route("POST", "account/getAssetInfo", r -> {
            NotaryServer.User company = server.companyOf(server.caller(r));
            if ("1".equals(company.accountStatus) && expired(company.expireTime)) {
                company.accountStatus = "2";
            }
            if ("1".equals(company.recordStatus) && expired(company.recordExpireTime)) {
                company.recordStatus = "2";
            }
            JsonObject record = new JsonObject();
            record.addProperty("status", company.recordStatus);
            record.addProperty("exAsset", String.valueOf(company.recordMinutes));
            record.addProperty("expireTime", company.recordExpireTime);
            JsonArray prices = new JsonArray();
            for (String[] p : EVIDENCE_PRICES) {
                JsonObject row = new JsonObject();
                row.addProperty("typeDesc", p[0]);
                row.addProperty("desc", p[1]);
                prices.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", company.accountStatus);
            data.addProperty("type", company.accountType);
            data.addProperty("availableAsset", company.balance);
            data.addProperty("expireTime", company.expireTime);
            data.add("recordAsset", record);
            data.add("evidencePriceList", prices);
            JsonObject o = new JsonObject();
            o.addProperty("retCode", 0);
            o.add("data", data);
            return o;
        });
        server.route("POST", "account/openService", r -> {
            server.caller(r);
            return packages(ACCOUNT_PACKAGES);
        });
        server.route("POST", "account/openYDLYService", r -> {
            server.caller(r);
            return packages(RECORD_PACKAGES);
        });
        server.route("POST", "account/recharge", r -> {
            NotaryServer.User user = server.caller(r);
            NotaryServer.User company = server.companyOf(user);
            String orderType = r.str("orderType");
            double amount = r.body.has("amount") ? r.body.get("amount").getAsDouble() : 0;
            long packageId = r.num("pricePackageId");
            if (!"2".equals(r.str("payType"))) {
                return base(1, "暂不支持该支付方式");
            }
            if ("1".equals(orderType) || "3".equals(orderType)) {
                Object[] pack = findPackage("1".equals(orderType) ? ACCOUNT_PACKAGES : RECORD_PACKAGES, packageId);
                if (pack == null) {
                    return base(1, "请选择服务套餐");
                }
                if (Math.abs(amount - ((Integer) pack[1])) > 0.001) {
                    return base(1, "订单金额与套餐价格不符");
                }
            } else if ("2".equals(orderType)) {
                if (amount <= 0) {
                    return base(1, "请输入充值金额");
                }
                if (!"1".equals(company.accountStatus)) {
                    return base(1, "账号未开通，请先开通服务");
                }
            } else if ("4".equals(orderType)) {
                // A will's storage fee (first keeping or renewal): for a finished will of the caller.
                JsonObject m = Matters.own(server, user, r.num("forensicId"));
                if (!"2".equals(Matters.str(m, "stage")) && !"3".equals(Matters.str(m, "stage"))) {
                    return base(1, "业务尚未完成，不能支付");
                }
                if (amount <= 0) {
                    return base(1, "支付金额有误");
                }
            } else {
                return base(1, "订单类型有误");
            }
            String prepayId = "wx" + new SimpleDateFormat("ddHHmmss").format(new Date())
                    + UUID.randomUUID().toString().replace("-", "").substring(0, 20);
            JsonObject order = new JsonObject();
            order.addProperty("orderno", "CZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + server.newId());
            order.addProperty("userId", user.id);
            order.addProperty("orderType", orderType);
            order.addProperty("pricePackageId", packageId);
            order.addProperty("forensicId", r.num("forensicId"));
            order.addProperty("amount", amount);
            order.addProperty("payType", r.str("payType"));
            order.addProperty("terminal", r.str("terminal"));
            order.addProperty("prepayid", prepayId);
            order.addProperty("status", "UNPAID");
            order.addProperty("createTime", time(new Date()));
            company.orders.add(order);

            JsonObject pay = new JsonObject();
            pay.addProperty("appid", WX_APP_ID);
            pay.addProperty("partnerid", WX_PARTNER_ID);
            pay.addProperty("prepayid", prepayId);
            pay.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.addProperty("sign", wxSign(pay));
            JsonObject o = base(0, "下单成功");
            o.add("data", pay);
            return o;
        });
        server.route("POST", "account/flowDetail", r -> {
            NotaryServer.User company = server.companyOf(server.caller(r));
            List<JsonObject> rows = new ArrayList<>();
            for (int i = company.flows.size() - 1; i >= 0; i--) {
                rows.add(company.flows.get(i));
            }
            JsonObject o = new JsonObject();
            o.add("data", page(rows, (int) r.num("page"), (int) r.num("size")));
            return o;
        });

        // ---- staff ----
        server.route("POST", "company/findDeptList", r -> {
            NotaryServer.User company = server.companyOf(server.caller(r));
            JsonArray list = new JsonArray();
            for (String d : depts(company)) {
                JsonObject row = new JsonObject();
                row.addProperty("name", d);
                list.add(row);
            }
            return list;
        });
        server.route("POST", "company/addSalesMan", r -> {
            NotaryServer.User admin = server.caller(r);
            NotaryServer.User company = server.companyOf(admin);
            String username = r.str("username");
            String mobile = r.str("mobile");
            if (admin.roleCode != 1 && !"1".equals(admin.isManager)) {
                throw new NotaryServer.Failure(403, "无权限添加人员");
            }
            if (username == null || !username.matches("^[0-9A-Za-z]{4,18}$")) {
                throw new NotaryServer.Failure(400, "账号仅支持4—18位英文（大小写）、数字");
            }
            if (server.users.containsKey(username)) {
                throw new NotaryServer.Failure(400, "该账号已存在");
            }
            if (mobile == null || !mobile.matches("^1\\d{10}$")) {
                throw new NotaryServer.Failure(400, "手机号格式不正确");
            }
            if (r.str("certNo") == null || !r.str("certNo").matches("^\\d{17}[0-9Xx]$")) {
                throw new NotaryServer.Failure(400, "身份证号格式不正确");
            }
            if (!depts(company).contains(r.str("deptName"))) {
                throw new NotaryServer.Failure(400, "部门不存在");
            }
            if (!"1".equals(r.str("isManager")) && !"2".equals(r.str("isManager"))) {
                throw new NotaryServer.Failure(400, "请选择人员角色");
            }
            NotaryServer.User staff = new NotaryServer.User();
            staff.id = server.newId();
            staff.username = username;
            staff.password = initialPassword();
            staff.roleCode = 2;
            staff.activateStatus = 0;
            staff.companyId = company.id;
            staff.companyName = company.companyName;
            staff.verifyType = company.verifyType;
            staff.verifyStatus = company.verifyStatus;
            staff.scopes.addAll(company.scopes);
            staff.realName = r.str("name");
            staff.certNo = r.str("certNo").toUpperCase();
            staff.personDID = null;
            staff.mobile = mobile;
            staff.dept = r.str("deptName");
            staff.isManager = r.str("isManager");
            server.users.put(username, staff);
            server.sendSms(mobile, "您已被添加为" + (company.companyName == null ? "" : company.companyName)
                    + "的工作人员，账号" + username + "，初始密码" + staff.password
                    + "，请登录后激活账号。");
            return base(0, "添加成功");
        });
        server.route("POST", "company/personalList", r -> {
            NotaryServer.User company = server.companyOf(server.caller(r));
            String name = r.str("name");
            List<JsonObject> rows = new ArrayList<>();
            for (NotaryServer.User u : server.users.values()) {
                if (u.companyId == company.id && u.roleCode == 2
                        && (name == null || name.isEmpty() || (u.realName != null && u.realName.contains(name)))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("bmid", u.id);
                    row.addProperty("name", u.realName);
                    row.addProperty("dept", u.dept);
                    row.addProperty("mobile", u.mobile);
                    row.addProperty("certNo", u.certNo);
                    rows.add(row);
                }
            }
            JsonObject o = new JsonObject();
            o.add("datas", page(rows, (int) r.num("page"), (int) r.num("size")));
            return o;
        });
        server.route("POST", "company/staffDetail", r -> {
            NotaryServer.User staff = staff(server, r);
            if (staff == null) {
                throw new NotaryServer.Failure(404, "员工不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("freezeStatus", staff.freezeStatus);
            return o;
        });
        server.route("POST", "company/modifyBusiMan", r -> {
            NotaryServer.User staff = staff(server, r);
            if (staff == null) {
                return base(1, "员工不存在");
            }
            if ("1".equals(staff.freezeStatus)) {
                return base(1, "员工已冻结，不能修改");
            }
            String phone = r.str("phone");
            if (phone == null || !phone.matches("^1\\d{10}$")) {
                return base(1, "手机号格式不正确");
            }
            String dept = r.str("dept");
            if (dept != null && !depts(server.companyOf(staff)).contains(dept)) {
                return base(1, "部门不存在");
            }
            if (r.str("name") != null && !r.str("name").isEmpty()) {
                staff.realName = r.str("name");
            }
            if (dept != null) {
                staff.dept = dept;
            }
            if (r.str("certNo") != null && r.str("certNo").matches("^\\d{17}[0-9Xx]$")) {
                staff.certNo = r.str("certNo").toUpperCase();
            }
            staff.mobile = phone;
            return base(0, "修改成功");
        });
        server.route("POST", "company/deleteStaff", r -> {
            NotaryServer.User staff = staff(server, r);
            if (staff == null) {
                return base(1, "员工不存在");
            }
            server.users.remove(staff.username);
            server.dropTokens(staff);
            return base(0, "删除成功");
        });
        server.route("POST", "company/freezeStaff", r -> {
            NotaryServer.User staff = staff(server, r);
            if (staff == null) {
                return base(1, "员工不存在");
            }
            String target = r.str("targetStatus");
            if (!"0".equals(target) && !"1".equals(target)) {
                return base(1, "冻结状态有误");
            }
            staff.freezeStatus = target;
            if ("1".equals(target)) {
                server.dropTokens(staff);
            }
            return base(0, "1".equals(target) ? "冻结成功" : "解冻成功");
        });
    }

    /** Test hook and seed: a model released to every company of this notary office. */
    static JsonObject model(NotaryServer server, String name, String fmAppId, String scode, String predefineModel) {
        long id = server.newId();
        JsonObject m = new JsonObject();
        m.addProperty("customerModelId", id);
        m.addProperty("customerId", 0);
        m.addProperty("customerName", "");
        m.addProperty("forensicModelId", id);
        m.addProperty("modelName", name);
        m.addProperty("modelVerNum", "1.0");
        m.addProperty("fmAppId", fmAppId);
        m.addProperty("appstyle", "");
        m.addProperty("type", "1");
        m.addProperty("status", "1");
        m.addProperty("useStatus", "1");
        m.addProperty("deliveryType", "1");
        m.addProperty("crtTime", time(new Date()));
        m.addProperty("predefineModel", predefineModel);
        m.addProperty("notary_flg", "0");
        m.addProperty("notary_type", "");
        m.addProperty("notary_sponsor", 0);
        m.addProperty("notarystore_flg", "0");
        m.addProperty("notarystore_sponsor", 0);
        m.addProperty("scode", scode);
        return m;
    }

    /** A seed model shaped like another, under a fixed id. */
    private static JsonObject fixedModel(JsonObject like, long id, String name, String fmAppId, String predefineModel) {
        JsonObject m = like.deepCopy();
        m.addProperty("customerModelId", id);
        m.addProperty("forensicModelId", id);
        m.addProperty("modelName", name);
        m.addProperty("fmAppId", fmAppId);
        m.addProperty("predefineModel", predefineModel);
        return m;
    }

    private static JsonObject findModel(NotaryServer server, long customerModelId) {
        for (JsonObject m : server.models) {
            if (m.get("customerModelId").getAsLong() == customerModelId) {
                return m;
            }
        }
        return null;
    }

    /** A model as one company sees it: its own id and name as the customer. */
    private static JsonObject forCompany(JsonObject model, NotaryServer.User company) {
        JsonObject m = model.deepCopy();
        m.remove("scode");
        if (m.get("customerId").getAsLong() == 0) {
            m.addProperty("customerId", company.id);
            m.addProperty("customerName", company.companyName == null ? "" : company.companyName);
        }
        return m;
    }

    /** A staff member (bmid) of the caller's company, or null; only the company or a manager may ask. */
    private static NotaryServer.User staff(NotaryServer server, NotaryServer.Request r) throws NotaryServer.Failure {
        NotaryServer.User caller = server.caller(r);
        if (caller.roleCode != 1 && !"1".equals(caller.isManager)) {
            throw new NotaryServer.Failure(403, "无权限管理人员");
        }
        NotaryServer.User company = server.companyOf(caller);
        NotaryServer.User staff = server.userById(r.num("bmid"));
        return staff != null && staff.roleCode == 2 && staff.companyId == company.id ? staff : null;
    }

    /** The company's departments; a company without any has its own name as the one department. */
    private static List<String> depts(NotaryServer.User company) {
        if (company.depts.isEmpty() && company.companyName != null) {
            company.depts.add(company.companyName);
        }
        return company.depts;
    }

    private static JsonArray page(List<JsonObject> rows, int page, int size) {
        JsonArray out = new JsonArray();
        int from = size <= 0 ? 0 : (Math.max(page, 1) - 1) * size;
        int to = size <= 0 ? rows.size() : Math.min(rows.size(), from + size);
        for (int i = from; i < to; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static JsonObject packages(Object[][] list) {
        JsonArray date = new JsonArray();
        for (Object[] p : list) {
            JsonObject row = new JsonObject();
            row.addProperty("pricePackageId", (Integer) p[0]);
            row.addProperty("amount", (Integer) p[1]);
            row.addProperty("giftAmount", (Integer) p[2]);
            row.addProperty("type", (String) p[3]);
            date.add(row);
        }
        JsonObject o = new JsonObject();
        o.addProperty("retCode", 0);
        o.add("date", date);
        return o;
    }

    private static Object[] findPackage(Object[][] list, long id) {
        for (Object[] p : list) {
            if (((Integer) p[0]) == id) {
                return p;
            }
        }
        return null;
    }

    /** WeChat's app-pay signature: MD5 of the sorted fields and the merchant key, upper case. */
    private static String wxSign(JsonObject pay) {
        String text = "appid=" + pay.get("appid").getAsString()
                + "&noncestr=" + pay.get("noncestr").getAsString()
                + "&package=Sign=WXPay"
                + "&partnerid=" + pay.get("partnerid").getAsString()
                + "&prepayid=" + pay.get("prepayid").getAsString()
                + "&timestamp=" + pay.get("timestamp").getAsString()
                + "&key=" + WX_KEY;
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5)).toUpperCase();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Eight letters and digits, at least one of each. */
    private static String initialPassword() {
        String letters = "abcdefghjkmnpqrstuvwxyz";
        String digits = "23456789";
        java.security.SecureRandom random = new java.security.SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            String from = i % 2 == 0 ? letters : digits;
            sb.append(from.charAt(random.nextInt(from.length())));
        }
        return sb.toString();
    }

    static JsonObject base(int retCode, String retMsg) {
        JsonObject o = new JsonObject();
        o.addProperty("retCode", retCode);
        o.addProperty("retMsg", retMsg);
        return o;
    }

    static String time(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    private static boolean expired(String expireTime) {
        if (expireTime == null || expireTime.isEmpty()) {
            return false;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(expireTime).before(new Date());
        } catch (java.text.ParseException e) {
            return false;
        }
    }
}
