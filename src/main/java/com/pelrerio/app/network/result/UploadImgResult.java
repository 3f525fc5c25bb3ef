/*
 * Adds the path string of an uploaded avatar to the base response.
 */
package com.pelrerio.app.network.result;

public class UploadImgResult extends ApiResult {
    public String avatarPath;
}
