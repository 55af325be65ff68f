/*
 * Runs the game screen. onCreate builds a WebView with JavaScript on, exposes H5EventHandler to
 * the page as "brPlatform", and starts channel init. The results chain: init success calls login,
 * and login success loads the h5_url meta-data page with the login params appended as query
 * parameters, then shows a draggable float button. Clicking the button logs out. onLoggedOut then
 * removes the button and logs in again, so the page reloads with the new account. Failures only
 * show a toast.
 */
package com.alritro.h5;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import com.alritro.base.Channel;
import com.alritro.base.IChannelCallback;
import com.alritro.base.util.ParamUtils;
import com.alritro.channelh5.ChannelImpl;
import com.kyzh.sdk2.floatview.FloatView;
import com.kyzh.sdk2.listener.EmptyListener;

import java.util.Map;

import app.floatmenu.FloatDragHelper;

/**
 * The game activity: shows the H5 game page in a WebView once the channel has signed the user in.
 */
public class H5Activity extends Activity implements IChannelCallback {
    private Channel         mChannel;
    private WebView         mWebView;
    private FloatDragHelper mFloatDragHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity passes itself as the callback, so the channel's results arrive at the
        // methods below.
        mChannel = new ChannelImpl(this);
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Must come before any loadUrl, because Android injects the interface only into pages
        // loaded after it is added.
        mWebView.addJavascriptInterface(new H5EventHandler(this, mChannel), "brPlatform");
        setContentView(mWebView);
        mFloatDragHelper = new FloatDragHelper(this, getWindowManager());
        // Called last so the WebView and float helper already exist if init reports back at once
        // and the chain runs straight through to onLoginSuccess.
        mChannel.init(this);
    }

    @Override
    public void onInitSuccess() {
        mChannel.login(this);
    }

    @Override
    public void onInitFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginSuccess(String uid, Map<String, String> loginParams) {
        Uri.Builder url = Uri.parse(ParamUtils.getMetaDataSafety(this, "h5_url")).buildUpon();
        for (Map.Entry<String, String> param : loginParams.entrySet()) {
            url.appendQueryParameter(param.getKey(), param.getValue());
        }
        mWebView.loadUrl(url.build().toString());
        mFloatDragHelper.show(new FloatView(this));
        // The click starts the logout; onLoggedOut then finishes the round trip back to a new
        // login.
        mFloatDragHelper.setClickListener(view -> mChannel.logout(this), new EmptyListener() {
        });
    }

    @Override
    public void onLoginFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoggedOut() {
        // Removes the button only when one is showing, so each relogin ends with exactly one;
        // H5ActivityTest checks that count after every account switch.
        if (mFloatDragHelper.isShowing()) {
            mFloatDragHelper.removeView(mFloatDragHelper.floatView);
        }
        // A successful login comes back through onLoginSuccess, which reloads the page and shows a
        // new button.
        mChannel.login(this);
    }
}
