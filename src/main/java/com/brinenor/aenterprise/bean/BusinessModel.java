package com.brinenor.aenterprise.bean;

import java.util.List;

/**
 * A business model as parsed from the predefineModel JSON of a customer model.
 */
public class BusinessModel {
    private String appid;
    private String title;
    private EntityInfo entityInfo;
    private List<Role> roles;
    private List<Evidence> evidences;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public EntityInfo getEntityInfo() {
        return entityInfo;
    }

    public void setEntityInfo(EntityInfo entityInfo) {
        this.entityInfo = entityInfo;
    }

    public List<Role> getRoles() {
        return roles;
    }

    public void setRoles(List<Role> roles) {
        this.roles = roles;
    }

    public List<Evidence> getEvidences() {
        return evidences;
    }

    public void setEvidences(List<Evidence> evidences) {
        this.evidences = evidences;
    }

    /**
     * The entity part of a model. Only its alias labels are used.
     */
    public static class EntityInfo {
        private AliasBean alias;

        public AliasBean getAlias() {
            return alias;
        }

        public void setAlias(AliasBean alias) {
            this.alias = alias;
        }
    }
}
