/*
 * Screen where two players record a match score: myUser on the left and elseUser on the right,
 * each with avatar, name and a radio group offering a score from 0 to 3. initView reads a
 * HomepageApiResult from the launching Intent and must run before any click, since onClick reads
 * result; onNewIntent re-runs it with the new Intent. The radio listeners write myScore and
 * elseScore, which start at -1 for "not chosen". The btComplete branch of onClick validates both
 * and posts them to the server. Back never closes the screen; it finishes after a successful
 * submit or when the extra is incomplete.
 */
package com.pelrerio.app.module.match;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelrerio.app.R;
import com.pelrerio.app.base.App;
import com.pelrerio.app.common.UserManager;
import com.pelrerio.app.module.user.UserActivity;
import com.pelrerio.app.network.ApiClient;
import com.pelrerio.app.network.Url;
import com.pelrerio.app.network.callback.ApiCallBack;
import com.pelrerio.app.network.result.ApiResult;
import com.pelrerio.app.network.result.HomepageApiResult;
import com.pelrerio.base_library.utils.base.BaseActivity;
import com.pelrerio.base_library.utils.event.BaseEvent;
import com.pelrerio.base_library.utils.image.GlideUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MatchActivity extends BaseActivity {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvOperation)
    TextView tvOperation;
    @Bind(R.id.leftHeader)
    ImageView leftHeader;
    @Bind(R.id.leftScore0)
    RadioButton leftScore0;
    @Bind(R.id.leftScore1)
    RadioButton leftScore1;
    @Bind(R.id.leftScore2)
    RadioButton leftScore2;
    @Bind(R.id.leftScore3)
    RadioButton leftScore3;
    @Bind(R.id.leftRadioGroup)
    RadioGroup leftRadioGroup;
    @Bind(R.id.rightHeader)
    ImageView rightHeader;
    @Bind(R.id.rightScore0)
    RadioButton rightScore0;
    @Bind(R.id.rightScore1)
    RadioButton rightScore1;
    @Bind(R.id.rightScore2)
    RadioButton rightScore2;
    @Bind(R.id.rightScore3)
    RadioButton rightScore3;
    @Bind(R.id.rightRadioGroup)
    RadioGroup rightRadioGroup;
    @Bind(R.id.btComplete)
    Button btComplete;
    @Bind(R.id.leftName)
    TextView leftName;
    @Bind(R.id.rightName)
    TextView rightName;
    /**
     * Extra read by initView; stays null until then and is read by onClick.
     */
    private HomepageApiResult result;
    /**
     * -1 means no score chosen yet; the btComplete branch rejects any value below 0.
     */
    private int myScore = -1;
    private int elseScore = -1;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_match;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back only shows this toast and never finishes the activity.
        showToast("需要先结算比赛，否则无法退出本页面");
    }

    @Override
    public void handleEventOnMainThread(BaseEvent message) {

    }

    @Override
    public void initView() {
        // The key must match the one used in intent() below.
        result = (HomepageApiResult) getIntent().getSerializableExtra("com.pelrerio.app.bundle_OBJECT");
        // All four parts are needed: the lines below dereference myUser and elseUser, and the
        // submit reads homepage. The return stops setup after finish().
        if (result == null || result.getHomepage() == null || result.getMyUser() == null || result.getElseUser() == null) {
            finish();
            return;
        }

        tvTitle.setText("积分战");
        GlideUtils.loadCircle(this, result.getMyUser().avatar, leftHeader);
        GlideUtils.loadCircle(this, result.getElseUser().avatar, rightHeader);
        leftName.setText(result.getMyUser().userName);
        rightName.setText(result.getElseUser().userName);

        // Maps the checked button id to a score, e.g. leftScore2 gives myScore 2; any other id
        // leaves myScore as it was.
        leftRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.leftScore0:
                        myScore = 0;
                        break;
                    case R.id.leftScore1:
                        myScore = 1;
                        break;
                    case R.id.leftScore2:
                        myScore = 2;
                        break;
                    case R.id.leftScore3:
                        myScore = 3;
                        break;
                }
            }
        });

        // Same mapping for the opponent's side, written to elseScore.
        rightRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rightScore0:
                        elseScore = 0;
                        break;
                    case R.id.rightScore1:
                        elseScore = 1;
                        break;
                    case R.id.rightScore2:
                        elseScore = 2;
                        break;
                    case R.id.rightScore3:
                        elseScore = 3;
                        break;
                }
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, initView's getIntent would still return the Intent the activity was
        // first started with.
        setIntent(intent);
        initView();
    }

    @OnClick({R.id.leftHeader, R.id.rightHeader, R.id.btComplete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftHeader:
                if (result != null && result.getMyUser() != null) {
                    UserActivity.intent(result.getMyUser());
                }
                break;
            case R.id.rightHeader:
                if (result != null && result.getElseUser() != null) {
                    UserActivity.intent(result.getElseUser());
                }
                break;
            case R.id.btComplete:
                // Checked in this order, so a missing own score is reported before a missing
                // opponent score.
                if (myScore < 0) {
                    showToast("请输入自己的比分");
                } else if (elseScore < 0) {
                    showToast("请输入对手的比分");
                } else if (Math.max(myScore, elseScore) != 3 || Math.min(myScore, elseScore) > 2) {
                    showToast("该比分不符合五局三胜制，请重新输入");
                } else {
                    // Math.max(myScore, elseScore) == 3 && Math.min(myScore, elseScore) <= 2
                    HashMap<String, String> params = new HashMap<>();
                    // Request body: the user's ticket as token, both scores as decimal strings,
                    // and the homepage id of the record passed in.
                    params.put("token", UserManager.getTicket());
                    params.put("mymarks", String.valueOf(myScore));
                    params.put("elsemarks", String.valueOf(elseScore));
                    params.put("homepageId", String.valueOf(result.getHomepage().getHomepageId()));
                    // The button stays off while the result is recorded, so it is sent once.
                    btComplete.setEnabled(false);
                    ApiClient.getInstance().post(Url.RECORD_GAME, params, new ApiCallBack<ApiResult>() {
                        @Override
                        public void onSuccess(ApiResult result) {
                            // Inside this callback, result is the server reply and hides the
                            // result field.
                            showToast("结算成功");
                            // The screen stays open 1000 ms after the success toast, then posts
                            // EVENT_MATCH_FINISH and finishes.
                            App.get().getHanlder().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new BaseEvent(BaseEvent.EVENT_MATCH_FINISH));
                                    finish();
                                }
                            }, 1000);
                        }

                        @Override
                        public void onFail(String message, long code) {
                            // Re-enabled only on failure so the user can retry; the server's
                            // message is shown as the toast.
                            btComplete.setEnabled(true);
                            showToast(message);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Starts MatchActivity with result stored as a Serializable extra. It must carry homepage,
     * myUser and elseUser, or initView closes the screen at once.
     */
    public static void intent(Activity context, HomepageApiResult result) {
        Intent intent = new Intent(context, MatchActivity.class);
        intent.putExtra("com.pelrerio.app.bundle_OBJECT", result);
        context.startActivity(intent);
    }
}
