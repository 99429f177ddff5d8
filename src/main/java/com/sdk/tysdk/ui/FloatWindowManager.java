/*
 * Places a FloatWindowView in a WindowManager window and drives its drag, edge snapping and fade
 * through a main-looper Handler. Adding the view schedules an adsorb message. The adsorb message
 * picks the left or right icon style from the window's x, then schedules a hide message. The hide
 * message dims the view to 0.7 alpha. A touch down cancels pending adsorb and hide messages and
 * starts a 100 ms timer, and only once it fires do move events drag the window. Releasing snaps
 * the window to the nearer side and schedules adsorb again. One LayoutParams object holds the
 * position shared by touch handling and the handler.
 */
package com.sdk.tysdk.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public final class FloatWindowManager implements
        View.OnTouchListener, Handler.Callback {

    private final static String TAG = FloatWindowManager.class.getSimpleName();

    // 触发显示半透明的时间
    private final static int MAX_SHOW_TIMEOUT = 3 * 1000;
    // 移动的最大偏移值
    private final static int MAX_OFFSET = 5;
    // 吸附边缘的最大时间
    private final static int MAX_ADSORB_EDGE_TIMEOUT = 1 * 1000;
    /**
     * Single params object for the window; touch events write x and y into it, and the adsorb step
     * reads x to choose a side.
     */
    private final WindowManager.LayoutParams mLayoutParams;
    private final WindowManager mWindowManager;
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread posts.
     */
    private final Handler mHandler;
    private FloatWindowView mWindowView;
    private Context mContext;
    private Point mOldPoint = new Point();
    // 是否激活
    private volatile boolean isActivated = true;

    private volatile boolean isAddedWindow = false;

    /**
     * Becomes true only when MSG_START_MOVE_WINDOW fires, 100 ms after a touch down, so short taps
     * never move the window.
     */
    private volatile boolean isCanMove = false;

    /**
     * True while docked at the left edge (x of 0 at the last adsorb), false at the right.
     */
    private boolean isLeftOrRight = true;

    private static final int MSG_HIDE_FLOAT_WINDOW = 0;
    private static final int MSG_ADSORB_FLOAT_WINDOW = 1;
    private static final int MSG_START_MOVE_WINDOW = 2;
    private static final int MAX_START_MOVE_TIMEOUT = 100;

    /**
     * A zero-length array used only as the monitor for adding and removing the view.
     */
    private byte[] mLock = new byte[0];

    public FloatWindowManager(Context context, WindowManager windowManager) {
        mContext = context;
        mWindowManager = windowManager;
        mLayoutParams = new WindowManager.LayoutParams();
        mHandler = new Handler(Looper.getMainLooper(), this);
        initWindowManagerValues();
    }

    /**
     * 初始化 WindowManager 的参数
     */
    void initWindowManagerValues() {
        DisplayMetrics metric = new DisplayMetrics();
        // 获取屏幕信息
        mWindowManager.getDefaultDisplay().getMetrics(metric);
        int screenHeight = metric.heightPixels;

        // 设置window type
        this.mLayoutParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
        // 设置图片格式，效果为背景透明
        this.mLayoutParams.format = PixelFormat.TRANSLUCENT;
        // 不获取焦点，也就是不阻止其他视图获取焦点；窗口布局在整个屏幕内
        this.mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        // 调整悬浮窗显示的停靠位置为左侧置顶
        this.mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        // 以屏幕左上角为原点，设置x、y初始值，相对于gravity
        mLayoutParams.x = 0;
        // Starts a quarter of the way down the screen; a 1920 px tall display gives y = 480.
        mLayoutParams.y = screenHeight / 4;


        // 设置悬浮窗口长宽数据
        this.mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        this.mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Acts only after addWindowView has set mWindowView; before that the listener is silently
     * dropped.
     */
    public void setOnClickListener(View.OnClickListener onclicklistener) {
        if (this.mWindowView != null) {
            this.mWindowView.setOnClickListener(onclicklistener);
            this.mWindowView.showOrCloseYyyIcon();
        }
    }

    public void addWindowView(FloatWindowView window_view) {
        addWindowView(window_view, MAX_ADSORB_EDGE_TIMEOUT);
    }

    /**
     * The adsorb message is scheduled after the lock is released and fires adsorb_edge_timeout ms
     * later, 1000 by default.
     */
    public void addWindowView(FloatWindowView window_view,
                              long adsorb_edge_timeout) {
        synchronized (mLock) {
            this.mWindowView = window_view;

            // 为当前view添加触摸监听
            this.mWindowView.setOnTouchListener(this);

            this.mWindowManager.addView(this.mWindowView, this.mLayoutParams);
            isAddedWindow = true;
        }

        Message msg = this.mHandler.obtainMessage(MSG_ADSORB_FLOAT_WINDOW);
        mHandler.sendMessageDelayed(msg, adsorb_edge_timeout);
    }

    /**
     * Removes the view passed in, which need not be the one stored by addWindowView.
     */
    public void removeWindowView(View window_view) {
        synchronized (mLock) {
            this.mWindowManager.removeView(window_view);
            isAddedWindow = false;
        }
    }

    public boolean isAddedWindow() {
        return isAddedWindow;
    }

    /**
     * Read-and-reset: each call returns the current state and leaves it true, so a second call in
     * a row always returns true.
     */
    public final boolean isActivated() {
        boolean result = this.isActivated;
        // 读取后重置为激活状态
        this.isActivated = true;
        return result;
    }

    public void clearAllMessage() {
        mHandler.removeMessages(MSG_ADSORB_FLOAT_WINDOW);
        mHandler.removeMessages(MSG_HIDE_FLOAT_WINDOW);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels a pending snap or fade so the window stays fully visible
                // while held.
                clearAllMessage();
                mHandler.removeMessages(MSG_START_MOVE_WINDOW);
                mHandler.sendEmptyMessageDelayed(MSG_START_MOVE_WINDOW,
                        MAX_START_MOVE_TIMEOUT);
                // 取出当前Window的位置信息
                this.mOldPoint.x = this.mLayoutParams.x;
                this.mOldPoint.y = this.mLayoutParams.y;

                // Resets the icon to the centred style at full alpha, undoing a earlier dim.
                this.mWindowView.setImageResource();
                break;
            case MotionEvent.ACTION_MOVE:
                // Move events before the start-move timer fires fall through and the window stays
                // put.
                if (isCanMove) {
                    int local_width = v.getMeasuredWidth() / 2;
                    int local_height = v.getMeasuredHeight() / 2;
                    // 以手指位置为中心计算窗口位置
                    this.mLayoutParams.x = (int) event.getRawX() - local_width;
                    this.mLayoutParams.y = (int) event.getRawY() - local_height;
                    mWindowManager.updateViewLayout(this.mWindowView, this.mLayoutParams);

                    if (this.mWindowView != null) {
                        this.mWindowView.showOrCloseYyyIcon();
                    }

                    return false;
                }
                break;
            case MotionEvent.ACTION_UP: {
                this.mHandler.removeMessages(MSG_START_MOVE_WINDOW);
                isCanMove = false;

                DisplayMetrics metric = new DisplayMetrics();
                // 获取屏幕信息
                this.mWindowManager.getDefaultDisplay().getMetrics(metric);
                final int screen_width = metric.widthPixels;

                final int local_width = v.getMeasuredWidth();
                final int local_x = mLayoutParams.x + local_width / 2;

                // Snaps by the view's centre: on a 1080 px wide screen, a 100 px view at x = 500
                // has centre 550, past 540, so it goes right.
                if (local_x <= screen_width / 2) {
                    this.mLayoutParams.x = 0;
                } else {
                    final int screen_height = metric.heightPixels;
                    // The larger of width and height gives an x at or beyond the right edge in
                    // either orientation.
                    this.mLayoutParams.x = Math.max(screen_width, screen_height);
                }
                this.mWindowManager.updateViewLayout(this.mWindowView, this.mLayoutParams);

                Message msg = this.mHandler.obtainMessage(MSG_ADSORB_FLOAT_WINDOW);
                mHandler.sendMessageDelayed(msg, MAX_ADSORB_EDGE_TIMEOUT);

                // 移动距离超出偏移阈值时，更新当前的激活状态
                int offset_x = Math.abs(this.mOldPoint.x - this.mLayoutParams.x);
                int offset_y = Math.abs(this.mOldPoint.y - this.mLayoutParams.y);
                if (offset_x >= MAX_OFFSET || offset_y >= MAX_OFFSET) {
                    this.isActivated = true;
                }
                // Returning true consumes the release after a drag of 5 px or more on either axis,
                // so the click listener does not fire.
                return (offset_x >= MAX_OFFSET || offset_y >= MAX_OFFSET);
            }
        }

        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Fires MAX_SHOW_TIMEOUT after an adsorb and dims the docked view.
            case MSG_HIDE_FLOAT_WINDOW:
                this.mWindowView.setAlpha(0.7F);
                this.isActivated = false;
                break;
            case MSG_ADSORB_FLOAT_WINDOW:
                this.isActivated = false;

                // Any x above 0 counts as docked right, so only an exact 0 picks the left style.
                if (this.mLayoutParams.x > 0) {
                    this.mWindowView.setRightImageResource();

                    FloatWindowView.getInstance(mContext).showRightStyle();

                    isLeftOrRight = false;
                } else {
                    FloatWindowView.getInstance(mContext).showLeftStyle();
                    this.mWindowView.setLeftImageResource();
                    isLeftOrRight = true;
                }

                // Clears duplicates before scheduling, so only one dim is pending after each
                // adsorb.
                this.mHandler.removeMessages(MSG_ADSORB_FLOAT_WINDOW);
                this.mHandler.removeMessages(MSG_HIDE_FLOAT_WINDOW);
                msg = this.mHandler.obtainMessage(MSG_HIDE_FLOAT_WINDOW);
                mHandler.sendMessageDelayed(msg, MAX_SHOW_TIMEOUT);

                break;
            case MSG_START_MOVE_WINDOW:
                isCanMove = true;
                break;
        }

        // Every message, known or not, is reported as handled.
        return true;
    }

    public boolean isLeftOrRight() {
        return isLeftOrRight;
    }
}
