/*
 * Drives H5Activity end to end under Robolectric with the KyzhLib classes on the test classpath.
 * start() builds the activity, and init and login finish during that call. Helpers read the
 * WebView's last loaded URL, its "brPlatform" object and the newest log line for a tag. Tests call
 * the page's bridge methods directly and fire the listeners KyzhLib keeps in static fields. They
 * also play touch events on the float button while stepping main-looper time. Checks go through
 * loaded URLs, logs, toasts and the views in the window manager.
 */
package com.alritro.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.kyzh.sdk2.floatview.FloatView;
import com.kyzh.sdk2.init.KyzhLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {
    /**
     * Role JSON in single quotes. serverName is empty, and the role test expects it to reach
     * pushRoleInfo as the fixed placeholder shown there.
     */
    private static final String ROLE = "{'defaultDataJson':{'userId':'u1','serverId':'s1','serverName':'',"
            + "'roleId':'r1','roleName':'Hero','roleLevel':'10','roleVip':'1','fightingCapacity':'999',"
            + "'balance':'0','partyName':'','reincarnation':'0','profession':'mage','sex':'1','uploadType':'levelUp'}}";
    /**
     * %s takes the quoted orderMoney, so one template covers both the accepted '6' and the
     * rejected '6.00'.
     */
    private static final String ORDER = "{'brOrderNum':'o1','orderMoney':%s,'orderMoneyFen':600,'defaultDataJson':{"
            + "'productId':'p1','productName':'Gems','productDesc':'','userId':'u1','serverId':'s1',"
            + "'serverName':'S1','roleId':'r1','roleName':'Hero','roleLevel':'10'}}";

    private H5Activity game;
    private WebView webView;

    private void start() {
        game = Robolectric.buildActivity(H5Activity.class).setup().get();
        webView = (WebView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    private H5EventHandler page() {
        return (H5EventHandler) shadowOf(webView).getJavascriptInterface("brPlatform");
    }

    private String url() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    private String lastLog(String tag) {
        // Returns the newest message for the tag. If nothing was logged under it, the list is
        // empty and get(-1) throws.
        return ShadowLog.getLogsForTag(tag).get(ShadowLog.getLogsForTag(tag).size() - 1).msg;
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward and runs every task due by then; idle(0) runs only
        // the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void initAndLoginLoadGamePageWithUidAndToken() {
        start();
        Uri page = Uri.parse(url());
        // The prefix comes from the test manifest's h5_url. The uid and token come from the login
        // params that onLoginSuccess appends.
        assertTrue(url().startsWith("http://localhost:8080/index.html?"));
        assertTrue(page.getQueryParameter("uid").startsWith("guest"));
        assertFalse(page.getQueryParameter("token").isEmpty());
    }

    @Test
    public void emptyAppIdFailsInit() {
        // Blanks 92_app_id in the package's meta-data before start, so init fails. The toast
        // "fail" and the null URL show that login never ran.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData.putString("92_app_id", "");
        start();
        assertEquals("fail", ShadowToast.getTextOfLatestToast());
        assertNull(url());
    }

    @Test
    public void roleReportReachesSdkOrToastsOnBadJson() {
        start();
        page().brPlatformUpdateRole(ROLE);
        // Lists the fields in pushRoleInfo's argument order: name, id, level, fighting capacity,
        // server id, and then the placeholder for the empty server name.
        assertEquals("pushRoleInfo: Hero, r1, 10, 999, s1, 无", lastLog("KyzhLib"));
        assertEquals("success: role", lastLog("ChannelImpl"));

        // Without roleId the JSON read fails, and that failure is reported only by a toast.
        page().brPlatformUpdateRole(ROLE.replace("'roleId':'r1',", ""));
        assertEquals("角色上报失败：读取 JSON 错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payReachesSdkUnpaidOrToastsOnBadMoney() {
        start();
        page().brPlatformPay(String.format(ORDER, "'6'"));
        // paid is false, so KyzhLib reports an error, which shows up as "error: pay".
        assertEquals("startPay: o1, s1, 6, r1, o1, paid=false", lastLog("KyzhLib"));
        assertEquals("error: pay", lastLog("ChannelImpl"));

        page().brPlatformPay(String.format(ORDER, "'6.00'"));
        assertEquals("支付失败：读取 JSON 错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageSwitchAndSdkAccountListenersLogInAgain() {
        start();
        // Three ways the account can change: the page's switch-user call, and the two listeners
        // KyzhLib holds. Each must reload the page with a new uid and token and leave exactly one
        // float button.
        Runnable[] switches = {this::switchFromPageThread,
                () -> KyzhLib.changeAmountListener.success(), () -> KyzhLib.logoffListener.success()};
        for (Runnable switchUser : switches) {
            String before = url();
            switchUser.run();
            assertNotEquals(before, url());
            assertEquals(1, floatViews().size());
        }
    }

    /** The page calls in on the WebView's JavaScript thread, not the UI thread. */
    private void switchFromPageThread() {
        // Runs the bridge call on a worker thread and joins it. idle(0) then runs whatever that
        // call posted to the main thread.
        Thread bridge = new Thread(() -> page().brPlatformSwitchUser("{}"));
        bridge.start();
        try {
            bridge.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle(0);
    }

    private List<View> floatViews() {
        ShadowWindowManagerImpl windows = Shadow.extract(game.getWindowManager());
        // Keeps only the FloatView instances among all views held by the shadow window manager.
        return windows.getViews().stream().filter(view -> view instanceof FloatView).collect(Collectors.toList());
    }

    private boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Builds an event that starts at the current uptime with meta state 0 and sends it
        // straight to the view; returns whether the view handled it.
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void floatButtonSnapsFadesSlidesComesBackAndClicks() {
        start();
        // Lets anything posted for the newly shown button run before it is touched.
        idle(100);
        View button = floatViews().get(0);
        String page = url();

        // A press, a 100 ms hold and a drag to x=250 are expected to snap the window to x 320 or
        // more. The URL must stay the same, so a drag does not count as a click.
        touch(button, MotionEvent.ACTION_DOWN, 45, 160);
        idle(100);
        touch(button, MotionEvent.ACTION_MOVE, 250, 200);
        touch(button, MotionEvent.ACTION_UP, 250, 200);
        idle(10);
        int x = ((WindowManager.LayoutParams) button.getLayoutParams()).x;
        assertTrue(x >= 320);
        assertEquals(page, url());

        // After 4 s without touches the button has faded to 0.7 alpha but not moved. Three more
        // seconds slide it 60 px to the right.
        idle(4000);
        assertEquals(0.7f, button.getAlpha(), 0f);
        assertEquals(0f, button.getTranslationX(), 0f);
        idle(3000);
        assertEquals(60f, button.getTranslationX(), 0f);

        // A touch on the slid-out button brings it straight back to translation 0, and the release
        // counts as a click, so logout and relogin load a new URL.
        touch(button, MotionEvent.ACTION_DOWN, 400, 200);
        assertEquals(0f, button.getTranslationX(), 0f);
        touch(button, MotionEvent.ACTION_UP, 400, 200);
        idle(10);
        assertNotEquals(page, url());
    }
}
