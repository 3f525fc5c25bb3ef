// Stand-in for the com.hyphenate chat SDK class EMCallBack (can't be had here: the SDK's native library loads only on Android devices and its chat server can't be reached).
package com.hyphenate;

/**
 * 异步操作的回调
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
