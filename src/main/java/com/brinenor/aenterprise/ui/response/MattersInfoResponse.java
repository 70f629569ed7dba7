/*
 * Holds the details of one matter as a plain data object: each value lives in a public field with
 * a getter and setter, so callers can read or write it either way. Two inner classes group nested
 * values. The protected Parcel constructor refills only part of the fields, in a fixed order.
 * Fields it does not read keep Java defaults, null or 0, after it runs. Some accessor pairs are
 * aliases that read and write one shared field, so a change through either name shows up through
 * both.
 */
package com.brinenor.aenterprise.ui.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.brinenor.aenterprise.bean.MattersEvidence;
import com.brinenor.aenterprise.bean.Proof;
import com.brinenor.aenterprise.bean.Role;
import com.brinenor.aenterprise.bean.RoleInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Does not implement Parcelable itself; the Parcel constructor is its only Parcel-aware code, and
 * being protected it can be called only from subclasses or classes in this package.
 */
public class MattersInfoResponse {
    /**
     * Non-static inner class: creating one with new needs an enclosing MattersInfoResponse
     * instance, as in outer.new YZinfo(). Its userName and mobile are separate from the outer
     * yzName and yzMobile fields, and nothing in this class copies values between them.
     */
    public class YZinfo{
        private int id;
        private String userName;
        private String mobile;
        private String personDid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPersonDid() {
            return personDid;
        }

        public void setPersonDid(String personDid) {
            this.personDid = personDid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
    /**
     * Also a non-static inner class, so it needs an enclosing instance too; its two user ids are
     * long, unlike the int id fields elsewhere in this class.
     */
    public class WgInfo{
        private long assitUserId;
        private long majorUserId;

        public long getAssitUserId() {
            return assitUserId;
        }

        public void setAssitUserId(long assitUserId) {
            this.assitUserId = assitUserId;
        }

        public long getMajorUserId() {
            return majorUserId;
        }

        public void setMajorUserId(long majorUserId) {
            this.majorUserId = majorUserId;
        }
    }
    public WgInfo wgInfo;

    public WgInfo getWgInfo() {
        return wgInfo;
    }

    public void setWgInfo(WgInfo wgInfo) {
        this.wgInfo = wgInfo;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public YZinfo getYzInfo() {
        return yzInfo;
    }

    public void setYzInfo(YZinfo yzInfo) {
        this.yzInfo = yzInfo;
    }


    public String getYzUserType() {
        return yzUserType;
    }

    public void setYzUserType(String yzUserType) {
        this.yzUserType = yzUserType;
    }

    public YZinfo yzInfo;
    public String cost;
    public String yzUserType;

    /**
     * The Parcel constructor restores none of the fields from fetchCode through clauseState, so
     * they stay null after unparcelling; of this block, only remark is read back.
     */
    public String fetchCode;
    public String processStatus;
    public String code;
    public String expireTime;
    public String renewFlag;
    public String year;
    public String yzMobile;
    public String yzName;
    public String mobile;
    public String prOrderNo;
    public String codeStatus;
    public String clausePath;
    public String clauseState;
    public String remark;


    public String getFetchCode() {
        return fetchCode;
    }

    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    public void setFetchCode(String fetchCode) {
        this.fetchCode = fetchCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getRenewFlag() {
        return renewFlag;
    }

    public void setRenewFlag(String renewFlag) {
        this.renewFlag = renewFlag;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getYzMobile() {
        return yzMobile;
    }

    public void setYzMobile(String yzMobile) {
        this.yzMobile = yzMobile;
    }

    public String getYzName() {
        return yzName;
    }

    public void setYzName(String yzName) {
        this.yzName = yzName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPrOrderNo() {
        return prOrderNo;
    }

    public void setPrOrderNo(String prOrderNo) {
        this.prOrderNo = prOrderNo;
    }

    public String getCodeStatus() {
        return codeStatus;
    }

    public void setCodeStatus(String codeStatus) {
        this.codeStatus = codeStatus;
    }

    public String getClausePath() {
        return clausePath;
    }

    public void setClausePath(String clausePath) {
        this.clausePath = clausePath;
    }

    public String getClauseState() {
        return clauseState;
    }

    public void setClauseState(String clauseState) {
        this.clauseState = clauseState;
    }


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Leaves every field at its default, null for references and 0 for ints and longs; values
     * arrive afterwards through setters or direct field writes.
     */
    public MattersInfoResponse() {
    }
    public String createTime;
    /**
     * Shared by two accessor pairs: getProof/setProof and getProofs/setProofs both touch this one
     * field, so a write through either pair is seen by the other.
     */
    public Proof proof;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Proof getProof() {
        return proof;
    }

    public void setProof(Proof proof) {
        this.proof = proof;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    /**
     * Reads the same field as getNotarystore_sponsorp and setNotarystore_sponsorp further down, so
     * the two pairs are interchangeable.
     */
    public int getNotarystore_sponsor() {
        return notarystore_sponsor;
    }

    public void setNotarystore_sponsor(int notarystore_sponsor) {
        this.notarystore_sponsor = notarystore_sponsor;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    /**
     * orderno and checkStatus are restored by the Parcel constructor; expressCompany and
     * expressNumber are not and stay null after unparcelling.
     */
    public String orderno;
    public String expressCompany;
    public String expressNumber;
    public String checkStatus;

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public Proof getProofs() {
        return proof;
    }

    public void setProofs(Proof proofs) {
        this.proof = proofs;
    }

    public String checkMessage;

    /**
     * Reads values back in one fixed sequence: 21 scalar fields from stage through customerId,
     * then three Parcelable arrays, then proof, orderno, createTime, checkStatus, checkMessage and
     * remark. A Parcel carries no field names, so each read takes the next value; the sequence
     * must match the writer's exactly, and adding, dropping or reordering one read shifts every
     * later value onto the wrong field. The int reads (userstore_sponsor, notarystore_sponsor,
     * notary_sponsor, clerkUserId, id, customerId) must line up with int writes at the same
     * positions.
     */
    protected MattersInfoResponse(Parcel in) {
        stage = in.readString();
        notary_type = in.readString();
        userstore_flg = in.readString();
        userstore_dtime = in.readString();
        userstore_sponsor = in.readInt();
        notarystore_flg = in.readString();
        notarystore_dtime = in.readString();
        notarystore_sponsor = in.readInt();
        notary_flg = in.readString();
        notary_dtime = in.readString();
        notary_sponsor = in.readInt();
        address = in.readString();
        amount = in.readString();
        clerkUserId = in.readInt();
        id = in.readInt();
        name = in.readString();
        no = in.readString();
        occurTime = in.readString();
        status = in.readString();
        type = in.readString();
        customerId = in.readInt();
        // The class loader lets Parcel create the MattersEvidence items. The array at this
        // position must be non-null, because pars.length is read directly on the next line.
        Parcelable[] pars = in.readParcelableArray(MattersEvidence.class.getClassLoader());
        // toArray with a typed array of exactly pars.length fills and returns that array, so each
        // element must be a MattersEvidence or an ArrayStoreException is thrown. The outer
        // Arrays.asList gives a fixed-size list backed by that array: set works, while add and
        // remove throw UnsupportedOperationException. An empty array gives an empty list.
        mattersEvidence = Arrays.asList(Arrays.asList(pars).toArray(new MattersEvidence[pars.length]));
        Parcelable[] pars_partorRole = in.readParcelableArray(Role.class.getClassLoader());
        // Same conversion as for mattersEvidence, with Role elements, the same non-null
        // requirement and the same fixed-size result.
        partorRole = Arrays.asList(Arrays.asList(pars_partorRole).toArray(new Role[pars_partorRole.length]));
        Parcelable[] pars_roleListViews = in.readParcelableArray(RoleInfo.class.getClassLoader());
        // Same conversion again for RoleInfo elements.
        roleListViews = Arrays.asList(Arrays.asList(pars_roleListViews).toArray(new RoleInfo[pars_roleListViews.length]));
        // A single Parcelable read after the three arrays; readParcelable returns null where null
        // was written, so proof may be null afterwards.
        proof = in.readParcelable(Proof.class.getClassLoader());
        orderno = in.readString();
        createTime = in.readString();
        checkStatus = in.readString();
        checkMessage = in.readString();
        remark = in.readString();

    }

    public String getCheckMessage() {
        return checkMessage;
    }

    public void setCheckMessage(String checkMessage) {
        this.checkMessage = checkMessage;
    }

    /**
     * Overloaded with the ArrayList version below. An argument whose static type is ArrayList
     * selects that overload as the more specific one, and any other List selects this one; both
     * store the caller's list itself rather than a copy.
     */
    public void setMattersEvidence(List<MattersEvidence> mattersEvidence) {
        this.mattersEvidence = mattersEvidence;
    }

    public String stage;
    public String notary_type;
    public String userstore_flg;
    public String userstore_dtime;
    public int userstore_sponsor;
    public String notarystore_flg;
    public String notarystore_dtime;
    public int notarystore_sponsor;
    public String notary_flg;
    public String notary_dtime;
    public int notary_sponsor;

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getNotary_type() {
        return notary_type;
    }

    public void setNotary_type(String notary_type) {
        this.notary_type = notary_type;
    }

    public String getUserstore_flg() {
        return userstore_flg;
    }

    public void setUserstore_flg(String userstore_flg) {
        this.userstore_flg = userstore_flg;
    }

    public String getUserstore_dtime() {
        return userstore_dtime;
    }

    public void setUserstore_dtime(String userstore_dtime) {
        this.userstore_dtime = userstore_dtime;
    }

    public int getUserstore_sponsor() {
        return userstore_sponsor;
    }

    public void setUserstore_sponsor(int userstore_sponsor) {
        this.userstore_sponsor = userstore_sponsor;
    }

    public String getNotarystore_flg() {
        return notarystore_flg;
    }

    public void setNotarystore_flg(String notarystore_flg) {
        this.notarystore_flg = notarystore_flg;
    }

    public String getNotarystore_dtime() {
        return notarystore_dtime;
    }

    public void setNotarystore_dtime(String notarystore_dtime) {
        this.notarystore_dtime = notarystore_dtime;
    }

    public int getNotarystore_sponsorp() {
        return notarystore_sponsor;
    }

    public void setNotarystore_sponsorp(int notarystore_sponsorp) {
        this.notarystore_sponsor = notarystore_sponsorp;
    }

    public String getNotary_flg() {
        return notary_flg;
    }

    public void setNotary_flg(String notary_flg) {
        this.notary_flg = notary_flg;
    }

    public String getNotary_dtime() {
        return notary_dtime;
    }

    public void setNotary_dtime(String notary_dtime) {
        this.notary_dtime = notary_dtime;
    }

    public int getNotary_sponsor() {
        return notary_sponsor;
    }

    public void setNotary_sponsor(int notary_sponsor) {
        this.notary_sponsor = notary_sponsor;
    }


    /**
     * customerId through type are all filled by the Parcel constructor. The three lists below are
     * filled there as fixed-size lists, so code that must add items after unparcelling has to
     * replace the list first.
     */
    public int customerId;
    public String address;
    public String amount;
    public int clerkUserId;
    public int id;
    public String name;
    public String no;
    public String occurTime;
    public String status;
    public String type;
    public List<Role> partorRole;
    public List<RoleInfo> roleListViews;
    public List<MattersEvidence> mattersEvidence;

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getClerkUserId() {
        return clerkUserId;
    }

    public void setClerkUserId(int clerkUserId) {
        this.clerkUserId = clerkUserId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<MattersEvidence> getMattersEvidence() {
        return mattersEvidence;
    }

    /**
     * Assigns the caller's ArrayList directly, so later changes to that list show through this
     * object.
     */
    public void setMattersEvidence(ArrayList<MattersEvidence> mattersEvidence) {
        this.mattersEvidence = mattersEvidence;
    }

    public List<Role> getPartorRole() {
        return partorRole;
    }

    public void setPartorRole(List<Role> partorRole) {
        this.partorRole = partorRole;
    }

    public List<RoleInfo> getRoleListViews() {
        return roleListViews;
    }

    public void setRoleListViews(List<RoleInfo> roleListViews) {
        this.roleListViews = roleListViews;
    }


}
