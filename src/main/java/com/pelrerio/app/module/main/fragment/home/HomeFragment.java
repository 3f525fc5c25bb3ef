/*
 * Shows the match home screen: the signed-in user's header, a win and loss record, and the current
 * room with both players. Data flows from onRefresh, which posts the stored ticket to the
 * home-page endpoint, keeps the reply in homeResult and redraws through updateUI and the two
 * showXUser methods. Nearly every action (auto match, scan invite, start, exit, match-finish
 * event, admin command message) ends by calling onRefresh again, so the screen follows the server
 * rather than local changes. Clicks are dispatched by view id in onClick and act on the last reply
 * received. A chat listener is added in initView and removed in onDestroyView before the views are
 * unbound.
 */
package com.pelrerio.app.module.main.fragment.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.pelrerio.app.R;
import com.pelrerio.app.base.App;
import com.pelrerio.app.common.LocationManager;
import com.pelrerio.app.common.UserManager;
import com.pelrerio.app.module.main.MainActivity;
import com.pelrerio.app.module.match.MatchActivity;
import com.pelrerio.app.module.match.PrivateMatchListActivity;
import com.pelrerio.app.module.user.UserActivity;
import com.pelrerio.app.module.zxing.ScanZxingActivity;
import com.pelrerio.app.network.ApiClient;
import com.pelrerio.app.network.Url;
import com.pelrerio.app.network.callback.ApiCallBack;
import com.pelrerio.app.network.result.ApiResult;
import com.pelrerio.app.network.result.AutoMatchResult;
import com.pelrerio.app.network.result.HomePage;
import com.pelrerio.app.network.result.HomepageApiResult;
import com.pelrerio.app.network.result.UserInfo;
import com.pelrerio.app.utils.LevelUtils;
import com.pelrerio.base_library.utils.activity.ActivityStackHelper;
import com.pelrerio.base_library.utils.base.BaseFragment;
import com.pelrerio.base_library.utils.dialog.CenterDialogFactory;
import com.pelrerio.base_library.utils.event.BaseEvent;
import com.pelrerio.base_library.utils.image.GlideUtils;
import com.pelrerio.base_library.utils.log.LL;
import com.pelrerio.base_library.utils.mibile.Scale;
import com.pelrerio.base_library.utils.view.KZSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the chat message listener to react to incoming and command messages, and the refresh
 * listener so a pull gesture runs onRefresh.
 */
public class HomeFragment extends BaseFragment implements EMMessageListener, SwipeRefreshLayout.OnRefreshListener {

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
    @Bind(R.id.myName)
    TextView myName;
    @Bind(R.id.leftResult)
    TextView leftResult;
    @Bind(R.id.leftScore)
    TextView leftScore;
    @Bind(R.id.tvRate)
    TextView tvRate;
    @Bind(R.id.tvSuccessRate)
    TextView tvSuccessRate;
    @Bind(R.id.rightResult)
    TextView rightResult;
    @Bind(R.id.rightScore)
    TextView rightScore;

    @Bind(R.id.leftLevelIcon)
    ImageView leftLevelIcon;
    @Bind(R.id.leftLevelName)
    TextView leftLevelName;
    @Bind(R.id.leftHeader)
    ImageView leftHeader;
    @Bind(R.id.leftUserName)
    TextView leftUserName;
    @Bind(R.id.leftUserState)
    TextView leftUserState;
    @Bind(R.id.tvStartMatch)
    TextView tvStartMatch;
    @Bind(R.id.tvExistRoom)
    TextView tvExistRoom;
    @Bind(R.id.rightLevelIcon)
    ImageView rightLevelIcon;
    @Bind(R.id.rightLevelName)
    TextView rightLevelName;
    @Bind(R.id.rightHeader)
    ImageView rightHeader;
    @Bind(R.id.rightUserName)
    TextView rightUserName;
    @Bind(R.id.rightUserState)
    TextView rightUserState;
    @Bind(R.id.refreshLayout)
    KZSwipeRefreshLayout refreshLayout;
    @Bind(R.id.match_layout)
    LinearLayout matchLayout;


    @Bind(R.id.llEmptyView)
    LinearLayout llEmptyView;
    /**
     * Latest home-page reply: null until the first successful refresh, then replaced, even by
     * null, on each later success; onClick, startGame, exitRoom and the showXUser methods all read
     * it.
     */
    HomepageApiResult homeResult;
    /**
     * Built on the first askUserConfirm call and reused afterwards.
     */
    Dialog confirmDialog;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this);
        tvOperation.setText("私下战");
        tvTitle.setText("积分战");
        ivBack.setVisibility(View.GONE);

        // Draws the header from the user info already cached in UserManager, so it shows before
        // any network reply arrives.
        initMyData();
        EMClient.getInstance().chatManager().addMessageListener(this);
        refreshLayout.doAutoRefresh(App.get().getHanlder());
        // onRefresh is called directly to send the request; its callbacks turn the spinner off
        // again.
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        // Removing the listener first stops message callbacks from calling onRefresh once the
        // screen is gone.
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onDestroyView();
        // Unbinding nulls the view fields, and the null checks in onRefresh's callbacks depend on
        // that.
        ButterKnife.unbind(this);
    }

    private void initMyData() {
        // The same avatar is drawn twice: blurred with radius 23 as the background in ivBlur, and
        // cropped to a circle in myHeader. This runs again after a profile-picture event and after
        // each refresh that stores new user info.
        Glide.with(this).load(UserManager.getUserInfo().avatar).bitmapTransform(new BlurTransformation(getContext(), 23))
                .into(ivBlur);
        GlideUtils.loadCircle(getContext(), UserManager.getUserInfo().avatar, myHeader);
        myName.setText(UserManager.getUserInfo().userName);
        levelIcon.setBackgroundResource(LevelUtils.getLevelIcon(UserManager.getUserInfo().level));

    }

    private void autoMatchUser() {
        // The request carries the ticket plus the current longitude and latitude as strings; the
        // match result itself is unused, and success only reloads the screen.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserManager.getTicket());
        params.put("longitude", String.valueOf(LocationManager.getInstance().getLongitude()));
        params.put("latitude", String.valueOf(LocationManager.getInstance().getLatitude()));
        ApiClient.getInstance().post(Url.AUTO_GAME, params, new ApiCallBack<AutoMatchResult>() {
            @Override
            public void onSuccess(AutoMatchResult result) {
                onRefresh();
            }

            @Override
            public void onFail(String message, long code) {
                LL.i("onSuccess" + code);
                showToast(message);
            }
        });

    }

    private void prepare() {

    }

    @Override
    public void handleEventOnMainThread(BaseEvent message) {
        // Handles three event types and ignores any other; EVENT_SCAN_SUCCESS expects a String in
        // message.object, and any other object type makes the cast throw.
        switch (message.type) {
            case BaseEvent.EVENT_SCAN_SUCCESS:
                String data = (String) message.object;
                handleScanResult(data);
                break;
            case BaseEvent.EVENT_UPDATE_HEADER_SUCCESS:
                initMyData();
                break;
            case BaseEvent.EVENT_MATCH_FINISH:
                onRefresh();
                break;
        }
    }

    private void handleScanResult(String data) {
        // The progress dialog opened here is dismissed on both success and failure.
        showPorgressDailog("", true);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserManager.getTicket());
        // The scanned text is sent unchanged as targetToken, next to the user's own ticket.
        params.put("targetToken", data);
        ApiClient.getInstance().post(Url.INVITE_USER, params, new ApiCallBack<ApiResult>() {
            @Override
            public void onSuccess(ApiResult result) {
                dismissProgressDialog();
                onRefresh();
            }

            @Override
            public void onFail(String message, long code) {
                dismissProgressDialog();
                showToast(message);

            }
        });

    }

    @OnClick({R.id.btScan, R.id.btMatch, R.id.leftHeader, R.id.rightHeader, R.id.tvStartMatch, R.id.tvExistRoom, R.id.tvOperation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftHeader:
                // Header taps open a profile only when the last reply contains that player; before
                // the first reply they do nothing.
                if (homeResult != null && homeResult.getMyUser() != null) {
                    UserActivity.intent(homeResult.getMyUser());
                }
                break;
            case R.id.rightHeader:
                if (homeResult != null && homeResult.getElseUser() != null) {
                    UserActivity.intent(homeResult.getElseUser());
                }
                break;
            case R.id.btScan:
                startActivity(new Intent(getContext(), ScanZxingActivity.class));
                break;
            case R.id.btMatch:
                autoMatchUser();
                break;
            case R.id.tvStartMatch:
                // With no room in the last reply, the button starts auto matching. With a room,
                // the confirmation opens only when the status is 1 and the signed-in user's id
                // equals the room's myUserid. For example, status 0, or status 1 seen by the other
                // player, gets the refusal toast.
                if (homeResult != null && homeResult.getHomepage() != null) {
                    if (homeResult.getHomepage().getStatus() == 1 && UserManager.getUserInfo().userId == homeResult.getHomepage().getMyUserid()) {
                        askUserConfirm();
                    } else {
                        showToast("当前状态不允许操作");
                    }
                } else {
                    autoMatchUser();
                }
                break;
            case R.id.tvExistRoom:
                // exitRoom reads the room's id without its own checks, so this guard is its
                // precondition.
                if (homeResult != null && homeResult.getHomepage() != null) {
                    exitRoom();
                }
                break;
            case R.id.tvOperation:
                startActivity(new Intent(getContext(), PrivateMatchListActivity.class));
                break;
        }
    }

    private void exitRoom() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserManager.getTicket());
        // Refreshing on success and on failure alike keeps the screen in step with whatever the
        // server now holds.
        params.put("homepageId", String.valueOf(homeResult.getHomepage().getHomepageId()));
        ApiClient.getInstance().post(Url.DELETE_GAME, params, new ApiCallBack<ApiResult>() {
            @Override
            public void onSuccess(ApiResult result) {
                onRefresh();
            }

            @Override
            public void onFail(String message, long code) {
                showToast(message);
                onRefresh();
            }
        });
    }

    private void askUserConfirm() {
        // The content view and its two listeners are created once; both buttons dismiss the same
        // dialog, and only confirm goes on to startGame.
        if (confirmDialog == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.match_confitm_dialog, null);
            contentView.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    startGame();
                }
            });
            contentView.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog = CenterDialogFactory.getDialog(getContext(), contentView, false);
            Window dialogWindow = confirmDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The width is set to 250 dp, converted to pixels for the current screen density.
            lp.width = Scale.dip2px(250.0F);
            dialogWindow.setAttributes(lp);
        }
        confirmDialog.show();

    }

    //开始比赛
    private void startGame() {
        // homeResult is read at confirm time, so a refresh between showing the dialog and
        // confirming decides which homepageId is sent, or that no room is left to start.
        if (homeResult != null && homeResult.getHomepage() != null) {
            showToast("开始比赛");
            HashMap<String, String> params = new HashMap<>();
            params.put("token", UserManager.getTicket());
            params.put("homepageId", String.valueOf(homeResult.getHomepage().getHomepageId()));
            ApiClient.getInstance().post(Url.START_GAME, params, new ApiCallBack<ApiResult>() {
                @Override
                public void onSuccess(ApiResult result) {
                    // On success the server's own respMessage is shown after the reload starts; on
                    // failure the error text is shown before it.
                    onRefresh();
                    showToast(result.respMessage);
                }

                @Override
                public void onFail(String message, long code) {
                    showToast(message);
                    onRefresh();
                }
            });
        }

    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        // Each message raises a notification only when no activity is in the foreground; the
        // arrival event is posted once per batch, in either case.
        for (EMMessage message : list) {
            // in background, do not refresh UI, notify it in notification bar
            if (!EaseUI.getInstance().hasForegroundActivies()) {
                EaseUI.getInstance().getNotifier().onNewMsg(message);
            }
        }
        EventBus.getDefault().post(new BaseEvent(BaseEvent.EVENT_NEW_MESSAGE_ARRIVE));
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
        LL.i("onCmdMessageReceived" + list);
        for (EMMessage emMessage : list) {
            if (emMessage != null) {
                String fromUser = emMessage.getFrom();
                // Only a sender named exactly "admin" triggers a reload; a batch with several such
                // messages reloads once per message, and null entries are skipped.
                if ("admin".equals(fromUser)) {
                    onRefresh();
                }
            }

        }
    }

    /**
     * The remaining listener callbacks are required by the interface and do nothing here.
     */
    @Override
    public void onMessageRead(List<EMMessage> list) {

    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {

    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {

    }

    @Override
    public void onRefresh() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", UserManager.getTicket());
        ApiClient.getInstance().post(Url.HOME_PAGE, maps, new ApiCallBack<HomepageApiResult>() {
            @Override
            public void onSuccess(HomepageApiResult result) {
                // The views are unbound once the screen is gone, so a late reply is dropped.
                if (refreshLayout == null) return;
                refreshLayout.setRefreshing(false);
                // The reply is stored even when null. When it carries a home user, that user
                // replaces the cached info in UserManager and the header is redrawn from it.
                homeResult = result;
                if (homeResult != null && homeResult.getHomeUser() != null) {
                    UserManager.setUserInfo(homeResult.getHomeUser());
                    initMyData();
                }
                // updateUI gets the same object just stored in homeResult, which the showXUser
                // methods read from the field.
                updateUI(result);
            }

            @Override
            public void onFail(String message, long code) {
                // Failure only stops the spinner; homeResult and the screen keep the previous
                // reply.
                if (refreshLayout == null) return;
                refreshLayout.setRefreshing(false);
            }
        });

    }

    private void updateUI(HomepageApiResult homeResult) {
        //没有比赛的时候显示
        if (homeResult == null || homeResult.getHomepage() == null) {
            // The empty view and the match layout are toggled together, so exactly one of them is
            // visible.
            llEmptyView.setVisibility(View.VISIBLE);
            matchLayout.setVisibility(View.GONE);
        } else {
            llEmptyView.setVisibility(View.GONE);
            matchLayout.setVisibility(View.VISIBLE);
        }
        // Wins go to leftScore and losses to rightScore; the rate string is shown as the server
        // sends it.
        leftScore.setText(String.valueOf(homeResult.getWin()));
        rightScore.setText(String.valueOf(homeResult.getLoss()));
        tvSuccessRate.setText(homeResult.getRate());
        // Both players are drawn before the status switch, so the switch's leftUserState text
        // replaces the one showLeftUser set for statuses 0, 1 and 2; any other status keeps
        // showLeftUser's text.
        showLeftUser();
        showRightUser();
        if (homeResult.getHomepage() != null) {
            tvExistRoom.setVisibility(View.VISIBLE);
            HomePage homepage = homeResult.getHomepage();
            //显示比赛数据
            switch (homepage.getStatus()) {
                case 0: {
                    //等待匹配
                    tvStartMatch.setText("匹配中");
                    leftUserState.setText("未准备");

                    break;
                }
                case 1: {
                    //准备
                    //关闭除主界面外的所有界面
                    ActivityStackHelper.getInstance().closeAllAcitvitysExclute(MainActivity.class.getSimpleName());
                    leftUserState.setText("已准备");
                    tvStartMatch.setText("开始比赛");
                    EventBus.getDefault().post(new BaseEvent(BaseEvent.EVENT_OPEN_F1));
                    break;
                }
                case 2: {
                    leftUserState.setText("已准备");
                    tvStartMatch.setText("正在比赛");
                    //比赛开始 进入比赛界面
                    MatchActivity.intent(getActivity(), homeResult);

                    break;
                }
            }

        } else {
            // Without a room the exit button is hidden and the start label is reset, so a tap on
            // it goes to auto matching.
            tvExistRoom.setVisibility(View.GONE);
            tvStartMatch.setText("开始匹配");

        }
    }

    private void showRightUser() {
        if (homeResult != null) {
            UserInfo elseUser = homeResult.getElseUser();
            // Without another player, the name and level are cleared and the icon and state
            // hidden; INVISIBLE keeps their space so the layout does not shift.
            if (elseUser == null) {
                GlideUtils.loadCircle(getContext(), null, rightHeader);
                rightUserName.setText("");
                rightLevelName.setText("");
                rightLevelIcon.setVisibility(View.INVISIBLE);
                rightUserState.setVisibility(View.INVISIBLE);
            } else {
                GlideUtils.loadCircle(getContext(), elseUser.avatar, rightHeader);
                rightUserName.setText(elseUser.userName);
                rightLevelName.setText(getLevelName(elseUser.level));
                rightLevelIcon.setVisibility(View.VISIBLE);
                rightUserState.setVisibility(View.VISIBLE);
                rightLevelIcon.setImageResource(getLevelIcon(elseUser.level));
            }
            // The state text is set only when a room exists: isElseStatus true selects the label
            // with a trailing space, false the other label.
            if (homeResult.getHomepage() != null) {
                rightUserState.setText(homeResult.getHomepage().isElseStatus() ? "未准备 " : "已准备");
            }

        }
    }


    private void showLeftUser() {
        if (homeResult != null) {
            // Mirrors showRightUser with getMyUser and isMyStatus; this room player is separate
            // from the home user that onRefresh uses for the header.
            UserInfo myUser = homeResult.getMyUser();
            if (myUser == null) {
                GlideUtils.loadCircle(getContext(), null, leftHeader);
                leftUserName.setText("");
                leftLevelName.setText("");
                leftLevelIcon.setVisibility(View.INVISIBLE);
                leftUserState.setVisibility(View.INVISIBLE);
            } else {
                GlideUtils.loadCircle(getContext(), myUser.avatar, leftHeader);
                leftUserName.setText(myUser.userName);
                leftLevelName.setText(getLevelName(myUser.level));
                leftLevelIcon.setVisibility(View.VISIBLE);
                leftLevelIcon.setImageResource(getLevelIcon(myUser.level));
                leftUserState.setVisibility(View.VISIBLE);
            }
            if (homeResult.getHomepage() != null) {
                leftUserState.setText(homeResult.getHomepage().isMyStatus() ? "未准备 " : "已准备");
            }
        }
    }


    private int getLevelIcon(int level) {
        return LevelUtils.getLevelIcon(level);
    }

    /**
     * Thin wrappers over LevelUtils; the icon lookup takes an int level and the name lookup a
     * long.
     */
    private String getLevelName(long level) {
        return LevelUtils.getLevelName(level);
    }

    private void showOrHideRight(boolean show) {
        // INVISIBLE rather than GONE, so hiding keeps the right column's space.
        int visibility = show ? View.VISIBLE : View.INVISIBLE;
        rightUserName.setVisibility(visibility);
        rightLevelIcon.setVisibility(visibility);
        rightLevelName.setVisibility(visibility);
    }

    private void setLevel() {

    }


    /**
     * Maps states 0, 1 and 2 to their labels; any other state returns the initial template.
     */
    private String getStateString(int state) {
        String template = "未准备";
        switch (state) {
            case 0:
                template = "匹配中";
                break;
            case 1:
                template = "准备中";
                break;
            case 2:
                template = "比赛中";
                break;
            default:
        }
        return template;
    }

}
