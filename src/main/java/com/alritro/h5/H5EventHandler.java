/*
 * Bridges JavaScript calls from the H5 page to the Channel: each exposed method parses a JSON
 * string, fills a DiwRole or DiwOrder, and hands it to the Channel on the UI thread.
 * JavaScript-interface methods are called on a WebView background thread, which is why the Channel
 * call is posted with runOnUiThread. Any missing key or bad number aborts the whole event with a
 * short toast and a stack trace.
 */
package com.alritro.h5;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alritro.base.Channel;
import com.alritro.base.DiwOrder;
import com.alritro.base.DiwRole;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本类"仅仅"用来处理 H5 页面上报的支付/角色上报等事件。
 */
public class H5EventHandler {
    private static final String TAG = "H5EventHandler";

    private final Activity mActivity;
    private final Channel  mChannel;

    public H5EventHandler(Activity activity, Channel channel) {
        mActivity = activity;
        mChannel = channel;
    }

    @JavascriptInterface
    public void brPlatformUpdateRole(String jsonString) {
        try {
            // Role fields sit in a nested defaultDataJson object; if it is absent, getJSONObject
            // throws and the catch below handles it.
            JSONObject defaultJSON = new JSONObject(jsonString).getJSONObject("defaultDataJson");

            final DiwRole role = new DiwRole();
            role.setUserId(getByMultiKeys(defaultJSON, "userId"));
            role.setServerId(getByMultiKeys(defaultJSON, "serverId"));
            // The default applies only when the value is present but empty; a missing key still
            // throws.
            role.setServerName(getByMultiKeys(defaultJSON, new String[]{"serverName"}, "无"));
            role.setRoleId(getByMultiKeys(defaultJSON, "roleId"));
            role.setRoleName(getByMultiKeys(defaultJSON, "roleName"));
            role.setRoleLevel(getByMultiKeys(defaultJSON, "roleLevel"));
            role.setRoleVip(getByMultiKeys(defaultJSON, "roleVip"));
            role.setFightingCapacity(getByMultiKeys(defaultJSON, new String[]{"fightingCapacity"}, "0"));
            role.setBalance(getByMultiKeys(defaultJSON, "balance"));
            role.setPartyName(getByMultiKeys(defaultJSON, new String[] {"partyName"}, "无"));
            role.setReincarnation(getByMultiKeys(defaultJSON, "reincarnation"));
            role.setProfession(getByMultiKeys(defaultJSON, "profession"));
            role.setSex(getByMultiKeys(defaultJSON, "sex"));
            role.setUploadType(getByMultiKeys(defaultJSON, "uploadType"));

            mActivity.runOnUiThread(() -> {
                Log.d(TAG, "brPlatformUpdateRole: type=" + role.getUploadType() + ", " + jsonString);
                mChannel.uploadRoleInfo(mActivity, role);
            });
        } catch (Exception e) {
            Toast.makeText(mActivity, "角色上报失败：读取 JSON 错误", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void brPlatformPay(String jsonString) {
        try {
            JSONObject payJSON = new JSONObject(jsonString);
            JSONObject defaultJSON = payJSON.getJSONObject("defaultDataJson");

            final DiwOrder order = new DiwOrder();
            order.setBrOrderNum(payJSON.getString("brOrderNum"));
            // The value may be a JSON number or a numeric string; "6" and 6 both give 6, while
            // "6.00" throws NumberFormatException and ends in the toast.
            order.setOrderMoney(Integer.parseInt(payJSON.get("orderMoney").toString()));
            // Order number and both amounts come from the top level, not from defaultDataJson.
            order.setOrderMoneyFen(Integer.parseInt(payJSON.get("orderMoneyFen").toString()));
            order.setProductId(getByMultiKeys(defaultJSON, "productId"));
            order.setProductName(getByMultiKeys(defaultJSON, "productName"));
            // Tries productDec, then productDesc, and falls back to the product name when the
            // value found is empty.
            order.setProductDesc(getByMultiKeys(defaultJSON, new String[]{"productDec", "productDesc"}, order.getProductName()));
            order.setUserId(getByMultiKeys(defaultJSON, "userId"));
            order.setServerId(getByMultiKeys(defaultJSON, "serverId"));
            order.setServerName(getByMultiKeys(defaultJSON, new String[]{"serverName"}, "无"));
            order.setRoleId(getByMultiKeys(defaultJSON, "roleId"));
            order.setRoleName(getByMultiKeys(defaultJSON, "roleName"));
            // A non-integer level such as "10a" aborts the payment.
            order.setRoleLevel(Integer.parseInt(getByMultiKeys(defaultJSON, "roleLevel")));

            mActivity.runOnUiThread(() -> {
                Log.d(TAG, "brPlatformPay: " + jsonString);
                mChannel.pay(mActivity, order);
            });
        } catch (Exception e) {
            Toast.makeText(mActivity, "支付失败：读取 JSON 错误", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Returns the first key that getString can read, which coerces numbers to strings, so
     * {"serverId":5} gives "5"; when no key is readable it throws with the JSON and the keys
     * tried.
     */
    private String getByMultiKeys(JSONObject json, String... keys) throws JSONException {
        for (String key : keys) {
            try {
                return json.getString(key);
            } catch (JSONException e) {
                // 尝试下一个 key
            }
        }
        throw new JSONException("Failed to getString from json.\n"
                + "json: " + json.toString() + "\n"
                + "keys: " + Arrays.toString(keys));
    }

    /**
     * Missing keys still throw from the lookup; only an empty result is replaced, for example ""
     * becomes def.
     */
    private String getByMultiKeys(JSONObject json, String[] keys, String def) throws JSONException {
        String result = getByMultiKeys(json, keys);
        return !TextUtils.isEmpty(result) ? result : def;
    }

    @JavascriptInterface
    public void brPlatformSwitchUser(String jsonString) {
        // The JSON argument is ignored; switching user is handled as a plain channel logout.
        mActivity.runOnUiThread(() -> mChannel.logout(mActivity));
    }
}
