package cn.welvarex.liveness.enums;

/**
 * 活体检测动作。value 是动作编号（随机序列按编号抽取），soundID 与 tip 由界面在使用前设置。
 */
public enum LFLivenessMotion {
    BLINK(0),
    OPEN_MOUTH(1),
    SHAKE_HEAD(2),
    NOD_HEAD(3),
    /**
     * 无动作的正脸，用于保存上传攻击检测的图片。
     */
    NO_POSE(4);

    private int value;
    private int soundID;
    private String tip;

    LFLivenessMotion(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getSoundID() {
        return soundID;
    }

    public LFLivenessMotion setSoundID(int soundID) {
        this.soundID = soundID;
        return this;
    }

    public String getTip() {
        return tip;
    }

    public LFLivenessMotion setTip(String tip) {
        this.tip = tip;
        return this;
    }
}
