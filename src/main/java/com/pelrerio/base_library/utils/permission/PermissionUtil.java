/*
 * Asks the package manager whether this app holds a permission, using the application context held
 * in BaseUtils.
 */
package com.pelrerio.base_library.utils.permission;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.pelrerio.base_library.utils.base.BaseUtils;

public class PermissionUtil {

    private PermissionUtil() {
    }

    /**
     * 本应用是否已获得该权限
     */
    public static boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(BaseUtils.context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
