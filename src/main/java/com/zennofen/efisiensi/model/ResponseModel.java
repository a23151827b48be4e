package com.zennofen.efisiensi.model;

/**
 * The backend's envelope: code "0" means success, msg says why otherwise, data is the result.
 */
public class ResponseModel {
    public String code;
    public String msg;
    public Object data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
