/*
 * Describes one participant role in a case and moves it between Android components as a
 * Parcelable. writeToParcel writes nineteen values, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in the same order. The evidences and roleConfig lists are not
 * part of that sequence, so a Role rebuilt from a Parcel has both lists null. Accessors store and
 * return values unchanged, and list and array fields are held by reference.
 */
package com.brinenor.aenterprise.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 角色实体类
 */
public class Role implements Parcelable {
    // 证件号码
    String certNo;
    int customerId;
    int customerModelId;
    int id;
    String personType;
    String role;
    /**
     * partorId is a String while id and customerId are ints, so comparing a partor id with either
     * number needs a conversion.
     */
    String partorId;
    String partorName;
    String companyName;
    String name;
    /**
     * subroles crosses a Parcel through writeStringList and createStringArrayList. These keep a
     * null list as null, an empty list as empty, and the element order as it was.
     */
    ArrayList<String> subroles;
    String gtype;
    boolean databind;
    boolean inplace;
    String number;
    // 证件照图片类型
    String[] certPicType;
    //是否实名认证或者实名认证状态
    boolean realNameCheck;
    //是否取得意向协议
    boolean intentionState;
    //意向协议文本
    String intentionText;

    /**
     * Both lists are held only in memory and are not written to a Parcel.
     */
    List<Evidence> evidences;
    List<RoleConfig> roleConfig;

    public List<RoleConfig> getRoleConfig() {
        return roleConfig;
    }

    public void setRoleConfig(List<RoleConfig> roleConfig) {
        this.roleConfig = roleConfig;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPartorId() {
        return partorId;
    }

    public void setPartorId(String partorId) {
        this.partorId = partorId;
    }

    public String getPartorName() {
        return partorName;
    }

    public void setPartorName(String partorName) {
        this.partorName = partorName;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getCustomerModelId() {
        return customerModelId;
    }

    public void setCustomerModelId(int customerModelId) {
        this.customerModelId = customerModelId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPersonType() {
        return personType;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGtype() {
        return gtype;
    }

    public void setGtype(String gtype) {
        this.gtype = gtype;
    }

    public boolean isDatabind() {
        return databind;
    }

    public void setDatabind(boolean databind) {
        this.databind = databind;
    }

    public boolean isInplace() {
        return inplace;
    }

    public void setInplace(boolean inplace) {
        this.inplace = inplace;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSubroles(ArrayList<String> subroles) {
        this.subroles = subroles;
    }

    public ArrayList<String> getSubroles() {
        return subroles;
    }

    public String[] getCertPicType() {
        return certPicType;
    }

    public void setCertPicType(String[] certPicType) {
        this.certPicType = certPicType;
    }

    public boolean isRealNameCheck() {
        return realNameCheck;
    }

    public void setRealNameCheck(boolean realNameCheck) {
        this.realNameCheck = realNameCheck;
    }

    public boolean isIntentionState() {
        return intentionState;
    }

    public void setIntentionState(boolean intentionState) {
        this.intentionState = intentionState;
    }

    public String getIntentionText() {
        return intentionText;
    }

    public void setIntentionText(String intentionText) {
        this.intentionText = intentionText;
    }


    public List<Evidence> getEvidences() {
        return evidences;
    }

    public void setEvidences(List<Evidence> evidences) {
        this.evidences = evidences;
    }


    /**
     * Sets only partorId, partorName and role. Every other field starts at its default, for
     * example realNameCheck false and customerId 0.
     */
    public Role(String partId, String partName, String role) {
        this.partorId = partId;
        this.partorName = partName;
        this.role = role;
    }

    public Role() {

    }

    protected Role(Parcel in) {
        certNo = in.readString();
        customerId = in.readInt();
        customerModelId = in.readInt();
        id = in.readInt();
        personType = in.readString();
        role = in.readString();
        partorId = in.readString();
        partorName = in.readString();
        companyName = in.readString();
        name = in.readString();
        subroles = in.createStringArrayList();
        gtype = in.readString();
        // Each boolean travels as one byte: true is written as 1, and any nonzero byte reads back
        // as true. The four flags must be read at the same positions where writeToParcel wrote
        // them.
        databind = in.readByte() != 0;
        inplace = in.readByte() != 0;
        number = in.readString();
        // createStringArray must sit where writeStringArray put certPicType, between number and
        // realNameCheck. A null array round-trips as null.
        certPicType = in.createStringArray();
        realNameCheck = in.readByte() != 0;
        intentionState = in.readByte() != 0;
        intentionText = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(certNo);
        parcel.writeInt(customerId);
        parcel.writeInt(customerModelId);
        parcel.writeInt(id);
        parcel.writeString(personType);
        parcel.writeString(role);
        parcel.writeString(partorId);
        parcel.writeString(partorName);
        parcel.writeString(companyName);
        parcel.writeString(name);
        parcel.writeStringList(subroles);
        parcel.writeString(gtype);
        parcel.writeByte((byte) (databind ? 1 : 0));
        parcel.writeByte((byte) (inplace ? 1 : 0));
        parcel.writeString(number);
        parcel.writeStringArray(certPicType);
        parcel.writeByte((byte) (realNameCheck ? 1 : 0));
        parcel.writeByte((byte) (intentionState ? 1 : 0));
        // intentionText is the last value written. Any new field added to the Parcel must be
        // written and read at the same position in both methods.
        parcel.writeString(intentionText);
    }

    /**
     * Android locates this static CREATOR by name when unparceling a Role. newArray(size) gives an
     * array of nulls for the framework to fill.
     */
    public static final Creator<Role> CREATOR = new Creator<Role>() {
        @Override
        public Role createFromParcel(Parcel in) {
            return new Role(in);
        }

        @Override
        public Role[] newArray(int size) {
            return new Role[size];
        }
    };
}
