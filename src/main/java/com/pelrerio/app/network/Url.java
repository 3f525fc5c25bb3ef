/*
 * Gathers the endpoint addresses the network layer calls. Each constant is built once, when the
 * class initializes, by appending a path to HOST through getHost. IMG_RUL is the one address
 * written out in full.
 */
package com.pelrerio.app.network;

public class Url {
     /**
      * HOST ends with a slash and every path below starts without one, so each concatenation
      * yields exactly one slash. A new path beginning with "/" would produce a double slash.
      */
     public static final String HOST="https://api.backend.example/";
    /**
     * Not derived from getHost, so a change to HOST leaves this constant unchanged.
     */
    public static final String IMG_RUL="https://api.backend.example/api/user/avatar";

    /**
     * HOST is a compile-time constant, so the static initializers below already see its value when
     * they call this method during class initialization.
     */
    public static final String getHost(){
        return HOST;
    }



    //根据手机号或去验证码
    public static final String ACTIVE_CODE=getHost()+"api/common/code";

    //验证码登录
    public static final String CODE_LOGIN=getHost()+"api/user/reg";

    //密码登录
    public static final String PASSWORD_LOGIN=getHost()+"api/user/login";

    //忘记密码
    public static final String FORGET_PASSWORD=getHost()+"api/user/forgetPassword";

    //完善信息
    public static final String ADD_INFORMATION=getHost()+"api/user/addInformation";

    //查询比分
    public static final String QUETY_SCORE=getHost()+"api/game/getMarks";

    //自动匹配
    public static final String AUTO_GAME=getHost()+"api/game/autoGame";

    //重置密码
    public static final String RESET_PASSWORD=getHost()+"api/user/resetPassword";

    //比赛的首页数据
    public static final String HOME_PAGE=getHost()+"api/game/homePage";

    //附近定位
    public static final String PRIVATE_MATCH=getHost()+"api/game/privateList";

    //取消赛事
    public static final String DELETE_GAME=getHost()+"api/game/deleteGame";

    //开始对局
    public static final String START_GAME=getHost()+"api/game/beginGame";

    //录入比赛比分
    public static final String RECORD_GAME=getHost()+"api/game/recordGame";

    //用户扫描二维码
    public static final String INVITE_USER=getHost()+"api/game/scanGame";

    //私人对局
    public static final String PRIVATE_GAME=getHost()+"api/user/resetPrivateType";

    //我的比赛历史
    public static final String SCORE_HISTORY=getHost()+"api/user/history";

    //资讯列表页
    public static final String ARTICAL_LIST=getHost()+"api/article/index";

    //收藏列表页
    public static final String COLLECTION_LIST=getHost()+"api/user/collectList";

    //获取用户的信息
    public static final String USER_INFO=getHost()+"api/user/getInformation";

    //获取所有的用户信息
    public static final String USERS=getHost()+"api/user/users";

    //添加收藏
    public static final String ADD_COLLECTION=getHost()+"api/user/addCollect";

    //取消收藏
    public static final String DELETE_COLLECTION=getHost()+"api/user/removeCollect";

    //更新版本号
    public static final String APP_UPDATE=getHost()+"api/common/update";
}
