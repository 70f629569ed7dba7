/*
 * Describes one piece of evidence as a row of the xUtils table Matterinfo, with crttime as the key
 * column. Fields marked @Column map to columns of that name, while unmarked fields (ownerUserId,
 * fileUrl, name, codecSize, filepath and the two camera fields) live only in the object. Accessors
 * store and return values unchanged. Because the class is Serializable, all its non-transient
 * fields, mapped or not, go into Java serialization. A protected constructor rebuilds part of the
 * state from an Android Parcel in a fixed read order.
 */
package com.brinenor.aenterprise.bean;

import android.os.Parcel;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The table name differs from the class name, so raw database queries must use Matterinfo rather
 * than MattersEvidence.
 */
@Table(name = "Matterinfo")
public class MattersEvidence implements Serializable {
    /**
     * isId makes crttime the table key, so rows are told apart by this string. Two records with
     * the same crttime text share one key.
     */
    @Column(name = "crttime",isId = true)
    private String crttime;
    @Column(name = "duration")
    private String duration;
    @Column(name = "mattersType")
    private String mattersType;
    /**
     * forensicId is an int while id and clerkUserId below are longs, so the id columns do not
     * share one numeric type.
     */
    @Column(name = "forensicId")
    private int forensicId;
    @Column(name = "fixtime")
    private String fixtime;
    @Column(name = "clerkUserId")
    private long clerkUserId;
    @Column(name = "evname")
    private String evname;
    @Column(name = "filesize")
    private long filesize;
    /**
     * Here id is an ordinary column rather than the table key, so nothing in this mapping requires
     * it to differ between rows.
     */
    @Column(name = "id")
    private long id;
    @Column(name = "digest")
    private String digest;
    @Column(name = "usersign")
    private String usersign;
    @Column(name = "timesign")
    private String timesign;
    @Column(name = "timedigest")
    private String timedigest;
    @Column(name = "createTime")
    private String createTime;
    @Column(name = "localFile")
    private String localFile;
    @Column(name = "evidencePackageUUID")
    private String evidencePackageUUID;
    @Column(name = "obtainWay")
    private String obtainWay;
    /**
     * longitude and latitude default to 0.0 when never set, so an evidence record without a
     * location is stored with coordinates 0 and 0.
     */
    @Column(name = "longitude")
    private double longitude;
    @Column(name = "latitude")
    private double latitude;
    @Column(name = "detailAddress")
    private String detailAddress;
    private long ownerUserId;
    private String fileUrl;
    private String name;
    private long codecSize;
    @Column(name = "fileListJson")
    private String fileListJson;

    @Column(name = "startTimeSource")
    private String startTimeSource;
    @Column(name = "endTimeSource")
    private String endTimeSource;
    @Column(name = "fixTimeSource")
    private String fixTimeSource;
    @Column(name = "endTime")
    private String endTime;
    /**
     * isNeedUp is a String column, not a boolean, so callers compare its text rather than test a
     * flag.
     */
    @Column(name = "isNeedUp")
    private String isNeedUp;

    /**
     * Like the unmapped fields above, the two camera fields have no column. They come back null
     * when a record is loaded from the table.
     */
    private String cameraDeviceId;
    private String cameraDeviceName;

    public long getOwnerUserId() {
        return ownerUserId;
    }

    public void setOwnerUserId(long ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    private String filepath;

    public String getFileListJson() {
        return fileListJson;
    }

    public void setFileListJson(String fileListJson) {
        this.fileListJson = fileListJson;
    }

    public String getStartTimeSource() {
        return startTimeSource;
    }

    public void setStartTimeSource(String startTimeSource) {
        this.startTimeSource = startTimeSource;
    }

    public String getEndTimeSource() {
        return endTimeSource;
    }

    public void setEndTimeSource(String endTimeSource) {
        this.endTimeSource = endTimeSource;
    }

    public String getFixTimeSource() {
        return fixTimeSource;
    }

    public void setFixTimeSource(String fixTimeSource) {
        this.fixTimeSource = fixTimeSource;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCameraDeviceId() {
        return cameraDeviceId;
    }

    public void setCameraDeviceId(String cameraDeviceId) {
        this.cameraDeviceId = cameraDeviceId;
    }

    public String getCameraDeviceName() {
        return cameraDeviceName;
    }

    public void setCameraDeviceName(String cameraDeviceName) {
        this.cameraDeviceName = cameraDeviceName;
    }

    public long getCodecSize() {
        return codecSize;
    }

    public void setCodecSize(long codecSize) {
        this.codecSize = codecSize;
    }

    public String getIsNeedUp() {
        return isNeedUp;
    }

    public void setIsNeedUp(String isNeedUp) {
        this.isNeedUp = isNeedUp;
    }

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

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    /**
     * The public no-argument constructor leaves every field at its default. It gives
     * reflection-based creation, such as rows built by the xUtils mapping, a way to instantiate
     * the class.
     */
    public MattersEvidence() {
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

    public long getClerkUserId() {
        return clerkUserId;
    }

    public void setClerkUserId(long clerkUserId) {
        this.clerkUserId = clerkUserId;
    }

    public String getEvname() {
        return evname;
    }

    public void setEvname(String evname) {
        this.evname = evname;
    }

    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFixtime() {
        return fixtime;
    }

    public void setFixtime(String fixtime) {
        this.fixtime = fixtime;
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

    public String getMattersType() {
        return mattersType;
    }

    public void setMattersType(String mattersType) {
        this.mattersType = mattersType;
    }

    public int getForensicId() {
        return forensicId;
    }

    public void setForensicId(int forensicId) {
        this.forensicId = forensicId;
    }

    public String getLocalFile() {
        return localFile;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    /**
     * Values are read in this exact order, with forensicId taken before mattersType, unlike the
     * field declaration order. The Parcel must have been written with the same types in the same
     * sequence, or later reads shift and pick up the wrong values. Twenty fields are restored
     * here; every other field keeps its default of null or 0.
     */
    protected MattersEvidence(Parcel in) {
        crttime = in.readString();
        duration = in.readString();
        forensicId = in.readInt();
        mattersType = in.readString();
        fixtime = in.readString();
        clerkUserId = in.readLong();
        evname = in.readString();
        filesize = in.readLong();
        id = in.readLong();
        digest = in.readString();
        usersign = in.readString();
        timesign = in.readString();
        timedigest = in.readString();
        createTime = in.readString();
        localFile = in.readString();
        evidencePackageUUID = in.readString();
        obtainWay = in.readString();

        // The coordinates are read as two doubles, so the writer must put two doubles at this
        // position before the detailAddress string.
        longitude = in.readDouble();
        latitude = in.readDouble();
        detailAddress = in.readString();
    }

}
