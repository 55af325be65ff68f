/*
 * Keeps a floating view in an overlay window that the user can drag and that snaps to the nearer
 * screen side, then fades and slides mostly past that side when left alone. show adds the view and
 * starts a timed chain on a main-thread handler: message 1 records the side and queues message 0
 * after 3 s, message 0 fades the view and queues message 3 after another 3 s, and message 3 slides
 * the view out. onTouch breaks the chain on press, turns on dragging through message 2 after 100
 * ms, moves the window while dragging, and on release snaps to a side and restarts the chain if
 * the finger moved.
 */
package app.floatmenu;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.kyzh.sdk2.floatview.FloatView;
import com.kyzh.sdk2.listener.EmptyListener;

public class FloatDragHelper implements View.OnTouchListener, Handler.Callback {

    public static final String TAG = "a";

    /**
     * Set by show and cleared by removeView; isShowing returns it.
     */
    public volatile boolean attached   = false;
    public volatile boolean dragging   = false;

    /**
     * True while the view is shifted past the edge by message 3, and also set by removeView; the
     * next press shifts the view back and clears it.
     */
    public boolean          docked      = false;

    /**
     * Picks the slide direction in message 3; message 1 sets it from x, and moves set it from the
     * view's centre.
     */
    public boolean onLeftEdge = true;

    public final Handler handler;

    public final WindowManager windowManager;

    public final WindowManager.LayoutParams layoutParams;

    public FloatView floatView;

    public EmptyListener emptyListener;

    /**
     * Monitor that serialises adding and removing the view.
     */
    public byte[] lock = new byte[0];

    /**
     * Window position at the press, compared at release with the snapped position to tell a tap
     * from a drag.
     */
    public Point lastPosition = new Point();

    /**
     * Raw screen coordinates of the press; any difference at release restarts the hide chain.
     */
    public float downRawX ;
    public float downRawY ;

    public float upRawX ;
    public float upRawY ;

    public FloatDragHelper(Context context, WindowManager windowManager) {
        this.windowManager = windowManager;
        this.layoutParams = new WindowManager.LayoutParams();
        // Bound to the main looper with this as callback, so every message below runs on the UI
        // thread, where the view may be changed.
        handler = new Handler(Looper.getMainLooper(), this);
        initLayoutParams();
    }

    public void initLayoutParams() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        layoutParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = 0;
        // With LEFT|TOP gravity, x and y are offsets from the top-left corner; a 2000 px tall
        // screen puts the view 500 px down on the left side.
        layoutParams.y = screenHeight/4;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void setClickListener(View.OnClickListener listener, EmptyListener emptyListener){
        // Only takes effect after show has set floatView; otherwise both listeners are dropped.
        if (floatView != null && emptyListener != null) {
            this.emptyListener = emptyListener;
            floatView.setOnClickListener(listener);
        }
    }

    public void removeView(View view) {
        synchronized(lock) {
            docked = true;
            // Clears any slide offset so a later show starts with the view fully visible.
            floatView.setTranslationX(0);
            windowManager.removeView(view);
            attached = false;
        }
    }

    public void show(FloatView floatView) {
        showWithTimeout(floatView, 1000);
    }

    public void showWithTimeout(FloatView floatView, long timeout) {
        synchronized(lock) {
            this.floatView = floatView;
            floatView.setOnTouchListener(this);
            // The same layoutParams object is later changed by onTouch and passed back to
            // updateViewLayout.
            windowManager.addView(this.floatView, layoutParams);
            this.attached = true;
        }
        // Starts the hide chain with message 1 once the timeout passes, 1000 ms when called
        // through show.
        handler.sendMessageDelayed(handler.obtainMessage(1), timeout);
    }

    public boolean isShowing() {
        return attached;
    }

    /**
     * Restarts the chain from message 1 after 1 s, as a release after a drag does.
     */
    public void scheduleDock() {
        handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
    }

    // 0: fade the view, 1: record which edge it sits on, 2: allow dragging, 3: hide it partly beyond the edge
    @Override
    public boolean handleMessage(Message message) {
        // floatView must already be set by show, since its width is read before the switch;
        // integer division makes a 100 px wide view give 33 * 2 = 66.
        int viewWidth = this.floatView.getMeasuredWidth();
        int slideDistance = viewWidth / 3 * 2;
        switch (message.what) {
            case 0: {
                floatView.setAlpha(0.7f);
                Log.e(TAG, "handleMessage: 0");
                handler.sendMessageDelayed(handler.obtainMessage(3), 3000);
                return true;
            }
            case 1: {
                Log.e(TAG, "handleMessage:1");
                // After a release x is either 0 or the right-hand value, so any positive x means
                // the right side.
                if(layoutParams.x>0){
                    Log.e(TAG, "handleMessage:4");
                    onLeftEdge= false;
                }else{
                    Log.e(TAG, "handleMessage:5---"+layoutParams.x);
                    onLeftEdge = true;
                }

                // Dropping pending 1 and 0 before queuing 0 keeps a single chain running when
                // message 1 is sent more than once.
                this.handler.removeMessages(1);
                this.handler.removeMessages(0);
                handler.sendMessageDelayed(handler.obtainMessage(0), 3000);
                return true;
            }
            case 2: {
                Log.e(TAG, "handleMessage:2");
                break;
            }
            case 3: {
                docked = true;
                if (onLeftEdge) {
                    // A 90 px wide view shifts 60 px left, leaving 30 px on screen.
                    floatView.setTranslationX(-slideDistance);
                } else {
                    floatView.setTranslationX(slideDistance);
                }
                break;
            }
            default: {
                return true;
            }
        }

        // Reached only from cases 2 and 3, which break out of the switch.
        dragging = true;
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Brings a slid-out view back before it can be dragged.
                if (docked) {
                    floatView.setTranslationX(0);
                    docked = false;
                }
                handler.removeMessages(1);
                handler.removeMessages(0);
                handler.removeMessages(2);
                // Moves only reposition the window once message 2 has run, 100 ms after the press;
                // message 3 is left queued until release.
                handler.sendEmptyMessageDelayed(2, 100);
                lastPosition.x = layoutParams.x;
                lastPosition.y = layoutParams.y;

                downRawX = event.getRawX();
                downRawY = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                Log.e(TAG, "onTouch: 1111111");
                if (dragging) {
                    int halfViewWidth = view.getMeasuredWidth() / 2;
                    // Centres the view under the finger.
                    layoutParams.x = (int) event.getRawX() - halfViewWidth;
                    layoutParams.y = (int) event.getRawY() - view.getMeasuredHeight() / 2;
                    windowManager.updateViewLayout(floatView, layoutParams);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                    int screenWidth = displayMetrics.widthPixels;
                    // With a 1080 px wide screen and a 120 px view at x = 400, the centre 460 is
                    // at most 540, so the left side is chosen.
                    if (layoutParams.x + halfViewWidth <= screenWidth / 2) {
                        onLeftEdge = true;
                    } else {
                        onLeftEdge = false;
                    }

                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Cancels a pending slide so a touched view does not hide under the finger.
                handler.removeMessages(3);

                upRawX = event.getRawX();
                upRawY = event.getRawY();

                float distanceX = Math.abs(upRawX - downRawX);
                float distanceY = Math.abs(upRawY - downRawY);

                // A tap with no movement at all does not restart the hide chain.
                if(distanceX != 0 || distanceY != 0 ){
                    handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
                }

                handler.removeMessages(2);
                dragging = false;
                DisplayMetrics displayMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                int screenWidth = displayMetrics.widthPixels;
                if (layoutParams.x + view.getMeasuredWidth()/2 <= screenWidth / 2){
                    layoutParams.x = 0;
                }else{
                    // Puts x at the larger of screen width and height for the right side.
                    layoutParams.x = Math.max(screenWidth, displayMetrics.heightPixels);
                }
                windowManager.updateViewLayout(this.floatView, layoutParams);
                int deltaX = Math.abs(this.lastPosition.x - layoutParams.x);
                int deltaY = Math.abs(this.lastPosition.y - layoutParams.y);
                // Returning true consumes the release so the view's click handling does not run; a
                // press at (0, 300) released after a drag back to the left side at y = 303 gives
                // deltas of 0 and 3, so the click still fires.
                if (deltaX >= 5 || deltaY >= 5) {
                    return true;
                }
                break;
            }
        }
        return false;
    }
}
