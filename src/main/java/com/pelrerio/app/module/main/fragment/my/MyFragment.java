/*
 * Shows the user's profile page: name, points, region and avatar (a circle image plus a blurred
 * background), with rows that open friend list, 2D code, collection, score and settings screens.
 * Tapping the avatar opens a bottom dialog to pick a gallery image or take a photo, asking first
 * for storage or camera permission with request codes 101 and 102, which
 * onRequestPermissionsResult uses to carry on. The chosen file comes back in onActivityResult and
 * is uploaded; the returned server path is then posted with the token and user id. On success, the
 * cached user info, both avatar views and an EventBus event are updated.
 */
package com.pelrerio.app.module.main.fragment.my;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.renlebex.cropimagelibrary.SelectImgUtils;
import com.pelrerio.app.R;
import com.pelrerio.app.common.UserManager;
import com.pelrerio.app.module.collection.MyCollectionActivity;
import com.pelrerio.app.module.friend.FriendListActivity;
import com.pelrerio.app.module.setting.SettingActivity;
import com.pelrerio.app.module.setting.score.MyScoreActivity;
import com.pelrerio.app.module.zxing.My2dCodeActivity;
import com.pelrerio.app.network.ApiClient;
import com.pelrerio.app.network.Url;
import com.pelrerio.app.network.callback.ApiCallBack;
import com.pelrerio.app.network.result.LoginResult;
import com.pelrerio.app.network.result.UploadImgResult;
import com.pelrerio.app.network.result.UserInfo;
import com.pelrerio.base_library.utils.base.BaseFragment;
import com.pelrerio.base_library.utils.dialog.BottomDialog;
import com.pelrerio.base_library.utils.event.BaseEvent;
import com.pelrerio.base_library.utils.image.GlideUtils;
import com.pelrerio.base_library.utils.log.LL;
import com.pelrerio.base_library.utils.permission.PermissionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

public class MyFragment extends BaseFragment {

    /**
     * These fields are package-visible because MyFragment$$ViewBinder assigns them directly; they
     * are null again after unbind.
     */
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvOperation)
    TextView tvOperation;
    @Bind(R.id.ivBlur)
    ImageView ivBlur;
    @Bind(R.id.myHeader)
    ImageView myHeader;
    @Bind(R.id.levelIcon)
    ImageView levelIcon;
    @Bind(R.id.otherName)
    TextView otherName;
    @Bind(R.id.llFriend)
    LinearLayout llFriend;
    @Bind(R.id.ll2dCode)
    LinearLayout ll2dCode;
    @Bind(R.id.llMyCollection)
    LinearLayout llMyCollection;
    @Bind(R.id.tvArea)
    TextView tvArea;
    @Bind(R.id.llArea)
    LinearLayout llArea;
    @Bind(R.id.tvRankScore)
    TextView tvRankScore;
    @Bind(R.id.llRankScore)
    LinearLayout llRankScore;
    @Bind(R.id.llSetting)
    LinearLayout llSetting;

    @Override
    public void initView() {
        tvTitle.setText(R.string.my_page);
        // The avatar is loaded twice: blurred with radius 23 into the background here, and as a
        // circle into myHeader below. The upload success path uses the same radius, so the
        // background looks the same after a change.
        Glide.with(this).load(UserManager.getUserInfo().avatar).bitmapTransform(new BlurTransformation(getContext(), 23)).into(ivBlur);
        GlideUtils.loadCircle(getContext(), UserManager.getUserInfo().avatar, myHeader);

    }

    @Override
    public int getContentLayoutId() {
        // This layout must contain every id the binder requires, or binding fails.
        return R.layout.fragment_my;
    }

    /**
     * Left empty, so events handed to this fragment through the base class are ignored.
     */
    @Override
    public void handleEventOnMainThread(BaseEvent message) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // These texts are set in onResume rather than initView, so changes to the cached user info
        // made while another screen was in front show on return.
        otherName.setText(UserManager.getUserInfo().userName);
        tvRankScore.setText(String.valueOf(UserManager.getUserInfo().marks));
        // For example, province "A", city "B" and district "C" give "A-B-C"; a null part is
        // concatenated as the text "null".
        tvArea.setText(UserManager.getUserInfo().province + "-" + UserManager.getUserInfo().city + "-" + UserManager.getUserInfo().district);
    }

    /**
     * Both are built on the first avatar tap and reused afterwards. seletDialog is assigned before
     * the dialog is first shown, so it is set whenever one of its buttons is pressed.
     */
    View selectView;
    Dialog seletDialog;

    @OnClick({R.id.llFriend, R.id.ll2dCode, R.id.llMyCollection, R.id.llRankScore, R.id.myHeader, R.id.llSetting})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myHeader:
                // The null check keeps the dialog view and its three listeners from being inflated
                // again on later taps.
                if (selectView == null) {
                    selectView = LayoutInflater.from(getContext()).inflate(R.layout.pic_select_layout, null);
                    selectView.findViewById(R.id.tvGallery).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismissing first closes the dialog whether the gallery opens now or
                            // a permission prompt appears.
                            seletDialog.dismiss();
                            // The gallery path needs only read access to external storage.
                            if (ContextCompat.checkSelfPermission(MyFragment.this.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                                // Request code 101 is handled in onRequestPermissionsResult, which
                                // then opens the gallery if the permission was granted.
                                ActivityCompat.requestPermissions(MyFragment.this.getActivity(), permission, 101);
                            } else {
                                SelectImgUtils.openGalleryToSelectPicture(MyFragment.this.getActivity());
                            }
                        }
                    });
                    selectView.findViewById(R.id.tvTakePicture).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            seletDialog.dismiss();
                            // The camera is opened directly only when both camera and storage
                            // permissions are already granted.
                            if (ContextCompat.checkSelfPermission(MyFragment.this.getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                                    ContextCompat.checkSelfPermission(MyFragment.this.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                SelectImgUtils.openCameraToTakePicture(MyFragment.this.getActivity());
                            } else {
                                //摄像头权限、外部存储权限
                                List<String> permissions = new ArrayList<>();
                                // A permission is added only if it is missing and the system does
                                // not ask for a rationale. If both are skipped, strings is empty,
                                // no request is made, and the tap only closes the dialog.
                                if (!PermissionUtil.checkPermission(Manifest.permission.CAMERA)
                                        && !ActivityCompat.shouldShowRequestPermissionRationale(MyFragment.this.getActivity(), Manifest.permission.CAMERA)) {
                                    permissions.add(Manifest.permission.CAMERA);
                                }
                                // READ_EXTERNAL_STORAGE exists as a permission from API level 16
                                // (JELLY_BEAN), hence the version check before asking for it.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                                        && !PermissionUtil.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                        && !ActivityCompat.shouldShowRequestPermissionRationale(MyFragment.this.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                                }
                                String[] strings = permissions.toArray(new String[permissions.size()]);
                                if (strings.length > 0) {
                                    // Code 102 tells onRequestPermissionsResult to retry the
                                    // camera path rather than the gallery.
                                    ActivityCompat.requestPermissions(MyFragment.this.getActivity(), strings, 102);
                                }
                            }
                        }
                    });
                    selectView.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            seletDialog.dismiss();
                        }
                    });
                    // BottomDialog wraps selectView once; later taps only call show.
                    seletDialog = BottomDialog.getDialog(getActivity(), selectView);
                }
                seletDialog.show();
                break;
            case R.id.llFriend:
                // Each remaining row starts its own screen with no extras; the target activities
                // read whatever they need themselves.
                startActivity(new Intent(getContext(), FriendListActivity.class));
                break;
            case R.id.ll2dCode:
                startActivity(new Intent(getContext(), My2dCodeActivity.class));
                break;
            case R.id.llMyCollection:
                startActivity(new Intent(getContext(), MyCollectionActivity.class));
                break;
            case R.id.llRankScore:
                startActivity(new Intent(getContext(), MyScoreActivity.class));
                break;
            case R.id.llSetting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;

        }
    }

    /**
     * 权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Instead of reading grantResults, each case checks the current permission state again, so
        // the picker opens only if every permission its path needs is now granted. Other request
        // codes are ignored.
        switch (requestCode) {
            case 101:
                // 有存储权限时重新打开相册
                if (ContextCompat.checkSelfPermission(MyFragment.this.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    SelectImgUtils.openGalleryToSelectPicture(MyFragment.this.getActivity());
                }
                break;
            case 102:
                // 有相机和存储权限时重新打开相机
                if (ContextCompat.checkSelfPermission(MyFragment.this.getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(MyFragment.this.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    SelectImgUtils.openCameraToTakePicture(MyFragment.this.getActivity());
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handleResult decides whether this result belongs to the image picker; any other result
        // goes to the superclass.
        if (SelectImgUtils.handleResult(MyFragment.this.getActivity(), requestCode, resultCode, data)) {
            final File imageFile = SelectImgUtils.getResult(requestCode, resultCode, data);
            LL.i("图片" + imageFile);
            // A null or missing file ends the flow quietly, without any upload or message.
            if (imageFile == null || !imageFile.exists())
                return;
            HashMap<String, File> params = new HashMap<>();
            // The file is sent under the part name "avatar".
            params.put("avatar", imageFile);
            ApiClient.getInstance().uploadImgFile("https://api.demo.example/api/user/avatar", params, new ApiCallBack<UploadImgResult>() {
                @Override
                public void onSuccess(UploadImgResult result) {
                    //上传成功后更新头像
                    HashMap<String, String> codeParams = new HashMap<String, String>();
                    // The path is copied to a final local because the inner onSuccess parameter,
                    // also named result, hides this one.
                    final String avatarPath = result.avatarPath;
                    codeParams.put("avatar", result.avatarPath);
                    codeParams.put("token", UserManager.getTicket());
                    // The user id and token come from UserManager at the moment the upload
                    // succeeds.
                    codeParams.put("userId", String.valueOf(UserManager.getUserInfo().userId));
                    ApiClient.getInstance().post(Url.ADD_INFORMATION, codeParams, new ApiCallBack<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult result) {
                            dismissProgressDialog();
                            //保存头像
                            UserInfo info = UserManager.getUserInfo();
                            // The cached object is changed, then passed back to setUserInfo, so
                            // the stored user info holds the new server path that the following
                            // circle load reads.
                            info.avatar = avatarPath;
                            UserManager.setUserInfo(info);
                            GlideUtils.loadCircle(getContext(), UserManager.getUserInfo().avatar, myHeader);
                            // The background uses the local file, not the server path, so it shows
                            // without another download; it is blurred as in initView.
                            Glide.with(getActivity()).load(imageFile).bitmapTransform(new BlurTransformation(getContext(), 23)).into(ivBlur);
                            // This event type is not EVENT_USER_AVATAR_UPDATE, the one
                            // MessageFragment refreshes on.
                            EventBus.getDefault().post(new BaseEvent(BaseEvent.EVENT_UPDATE_HEADER_SUCCESS));
                        }

                        @Override
                        public void onFail(String message, long exceptionCode) {
                            // When the second request fails, the avatar is already uploaded but
                            // the user info is not changed; only the server message is shown.
                            dismissProgressDialog();
                            showToast(message);
                        }
                    });
                }

                @Override
                public void onFail(String message, long exceptionCode) {
                    // An upload failure shows a fixed prefix followed by the server message, and
                    // the profile is left as it was.
                    showToast("头像修改失败 " + message);
                }
            });
        } else
            super.onActivityResult(requestCode, resultCode, data);

    }
}

/**
 * <p>个人中心页面</p>
 */
