/*
 * A floating icon view with two text labels that show a new-message tip beside the icon. The view
 * is shared through a static instance so other classes can update the one in the window. The
 * icon's image comes from the side it is docked on and from whether NewMsgNotice has any gift,
 * coupon or system flag set. A set flag picks the red variant. showNewMsgTip stores the tip text,
 * and showLeftStyle and showRightStyle later move that text to the label on the matching side.
 * hideNewMsgTip clears the text and picks the edge icon from FloatWindowUtils.isLeftDirection().
 */
package com.sdk.tysdk.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.tysdk.bean.NewMsgNotice;
import com.sdk.tysdk.db.shareprefreneces.PreferencesUtils;
import com.sdk.tysdk.utils.FloatWindowUtils;
import com.sdk.tysdk.utils.Ry;

public final class FloatWindowView extends FrameLayout {
    private final int sLeftIconResId = Ry.drawable.tysdkn_pull_left_;
    private final int sRightIconResId = Ry.drawable.tysdkn_pull_right_;
    private final int sIconResId = Ry.drawable.tysdkn_floating_view_icon_norma;
    private final int sLeftRedIcon = Ry.drawable.tysdkn_pull_left_red;
    private final int sRightRedIcon = Ry.drawable.tysdkn_pull_right_red;
    private final int sMsgIconResId = Ry.drawable.tysdkn_floating_view_icon_norma_red;
    private final int tv_righte_bg = Ry.drawable.tysdkn_tv_righte_bg;
    private final int tv_left_bg = Ry.drawable.tysdkn_tv_left_bg;
    /**
     * One params object shared by setMargin and the style methods; each of them writes leftMargin
     * and reapplies it to the icon.
     */
    private RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    private ImageView mFloatIcon, mYyyIcon;
    private TextView tvFloatText, tvRightFloat;
    private Context mContext;
    /**
     * Remembered tip text; empty or null means the style methods hide both labels.
     */
    private String textContent;
    /**
     * Single shared instance handed out by getInstance and used by the notice runner and the
     * window manager.
     */
    private static FloatWindowView windowView;

    private FloatWindowView(Context context) {
        this(context, null);
    }


    public static FloatWindowView getInstance(Context context) {
        // A view made for another activity is kept only while it shows in a window.
        if (windowView == null || windowView.mContext != context && !windowView.isAttachedToWindow()) {
            windowView = new FloatWindowView(context);
        }

        return windowView;
    }

    public FloatWindowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatWindowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates the layout into this frame itself; the icon, the extra icon and both labels are
        // looked up here once.
        View local_view = inflater.inflate(Ry.layout.tysdkn_customview_float_window, this);
        this.mFloatIcon = (ImageView) local_view.findViewById(Ry.id.tysdkn_customview_float_window_icon);
        this.mYyyIcon = (ImageView) local_view.findViewById(Ry.id.tysdkn_yyy_icon);
        tvFloatText = (TextView) local_view.findViewById(Ry.id.tysdkn_float_tv_text);
        tvRightFloat = (TextView) local_view.findViewById(Ry.id.tysdkn_float_right_tv_text);
    }

    /**
     * 设置图标
     */
    public void setImageResource() {
        if (this.mFloatIcon != null) {
            // Any one of the three notice flags is enough to show the red icon.
            if (!NewMsgNotice.getInstance().isGiftMsg() && !NewMsgNotice.getInstance().isCouponMsg() && !NewMsgNotice.getInstance().isSystemMsg()) {
                this.mFloatIcon.setImageResource(sIconResId);
                Log.w("TYYSDK", "gamePacke :  :");
            } else {
                //小红点
                this.mFloatIcon.setImageResource(sMsgIconResId);
                Log.w("TYYSDK", "gamePacke :  : red");
            }
            // Full alpha undoes the 0.7 dim applied by the window manager after docking.
            this.setAlpha(1.0F);
        }
    }

    public void setLeftImageResource() {
        if (this.mFloatIcon != null) {
            if (!NewMsgNotice.getInstance().isGiftMsg() && !NewMsgNotice.getInstance().isCouponMsg() && !NewMsgNotice.getInstance().isSystemMsg()) {
                this.mFloatIcon.setImageResource(sLeftIconResId);
            } else {
                //小红点
                this.mFloatIcon.setImageResource(sLeftRedIcon);
            }
        }
    }

    public void setRightImageResource() {

        if (this.mFloatIcon != null) {
            if (!NewMsgNotice.getInstance().isGiftMsg() && !NewMsgNotice.getInstance().isCouponMsg() && !NewMsgNotice.getInstance().isSystemMsg()) {
                this.mFloatIcon.setImageResource(sRightIconResId);

            } else {
                //小红点
                this.mFloatIcon.setImageResource(sRightRedIcon);
            }
        }
    }

    public void showOrCloseYyyIcon() {
        // The extra icon shows only while PreferencesUtils.isFirst returns true for this context.
        if (PreferencesUtils.isFirst(mContext)) {
            mYyyIcon.setVisibility(VISIBLE);
        } else {
            mYyyIcon.setVisibility(GONE);
        }
    }

    public void showNewMsgTip(String msg) {

        // Stores the text even before a side is chosen, so the next showLeftStyle or
        // showRightStyle moves it to the right label.
        if (tvFloatText == null || tvRightFloat == null) return;
        textContent = msg;
        tvFloatText.setText(msg);
        tvFloatText.setVisibility(View.VISIBLE);
        setImageResource();
    }

    public void hideNewMsgTip() {

        if (tvFloatText == null || tvRightFloat == null) return;
        // Clearing the text makes later style calls keep both labels hidden.
        textContent = "";
        tvFloatText.setVisibility(View.GONE);
        tvRightFloat.setVisibility(View.GONE);
        if (FloatWindowUtils.isLeftDirection()) {
            //左侧
            setLeftImageResource();
        } else {
            //右侧
            setRightImageResource();
        }
    }


    /**
     * 设置图标左边界
     */

    public void setMargin(int margin) {
        params.leftMargin = margin;
        mFloatIcon.setLayoutParams(params);
    }

    public void showLeftStyle() {
        showLeftOrRightStyle(VISIBLE, GONE, 0);
    }

    public void showRightStyle() {
        showLeftOrRightStyle(GONE, VISIBLE, 180);
    }

    private void showLeftOrRightStyle(int leftTvVisible, int rightTvVisible, int margin) {
        // Left style uses a margin of 0 and right style 180 px; both are applied here before the
        // label checks below.
        params.leftMargin = margin;
        mFloatIcon.setLayoutParams(params);


        if (leftTvVisible == VISIBLE) {//左侧
            if (!TextUtils.isEmpty(textContent)) {
                tvFloatText.setText(textContent);
                tvRightFloat.setBackgroundResource(tv_left_bg);
                tvFloatText.setVisibility(leftTvVisible);

            } else {
                tvFloatText.setVisibility(GONE);
                // With no text the shared params margin is set back to 0 after it was applied
                // above.
                params.leftMargin = 0;

            }

            tvRightFloat.setVisibility(rightTvVisible);

        } else {//右侧
            // The right label takes the stored text only on the right side; the left label is
            // hidden in both cases.
            if (!TextUtils.isEmpty(textContent)) {
                tvRightFloat.setText(textContent);
                tvRightFloat.setVisibility(rightTvVisible);
                tvRightFloat.setBackgroundResource(tv_righte_bg);
                tvFloatText.setVisibility(leftTvVisible);

            } else {
                tvRightFloat.setVisibility(leftTvVisible);
                params.leftMargin = 0;

            }
            tvFloatText.setVisibility(leftTvVisible);
        }


    }

}
