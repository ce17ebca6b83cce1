/*
 * Holds a home-screen promotion as type, media path, user status and code strings plus a navFrom
 * flag. The user status can be set but not read back.
 */
package com.weltator.custom.model;

/**
 * A promotion popup shown on the home screen (type "image" or video, media path, code).
 */
public class Promotion {

    private String type;
    private String path;
    private String userStatus;
    private String code;
    /**
     * A primitive, so it reads false rather than null until setNavFrom runs.
     */
    private boolean navFrom;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isNavFrom() {
        return navFrom;
    }

    public void setNavFrom(boolean navFrom) {
        this.navFrom = navFrom;
    }
}
