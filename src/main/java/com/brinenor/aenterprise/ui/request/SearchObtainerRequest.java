package com.brinenor.aenterprise.ui.request;

/**
 * Searches a user's common obtainers by name.
 */
public class SearchObtainerRequest {
    private int userId;
    private String name;

    public SearchObtainerRequest(int userId, String name) {
        this.userId = userId;
        this.name = name;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
