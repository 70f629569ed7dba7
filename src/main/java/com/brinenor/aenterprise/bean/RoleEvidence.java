/*
 * Holds one evidence record as a plain mutable bean: where and when it was taken, the file's path,
 * size and duration, digest, signature and timestamp strings, and the fields for the encrypted
 * copy of the file. Most fields are public, and each getter and setter only reads or writes its
 * field, with no checks or conversion. A second, protected constructor fills 28 of the fields from
 * a Parcel in a fixed order. The class is also Serializable, so a record can be carried either
 * way.
 */
package com.brinenor.aenterprise.bean;

import android.os.Parcel;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID, so Java derives the id from the class shape;
 * adding, removing or retyping any field changes that id, and records serialized before the change
 * can no longer be read back.
 */
public class RoleEvidence implements Serializable {

    /**
     * 事项类型
     **/
    private String mattersType;
    /**
     * 详细地址
     **/
    private String detailAddress;

    /**
     * 经度
     **/
    private double longitude;

    /**
     * 纬度
     **/
    private double latitude;

    /**
     * 证据固化结束时间
     **/
    private String endTime;

    /**
     * 是否需要上传
     **/
    public String isNeedUp;

    /**
     * crttime and createTime are separate fields that carry the same note. The Parcel constructor
     * reads crttime first and createTime seventeenth, so each needs its own slot when the record
     * is written.
     */
    public String  crttime;//数据产生时间
    public String  duration;//时长
    public String  filepath;//文件路径
    /**
     * forensicId and personInfoId are ints read with readInt, while id and filesize are longs read
     * with readLong. The writer must use the same width for each, or every field after it shifts.
     */
    public int     forensicId;//现场勘验表ID
    public String  name;//证据名称
    public String  partorType;//证据类型
    public int     personInfoId;
    public long      id;
    public String  evname;
    public String  purpose;
    public String  digest;//摘要
    public String  usersign;//用户签名摘要
    public String  timesign;//摘要时间戳
    public String  timedigest;//时间戳摘要
    /**
     * No unit is stated for filesize. It reads 0 both when unset and for an empty file.
     */
    public long      filesize;//文件大小
    public String   fixtime;//固化时间
    public String  createTime; //数据产生时间
    public String efEncCertSN;//加密证书序列号。
    public String efFilepath;//加密文件路径
    /**
     * efFlag keeps a yes/no meaning as a String, as isNeedUp does, so it has three states: null
     * until set or read, plus whatever text is stored.
     */
    public String efFlag;//是否加密
    public String efKeyEnc;//加密密钥
    public String efSymmetricKey;//加密对称密钥
    public String efdigest;//摘要
    public String efusersign;//用于做加密的用户签名
    public String localFile; //本地文件
    public String localEfFile; //本地证据文件
    public String evidencePackageUUID; //证据文件包Id
    public String obtainWay; //证据获取方式
    /**
     * Leaves every reference field null, the int and long fields 0 and both coordinates 0.0. Java
     * deserialization of this Serializable class does not run this constructor.
     */
    public RoleEvidence() {
    }


    public String getMattersType() {
        return mattersType;
    }

    public void setMattersType(String mattersType) {
        this.mattersType = mattersType;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    /**
     * Returns 0.0 when never set, which is the same value as a real coordinate on the prime
     * meridian; latitude behaves the same way.
     */
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the raw String with no parsing; null when never set, including after the Parcel
     * constructor, which does not read it.
     */
    public String getIsNeedUp() {
        return isNeedUp;
    }

    public void setIsNeedUp(String isNeedUp) {
        this.isNeedUp = isNeedUp;
    }

    /**
     * id is also public, so this getter and direct field writes share one value.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Reads fields with no names, only by position, so this order must match the order of the
     * writes exactly. Skipping the readInt for forensicId, for example, would make name read from
     * the slot written for forensicId and shift every later field. mattersType, detailAddress,
     * longitude, latitude, endTime and isNeedUp are not read here and keep their defaults.
     */
    protected RoleEvidence(Parcel in) {
        crttime = in.readString();
        duration = in.readString();
        filepath = in.readString();
        forensicId = in.readInt();
        name = in.readString();
        partorType = in.readString();
        personInfoId = in.readInt();
        // id comes eighth, as a long, between the int personInfoId and the string evname.
        id = in.readLong();
        evname = in.readString();
        purpose = in.readString();
        digest = in.readString();
        usersign = in.readString();
        timesign = in.readString();
        timedigest = in.readString();
        // filesize is the second long in the sequence; it comes after timedigest and before
        // fixtime.
        filesize = in.readLong();
        fixtime = in.readString();
        createTime  = in.readString();
        efEncCertSN  = in.readString();
        efFilepath  = in.readString();
        efFlag  = in.readString();
        efKeyEnc  = in.readString();
        efSymmetricKey  = in.readString();
        efdigest  = in.readString();
        efusersign  = in.readString();
        // The four string fields from localFile to obtainWay are the last reads, so the matching
        // writes must also come last and in this order.
        localFile=in.readString();
        localEfFile=in.readString();
        evidencePackageUUID=in.readString();
        obtainWay=in.readString();

    }

    public String getEvidencePackageUUID() {
        return evidencePackageUUID;
    }

    public void setEvidencePackageUUID(String evidencePackageUUID) {
        this.evidencePackageUUID = evidencePackageUUID;
    }

    public String getObtainWay() {
        return obtainWay;
    }

    public void setObtainWay(String obtainWay) {
        this.obtainWay = obtainWay;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getUsersign() {
        return usersign;
    }

    public void setUsersign(String usersign) {
        this.usersign = usersign;
    }

    public String getTimesign() {
        return timesign;
    }

    public void setTimesign(String timesign) {
        this.timesign = timesign;
    }

    public String getTimedigest() {
        return timedigest;
    }

    public void setTimedigest(String timedigest) {
        this.timedigest = timedigest;
    }

    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public String getFixtime() {
        return fixtime;
    }

    public void setFixtime(String fixtime) {
        this.fixtime = fixtime;
    }

    public String getEvname() {
        return evname;
    }

    public void setEvname(String evname) {
        this.evname = evname;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getCrttime() {
        return crttime;
    }

    public void setCrttime(String crttime) {
        this.crttime = crttime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPartorType() {
        return partorType;
    }

    public void setPartorType(String partorType) {
        this.partorType = partorType;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public int getForensicId() {
        return forensicId;
    }

    public void setForensicId(int forensicId) {
        this.forensicId = forensicId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPersonInfoId() {
        return personInfoId;
    }

    public void setPersonInfoId(int personInfoId) {
        this.personInfoId = personInfoId;
    }

    public String getEfEncCertSN() {
        return efEncCertSN;
    }

    public void setEfEncCertSN(String efEncCertSN) {
        this.efEncCertSN = efEncCertSN;
    }

    public String getEfFilepath() {
        return efFilepath;
    }

    public void setEfFilepath(String efFilepath) {
        this.efFilepath = efFilepath;
    }

    public String getEfFlag() {
        return efFlag;
    }

    public void setEfFlag(String efFlag) {
        this.efFlag = efFlag;
    }

    public String getEfKeyEnc() {
        return efKeyEnc;
    }

    public void setEfKeyEnc(String efKeyEnc) {
        this.efKeyEnc = efKeyEnc;
    }

    public String getEfSymmetricKey() {
        return efSymmetricKey;
    }

    public void setEfSymmetricKey(String efSymmetricKey) {
        this.efSymmetricKey = efSymmetricKey;
    }

    public String getEfdigest() {
        return efdigest;
    }

    public void setEfdigest(String efdigest) {
        this.efdigest = efdigest;
    }

    public String getEfusersign() {
        return efusersign;
    }

    public void setEfusersign(String efusersign) {
        this.efusersign = efusersign;
    }

    public String getLocalFile() {
        return localFile;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    public String getLocalEfFile() {
        return localEfFile;
    }

    public void setLocalEfFile(String localEfFile) {
        this.localEfFile = localEfFile;
    }
}
