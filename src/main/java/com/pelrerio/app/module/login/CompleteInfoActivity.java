/*
 * Profile completion screen shown after login. It collects a nickname, sex, playing start year and
 * month, province/city/district, grip style, dominant hand and an optional avatar. Each picker
 * callback writes its choice into the userInfo holder and echoes it into an EditText. complete
 * validates that holder and posts it to the server. On success it merges the values into the
 * stored user, marks the account logged in, and opens MainActivity. initData sends MSG_LOAD_DATA
 * to the main-thread handler, which starts one worker thread to parse province.json into three
 * parallel lists. MSG_LOAD_SUCCESS then sets isLoaded, which gates the region picker.
 */
package com.pelrerio.app.module.login;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.renlebex.cropimagelibrary.SelectImgUtils;
import com.pelrerio.app.R;
import com.pelrerio.app.common.UserManager;
import com.pelrerio.app.module.main.MainActivity;
import com.pelrerio.app.network.ApiClient;
import com.pelrerio.app.network.Url;
import com.pelrerio.app.network.callback.ApiCallBack;
import com.pelrerio.app.network.result.LoginResult;
import com.pelrerio.app.network.result.UploadImgResult;
import com.pelrerio.app.network.result.UserInfo;
import com.pelrerio.app.utils.GetJsonDataUtil;
import com.pelrerio.base_library.utils.activity.ActivityStackHelper;
import com.pelrerio.base_library.utils.base.BaseActivity;
import com.pelrerio.base_library.utils.dialog.BottomDialog;
import com.pelrerio.base_library.utils.event.BaseEvent;
import com.pelrerio.base_library.utils.log.LL;
import com.pelrerio.base_library.utils.permission.PermissionUtil;
import com.pelrerio.base_library.utils.view.DataPickerView;
import com.pelrerio.base_library.utils.view.DataSelectAdapter;
import com.pelrerio.base_library.utils.view.DeleteEditText;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * Function:  用户信息完善
 */
public class CompleteInfoActivity extends BaseActivity {

    /**
     * Year-month pattern used by onTimeSelect. For example, March 2015 formats as "201503", which
     * is then split at index 4 into "2015" and "03".
     */
    public static DateFormat dateFormat = new SimpleDateFormat("yyyyMM");

    /**
     * Codes for mHandler. The first starts parsing and the other two report its outcome back on
     * the main thread.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Views are assigned by CompleteInfoActivity$$ViewBinder, which is why these fields are
     * package-private.
     */
    @Bind(R.id.ivBackground)
    ImageView ivBackground;
    @Bind(R.id.ivHeader)
    ImageView ivHeader;
    @Bind(R.id.etName)
    DeleteEditText etName;
    @Bind(R.id.llNickName)
    LinearLayout llNickName;
    @Bind(R.id.etSex)
    EditText etSex;
    @Bind(R.id.llSex)
    LinearLayout llSex;
    @Bind(R.id.etYear)
    EditText etYear;
    @Bind(R.id.etMonth)
    EditText etMonth;
    @Bind(R.id.llCareer)
    LinearLayout llCareer;
    @Bind(R.id.etProvince)
    EditText etProvince;
    @Bind(R.id.etCity)
    EditText etCity;
    @Bind(R.id.etArea)
    EditText etArea;
    @Bind(R.id.llArea)
    LinearLayout llArea;
    @Bind(R.id.etMethod)
    EditText etMethod;
    @Bind(R.id.llMothod)
    LinearLayout llMothod;
    @Bind(R.id.etHand)
    EditText etHand;
    @Bind(R.id.llHand)
    LinearLayout llHand;
    @Bind(R.id.btComplete)
    Button btComplete;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;


    /**
     * Parallel region tables. options2Items.get(i) holds the cities of province i, and
     * options3Items.get(i).get(c) holds the districts of city c in that province. All three are
     * filled by initJsonData on the worker thread.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Parsing thread. The handler creates it only once, so repeated MSG_LOAD_DATA messages never
     * parse twice.
     */
    private Thread thread;
    /**
     * Becomes true on the main thread when MSG_LOAD_SUCCESS arrives. Until then, region taps do
     * nothing.
     */
    private boolean isLoaded = false;

    /**
     * Avatar source chooser and its dialog. Both are built on the first avatar tap and reused
     * afterwards.
     */
    View selectView;
    Dialog seletDialog;

    /**
     * Collects the user's choices. complete checks its string fields and sends them.
     */
    UserInfo userInfo;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_complete_info;
    }

    /**
     * Events are ignored on this screen.
     */
    @Override
    public void handleEventOnMainThread(BaseEvent message) {

    }

    @Override
    public void initView() {
        tvTitle.setText("完善资料");

        // Shrinks the clear icon to half its minimum size before DeleteEditText uses it.
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_delete);
        drawable.setBounds(0,0,drawable.getMinimumWidth()/2,drawable.getMinimumHeight()/2);
        etName.setDeleteDrawable(drawable);

        // Must exist before any picker callback runs, since every selection writes into it.
        userInfo = new UserInfo();

        etName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void afterTextChanged(Editable s) {
                // Counts a trimmed copy of the text, so when truncation happens the leading and
                // trailing spaces are dropped as well.
                Editable editable = etName.getText();
                String str = editable.toString().trim();
                // Weighted length with a limit of 10. Characters in the 32–122 range weigh 1, and
                // all others weigh 2.
                int mTextMaxlenght = 0;

                // The cursor position is saved before setText, which would otherwise reset it.
                int selEndIndex = Selection.getSelectionEnd(editable);
                for (int i = 0; i < str.length(); i++) {
                    char charAt = str.charAt(i);
                    // ASCII可见字符计为1，其他字符（如中文）计为2
                    if (charAt >= 32 && charAt <= 122) {
                        mTextMaxlenght++;
                    } else {
                        mTextMaxlenght += 2;
                    }

                    // The character that pushes the total past 10 is cut off. For example, five
                    // Chinese characters weigh 10 and are kept, but a sixth makes 12 at i=5, so
                    // only the first five remain. Likewise "abcdefghi" plus one Chinese character
                    // reaches 11 at i=9, keeping the nine letters.
                    if (mTextMaxlenght > 10) {
                        String newStr = str.substring(0, i);
                        // setText calls afterTextChanged again. The shortened text weighs at most
                        // 10, so that nested call finishes without truncating.
                        etName.setText(newStr);
                        editable = etName.getText();
                        int newLen = editable.length();
                        // Clamps the saved cursor so it cannot point past the end of the shortened
                        // text.
                        if (selEndIndex > newLen) {
                            selEndIndex = editable.length();
                        }
                        // 设置新光标所在的位置
                        Selection.setSelection(editable, selEndIndex);
                        Toast.makeText(CompleteInfoActivity.this, "最大长度为10个字符或5个汉字！", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }

            }
        });
    }

    @Override
    public void initData() {
        // Parsing starts through the handler rather than directly. initJsonData itself runs on a
        // worker thread.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    /**
     * These ids match the twelve views given listeners by the binder. The switch below picks the
     * action for each.
     */
    @OnClick({R.id.ivHeader, R.id.etSex, R.id.etYear, R.id.etMonth, R.id.llCareer,R.id.etProvince,R.id.etCity, R.id.etArea,R.id.etMethod,R.id.etHand, R.id.btComplete,R.id.ivBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivHeader:
                // Builds the chooser once. The three row listeners read seletDialog, which is
                // assigned at the end of this block.
                if(selectView == null) {
                    selectView = LayoutInflater.from(this).inflate(R.layout.pic_select_layout, null);
                    selectView.findViewById(R.id.tvGallery).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            seletDialog.dismiss();
                            // The gallery needs READ_EXTERNAL_STORAGE. If it is missing, a request
                            // with code 101 is made, and onRequestPermissionsResult resumes from
                            // there.
                            if (ContextCompat.checkSelfPermission(CompleteInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE};
                                ActivityCompat.requestPermissions(CompleteInfoActivity.this, permission, 101);
                            }else {
                                SelectImgUtils.openGalleryToSelectPicture(CompleteInfoActivity.this);
                            }
                        }
                    });
                    selectView.findViewById(R.id.tvTakePicture).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            seletDialog.dismiss();
                            // The camera path needs both CAMERA and READ_EXTERNAL_STORAGE. Only
                            // the missing ones are requested, under code 102.
                            if((ContextCompat.checkSelfPermission(CompleteInfoActivity.this,Manifest.permission.CAMERA)
                                    != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(CompleteInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED)) {
                                List<String> permissions = new ArrayList<String>();
                                // A permission goes into the request list if it is not granted.
                                if(!PermissionUtil.checkPermission(Manifest.permission.CAMERA))
                                    permissions.add(Manifest.permission.CAMERA);
                                // Storage read permission is added to the request only on API 16
                                // and above.
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    if (!PermissionUtil.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE))
                                        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                                }
                                String[] strings = permissions.toArray(new String[permissions.size()]);
                                ActivityCompat.requestPermissions(CompleteInfoActivity.this,
                                        strings,
                                        102);
                            }else {
                                SelectImgUtils.openCameraToTakePicture(CompleteInfoActivity.this);
                            }
                        }
                    });
                    selectView.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            seletDialog.dismiss();
                        }
                    });
                    seletDialog = BottomDialog.getDialog(this,selectView);
                }
                // Shows the same dialog instance on every tap.
                seletDialog.show();
                break;
            case R.id.etSex:
                final ArrayList<String> strings = new ArrayList<>();
                strings.add("女");
                strings.add("男");
                DataPickerView dataPickerView = new DataPickerView
                        .Builder(this, new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        // The stored index is the server code, "0" for 女 and "1" for 男, matching
                        // the list order above.
                        userInfo.sex = String.valueOf(index);
                        etSex.setText(strings.get(index));
                    }
                })
                        .setWheelAdapter(new DataSelectAdapter(strings))
                        .build();
                dataPickerView.show();
                break;
            // The row, the year field and the month field all open one year-month picker that
            // fills both fields.
            case R.id. llCareer:
            case R.id.etYear:
            case R.id.etMonth:
                TimePickerView pvTime = new TimePickerView.Builder(CompleteInfoActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        String str = dateFormat.format(date);
                        String year = str.substring(0, 4);
                        // parseInt drops the leading zero, so "03" becomes 3 and is stored and
                        // shown as "3".
                        String monthStr = str.substring(4, str.length());
                        int month = Integer.parseInt(monthStr);
                        userInfo.payTimeYear = year;
                        userInfo.payTimeMonth = String.valueOf(month);
                        etYear.setText(year);
                        etMonth.setText(userInfo.payTimeMonth);
                    }
                })
                        .setLabel("", "", "", "", "", "")
                        .setType(TimePickerView.Type.YEAR_MONTH)
                        .build();
                pvTime.show();
                break;
            case R.id.etProvince:
            case R.id.etCity:
            case R.id.etArea:
                // A tap before parsing finishes is silently ignored.
                if (isLoaded) ShowPickerView();
                break;
            case R.id.etMethod:
                final ArrayList<String> methods = new ArrayList<>();
                methods.add("横拍");
                methods.add("直拍");
                DataPickerView playMethodPickerView = new DataPickerView
                        .Builder(this, new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        // Index codes are "0" for 横拍 and "1" for 直拍, in list order.
                        userInfo.vhPosition = String.valueOf(index);
                        etMethod.setText(methods.get(index));
                    }
                })
                        .setWheelAdapter(new DataSelectAdapter(methods))
                        .build();
                playMethodPickerView.show();
                break;
            case R.id.etHand:
                final ArrayList<String> hands = new ArrayList<>();
                hands.add("左手");
                hands.add("右手");
                DataPickerView handPickerView = new DataPickerView
                        .Builder(this, new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        // Index codes are "0" for 左手 and "1" for 右手, in list order.
                        userInfo.lrHand = String.valueOf(index);
                        etHand.setText(hands.get(index));
                    }
                })
                        .setWheelAdapter(new DataSelectAdapter(hands))
                        .build();
                handPickerView.show();
                break;
            case R.id.btComplete:
                complete();
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handleResult tells whether this result came from the image selector. Any other result is
        // passed to super.
        if (SelectImgUtils.handleResult(this, requestCode, resultCode, data)) {
            File file = SelectImgUtils.getResult(requestCode, resultCode, data);
            LL.i("图片" + file);
            if (file != null && file.exists()) {
                HashMap<String, File> params = new HashMap<>();
                params.put("avatar", file);
                // The preview is shown before the upload finishes. userInfo.avatar is set only
                // when the upload succeeds, so if the user submits earlier, the avatar is left out
                // of the request.
                Glide.with(this).load(file).into(ivHeader);
                // The file is sent under the key "avatar", and the server's path is kept for
                // complete.
                ApiClient.getInstance().uploadImgFile("https://api.example/api/user/avatar", params, new ApiCallBack<UploadImgResult>() {

                    @Override
                    public void onSuccess(UploadImgResult result) {
                        userInfo.avatar = result.avatarPath;
                    }

                    @Override
                    public void onFail(String message,long errCode) {
                        showToast("上传图片失败 " + message);
                    }
                });
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case 101:
                // Code 101 opens the gallery only if its single permission was granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    SelectImgUtils.openGalleryToSelectPicture(this);
                break;
            case 102:
                // Code 102 checks both permissions again instead of reading grantResults. If
                // either is still denied, nothing happens.
                if((ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED)) {

                }else {
                    SelectImgUtils.openCameraToTakePicture(this);
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order, and the first missing value shows its toast and stops. Only
     * province and payTimeYear are checked, because the same callbacks also set city, district and
     * month.
     */
    private void complete() {
        String userName = etName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            showToast("请输入昵称");
            return;
        }
        if (TextUtils.isEmpty(userInfo.sex)) {
            showToast("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(userInfo.province)) {
            showToast("请输入地区");
            return;
        }
        if (TextUtils.isEmpty(userInfo.payTimeYear)) {
            showToast("请输入打球时间");
            return;
        }
        if (TextUtils.isEmpty(userInfo.vhPosition)) {
            showToast("请选择打法");
            return;
        }
        if (TextUtils.isEmpty(userInfo.lrHand)) {
            showToast("请选择惯用的手");
            return;
        }
        userInfo.userName = userName;
        // The progress dialog is dismissed in both callbacks below.
        showPorgressDailog(null, false);
        HashMap<String,String> codeParams = new HashMap<>();
        codeParams.put("token", UserManager.getTicket());
        codeParams.put("userName", userName);
        codeParams.put("sex", userInfo.sex);//  0女 1男
        codeParams.put("province", userInfo.province);
        codeParams.put("city", userInfo.city);
        codeParams.put("district", userInfo.district);
        codeParams.put("payTimeYear", userInfo.payTimeYear);
        codeParams.put("payTimeMonth", userInfo.payTimeMonth);
        codeParams.put("lrHand", userInfo.lrHand);//  0 左手  1 右手
        codeParams.put("vhPosition",userInfo.vhPosition);//  0  横拍  1 直拍
        // The avatar is sent only after a successful upload has set its path.
        if(!TextUtils.isEmpty(userInfo.avatar))
            codeParams.put("avatar",userInfo.avatar);
        ApiClient.getInstance().post(Url.ADD_INFORMATION, codeParams, new ApiCallBack<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                dismissProgressDialog();
                // Copies field by field into the stored user instead of replacing it, so stored
                // fields this screen does not collect are kept.
                UserInfo info = UserManager.getUserInfo();
                info.userName = userInfo.userName;
                info.sex = userInfo.sex;
                info.province = userInfo.province;
                info.city = userInfo.city;
                info.district = userInfo.district;
                info.payTimeYear = userInfo.payTimeYear;
                info.payTimeMonth = userInfo.payTimeMonth;
                info.lrHand = userInfo.lrHand;
                info.vhPosition = userInfo.vhPosition;
                info.avatar = userInfo.avatar;
                UserManager.setUserInfo(info);
                // The account is marked logged in only after the server accepts the profile.
                UserManager.setAccountState(UserManager.STATE_LOGIN);
                startActivity(new Intent(CompleteInfoActivity.this, MainActivity.class));
                // Closes every other activity on the stack, including this one, so back navigation
                // cannot return here.
                ActivityStackHelper.getInstance().closeAllAcitvitysExclute(MainActivity.class.getSimpleName());

            }

            @Override
            public void onFail(String message,long errCode) {
                dismissProgressDialog();
                showToast(message);
            }
        });
    }

    /**
     * Three-column region picker. The selected indices read the parallel lists directly, so it
     * must only be shown once isLoaded is true.
     */
    private void ShowPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(CompleteInfoActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String province = options1Items.get(options1).getPickerViewText();
                String city = options2Items.get(options1).get(options2);
                // The district can be the empty placeholder that initJsonData adds for cities with
                // no districts.
                String area = options3Items.get(options1).get(options2).get(options3);
                etProvince.setText(province);
                userInfo.province = province;
                userInfo.city = city;
                userInfo.district = area;
                etCity.setText(city);
                etArea.setText(area);
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * Runs on the worker thread. It reads the province.json asset, converts it to JsonBean objects
     * and fills the lists. options1Items is replaced, while the other two lists are appended to,
     * so this relies on running only once.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//读取province.json数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //无地区数据时添加空字符串
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {

                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        // The handler sets isLoaded when this message arrives.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Each array element is converted to a JsonBean with Gson. On any exception, the items parsed
     * so far are returned and MSG_LOAD_FAILED is posted.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Created during activity construction without a looper argument, so it handles messages on
     * the main thread. This lets the worker thread's messages update isLoaded there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                // Failure takes no action and leaves isLoaded as it is.
                case MSG_LOAD_FAILED:

                    break;
            }
        }
    };

}
