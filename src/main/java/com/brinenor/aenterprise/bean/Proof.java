/*
 * Carries one application's cost, copy-count and purpose details and moves it between Android
 * components as a Parcelable. writeToParcel writes the eleven fields in declaration order. The
 * protected Parcel constructor, reached through CREATOR, reads them back in that same order, so
 * the two sequences must always be changed together.
 */
package com.brinenor.aenterprise.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Proof implements Parcelable {
    /**
     * Costs are kept as strings, and totalCost is not computed from copyCost and notarialCost;
     * each holds whatever was set. The fields are package-private, so other classes in this
     * package can read and write them without the accessors.
     */
    String copyCost;
    int copyNum;
    String dept;
    int forensicId;
    String language;
    String matter;
    String notarialCost;
    int proposerId;
    String purpose;
    String totalCost;
    String useState;


    protected Proof(Parcel in) {
        copyCost = in.readString();
        copyNum = in.readInt();
        dept = in.readString();
        forensicId = in.readInt();
        language = in.readString();
        matter = in.readString();
        notarialCost = in.readString();
        proposerId = in.readInt();
        purpose = in.readString();
        totalCost = in.readString();
        useState = in.readString();
    }

    public Proof() {

    }

    /**
     * Android finds CREATOR by name to rebuild Proof objects. For example, newArray(3) returns an
     * array of three null slots for the framework to fill.
     */
    public static final Creator<Proof> CREATOR = new Creator<Proof>() {
        @Override
        public Proof createFromParcel(Parcel in) {
            return new Proof(in);
        }

        @Override
        public Proof[] newArray(int size) {
            return new Proof[size];
        }
    };

    public String getCopyCost() {
        return copyCost;
    }

    public void setCopyCost(String copyCost) {
        this.copyCost = copyCost;
    }

    public int getCopyNum() {
        return copyNum;
    }

    public void setCopyNum(int copyNum) {
        this.copyNum = copyNum;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public int getForensicId() {
        return forensicId;
    }

    public void setForensicId(int forensicId) {
        this.forensicId = forensicId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getMatter() {
        return matter;
    }

    public void setMatter(String matter) {
        this.matter = matter;
    }

    public String getNotarialCost() {
        return notarialCost;
    }

    public void setNotarialCost(String notarialCost) {
        this.notarialCost = notarialCost;
    }

    public int getProposerId() {
        return proposerId;
    }

    public void setProposerId(int proposerId) {
        this.proposerId = proposerId;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public String getUseState() {
        return useState;
    }

    public void setUseState(String useState) {
        this.useState = useState;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(copyCost);
        // copyNum is written as an int. A value of 2 comes back as 2 only if the reader calls
        // readInt at this same position, between copyCost and dept.
        parcel.writeInt(copyNum);
        parcel.writeString(dept);
        parcel.writeInt(forensicId);
        parcel.writeString(language);
        parcel.writeString(matter);
        parcel.writeString(notarialCost);
        parcel.writeInt(proposerId);
        parcel.writeString(purpose);
        parcel.writeString(totalCost);
        parcel.writeString(useState);
    }
}
