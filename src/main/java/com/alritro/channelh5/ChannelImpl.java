/*
 * Adapts the base Channel operations to KyzhLib calls and passes their outcomes back through
 * getCallback(). init must run first: it stores the activity as KyzhLib's context, reads the app
 * id and both keys from manifest meta-data, and registers the account-switch and account-removal
 * listeners. Each later operation starts one KyzhLib request whose listener reports success or
 * failure asynchronously.
 */
package com.alritro.channelh5;

import android.app.Activity;
import android.util.Log;

import com.alritro.base.Channel;
import com.alritro.base.DiwOrder;
import com.alritro.base.DiwRole;
import com.alritro.base.IChannelCallback;
import com.alritro.base.util.ParamUtils;
import com.kyzh.sdk2.init.KyzhLib;
import com.kyzh.sdk2.listener.AccountListener;
import com.kyzh.sdk2.listener.GuestLoginListener;
import com.kyzh.sdk2.listener.InitListener;
import com.kyzh.sdk2.listener.LogoutListener;
import com.kyzh.sdk2.listener.PayListener;

import java.util.HashMap;
import java.util.Map;

public class ChannelImpl extends Channel {
    private static final String TAG = "ChannelImpl";

    private String mRoleVip = "vip0";

    public ChannelImpl(IChannelCallback iChannelCallback) {
        super(iChannelCallback);
    }

    @Override
    public void init(Activity context) {
        //为 KyzhLib 设置上下文
        KyzhLib.context = context;
        //读取参数并初始化 KyzhLib
        String app_id = ParamUtils.getMetaDataSafety(context, "92_app_id");
        // Read from manifest meta-data under fixed names; all three go straight into KyzhLib.init.
        String login_key = ParamUtils.getMetaDataSafety(context, "92_login_key");
        String pay_key = ParamUtils.getMetaDataSafety(context, "92_pay_key");

        KyzhLib.init(context, app_id, login_key, pay_key, true, true, new InitListener() {
            @Override
            public void success() {
                // Init outcome reaches the game only through this listener.
                getCallback().onInitSuccess();
            }

            @Override
            public void error() {
                getCallback().onInitFailed("fail");
            }
        });

        //设置账号切换监听
        KyzhLib.setChangeAmountListener(new LogoutListener() {
            @Override
            public void success() {
                Log.e("TAG", "success: Logout");
                // Same callback as an explicit logout, so the game handles both paths alike.
                getCallback().onLoggedOut();
            }

            @Override
            public void error(String error) {
                Log.d(TAG, "error: Logout, " + error);

            }
        });

        //设置账号注销监听
        KyzhLib.LogoffAmount(new GuestLoginListener() {
            @Override
            public void success() {
                Log.e(TAG, "success: LogoffAmount");
                // 注销完成后要执行的代码
                getCallback().onLoggedOut();
            }

            @Override
            public void error(String error) {
                Log.e(TAG, "error: LogoffAmount, " + error);
            }
        });
    }

    @Override
    public void login(Activity activity) {
        KyzhLib.startLogin(new AccountListener() {
            @Override
            public void success(String token, String uid) {
                // 登录成功的处理
                Log.d(TAG, "success: login");
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                map.put("uid", uid);
                // The uid is passed both as the user id and in the map next to the token.
                getCallback().onLoginSuccess(uid, map);
            }

            @Override
            public void error(String error) {
                Log.d(TAG, "error: login, " + error);
                // 登录失败的处理
                getCallback().onLoginFailed(error);
            }
        });
    }

    @Override
    public void logout(Activity activity) {
        // On failure only a log line is written; the callback is not told, so the game keeps its
        // current session.
        KyzhLib.logOut(new LogoutListener() {
            @Override
            public void success() {
                Log.d(TAG, "success: logOut");
                // 退出成功
                getCallback().onLoggedOut();
            }

            @Override
            public void error(String error) {
                Log.d(TAG, "error: logOut");
                // 不能退出
            }
        });
    }

    @Override
    public void uploadRoleInfo(Activity activity, DiwRole diwRole) {
        // Arguments are, in order, role name, role id, level, fighting capacity, server id and
        // server name; both outcomes are only logged.
        KyzhLib.pushRoleInfo(diwRole.getRoleName(), diwRole.getRoleId(), diwRole.getRoleLevel(), diwRole.getFightingCapacity(), diwRole.getServerId(), diwRole.getServerName(), new GuestLoginListener() {
            @Override
            public void success() {
                // 角色上报调用成功
                Log.d(TAG, "success: role");
            }

            @Override
            public void error(String error) {
                Log.d(TAG, "error: role");
            }
        });
    }

    @Override
    public void pay(Activity activity, DiwOrder diwOrder) {
        // The order number fills two arguments, and orderMoney (whole units, not fen) is passed as
        // a string; payment results are only logged here, the callback hears nothing.
        KyzhLib.startPay(activity, diwOrder.getBrOrderNum(), diwOrder.getServerId(), String.valueOf(diwOrder.getOrderMoney()), diwOrder.getRoleId(), diwOrder.getBrOrderNum(), new PayListener() {
            @Override
            public void success(String data) {
                // 支付成功
                Log.d(TAG, "success: pay");
            }

            @Override
            public void error(String error) {
                // 支付失败
                Log.d(TAG, "error: pay");
            }
        });
    }

    @Override
    public String getSymbol() {
        // Fixed identifier string returned for this channel.
        return "92hwan_wd";
    }
}
