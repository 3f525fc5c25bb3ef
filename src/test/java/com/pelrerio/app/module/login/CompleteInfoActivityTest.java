package com.pelrerio.app.module.login;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.pelrerio.app.AppTest;
import com.pelrerio.app.R;
import com.pelrerio.app.common.UserManager;
import com.pelrerio.app.module.main.MainActivity;
import com.pelrerio.app.module.setting.SettingActivity;
import com.renlebex.cropimagelibrary.CropImageActivity;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests the form that completes a profile. open() builds the activity into form, click() taps a
 * view and idles the main looper, and pick() drives picker dialogs through views tagged column0,
 * column1 and so on, plus confirm. The main test fills every field, uploads an avatar through the
 * gallery and crop screens, then checks the sent form and the start of MainActivity. Other tests
 * cover the nickname limit, the camera permission, validation order and the settings entry.
 */
public class CompleteInfoActivityTest extends AppTest {
    /**
     * Set by open(); text() and pick() read it.
     */
    private CompleteInfoActivity form;

    private void open() {
        form = Robolectric.buildActivity(CompleteInfoActivity.class).setup().get();
    }

    private void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((EditText) form.findViewById(id)).getText().toString();
    }

    /** Opens the picker of a field, taps a row in each column and confirms. */
    private void pick(int field, int... rows) {
        click(form.findViewById(field));
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        // Each column's row index serves as both position and id.
        for (int i = 0; i < rows.length; i++) {
            ((ListView) root.findViewWithTag("column" + i)).performItemClick(null, rows[i], rows[i]);
        }
        click(root.findViewWithTag("confirm"));
    }

    @Test
    public void fillsTheProfileWithAvatarSendsItAndOpensMain() throws Exception {
        logIn(501);
        open();
        // the regions load off the main thread; the region field does nothing until then
        until(() -> {
            click(form.findViewById(R.id.etProvince));
            return ShadowDialog.getLatestDialog() != null;
        });
        ShadowDialog.getLatestDialog().dismiss();
        // Row 1 in each of the three columns gives the province, city and district asserted below.
        pick(R.id.etProvince, 1, 1, 1);
        assertEquals("浙江省 宁波市 江北区", text(R.id.etProvince) + " " + text(R.id.etCity) + " " + text(R.id.etArea));
        ((EditText) form.findViewById(R.id.etName)).setText("小明");
        pick(R.id.etSex, 1);
        assertEquals("男", text(R.id.etSex));
        // Row 65 of the year column is 2015, so the years count from 1950. Row 2 of the month
        // column is month 3.
        pick(R.id.etYear, 2015 - 1950, 2);
        assertEquals("2015 3", text(R.id.etYear) + " " + text(R.id.etMonth));
        pick(R.id.etMethod, 1);
        assertEquals("直拍", text(R.id.etMethod));
        pick(R.id.etHand, 0);
        assertEquals("左手", text(R.id.etHand));

        // avatar: gallery -> crop screen -> upload
        click(form.findViewById(R.id.ivHeader));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvGallery));
        ShadowActivity shadow = shadowOf(form);
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // A small file in the cache dir is returned by its file URI as the gallery result.
        File image = new File(app.getCacheDir(), "face.png");
        FileOutputStream out = new FileOutputStream(image);
        out.write(new byte[]{1, 2, 3});
        out.close();
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The upload reply is queued before the crop result is delivered, because receiving that
        // result sends the upload.
        reply("{\"respCode\":\"0\",\"avatarPath\":\"avatars/501.png\"}");
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("path", crop.getStringExtra("path")));
        assertEquals("/api/user/avatar", request().getPath());
        settle();

        reply(OK);
        // Picker rows come back as codes: sex row 1 as "1", method row 1 as vhPosition "1" and
        // hand row 0 as lrHand "0". The avatar value is the path from the upload reply.
        click(form.findViewById(R.id.btComplete));
        RecordedRequest r = request();
        assertEquals("/api/user/addInformation", r.getPath());
        Map<String, String> f = form(r);
        assertEquals("token-501", f.get("token"));
        assertEquals("小明", f.get("userName"));
        assertEquals("1", f.get("sex"));
        assertEquals("浙江省/宁波市/江北区", f.get("province") + "/" + f.get("city") + "/" + f.get("district"));
        assertEquals("2015/3", f.get("payTimeYear") + "/" + f.get("payTimeMonth"));
        assertEquals("1", f.get("vhPosition"));
        assertEquals("0", f.get("lrHand"));
        assertEquals("avatars/501.png", f.get("avatar"));
        // Once the reply is handled, MainActivity starts and UserManager holds the new name and
        // the logged-in state.
        settle();
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals("小明", UserManager.getUserInfo().userName);
        assertEquals(UserManager.STATE_LOGIN, UserManager.getAccountState());
    }

    @Test
    public void settingsUpdateDataRowOpensTheForm() {
        logIn(502);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.llUpdateData));
        assertEquals(CompleteInfoActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nicknameIsCutAtTenUnitsWideCharactersCountingTwo() {
        open();
        EditText name = form.findViewById(R.id.etName);
        name.setText("abcdefghij");
        assertEquals("abcdefghij", name.getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The limit is ten units, with each wide character counting two. "abc中文名字" counts 3 + 4×2
        // = 11, so it is cut to "abc中文名" at 9, because adding 字 would make 11.
        name.setText("abc中文名字");
        assertEquals("abc中文名", name.getText().toString());
        assertEquals("最大长度为10个字符或5个汉字！", ShadowToast.getTextOfLatestToast());
        // The brace is dropped too even though a plain count gives ten; the test fixes that
        // outcome.
        name.setText("abcdefghi{");
        assertEquals("abcdefghi", name.getText().toString());
        // Reset so the count below holds only this input's toast.
        ShadowToast.reset();
        name.setText("abcdefghijklmn"); // one cut, one message
        assertEquals("abcdefghij", name.getText().toString());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void cameraAsksForThePermissionAgainAfterADenial() {
        open();
        // With the camera denied and a rationale pending, choosing the camera must ask again with
        // request code 102.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        click(form.findViewById(R.id.ivHeader));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvTakePicture));
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        assertEquals(102, asked.requestCode);
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
    }

    @Test
    public void completeAsksForTheFirstMissingField() throws Exception {
        logIn(503);
        open();
        // The checks run in the order name, sex, region, and each stops at the first missing
        // field.
        click(form.findViewById(R.id.btComplete));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.etName)).setText("小明");
        click(form.findViewById(R.id.btComplete));
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        pick(R.id.etSex, 0);
        click(form.findViewById(R.id.btComplete));
        assertEquals("请输入地区", ShadowToast.getTextOfLatestToast());
        // settle lets any pending call finish, so a count of zero shows none was sent.
        settle();
        assertEquals(0, server.getRequestCount());
    }
}
