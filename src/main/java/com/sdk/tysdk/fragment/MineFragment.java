/*
 * Shows the signed-in user's account page and sends taps on its rows to other pages or to the
 * event bus. onCreateView inflates the layout and calls initView. initView binds the views and
 * paints them from TYAppService's static fields through setuserinfo, then getUserInfo fetches
 * fresh user data; on success it overwrites TYAppService.tyuserinfo and repaints. The real-name
 * and bind-phone taps set isRefresh, so the next UpdateMineEvent reloads user info once. Any
 * PropertyChangeEvent requests the pay account and then repaints.
 */
package com.sdk.tysdk.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.tysdk.TYEvent.Subscribe;
import com.sdk.tysdk.TYEvent.TYEvent;
import com.sdk.tysdk.TYEvent.ThreadMode;
import com.sdk.tysdk.bean.NewInitSdkBean;
import com.sdk.tysdk.bean.NewZJInfo;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.bean.TYUserInfo;
import com.sdk.tysdk.db.shareprefreneces.PreferencesUtils;
import com.sdk.tysdk.event.AutoLoginEvent;
import com.sdk.tysdk.event.PropertyChangeEvent;
import com.sdk.tysdk.event.SwitchUserEvent;
import com.sdk.tysdk.event.UpdateMineEvent;
import com.sdk.tysdk.handle.NetHandler;
import com.sdk.tysdk.interfaces.MineFragActionListener;
import com.sdk.tysdk.interfaces.NetCallBack;
import com.sdk.tysdk.interfaces.NewNetCallBack;
import com.sdk.tysdk.interfaces.OnFragJumpListener;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.ui.view.ImageViewPlus;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.Config;
import com.sdk.tysdk.utils.HttpUtils;
import com.sdk.tysdk.utils.Ry;
import com.tygrm.sdk.TYRUtils;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class MineFragment extends NewBaseF {
    /**
     * Tag for every Log call in this class.
     */
    public final static String TAG = MineFragment.class.getSimpleName();

    /**
     * 用户名称
     */
    TextView tysdkn_tv_mine_user_name;
    /**
     * 昵称
     */
    TextView tysdkn_tv_mine_nick_name;
    /**
     * 头像
     */
    ImageViewPlus tysdkn_user_img;
    /**
     * 游币
     */
    TextView tysdkn_tv_mine_my_yu_bi;
    /**
     * Layout whose background setBackground swaps to match the user's member level.
     */
    RelativeLayout tysdkn_layout_member_lable;
    /**
     * 余额
     */
    TextView tysdkn_tv_mine_my_balance;
    /**
     * 我的积分
     */
    private TextView tysdkn_tv_my_integral;
    /**
     * 版本号
     */
    private TextView tysdkn_tv_sdk_version;
    /**
     * 绑定手机
     */
    RelativeLayout tysdkn_rl_bind_phone;
    /**
     * 实名认证
     */
    RelativeLayout tysdkn_rl_real_name;
    /**
     * 我的小号
     */
    RelativeLayout tysdkn_rl_my_xiaohao;
    /**
     * 修改支付密码
     */
    RelativeLayout tysdkn_rl_alter_pay_password;
    /**
     * 修改密码
     */
    RelativeLayout tysdkn_rl_alert_login_password;
    /**
     * 自动登录
     */
    RelativeLayout tysdkn_rl_self_motion_login;
    /**
     * 切换账号
     */
    RelativeLayout tysdkn_rl_switch_account;
    /**
     * 自动登录
     */
    CheckBox tysdkn_cb_self_auto_login;
    /**
     * 绑定手机提示
     */
    TextView tysdkn_tv_bind_phone_hint;
    /**
     * 实名认证提示
     */
    TextView tysdkn_tv_real_name_hint;

    /**
     * VIP badge, visible when the member level is above zero and gone otherwise.
     */
    ImageView tysdkn_img_new_vip;
    /**
     * 查询消费记录
     */
    RelativeLayout tysdkn_rl_my_consume_log;

    /** For the system when it recreates the page; NewBaseF takes the listener from the activity. */
    public MineFragment() {
        this(null, null);
    }

    /**
     * The constructor takes listeners instead of a Bundle, which is why ValidFragment lint is
     * suppressed.
     */
    public MineFragment(MineFragActionListener actionListener, OnFragJumpListener onFragJumpListener) {
        super(onFragJumpListener);
        this.actionListener = actionListener;
    }


    /**
     * Orientation changes need no relayout here, so the override is empty.
     */
    @Override
    void onScreenOrientationChange(boolean screenOrientation) {

    }

    /**
     * The arguments Bundle stays empty because the listeners go through the constructor; an
     * instance rebuilt through the no-arg constructor has a null actionListener.
     */
    public static MineFragment newInstance(MineFragActionListener actionListener, OnFragJumpListener onFragJumpListener) {
        Bundle args = new Bundle();

        MineFragment fragment = new MineFragment(actionListener, onFragJumpListener);
        fragment.setArguments(args);
        return fragment;
    }

    private MineFragActionListener actionListener;
    /**
     * Kept so setuserinfo can remove the previous watcher before adding a new one.
     */
    private TextWatcher bindPhoneHintWatcher;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout_ attributes on the inflated root are not applied against
        // the container.
        View view = inflater.inflate(Ry.layout.tysdkn_fragment_mine, null, false);
        initView(view);

        // Any positive stored time passes true to setMsgRedDis; zero or a negative value passes
        // false.
        long tradTime = TYRUtils.getIsBlockNewMsgTime(getActivity().getApplicationContext(), "newDiscountTradTime");//取交易折扣
        if (tradTime > 0) {
            //有更新
            setMsgRedDis(true);
        } else {
            //没有更新
            setMsgRedDis(false);
        }

        return view;
    }

    public void setMsgRedDis(boolean isShow) {
    }


    /**
     * The views must all be bound before setuserinfo runs, because it writes into them.
     */
    private void initView(View view) {
        tysdkn_tv_bind_phone_hint = (TextView) view.findViewById(Ry.id.tysdkn_tv_bind_phone_hint);
        tysdkn_tv_real_name_hint = (TextView) view.findViewById(Ry.id.tysdkn_tv_real_name_hint);
        tysdkn_tv_mine_user_name = (TextView) view.findViewById(Ry.id.tysdkn_tv_mine_user_name);
        tysdkn_tv_mine_nick_name = (TextView) view.findViewById(Ry.id.tysdkn_tv_mine_nick_name);
        tysdkn_user_img = (ImageViewPlus) view.findViewById(Ry.id.tysdkn_user_img);
        tysdkn_tv_mine_my_yu_bi = (TextView) view.findViewById(Ry.id.tysdkn_tv_mine_my_yubi);
        tysdkn_layout_member_lable = (RelativeLayout) view.findViewById(Ry.id.tysdkn_layout_member_lable);
        tysdkn_tv_mine_my_balance = (TextView) view.findViewById(Ry.id.tysdkn_tv_mine_my_balance);
        tysdkn_tv_my_integral = (TextView) view.findViewById(Ry.id.tysdkn_tv_my_integral);
        tysdkn_tv_sdk_version = (TextView) view.findViewById(Ry.id.tysdkn_tv_sdk_version);
        tysdkn_rl_bind_phone = (RelativeLayout) view.findViewById(Ry.id.tysdkn_rl_bind_phone);
        tysdkn_rl_real_name = (RelativeLayout) view.findViewById(Ry.id.tysdkn_rl_real_name);
        tysdkn_rl_my_xiaohao = (RelativeLayout) view.findViewById(Ry.id.tysdkn_rl_my_xiaohao);
        tysdkn_rl_alter_pay_password = (RelativeLayout) view.findViewById(Ry.id.tysdkn_rl_alter_pay_password);
        tysdkn_rl_alert_login_password = (RelativeLayout) view.findViewById(Ry.id.tysdkn_rl_alert_login_password);
        tysdkn_rl_self_motion_login = (RelativeLayout) view.findViewById(Ry.id.tysdkn_rl_self_motion_login);
        tysdkn_rl_switch_account = (RelativeLayout) view.findViewById(Ry.id.tysdkn_rl_switch_account);
        tysdkn_cb_self_auto_login = (CheckBox) view.findViewById(Ry.id.tysdkn_cb_self_auto_login);
        tysdkn_img_new_vip = (ImageView) view.findViewById(Ry.id.tysdkn_img_new_vip);
        tysdkn_rl_my_consume_log = (RelativeLayout) view.findViewById(Ry.id.tysdkn_rl_my_consume_log);
        // The checkbox state is restored before setListener attaches its change listener, so
        // restoring it posts no AutoLoginEvent.
        boolean isNeedAuto = PreferencesUtils.getisShowQuikLogin(getActivity());
        tysdkn_cb_self_auto_login.setChecked(isNeedAuto);

        tysdkn_tv_sdk_version.setText(Config.SDKVER);
        Log.d(TAG, "initView");
        // Cached values are painted first; getUserInfo repaints when the server answers.
        setuserinfo();
        getUserInfo();
        setListener();
    }

    private void setListener() {
        //切换账号
        tysdkn_rl_switch_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TYEvent.getDefault().post(new SwitchUserEvent());
            }
        });

        //自动登录
        tysdkn_cb_self_auto_login.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every change to the check state posts the new value, whether the user or code
                // made the change.
                TYEvent.getDefault().post(new AutoLoginEvent(isChecked));
            }
        });
        //我的小号
        tysdkn_rl_my_xiaohao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onJump(null, AddIDFragment.TAG, "");
            }
        });
        //修改密码
        tysdkn_rl_alert_login_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onJump(WebViewFragment.newInstance(changePwdUrl, "修改密码", onFragJumpListener),WebViewFragment.TAG,"");

            }
        });
        //实名认证
        tysdkn_rl_real_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flags a reload of user info on the next UpdateMineEvent, because the web page
                // may change the verification status.
                isRefresh = true;
                onJump(WebViewFragment.newInstance(realNameUrl, "实名认证", onFragJumpListener),WebViewFragment.TAG,"");
            }
        });
        //绑定手机
        tysdkn_rl_bind_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRefresh = true;
                // Only this row keeps its WebViewFragment in a field; the other rows pass theirs
                // straight to onJump.
                webViewFragment = WebViewFragment.newInstance(bindPhoneUrl, "绑定手机", onFragJumpListener);
                onJump(webViewFragment,WebViewFragment.TAG,"");

            }
        });
        //修改支付密码
        tysdkn_rl_alter_pay_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onJump(WebViewFragment.newInstance(setPayPwdUrl, "设置支付密码", onFragJumpListener),WebViewFragment.TAG,"");
            }
        });

        //我的消费记录
        tysdkn_rl_my_consume_log.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // consumeLogUrl is whatever setConsumeLogUrl last found; if no config entry
                // matched, it is still null here.
                onJump(WebViewFragment.newInstance(consumeLogUrl, CONSUMELOG, onFragJumpListener),WebViewFragment.TAG,"");
            }
        });
    }

    /**
     * Packs title and url into a JSON string and passes it as onJump's third argument, with no
     * fragment.
     */
    private void startWebView(String title, String url) {
        JSONObject js = new JSONObject();
        try {
            js.put("title", title);
            js.put("url", url);
            onJump(null, WebViewFragment.TAG, js.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Repaints every field from TYAppService's static state; initView, the pay-account callback
     * and the user-info callback all call it.
     */
    private void setuserinfo() {
        TYUserInfo userInfo = TYAppService.tyuserinfo;
        // Runs on each repaint so the consume-log address follows the current init config.
        setConsumeLogUrl();
        if (userInfo != null) {
            tysdkn_tv_mine_user_name.setText(userInfo.getUsername());
            String nickName = userInfo.getNickname();
            // A nickname longer than five characters is cut to its first five plus "...", so
            // "abcdefg" shows as "abcde..."; a nickname of exactly five characters is left as is.
            if (nickName.length() > 5) {
                nickName = nickName.substring(0, 5);
                nickName += "...";
            }
            tysdkn_tv_mine_nick_name.setText(nickName);
            String avatar = userInfo.getAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                // A non-empty avatar address is loaded from the network into the image view; an
                // empty one falls back to the default drawable.
                HttpUtils.onNetAction(tysdkn_user_img, avatar, 2);
            } else {
                tysdkn_user_img.setImageResource(Ry.drawable.tysdkn_center_usercenter_fg);
            }
        }
        // Each figure is written only when it is non-null, so a null value leaves the text from
        // the last paint in place.
        BigDecimal usertyb = TYAppService.usertyb;
        if (usertyb != null) {
            tysdkn_tv_mine_my_yu_bi.setText(usertyb.toString());
        }
        BigDecimal usermoney = TYAppService.usermoney;
        if (usermoney != null) {
            tysdkn_tv_mine_my_balance.setText(usermoney.toString());
        }
        if (TYAppService.integral != null) {
            tysdkn_tv_my_integral.setText(TYAppService.integral);
        }
        // An identity equal to either mask constant shows the unverified label; any other value,
        // including null, shows the verified label.
        if (ALLSTAR.equals(userInfo.getIdentity()) || MIDDLESTAR.equals(userInfo.getIdentity())) {
            tysdkn_tv_real_name_hint.setText("未认证");
        } else {
            tysdkn_tv_real_name_hint.setText("已认证");
        }
        String phone = userInfo.getPhone();
        Log.d(TAG, "phone" + phone);
        // A non-empty phone shows the rebind label; a null or empty phone shows the unbound label.
        if (!TextUtils.isEmpty(phone)) {
            Log.d(TAG, "换绑" + phone);
            tysdkn_tv_bind_phone_hint.setText("换绑");
        } else {
            Log.d(TAG, "未绑定" + phone);
            tysdkn_tv_bind_phone_hint.setText("未绑定");
        }
        // Each call replaces the previous watcher, so a text change is logged once.
        tysdkn_tv_bind_phone_hint.removeTextChangedListener(bindPhoneHintWatcher);
        bindPhoneHintWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d(TAG, "tysdkn_tv_bind_phone_hint===" + s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        tysdkn_tv_bind_phone_hint.addTextChangedListener(bindPhoneHintWatcher);
        // Any level above zero shows the badge, but showMemberLevel changes the background only
        // for levels 1 to 6.
        if (userInfo.getMemberlevel() > 0) {
            tysdkn_img_new_vip.setVisibility(View.VISIBLE);
        } else {
            tysdkn_img_new_vip.setVisibility(View.GONE);
        }
        showMemberLevel(userInfo);
    }


    /**
     * An empty nickname only shows a toast and sends no request. On success only the cached
     * nickname changes; the nickname view is not repainted here.
     */
    private void setNickName(final String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            AppUtils.show(getActivity(), "昵称不能为空");
        } else {
            // The empty first argument goes along with the nickname in the same request.
            NetHandler.nickNameAvatar("", nickName, new NetCallBack() {
                @Override
                public <T> void onInitSuccess(T result) {
                    AppUtils.show(getActivity(), "修改成功");
                    TYAppService.tyuserinfo.setNickname(nickName);
                }

                @Override
                public <T> void onInitFail(T result) {
                    // The failure result is cast to OnetError, so the callback must hand one in.
                    OnetError error = (OnetError) result;
                    AppUtils.show(getActivity(), "修改失败" + error.getMsg());
                }
            });
        }
    }

    @Subscribe
    public void onEvent(PropertyChangeEvent event) {
        getAllMoneyInfo();
    }

    private void getAllMoneyInfo() {
        NetHandler.getpayaccount(new NewNetCallBack<NewZJInfo>() {
            @Override
            public void onSuccess(NewZJInfo account) {
                Log.d(TAG, "getpayaccount");
                // The repaint reads TYAppService's static fields, not the account argument.
                setuserinfo();
            }

            @Override
            public void onFail(OnetError error) {
            }
        });
    }

    /**
     * Needs TYAppService.tyuserinfo to be non-null, because its loginbean is sent with the token.
     */
    public void getUserInfo() {
        NetHandler.getMineUserinfo(getActivity(), TYAppService.token, TYAppService.tyuserinfo.loginbean, new NewNetCallBack<TYUserInfo>() {
            @Override
            public void onSuccess(TYUserInfo userInfo) {
                // The cached user is replaced before the repaint, so setuserinfo and other readers
                // of the static field see the new data.
                TYAppService.tyuserinfo = userInfo;
                Log.d(TAG, "getMineUserinfo----" + userInfo.getPhone() + "---" + System.currentTimeMillis());
                setuserinfo();
            }

            @Override
            public void onFail(OnetError error) {
                // On failure the server message is shown in a toast, and the view keeps its
                // current values.
                AppUtils.show(getActivity(), error.getMsg());
            }
        });

    }


    /**
     * A non-empty url is loaded only when the image view has been bound; an empty url sets the
     * default drawable.
     */
    public void setAvatar(String fileurl) {
        if (!TextUtils.isEmpty(fileurl)) {
            if (tysdkn_user_img != null) {
                HttpUtils.onNetAction(tysdkn_user_img, fileurl, 2);
            }
        } else {
            tysdkn_user_img.setImageResource(Ry.drawable.tysdkn_center_usercenter_fg);
        }
    }

    //我的消费记录
    private static final String CONSUMELOG = "消费记录";
    private final String realNameUrl = "https://sdk.example/setting/realnamehtml.html";
    private final String bindPhoneUrl = "https://sdk.example/setting/bindmobilehtml.html";
    private final String setPayPwdUrl = "https://sdk.example/setting/changepaypasshtml.html";
    private final String changePwdUrl = "https://sdk.example/setting/changeuserpasshtml.html";
    /**
     * setuserinfo compares the identity with these two constants to choose the real-name label.
     */
    private static final String ALLSTAR = "******************";
    private static final String MIDDLESTAR = "1****************1";
    /**
     * Filled by setConsumeLogUrl and null until a config entry matches.
     */
    private String consumeLogUrl;

    void showMemberLevel(TYUserInfo userInfo) {
        // Levels 1 to 6 each map to their own drawable; any other level leaves the current
        // background unchanged.
        switch (userInfo.getMemberlevel()) {
            case 1:
                setBackground(Ry.drawable.memberlevel1);
                break;
            case 2:
                setBackground(Ry.drawable.memberlevel2);
                break;
            case 3:
                setBackground(Ry.drawable.memberlevel3);
                break;
            case 4:
                setBackground(Ry.drawable.memberlevel4);
                break;
            case 5:
                setBackground(Ry.drawable.memberlevel5);
                break;
            case 6:
                setBackground(Ry.drawable.memberlevel6);
                break;
        }
    }

    /**
     * 针对api 低版本设置drawable
     */
    void setBackground(int drawableRes) {
        // setBackground only exists from API 16, so older versions use setBackgroundDrawable with
        // the same drawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            tysdkn_layout_member_lable.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), drawableRes));
        } else {
            tysdkn_layout_member_lable.setBackground(ContextCompat.getDrawable(getContext(), drawableRes));
        }
    }

    /**
     * Reads TYAppService.sNewInitSdkBean, which must be non-null. The loop never breaks, so if
     * several entries carry the consume-log title, the last one's address wins.
     */
    void setConsumeLogUrl() {
        NewInitSdkBean newInitSdkBean = TYAppService.sNewInitSdkBean;
        List<NewInitSdkBean.IndexconfigBean> indexconfigBeans = newInitSdkBean.indexconfig;
        if (indexconfigBeans != null && indexconfigBeans.size() > 0) {
            for (int i = 0; i < indexconfigBeans.size(); i++) {
                NewInitSdkBean.IndexconfigBean indexconfigBean = indexconfigBeans.get(i);
                String title = indexconfigBean.title;
                if (CONSUMELOG.equals(title)) {
                    consumeLogUrl = indexconfigBean.httpurl;
                }
            }
        }
    }

    WebViewFragment webViewFragment;
    /**
     * Set by the real-name and bind-phone taps, and cleared by the next UpdateMineEvent.
     */
    private boolean isRefresh;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.w(TAG, "hidden : " + hidden);
    }

    /**
     * Runs on the main thread, so the reload and its repaint start there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateMineEvent event) {
        Log.d(TAG, "onEvent");
        if (isRefresh) {
            Log.d(TAG, "isRefresh=" + isRefresh);
            // The flag is cleared before the fetch, so further events before the next tap trigger
            // no extra reloads.
            isRefresh = false;
            getUserInfo();
        }
    }
}
