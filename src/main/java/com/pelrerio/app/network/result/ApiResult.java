/*
 * Holds the code and message each response carries. ApiCallBack treats respCode "0" as success.
 */
package com.pelrerio.app.network.result;

/**
 * 基本返回数据的封装
 */
public class ApiResult {
    public String respCode;
    public String respMessage;
}
