package com.brinenor.aenterprise.bean;

/**
 * Settings of a role in a business model.
 */
public class RoleConfig {
    private String intentionText;

    public String getIntentionText() {
        return intentionText;
    }

    public void setIntentionText(String intentionText) {
        this.intentionText = intentionText;
    }
}
