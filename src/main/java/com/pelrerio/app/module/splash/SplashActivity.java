/*
 * Splash screen that shows two images, asks for any missing runtime permissions, then waits and
 * routes to login, the main screen or profile completion by the stored account state. initView
 * loads the images and calls initAcitvity, which either requests permissions or goes straight to
 * init; the permission callback also ends in init. init starts location and posts one delayed
 * Runnable on the app-wide handler, kept in next so onDestroy can remove it. delayTime is shared
 * state: 3000 ms on the direct path, 1000 ms after a permission dialog.
 */
package com.pelrerio.app.module.splash;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.widget.ImageView;

import butterknife.Bind;

import com.pelrerio.app.R;
import com.pelrerio.app.base.App;
import com.pelrerio.app.common.LocationManager;
import com.pelrerio.app.common.UserManager;
import com.pelrerio.app.module.login.CompleteInfoActivity;
import com.pelrerio.app.module.login.LoginActivity;
import com.pelrerio.app.module.main.MainActivity;
import com.pelrerio.base_library.utils.base.BaseActivity;
import com.pelrerio.base_library.utils.event.BaseEvent;
import com.pelrerio.base_library.utils.image.GlideUtils;
import com.pelrerio.base_library.utils.permission.PermissionUtil;
import com.pelrerio.base_library.utils.preferences.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {
    /**
     * Request code matched in onRequestPermissionsResult; a result with any other code is ignored
     * and does not advance the screen.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;

    public int getContentLayoutId() {
        return R.layout.activity_splash;
    }

    public void handleEventOnMainThread(BaseEvent message) {

    }

    /**
     * Package-private so the generated binder in this package can assign it; the binder's unbind
     * sets it back to null.
     */
    @Bind(R.id.splash_background)
    ImageView splashBackground;
    @Bind(R.id.splashLogo)
    ImageView splashLogo;

    public void initView() {
        GlideUtils.loadResource(this, R.mipmap.splash_bg, splashBackground);
        GlideUtils.loadResource(this, R.mipmap.splash_logo, splashLogo);
        // Called after both image loads are started, so the permission request or the delayed
        // routing begins only once the views are bound.
        initAcitvity();
    }

    public void initData() {

    }

    /**
     * Delay in milliseconds before routing. init reads it when posting the Runnable, so any change
     * must happen before init runs, as the permission callback does.
     */
    private int delayTime = 3000;

    /**
     * The pending move to the next screen, taken off the app-wide handler when this screen is
     * destroyed.
     */
    private Runnable next;


    /**
     * 请求权限回调
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Grant results are not inspected: whether the user granted or denied, the screen moves
        // on, with the wait cut to 1000 ms.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            delayTime = 1000;
            init();
        }
    }

    /**
     * Starts location first, then schedules the routing Runnable after delayTime on the shared
     * handler.
     */
    public void init() {
        LocationManager.getInstance().init();
        LocationManager.getInstance().startLocation();
        App.get().getHanlder()
           .postDelayed(next = new Runnable() {
               @Override
               public void run() {
                   // Not logged in opens LoginActivity, logged in opens MainActivity, an
                   // unfinished registration opens CompleteInfoActivity. Each of these finishes
                   // the splash so Back does not return to it; any other state leaves the splash
                   // open.
                   switch (UserManager.getAccountState()) {
                       case UserManager.STATE_NOT_LOGIN:
                           Intent loginIntent;
                           if (SPUtils.getBooleanData("com_pelrerio_APP_BE_USED_KEY", false)) {
                               loginIntent = new Intent(SplashActivity.this, LoginActivity.class);
                           } else {
                               loginIntent = new Intent(SplashActivity.this, LoginActivity.class);
                           }
                           startActivity(loginIntent);
                           finish();
                           break;
                       case UserManager.STATE_LOGIN:
                           Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                           startActivity(intent);
                           finish();
                           break;
                       case UserManager.STATE_REGISTER_NOT_COMPLETE:
                           Intent completeInfoIntent = new Intent(SplashActivity.this, CompleteInfoActivity.class);
                           startActivity(completeInfoIntent);
                           finish();
                       default:
                           break;
                   }
               }
           }, delayTime);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending Runnable so a destroyed splash does not later start another screen or
        // call finish; the handler is app-wide and would otherwise outlive this activity.
        App.get().getHanlder().removeCallbacks(next);
        super.onDestroy();
    }

    public void initAcitvity() {
        // Collects each permission that is not granted and for which the platform says no
        // rationale should be shown; a permission that needs a rationale is left out of the
        // request.
        List<String> permissions = new ArrayList<>();
        if (!PermissionUtil.checkPermission(Manifest.permission.READ_PHONE_STATE) &&
            !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!PermissionUtil.checkPermission(Manifest.permission.CAMERA) &&
            !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (!PermissionUtil.checkPermission(Manifest.permission.RECORD_AUDIO) &&
            !ActivityCompat
                .shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }
        if (!PermissionUtil.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION) &&
            !ActivityCompat
                .shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!PermissionUtil.checkPermission(Manifest.permission.GET_TASKS) &&
            !ActivityCompat
                .shouldShowRequestPermissionRationale(this, Manifest.permission.GET_TASKS)) {
            permissions.add(Manifest.permission.GET_TASKS);
        }
        // The two storage permissions are only considered on API 16 and up, the level where
        // READ_EXTERNAL_STORAGE was introduced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (!PermissionUtil.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                !ActivityCompat
                    .shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!PermissionUtil.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                !ActivityCompat
                    .shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        String[] strings = permissions.toArray(new String[permissions.size()]);
        // Empty list: nothing to ask, so init runs at once with the 3000 ms delay. Otherwise init
        // waits for onRequestPermissionsResult. Example: only CAMERA missing gives a one-element
        // request, then a 1000 ms wait after the answer.
        if (strings.length > 0) {
            ActivityCompat.requestPermissions(this, strings, PERMISSION_REQUEST_CODE);
        } else {
            init();
        }
    }
}
