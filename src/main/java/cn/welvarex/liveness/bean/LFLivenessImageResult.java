package cn.welvarex.liveness.bean;

import java.io.Serializable;

import cn.welvarex.liveness.enums.LFLivenessMotion;

/**
 * 某个动作保存下来的图片（JPEG 字节）。
 */
public class LFLivenessImageResult implements Serializable {
    private byte[] image;
    private LFLivenessMotion motion;

    public LFLivenessImageResult(byte[] image, LFLivenessMotion motion) {
        this.image = image;
        this.motion = motion;
    }

    public byte[] getImage() {
        return image;
    }

    public LFLivenessMotion getMotion() {
        return motion;
    }
}
