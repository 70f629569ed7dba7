package com.brinenor.aenterprise.contract;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brinenor.aenterprise.AppTest;
import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.bean.CreateMatterDB;
import com.brinenor.aenterprise.bean.EvidenceTimebean;
import com.brinenor.aenterprise.stub.NotaryServer;
import com.brinenor.aenterprise.ui.autoloan.AddPersonActivity;
import com.brinenor.aenterprise.ui.autoloan.ContractApplyActivity;
import com.brinenor.aenterprise.ui.autoloan.CreateBusinessActivity;
import com.brinenor.aenterprise.ui.autoloan.DepositcertificateActivity;
import com.brinenor.aenterprise.ui.autoloan.MediaRecorderActivity;
import com.brinenor.aenterprise.ui.autoloan.ModelRoleListActivity;
import com.brinenor.aenterprise.ui.autoloan.PdfActivity;
import com.brinenor.aenterprise.ui.autoloan.SelectListActivity;
import com.brinenor.aenterprise.ui.forensics.ChuZhenFristActivity;
import com.brinenor.aenterprise.ui.forensics.ChuZhenSecondActivity;
import com.brinenor.aenterprise.ui.forensics.ChuZhenSuccessActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J29-J33: the contract business (scope CDHT), started from Home's contract list: the matter, its
 * participants, evidence and clause, the intention video, review, finishing and the notarization.
 */
public class ContractTest extends AppTest {

    /** A salesman of a company whose business scope is the contract business signs in; Home opens. */
    private Activity signInToContracts() throws Exception {
        NotaryServer.User company = server.addUser("13900000000", "abc12345");
        NotaryServer.User staff = server.addUser("13800000000", "abc12345");
        staff.roleCode = 2;
        staff.companyId = company.id;
        staff.scopes.clear();
        staff.scopes.add("CDHT");
        earlierLender(staff);
        return signInAs("13800000000", "abc12345");
    }

    /** Opens the contract form from Home's contract list. */
    private Activity openContractForm() throws Exception {
        final Activity main = signInToContracts();
        final ListView list = main.findViewById(R.id.rv_business_cd);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.layout(0, 0, 360, 640);
        assertEquals("借款合同公证", ((TextView) findText(list.getAdapter().getView(0, null, list), "借款合同公证")).getText());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateBusinessActivity.class.getName(), next.getComponent().getClassName());
        return follow(next);
    }

    /** Changes the contract model the stand-in serves, before the salesman signs in. */
    private void changeModel(String from, String to) {
        for (JsonObject m : server.models) {
            if ("CDHTGZ".equals(m.get("fmAppId").getAsString())) {
                m.addProperty("predefineModel", m.get("predefineModel").getAsString().replace(from, to));
            }
        }
    }

    @Test
    public void aModelWhoseTitleIsOnlyPartOfThePriorRightsProofKeepsItsOwnRoles() throws Exception {
        changeModel("\"title\":\"借款合同公证\"", "\"title\":\"权利证明\"");
        Activity form = openContractForm();
        assertEquals(View.VISIBLE, form.findViewById(R.id.rv_databind).getVisibility());
        assertEquals("", ((EditText) form.findViewById(R.id.ed_amount)).getText().toString());
    }

    /** The view of a list's row, laid out as on a 360 x 640 screen. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 640);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** An earlier matter of this salesman whose lender can be picked again for the 贷款人 role. */
    private void earlierLender(NotaryServer.User staff) {
        JsonObject lender = new JsonObject();
        lender.addProperty("personInfoId", 900);
        lender.addProperty("role", "贷款人");
        lender.addProperty("name", "王五");
        lender.addProperty("companyName", "某某银行");
        lender.addProperty("certNo", "91330200MA2AAAAA0X");
        lender.addProperty("personType", "2");
        JsonArray people = new JsonArray();
        people.add(lender);
        JsonObject m = new JsonObject();
        m.addProperty("id", 899);
        m.addProperty("clerkUserId", staff.id);
        m.addProperty("customerId", staff.companyId);
        m.add("roleListViews", people);
        server.matters.put(899L, m);
    }

    /** Fills the contract form as a user would: type, time, place, number and the lender. */
    private void fillContractForm(Activity form) throws Exception {
        form.findViewById(R.id.ed_name).performClick();
        Activity types = follow(shadowOf(form).getNextStartedActivity());
        types.findViewById(R.id.tv_copyright).performClick();
        shadowOf(form).receiveResult(new Intent(form, SelectListActivity.class),
                shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        form.findViewById(R.id.tv_occurTime_select).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        ((EditText) form.findViewById(R.id.ed_address)).setText("宁波市海曙区");
        ((EditText) form.findViewById(R.id.ed_no)).setText("HT-2026-001");
        RecyclerView roles = form.findViewById(R.id.rv_databind);
        row(roles, 0).findViewById(R.id.tv_role_select).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(ModelRoleListActivity.class.getName(), pick.getComponent().getClassName());
        Activity lenders = follow(pick);
        final RecyclerView list = lenders.findViewById(R.id.recycle_v);
        waitFor(() -> list.getAdapter().getItemCount() > 0 && row(list, 0).findViewById(R.id.ly_item_select_role) != null);
        View lender = row(list, 0).findViewById(R.id.ly_item_select_role);
        assertTrue(lender.getHeight() > 0); // a tap lands on it
        lender.performClick();
        shadowOf(form).receiveResult(pick, shadowOf(lenders).getResultCode(), shadowOf(lenders).getResultIntent());
    }

    /** J29 run through: the created matter's contract screen. */
    private Activity contractScreen() throws Exception {
        Activity form = openContractForm();
        fillContractForm(form);
        form.findViewById(R.id.save).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        return follow(shadowOf(form).getNextStartedActivity());
    }

    /** Picks a row of the bottom list that a tap on a form field opened. */
    static void pick(String text) {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.list_item);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View v = findText(row(list, i), text);
            if (v != null) {
                row(list, i).performClick();
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** A photo the camera app hands back for a request. */
    static void photo(Activity screen, Intent request) {
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(64, 40, android.graphics.Bitmap.Config.ARGB_8888);
        new android.graphics.Canvas(b).drawColor(0xFF3366AA);
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("data", b));
    }

    @Test
    public void createAContractMatter() throws Exception {
        Activity form = openContractForm();
        form.findViewById(R.id.save).performClick();
        assertEquals("合同类型不能为空", ShadowToast.getTextOfLatestToast());
        fillContractForm(form);
        assertEquals("某某银行", ((TextView) row(form.findViewById(R.id.rv_databind), 0).findViewById(R.id.tv_role_select)).getText().toString());
        form.findViewById(R.id.save).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(ContractApplyActivity.class.getName(), next.getComponent().getClassName());
        JsonObject made = null;
        for (JsonObject m : server.matters.values()) {
            if (m.has("no") && "HT-2026-001".equals(m.get("no").getAsString())) {
                made = m;
            }
        }
        assertEquals("版权", made.get("name").getAsString());
        assertEquals("CDHT", made.get("scode").getAsString());
        CreateMatterDB draft = BaseApplication.dbManager.selector(CreateMatterDB.class).findFirst();
        assertEquals(made.get("id").getAsLong(), draft.getId());
        follow(next);
    }

    /** Adds the guarantor company (passport of its legal person) from the contract screen; returns the add screen. */
    private Activity addGuarantorCompany(Activity contract) throws Exception {
        Activity person = addPersonScreen(contract, "企业", "担保人");
        person.findViewById(R.id.tv_Document_type).performClick();
        pick("护照");
        ((EditText) person.findViewById(R.id.ed_company_name)).setText("某某担保公司");
        ((EditText) person.findViewById(R.id.ed_legal_name)).setText("赵六");
        ((EditText) person.findViewById(R.id.ed_legal_ID_no)).setText("E12345678");
        ((EditText) person.findViewById(R.id.ed_phone)).setText("1380000");
        person.findViewById(R.id.save).performClick();
        assertEquals("请填写有效的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) person.findViewById(R.id.ed_phone)).setText("13812345678");
        person.findViewById(R.id.save).performClick();
        assertEquals(person.getString(R.string.passport_pic), ShadowToast.getTextOfLatestToast());
        person.findViewById(R.id.tv_1).performClick();
        photo(person, shadowOf(person).getNextStartedActivity());
        person.findViewById(R.id.save).performClick();
        assertEquals(person.getString(R.string.business_license_pic), ShadowToast.getTextOfLatestToast());
        person.findViewById(R.id.tv_3).performClick();
        photo(person, shadowOf(person).getNextStartedActivity());
        person.findViewById(R.id.save).performClick();
        waitFor(person::isFinishing);
        shadowOf(contract).receiveResult(person.getIntent(), shadowOf(person).getResultCode(), shadowOf(person).getResultIntent());
        return person;
    }

    /** 添加 on the contract screen, which waits for the add screen's result; picks who is added and their role. */
    private Activity addPersonScreen(Activity contract, String organization, String role) throws Exception {
        contract.findViewById(R.id.tv_add_person).performClick();
        Activity person = follow(shadowOf(contract).getNextStartedActivity());
        shadowOf(person).setCallingActivity(contract.getComponentName()); // started for a result
        person.findViewById(R.id.tv_organization).performClick();
        pick(organization);
        person.findViewById(R.id.tv_role).performClick();
        pick(role);
        return person;
    }

    @Test
    public void addACompanyParticipant() throws Exception {
        Activity person = addGuarantorCompany(contractScreen());
        assertEquals(1000, shadowOf(person).getResultCode());
        JsonObject added = lastMatter().getAsJsonArray("roleListViews").get(0).getAsJsonObject();
        assertEquals("某某担保公司", added.get("companyName").getAsString());
        assertEquals("担保人", added.get("role").getAsString());
        assertTrue(server.files.containsKey(added.get("busiLicUri").getAsString()));
    }

    /** The ID-card scan screen the app opens reads a card and hands it back as the scan library does. */
    private void scanIdCard(Activity person, int side, cn.welvarex.idcard.LFIDCard card) throws Exception {
        person.findViewById(side).performClick();
        Intent scan = shadowOf(person).getNextStartedActivity();
        assertEquals(com.welvarex.idcard.IDCardActivity.class.getName(), scan.getComponent().getClassName());
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(86, 54, android.graphics.Bitmap.Config.ARGB_8888);
        new android.graphics.Canvas(b).drawColor(0xFF99BBDD);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        com.welvarex.utils.LFIntentTransportData.getInstance().putData(com.welvarex.idcard.IDCardActivity.EXTRA_SCAN_RESULT, card);
        com.welvarex.utils.LFIntentTransportData.getInstance().putData(com.welvarex.idcard.IDCardActivity.KEY_STANDARD_CARD_BITMAP, jpeg.toByteArray());
        shadowOf(person).receiveResult(scan, com.welvarex.idcard.IDCardActivity.RESULT_CARD_SCAN_OK, null);
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(android.R.id.button1).performClick(); // 确认使用
        waitFor(() -> !confirm.isShowing());
    }

    @Test
    public void aPersonIsAddedOnlineByScanningTheIdCard() throws Exception {
        Activity contract = contractScreen();
        Activity person = addPersonScreen(contract, "个人", "借款人");
        assertEquals(View.GONE, person.findViewById(R.id.ly_name).getVisibility()); // online the scan fills it
        cn.welvarex.idcard.LFIDCard front = new cn.welvarex.idcard.LFIDCard();
        front.setName("张三");
        front.setNumber("330203199001011236");
        front.setSex("男");
        front.setYear("1990");
        front.setMonth("01");
        front.setDay("01");
        scanIdCard(person, R.id.tv_1, front);
        assertEquals("张三", ((EditText) person.findViewById(R.id.ed_name)).getText().toString());
        cn.welvarex.idcard.LFIDCard back = new cn.welvarex.idcard.LFIDCard();
        back.setAuthority("宁波市公安局海曙分局");
        back.setTimelimit("20100101-20300101");
        scanIdCard(person, R.id.tv_2, back);
        ((EditText) person.findViewById(R.id.ed_phone)).setText("13812345678");
        person.findViewById(R.id.save).performClick();
        waitFor(person::isFinishing);
        assertEquals(1000, shadowOf(person).getResultCode());
        shadowOf(contract).receiveResult(person.getIntent(), shadowOf(person).getResultCode(), shadowOf(person).getResultIntent());
        JsonObject added = lastMatter().getAsJsonArray("roleListViews").get(0).getAsJsonObject();
        assertEquals("330203199001011236", added.get("certNo").getAsString());
        assertEquals("借款人", added.get("role").getAsString());
        assertTrue(server.files.containsKey(added.get("certUri1").getAsString()));
        assertTrue(server.files.containsKey(added.get("certUri2").getAsString()));
        Activity shown = follow(contract.getIntent());
        RecyclerView people = shown.findViewById(R.id.rv_person_info);
        waitFor(() -> people.getAdapter() != null && people.getAdapter().getItemCount() > 0);
        String listed = ((TextView) row(people, 0).findViewById(R.id.tv_person_info)).getText().toString();
        assertTrue(listed, listed.contains("张三") && listed.contains("330203199001011236"));
        // before the intention video the person passes the face check; the liveness screen hands back the face
        row(people, 0).findViewById(R.id.tv_subjective_intention).performClick();
        Intent live = shadowOf(shown).getNextStartedActivity();
        assertEquals(com.brinenor.aenterprise.linkfaceliveness.MainWelvarexActivity.class.getName(), live.getComponent().getClassName());
        java.io.File face = new java.io.File(shown.getFilesDir(), "face.jpg");
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(48, 64, android.graphics.Bitmap.Config.ARGB_8888);
        new android.graphics.Canvas(b).drawColor(0xFFDDBB99);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(face)) {
            b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(shown).receiveResult(live, 20, new Intent().putExtra("facePath", face.getPath()));
        waitFor(() -> { // the face passed: the recorder opens (a permission request may come first)
            Intent next = shadowOf(shown).getNextStartedActivity();
            return next != null && next.getComponent() != null
                    && MediaRecorderActivity.class.getName().equals(next.getComponent().getClassName());
        });
        JsonObject checked = lastMatter().getAsJsonArray("roleListViews").get(0).getAsJsonObject();
        assertTrue(server.files.containsKey(checked.get("biometricUri").getAsString()));
    }

    /** The newest matter the stand-in holds. */
    private JsonObject lastMatter() {
        return server.matters.get(server.matters.keySet().stream().reduce((a, b) -> b).get());
    }

    /** Takes the contract photo: the capture screen the app opens hands back the saved picture. */
    private void takeContractPhoto(Activity contract) throws Exception {
        contract.findViewById(R.id.tv_contract_add_other_evidence).performClick();
        pick("合同照片");
        Intent capture = shadowOf(contract).getNextStartedActivity();
        java.io.File jpg = new java.io.File(contract.getFilesDir(), "contract.jpg");
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(80, 60, android.graphics.Bitmap.Config.ARGB_8888);
        new android.graphics.Canvas(b).drawColor(0xFFEEDDCC);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(jpg)) {
            b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        EvidenceTimebean taken = new EvidenceTimebean();
        taken.setOtherpath(jpg.getPath());
        taken.seteType("合同照片");
        shadowOf(contract).receiveResult(capture, ContractApplyActivity.EVIDENCE_INFO,
                new Intent().putExtra("matterjson", com.alibaba.fastjson.JSON.toJSONString(taken)));
    }

    /** J31 run through: the contract photo taken and uploaded to the matter. */
    private void uploadContractPhoto(Activity contract) throws Exception {
        takeContractPhoto(contract);
        final RecyclerView records = contract.findViewById(R.id.rv_contract_records);
        waitFor(() -> records.getAdapter().getItemCount() > 0);
        row(records, 0).findViewById(R.id.tv_upload).performClick();
        waitFor(() -> lastMatter().getAsJsonArray("mattersEvidence") != null
                && lastMatter().getAsJsonArray("mattersEvidence").size() > 0);
        // and the screen shows the uploaded record (its upload action gone), as the user sees it
        waitFor(() -> row(records, 0).findViewById(R.id.tv_upload).getVisibility() == View.GONE);
    }

    @Test
    public void contractEvidenceIsStampedUploadedAndTheClauseSwitched() throws Exception {
        Activity contract = contractScreen();
        uploadContractPhoto(contract);
        JsonObject evidence = lastMatter().getAsJsonArray("mattersEvidence").get(0).getAsJsonObject();
        assertTrue(server.files.get(evidence.get("filepath").getAsString()).length > 0);
        assertEquals("2", lastMatter().get("status").getAsString());
        // with no copy left on this phone, a tap on the photo fetches it from the matter
        assertTrue(new java.io.File(contract.getFilesDir(), "contract.jpg").delete());
        final java.io.File fetched = new java.io.File(com.brinenor.aenterprise.base.SeverConfig.FILE_DOWNLOAD
                + evidence.get("filepath").getAsString().substring(1).replaceAll("/", "_"));
        row(contract.findViewById(R.id.rv_contract_records), 0).findViewById(R.id.im_pic).performClick();
        waitFor(() -> fetched.exists() && java.util.Arrays.equals(server.files.get(evidence.get("filepath").getAsString()),
                java.nio.file.Files.readAllBytes(fetched.toPath())));
        ((android.widget.Switch) contract.findViewById(R.id.s_open)).setChecked(true);
        waitFor(() -> lastMatter().has("clausePath") && "1".equals(lastMatter().get("clauseState").getAsString()));
        String clause = lastMatter().get("clausePath").getAsString();
        assertTrue(server.files.get(clause).length > 0);
        waitFor(() -> { // the clause link opens the clause the server made, once its answer is in
            contract.findViewById(R.id.universality_clause).performClick();
            Intent pdf = shadowOf(contract).getNextStartedActivity();
            return PdfActivity.class.getName().equals(pdf.getComponent().getClassName())
                    && clause.equals(pdf.getStringExtra("clausePath"));
        });
        // a long press deletes the uploaded photo from the matter
        RecyclerView records = contract.findViewById(R.id.rv_contract_records);
        row(records, 0).findViewById(R.id.item_evidence).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> lastMatter().getAsJsonArray("mattersEvidence").size() == 0);
        // still open (not submitted): the whole matter may be deleted
        contract.findViewById(R.id.bn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        long id = lastMatter().get("id").getAsLong();
        waitFor(() -> !server.matters.containsKey(id));
    }

    @Test
    public void aMatterGoesToReviewIsFinishedAndNotarizationIsAppliedFor() throws Exception {
        // as in a fresh process: no screen opened earlier left its listener for the application
        org.robolectric.util.ReflectionHelpers.setStaticField(ChuZhenSecondActivity.class, "listListener", null);
        Activity contract = contractScreen();
        uploadContractPhoto(contract);
        TextView submit = contract.findViewById(R.id.bn_submit);
        waitFor(() -> submit.getVisibility() == View.VISIBLE && "提交审核".contentEquals(submit.getText()));
        submit.performClick();
        waitFor(() -> "请先添加参与人".equals(ShadowToast.getTextOfLatestToast()));
        addGuarantorCompany(contract);
        recordIntention(contract);
        Activity ready = follow(contract.getIntent());
        TextView review = ready.findViewById(R.id.bn_submit);
        waitFor(() -> review.getVisibility() == View.VISIBLE && "提交审核".contentEquals(review.getText()));
        review.performClick();
        waitFor(() -> "1".equals(lastMatter().get("checkStatus").getAsString()));
        waitFor(() -> "业务审核中".contentEquals(((TextView) ready.findViewById(R.id.tv_audit_business_result)).getText()));
        // in review the matter may no longer be deleted
        ready.findViewById(R.id.bn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> "业务已提交，不能修改".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.matters.containsValue(lastMatter()));
        // the notary office passes the review; the matter shown again asks the server
        lastMatter().addProperty("checkStatus", "2");
        Activity passed = follow(contract.getIntent());
        TextView keep = passed.findViewById(R.id.bn_submit);
        waitFor(() -> keep.getVisibility() == View.VISIBLE && "提交存证".contentEquals(keep.getText()));
        keep.performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4", lastMatter().get("status").getAsString());
        passed.findViewById(R.id.bn_deposit_certificate).performClick();
        assertEquals(DepositcertificateActivity.class.getName(),
                follow(shadowOf(passed).getNextStartedActivity()).getClass().getName());
        // kept: from the matter shown again, notarization is applied for
        Activity again = follow(contract.getIntent());
        waitFor(() -> again.findViewById(R.id.bn_outbid).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.bn_outbid).performClick();
        ListView uses = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listview);
        uses.performItemClick(null, 1, 1);
        Intent apply = shadowOf(again).getNextStartedActivity();
        assertEquals(ChuZhenFristActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("诉讼", apply.getStringExtra("type"));
        assertEquals(lastMatter().get("id").getAsString(), apply.getStringExtra("forensicId"));
        Activity first = follow(apply);
        first.findViewById(R.id.btn_sure).performClick();
        Activity second = follow(shadowOf(first).getNextStartedActivity());
        second.findViewById(R.id.img_add).performClick();
        second.findViewById(R.id.btn_sure).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor(() -> { // the success screen opens (a permission request may come first)
            Intent next = shadowOf(second).getNextStartedActivity();
            return next != null && next.getComponent() != null
                    && ChuZhenSuccessActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("诉讼", lastMatter().getAsJsonObject("proof").get("purpose").getAsString());
        assertTrue(again.isFinishing());
    }

    @Test
    public void offlineTheDraftIsKeptAndTheFirstPersonLeadsToTheContractScreen() throws Exception {
        Activity form = openContractForm();
        android.net.ConnectivityManager net = (android.net.ConnectivityManager)
                form.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(net).setActiveNetworkInfo(null);
        form.findViewById(R.id.ed_name).performClick();
        Activity types = follow(shadowOf(form).getNextStartedActivity());
        types.findViewById(R.id.tv_patent).performClick();
        shadowOf(form).receiveResult(new Intent(form, SelectListActivity.class),
                shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        form.findViewById(R.id.tv_occurTime_select).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        ((EditText) form.findViewById(R.id.ed_address)).setText("宁波市江北区");
        form.findViewById(R.id.save).performClick();
        assertEquals("合同编号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.ed_no)).setText("HT-2026-002");
        form.findViewById(R.id.save).performClick();
        CreateMatterDB draft = BaseApplication.dbManager.selector(CreateMatterDB.class).findFirst();
        assertEquals(0, draft.getId());
        assertEquals("HT-2026-002", draft.getNo());
        Intent add = shadowOf(form).getNextStartedActivity();
        assertEquals(AddPersonActivity.class.getName(), add.getComponent().getClassName());
        Activity person = follow(add); // started without waiting for a result
        person.findViewById(R.id.tv_organization).performClick();
        pick("个人");
        person.findViewById(R.id.tv_role).performClick();
        pick("借款人");
        ((EditText) person.findViewById(R.id.ed_name)).setText("张三");
        ((EditText) person.findViewById(R.id.ed_Id_no)).setText("330203199001011236");
        ((EditText) person.findViewById(R.id.ed_phone)).setText("23812345678");
        person.findViewById(R.id.save).performClick();
        assertEquals("请填写有效的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) person.findViewById(R.id.ed_phone)).setText("13812345678");
        person.findViewById(R.id.save).performClick();
        assertEquals(person.getString(R.string.identity_card_front_pic), ShadowToast.getTextOfLatestToast());
        person.findViewById(R.id.tv_1).performClick();
        photo(person, shadowOf(person).getNextStartedActivity());
        person.findViewById(R.id.save).performClick();
        assertEquals(person.getString(R.string.identity_card_back_pic), ShadowToast.getTextOfLatestToast());
        person.findViewById(R.id.tv_2).performClick();
        photo(person, shadowOf(person).getNextStartedActivity());
        person.findViewById(R.id.save).performClick();
        Intent next = shadowOf(person).getNextStartedActivity();
        assertEquals(ContractApplyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(person.isFinishing());
        String kept = BaseApplication.dbManager.selector(CreateMatterDB.class).findFirst().getMatterJson();
        assertTrue(kept, kept.contains("330203199001011236"));
    }

    /** J32 run through: the guarantor (added on the first contract screen) records the intention video. */
    private Activity recordIntention(Activity first) throws Exception {
        Activity recorder = record(first, "我是赵六，自愿作为担保人签署本合同");
        waitFor(recorder::isFinishing);
        return recorder;
    }

    /** The guarantor records the video that reads the given text, and chooses to upload it now. */
    private Activity record(Activity first, String text) throws Exception {
        Activity contract = follow(first.getIntent()); // the contract screen shown again, read from the draft
        RecyclerView people = contract.findViewById(R.id.rv_person_info);
        waitFor(() -> people.getAdapter() != null && people.getAdapter().getItemCount() > 0);
        row(people, 0).findViewById(R.id.tv_subjective_intention).performClick();
        Intent record = shadowOf(contract).getNextStartedActivity();
        assertEquals(MediaRecorderActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(text, record.getStringExtra("read_content"));
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(1, front);
        org.robolectric.shadows.ShadowCamcorderProfile.addProfile(0, android.media.CamcorderProfile.QUALITY_720P,
                org.robolectric.shadows.ShadowCamcorderProfile.createProfile(0, android.media.CamcorderProfile.QUALITY_720P,
                        android.media.MediaRecorder.OutputFormat.MPEG_4, android.media.MediaRecorder.VideoEncoder.H264,
                        2000000, 30, 1280, 720, android.media.MediaRecorder.AudioEncoder.AAC, 96000, 44100, 1));
        Activity recorder = follow(record);
        recorder.findViewById(R.id.button_capture).performClick();
        waitFor(() -> org.robolectric.util.ReflectionHelpers.<Boolean>getField(recorder, "isRecording"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        java.io.File video = org.robolectric.util.ReflectionHelpers.getField(recorder, "mOutputFile");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(video)) { // what the recorder wrote
            out.write(new byte[4096]);
        }
        recorder.findViewById(R.id.button_capture).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.button1) != null);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        return recorder;
    }

    @Test
    public void theGuarantorRecordsTheIntentionVideo() throws Exception {
        Activity first = contractScreen();
        addGuarantorCompany(first);
        recordIntention(first);
        assertEquals("语音识别成功", ShadowToast.getTextOfLatestToast());
        JsonObject guarantor = lastMatter().getAsJsonArray("roleListViews").get(0).getAsJsonObject();
        assertEquals(1, guarantor.getAsJsonArray("roleEvidences").size());
        assertEquals("我是赵六，自愿作为担保人签署本合同", guarantor.get("intentionText").getAsString());
    }

    @Test
    public void aVideoWhoseVoiceDoesNotMatchLeavesTheMatterUnfinished() throws Exception {
        changeModel("我是%P，自愿作为%R签署本合同", "");
        Activity contract = contractScreen();
        uploadContractPhoto(contract);
        addGuarantorCompany(contract);
        record(contract, "");
        waitFor(() -> "语音验证不匹配，请重新录制！".equals(ShadowToast.getTextOfLatestToast()));
        String kept = BaseApplication.dbManager.selector(CreateMatterDB.class).findFirst().getMatterJson();
        assertEquals("1", com.alibaba.fastjson.JSON.parseObject(kept).getString("status"));
    }

    /** A person saved offline on the contract screen, opened online again to be edited. */
    private Activity editPersonSavedOffline() throws Exception {
        Activity first = contractScreen();
        android.net.ConnectivityManager net = (android.net.ConnectivityManager)
                first.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        Activity person = addPersonScreen(first, "个人", "借款人");
        ((EditText) person.findViewById(R.id.ed_name)).setText("李四");
        ((EditText) person.findViewById(R.id.ed_Id_no)).setText("330203199202022345");
        ((EditText) person.findViewById(R.id.ed_phone)).setText("13912345678");
        person.findViewById(R.id.tv_1).performClick();
        photo(person, shadowOf(person).getNextStartedActivity());
        person.findViewById(R.id.tv_2).performClick();
        photo(person, shadowOf(person).getNextStartedActivity());
        person.findViewById(R.id.save).performClick();
        assertTrue(person.isFinishing());
        assertEquals(1000, shadowOf(person).getResultCode());
        assertEquals(0, lastMatter().getAsJsonArray("roleListViews").size());
        shadowOf(net).setActiveNetworkInfo(online);
        Activity contract = follow(first.getIntent());
        RecyclerView people = contract.findViewById(R.id.rv_person_info);
        waitFor(() -> people.getAdapter() != null && people.getAdapter().getItemCount() > 0);
        row(people, 0).findViewById(R.id.tv_subjective_intention).performClick();
        Intent edit = shadowOf(contract).getNextStartedActivity();
        assertEquals(AddPersonActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("isModify", false));
        Activity editing = follow(edit);
        editing.findViewById(R.id.tv_1).performClick();
        assertEquals("该信息与证据关联，不可修改!", ShadowToast.getTextOfLatestToast());
        return editing;
    }

    @Test
    public void aPersonSavedOfflineIsEditedAndSaved() throws Exception {
        Activity editing = editPersonSavedOffline();
        ((EditText) editing.findViewById(R.id.ed_phone)).setText("13912345679");
        editing.findViewById(R.id.save).performClick();
        waitFor(() -> lastMatter().getAsJsonArray("roleListViews").size() > 0);
        JsonObject saved = lastMatter().getAsJsonArray("roleListViews").get(0).getAsJsonObject();
        assertEquals("李四", saved.get("name").getAsString());
        assertEquals("借款人", saved.get("role").getAsString());
        assertEquals("13912345679", saved.get("mobile").getAsString());
        assertTrue(server.files.containsKey(saved.get("certUri2").getAsString()));
    }

    @Test
    public void aPersonSavedOfflineCanBeOpenedAndDeleted() throws Exception {
        Activity editing = editPersonSavedOffline();
        editing.findViewById(R.id.detele_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(editing::isFinishing);
        String kept = BaseApplication.dbManager.selector(CreateMatterDB.class).findFirst().getMatterJson();
        assertTrue(kept, !kept.contains("330203199202022345"));
    }
}
