// Stand-in for the channel SDK's login and billing calls (the real SDK, a sign-in and billing
// service, is not rebuilt here). It signs in local guests and never takes money: billing answers
// unpaid unless a test sets paid.
package com.kyzh.sdk2.init;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.kyzh.sdk2.listener.AccountListener;
import com.kyzh.sdk2.listener.GuestLoginListener;
import com.kyzh.sdk2.listener.InitListener;
import com.kyzh.sdk2.listener.LogoutListener;
import com.kyzh.sdk2.listener.PayListener;

import java.util.UUID;

public class KyzhLib {
    private static final String TAG = "KyzhLib";

    public static Context context;
    /** The SDK's account screens would call these; here a test or a run does. */
    public static LogoutListener changeAmountListener;
    public static GuestLoginListener logoffListener;
    /** Only a test's own call sets this. */
    public static boolean paid;

    private static boolean initialized;
    private static int guests;
    private static String uid;

    public static void init(Context context, String appId, String loginKey, String payKey,
                            boolean landscape, boolean debug, InitListener listener) {
        initialized = KyzhSdk.initialized && !TextUtils.isEmpty(appId)
                && !TextUtils.isEmpty(loginKey) && !TextUtils.isEmpty(payKey);
        Log.d(TAG, "init: appId=" + appId + ", ok=" + initialized);
        if (initialized) {
            listener.success();
        } else {
            listener.error();
        }
    }

    public static void setChangeAmountListener(LogoutListener listener) {
        changeAmountListener = listener;
    }

    public static void LogoffAmount(GuestLoginListener listener) {
        logoffListener = listener;
    }

    public static void startLogin(AccountListener listener) {
        if (!initialized) {
            Log.d(TAG, "startLogin: not initialised");
            listener.error("not initialised");
            return;
        }
        uid = "guest" + (++guests);
        String token = UUID.randomUUID().toString();
        Log.d(TAG, "startLogin: uid=" + uid + ", token=" + token);
        listener.success(token, uid);
    }

    public static void logOut(LogoutListener listener) {
        if (uid == null) {
            listener.error("not signed in");
            return;
        }
        Log.d(TAG, "logOut: uid=" + uid);
        uid = null;
        listener.success();
    }

    public static void pushRoleInfo(String roleName, String roleId, String level, String power,
                                    String serverId, String serverName, GuestLoginListener listener) {
        Log.d(TAG, "pushRoleInfo: " + roleName + ", " + roleId + ", " + level + ", " + power
                + ", " + serverId + ", " + serverName);
        if (uid != null && !TextUtils.isEmpty(roleId)) {
            listener.success();
        } else {
            listener.error("not signed in or no role id");
        }
    }

    public static void startPay(Activity activity, String orderNum, String serverId, String money,
                                String roleId, String extra, PayListener listener) {
        Log.d(TAG, "startPay: " + orderNum + ", " + serverId + ", " + money + ", " + roleId
                + ", " + extra + ", paid=" + paid);
        if (paid) {
            listener.success(orderNum);
        } else {
            listener.error("unpaid");
        }
    }
}
