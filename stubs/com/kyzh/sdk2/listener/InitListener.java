// Stand-in for the channel SDK's listener of the same name (the real SDK is not available here).
package com.kyzh.sdk2.listener;

public interface InitListener {
    void success();

    void error();
}
