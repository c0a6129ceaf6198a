package com.lorsaren.model;

/**
 * A notice from the login reply.
 */
public class NoticeBean {
    public String message;
    public String type;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(String type) {
        this.type = type;
    }
}
