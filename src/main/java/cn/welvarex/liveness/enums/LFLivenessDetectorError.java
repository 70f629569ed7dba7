package cn.welvarex.liveness.enums;

/**
 * 单帧检测结果，errorTip 为界面上显示的提示。
 */
public enum LFLivenessDetectorError {
    OK("检测成功"),
    SDK_INIT_ERROR("SDK初始化失败"),
    NO_FACE("请将脸移入框内"),
    MORE_THAN_ONE_FACE("请保持框内只有一张人脸"),
    LARGE_EYE_SPACING("请离远一点"),
    SMALL_EYE_SPACING("请靠近一点"),
    PART_OF_FACE("请将整张脸移入框内"),
    BACKGROUND_TOO_DARK("光线太暗"),
    BACKGROUND_TOO_BRIGHT("光线太亮"),
    FACING_THE_SCREEN_ERROR("请正对屏幕"),
    BLINK_FACING_THE_SCREEN_ERROR("请正对屏幕并睁开眼睛"),
    CLIP_IMAGE_BLUR("请保持不动"),
    BLINK_ERROR("请眨眨眼"),
    OPEN_MOUTH_ERROR("请张张嘴"),
    NOD_HEAD_ERROR("请点点头"),
    SHAKE_HEAD_ERROR("请摇摇头");

    private String errorTip;

    LFLivenessDetectorError(String errorTip) {
        this.errorTip = errorTip;
    }

    public String getErrorTip() {
        return errorTip;
    }
}
