package cn.welvarex.liveness.enums;

/**
 * 出参形式：纯图（只返回无动作正脸图）或多图（每个动作一张图）。
 */
public enum LFLivenessOutputType {
    SINGLE_IMAGE("singleImg"),
    MULTI_IMAGE("multiImg");

    private String value;

    LFLivenessOutputType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
