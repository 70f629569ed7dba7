/*
 * Request body for creating a matter, with many overloaded constructors that each fill a different
 * subset of fields. Fields a constructor does not take keep Java defaults: null for strings and
 * the list, 0 for numbers. Every constructor sets appType to the same fixed code "102010". The
 * class has no getters or setters, so values can be set only through a constructor.
 */
package com.brinenor.aenterprise.ui.request;

import com.brinenor.aenterprise.bean.Role;

import java.util.ArrayList;

public class CreateMattersRequest {
    private String address;
    private String amount;
    private int customerModelId;//使用模板id
    private String modelName;
    private String name;
    private String no;
    private String occurTime;
    private String type;
    /**
     * Never a constructor argument; every overload assigns it the fixed code.
     */
    private String appType;
    private int uid;
    private String scode;
    /**
     * Stored by reference, so later changes the caller makes to the list show through in this
     * request.
     */
    private ArrayList<Role> participators;//参与人

    private String callerPhone;
    private String calledPhone;

    private String expressNumber;//运单号
    private String expressCompany;//公司编码

    private String identitySource;

    private String relate_forensic_flg; //是否存在相关取证

    private long assistCustomerId;//协助客户id
    private long assistUserId;    //协助用户id


    /**
     * Sets only the number and appType; everything else stays at its default.
     */
    public CreateMattersRequest(String no) {
        this.no = no;
        this.appType = "102010";
    }

    /**
     * Template, name, type, number and user; address, amount and occurTime stay null.
     */
    public CreateMattersRequest(int customerModelId, String name, String type, String no, int uid) {
        this.customerModelId = customerModelId;
        this.name = name;
        this.type = type;
        this.no = no;
        this.uid = uid;
        this.appType = "102010";
    }

    /**
     * Same as the five-argument form plus modelName.
     */
    public CreateMattersRequest(int customerModelId, String name, String type, String no, int uid, String modelName) {
        this.customerModelId = customerModelId;
        this.name = name;
        this.type = type;
        this.no = no;
        this.uid = uid;
        this.modelName = modelName;
        this.appType = "102010";
    }

    /**
     * Differs from the five-argument form by an address inserted after the template id.
     */
    public CreateMattersRequest(int customerModelId, String address, String name, String type, String no, int uid) {
        this.customerModelId = customerModelId;
        this.address = address;
        this.name = name;
        this.type = type;
        this.no = no;
        this.uid = uid;
        this.appType = "102010";
    }

    public CreateMattersRequest(int customerModelId, String address, String name, String type, String no, int uid, String modelName) {
        this.customerModelId = customerModelId;
        this.address = address;
        this.name = name;
        this.type = type;
        this.no = no;
        this.uid = uid;
        this.modelName = modelName;
        this.appType = "102010";
    }

    /**
     * Adds caller and called phone numbers and occurTime; amount, scode and participators stay
     * unset.
     */
    public CreateMattersRequest(int customerModelId, String address, String name, String type, String no, int uid, String modelName, String callerPhone, String calledPhone, String occurTime) {
        this.customerModelId = customerModelId;
        this.address = address;
        this.name = name;
        this.type = type;
        this.no = no;
        this.uid = uid;
        this.modelName = modelName;
        this.callerPhone = callerPhone;
        this.calledPhone = calledPhone;
        this.occurTime = occurTime;
        this.appType = "102010";
    }

    /**
     * Participant-based form; name, type and address stay null.
     */
    public CreateMattersRequest(int customerModelId, String modelName, String no, int uid, ArrayList<Role> participators) {
        this.customerModelId = customerModelId;
        this.modelName = modelName;
        this.no = no;
        this.uid = uid;
        this.participators = participators;
        this.appType = "102010";
    }

    /**
     * Full form with amount, occurTime, participators and scode, but no express or assist fields.
     */
    public CreateMattersRequest(String address, String amount, int customerModelId, String modelName, String name, String no, String occurTime, String type, int uid, ArrayList<Role> participators, String scode) {
        this.address = address;
        this.amount = amount;
        this.customerModelId = customerModelId;
        this.modelName = modelName;
        this.name = name;
        this.no = no;
        this.occurTime = occurTime;
        this.type = type;
        this.uid = uid;
        this.participators = participators;
        this.scode = scode;
        this.appType = "102010";
    }


    /**
     * Extends the full form with waybill, courier code and the related-forensic flag.
     */
    public CreateMattersRequest(String address, String amount, int customerModelId, String modelName, String name,
                                String no, String occurTime, String type, int uid, ArrayList<Role> participators,
                                String scode, String expressNumber, String expressCompany, String relate_forensic_flg) {
        this.address = address;
        this.amount = amount;
        this.customerModelId = customerModelId;
        this.modelName = modelName;
        this.name = name;
        this.no = no;
        this.occurTime = occurTime;
        this.type = type;
        this.uid = uid;
        this.participators = participators;
        this.scode = scode;
        this.appType = "102010";
        this.expressNumber = expressNumber;
        this.expressCompany = expressCompany;
        this.relate_forensic_flg = relate_forensic_flg;
    }


    /**
     * Takes the assist ids as int and widens them into the long fields, so an argument of 5 is
     * stored as 5L.
     */
    public CreateMattersRequest(String address, String amount, int customerModelId, String modelName, String name,
                                String no, String occurTime, String type, int uid, ArrayList<Role> participators,
                                String scode, String expressNumber, String expressCompany, String relate_forensic_flg,
                                int assistCustomerId, int assistUserId) {
        this.address = address;
        this.amount = amount;
        this.customerModelId = customerModelId;
        this.modelName = modelName;
        this.name = name;
        this.no = no;
        this.occurTime = occurTime;
        this.type = type;
        this.uid = uid;
        this.participators = participators;
        this.scode = scode;
        this.appType = "102010";
        this.expressNumber = expressNumber;
        this.expressCompany = expressCompany;
        this.relate_forensic_flg = relate_forensic_flg;
        this.assistCustomerId = assistCustomerId;
        this.assistUserId = assistUserId;
    }

    /**
     * Takes the assist ids as long, placed before the related-forensic flag, and leaves the
     * express fields null.
     */
    public CreateMattersRequest(String address, String amount, int customerModelId, String modelName, String name,
                                String no, String occurTime, String type, int uid, ArrayList<Role> participators,
                                String scode, long assistCustomerId, long assistUserId, String relate_forensic_flg) {
        this.address = address;
        this.amount = amount;
        this.customerModelId = customerModelId;
        this.modelName = modelName;
        this.name = name;
        this.no = no;
        this.occurTime = occurTime;
        this.type = type;
        this.uid = uid;
        this.participators = participators;
        this.scode = scode;
        this.appType = "102010";
        this.assistCustomerId = assistCustomerId;
        this.assistUserId = assistUserId;
        this.relate_forensic_flg = relate_forensic_flg;
    }

    /**
     * Argument order differs from the other forms: participators come before type, and the last
     * int becomes uid. customerModelId stays 0 and modelName null.
     */
    public CreateMattersRequest(String address, String amount, String name, String no, String occurTime, ArrayList<Role> partorRoleViews, String type, int id) {
        this.address = address;
        this.amount = amount;
        this.name = name;
        this.no = no;
        this.occurTime = occurTime;
        this.participators = partorRoleViews;
        this.type = type;
        this.uid = id;
        this.appType = "102010";
    }

    /**
     * The only overload that sets identitySource; address, amount and participators stay unset.
     */
    public CreateMattersRequest(int customerModelId, String modelName, String name, String no, String occurTime, int uid, String scode, String identitySource, String type) {
        this.customerModelId = customerModelId;
        this.modelName = modelName;
        this.name = name;
        this.no = no;
        this.occurTime = occurTime;
        this.uid = uid;
        this.scode = scode;
        this.identitySource = identitySource;
        this.type = type;
        this.appType = "102010";
    }
}
