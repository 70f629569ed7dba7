package com.brinenor.aenterprise.ui.response;

/**
 * One person of a relation table (nested in GetlistRelatePerson.persons).
 */
public class Persons {
    private long id;
    private String name;
    private String certno;
    private String benefitflag;
    private String relateName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCertno() {
        return certno;
    }

    public void setCertno(String certno) {
        this.certno = certno;
    }

    public String getBenefitflag() {
        return benefitflag;
    }

    public void setBenefitflag(String benefitflag) {
        this.benefitflag = benefitflag;
    }

    public String getRelateName() {
        return relateName;
    }

    public void setRelateName(String relateName) {
        this.relateName = relateName;
    }
}
