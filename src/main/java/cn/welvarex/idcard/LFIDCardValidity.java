package cn.welvarex.idcard;

/**
 * 云端返回的各字段有效性。
 */
public class LFIDCardValidity {
    private boolean name;
    private boolean sex;
    private boolean birthday;
    private boolean address;
    private boolean number;
    private boolean authority;
    private boolean timelimit;

    /**
     * 正面字段（姓名、性别、出生、住址、号码）全部有效，或反面字段（签发机关、有效期）全部有效，才算身份证。
     */
    public boolean isValid() {
        boolean front = name && sex && birthday && address && number;
        boolean back = authority && timelimit;
        return front || back;
    }

    public boolean isName() {
        return name;
    }

    public void setName(boolean name) {
        this.name = name;
    }

    public boolean isSex() {
        return sex;
    }

    public void setSex(boolean sex) {
        this.sex = sex;
    }

    public boolean isBirthday() {
        return birthday;
    }

    public void setBirthday(boolean birthday) {
        this.birthday = birthday;
    }

    public boolean isAddress() {
        return address;
    }

    public void setAddress(boolean address) {
        this.address = address;
    }

    public boolean isNumber() {
        return number;
    }

    public void setNumber(boolean number) {
        this.number = number;
    }

    public boolean isAuthority() {
        return authority;
    }

    public void setAuthority(boolean authority) {
        this.authority = authority;
    }

    public boolean isTimelimit() {
        return timelimit;
    }

    public void setTimelimit(boolean timelimit) {
        this.timelimit = timelimit;
    }
}
