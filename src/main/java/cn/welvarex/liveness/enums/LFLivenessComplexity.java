package cn.welvarex.liveness.enums;

/**
 * 动作检测难度。
 * blinkValue: 眼睛睁/闭的最低置信度（0..1），也是正脸时允许的最大张嘴度；
 * mouthValue: 张嘴度阈值，张嘴度 = (上下唇距离 / 嘴宽)^2；
 * nodHeadValue / shakeHeadValue: 点头（俯仰角）/ 摇头（偏航角）需要达到的角度变化范围，单位度。
 */
public enum LFLivenessComplexity {
    EASY("easy", 0.5f, 0.10f, 10f, 15f),
    NORMAL("normal", 0.6f, 0.15f, 15f, 20f),
    HARD("hard", 0.7f, 0.20f, 20f, 25f),
    HELL("hell", 0.8f, 0.25f, 25f, 30f);

    private String motion;
    private float blinkValue;
    private float mouthValue;
    private float nodHeadValue;
    private float shakeHeadValue;

    LFLivenessComplexity(String motion, float blinkValue, float mouthValue, float nodHeadValue, float shakeHeadValue) {
        this.motion = motion;
        this.blinkValue = blinkValue;
        this.mouthValue = mouthValue;
        this.nodHeadValue = nodHeadValue;
        this.shakeHeadValue = shakeHeadValue;
    }

    public String getMotion() {
        return motion;
    }

    public float getBlinkValue() {
        return blinkValue;
    }

    public float getMouthValue() {
        return mouthValue;
    }

    public float getNodHeadValue() {
        return nodHeadValue;
    }

    public float getShakeHeadValue() {
        return shakeHeadValue;
    }
}
