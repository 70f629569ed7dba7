package com.brinenor.aenterprise.bean;

/**
 * The tools a video inquiry may use, each "on" or "off". It is sent as JSON.
 */
public class ToolConfig {
    private String camera;
    private String microphone;
    private String screenshot;

    public ToolConfig() {
    }

    public ToolConfig(String camera, String microphone, String screenshot) {
        this.camera = camera;
        this.microphone = microphone;
        this.screenshot = screenshot;
    }

    public String getCamera() {
        return camera;
    }

    public void setCamera(String camera) {
        this.camera = camera;
    }

    public String getMicrophone() {
        return microphone;
    }

    public void setMicrophone(String microphone) {
        this.microphone = microphone;
    }

    public String getScreenshot() {
        return screenshot;
    }

    public void setScreenshot(String screenshot) {
        this.screenshot = screenshot;
    }
}
