/*
 * Fetches the server's new-message timestamps and updates the floating window's red-dot tip and
 * the shared NewMsgNotice flags to match. On success the JSON reply holds gift, coupon and system
 * timestamps, and each one above zero is saved through TYRUtils and sets its flag. The tip text
 * ends up naming the category with the newest timestamp. When the reply has no positive value, the
 * newest timestamp saved by earlier runs decides whether a tip shows and which one.
 * TYAppService.hasnewnotice records whether any tip is showing.
 */
package com.sdk.tysdk.run;

import android.app.Activity;
import android.util.Log;

import com.ipaynow.plugin.utils.StringUtils;
import com.sdk.tysdk.bean.NewMsgNotice;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.handle.NetHandler;
import com.sdk.tysdk.interfaces.NewNetCallBack;
import com.sdk.tysdk.ui.FloatWindowView;
import com.sdk.tysdk.ui.TYAppService;
import com.tygrm.sdk.TYRUtils;

import org.json.JSONObject;

public class NewMsgNoticeRun implements Runnable {

    /**
     * Used for the saved timestamps and for the FloatWindowView singleton.
     */
    private Activity mActivity;

    @Override
    public void run() {
        getNewMsgNotice();
    }

    public NewMsgNoticeRun(Activity act) {
        mActivity = act;
    }


    //获取新消息并刷新悬浮窗的红点提示
    private void getNewMsgNotice() {
        // The request runs asynchronously; a failure changes nothing.
        NetHandler.getNewMsgNotice(new NewNetCallBack<String>() {
            @Override
            public void onSuccess(String notice) {
                Log.w("onSuccess", "gamePacke : " + notice);
                // A null or empty reply leaves every flag and the tip as they were.
                if (notice != null && !StringUtils.isEmpty(notice)) {

                    //处理所有的红点  时间戳
                    try {

                        // A missing key or a non-numeric value throws inside this try and ends
                        // processing there, while the steps already done stay in effect.
                        JSONObject jsonObject = new JSONObject(notice);
                        String giftTimeText = jsonObject.get("gift").toString();
                        String couponTimeText = jsonObject.get("coupon").toString();
                        String systemTimeText = jsonObject.get("system").toString();

                        NetHandler.getNewsList(TYAppService.token, 3, 1, null);
                        NewMsgNotice.getInstance().setNewMsgData(notice);
                        //是否已经显示了新的红点提示
                        boolean isHasNew = false;
                        //大于0，才显示红点
                        long giftTime = Long.parseLong(giftTimeText);
                        // Gift is checked first, so it is shown whenever its time is above zero;
                        // later categories override it only with a newer time.
                        if (giftTime > 0) {
                            TYRUtils.setIsBlockNewMsgTime(mActivity, giftTime, "newMsgGiftTime");
                            isHasNew = true;
                            FloatWindowView.getInstance(mActivity).showNewMsgTip("有新礼包");
                            NewMsgNotice.getInstance().setGiftMsg(true);
                        }

                        long systemTime = Long.parseLong(systemTimeText);
                        if (systemTime > 0) {
                            NewMsgNotice.getInstance().setSystemMsg(true);
                            TYRUtils.setIsBlockNewMsgTime(mActivity, systemTime, "newMsgMsgTime");
                            if (isHasNew) {//之前已经有了礼包提示
                                // Worked example: gift 100 and system 200 show "有新礼包" and then
                                // "有新消息"; with equal times the gift text stays.
                                if (systemTime > giftTime) {
                                    FloatWindowView.getInstance(mActivity).showNewMsgTip("有新消息");
                                }

                            } else {
                                FloatWindowView.getInstance(mActivity).showNewMsgTip("有新消息");
                                isHasNew = true;
                            }
                        }

                        //设置卡券的红点
                        long couponTime = Long.parseLong(couponTimeText);
                        if (couponTime > 0) {
                            NewMsgNotice.getInstance().setCouponMsg(true);
                            TYRUtils.setIsBlockNewMsgTime(mActivity, couponTime, "newMsgDiscountTime");
                            if (isHasNew) {
                                // Coupon replaces the text only when it is newer than both others;
                                // for example, gift 100, system 200 and coupon 150 leave "有新消息".
                                if (couponTime > systemTime && couponTime > giftTime) {
                                    FloatWindowView.getInstance(mActivity).showNewMsgTip("有新优惠券");
                                }

                            } else {
                                FloatWindowView.getInstance(mActivity).showNewMsgTip("有新优惠券");
                                isHasNew = true;
                            }
                        }


                        if (isHasNew) {
                            TYAppService.hasnewnotice = true;
                        } else {
                            // No positive time came back, so the choice falls back to the times
                            // saved by earlier runs under these three keys.
                            long msgtime = TYRUtils.getIsBlockNewMsgTime(mActivity, "newMsgMsgTime");
                            long gifttime = TYRUtils.getIsBlockNewMsgTime(mActivity, "newMsgGiftTime");
                            long dctime = TYRUtils.getIsBlockNewMsgTime(mActivity, "newMsgDiscountTime");
                            long latestTime;
                            // With ties the later branches win: saved message 5, gift 5 and coupon
                            // 3 pick gift as latestTime, but the equality test below then matches
                            // msgtime first and shows the message tip.
                            if (msgtime > gifttime && msgtime > dctime)latestTime = msgtime;
                            else if (gifttime > dctime)latestTime = gifttime;
                            else latestTime = dctime;
                            // No saved time above zero means there is nothing to show, so the tip
                            // is hidden.
                            if (latestTime <= 0) {
                                TYAppService.hasnewnotice = false;
                                FloatWindowView.getInstance(mActivity).hideNewMsgTip();
                            } else {
                                TYAppService.hasnewnotice = true;
                                if(latestTime==msgtime) {
                                    FloatWindowView.getInstance(mActivity).showNewMsgTip("有新消息");
                                    NewMsgNotice.getInstance().setSystemMsg(true);
                                }else  if(latestTime==gifttime) {
                                    FloatWindowView.getInstance(mActivity).showNewMsgTip("有新礼包");
                                    NewMsgNotice.getInstance().setGiftMsg(true);
                                }else  {
                                    FloatWindowView.getInstance(mActivity).showNewMsgTip("有新优惠券");
                                    NewMsgNotice.getInstance().setCouponMsg(true);
                                }
                            }

                        }

                    } catch (Exception e) {

                    }
                }

            }

            @Override
            public void onFail(OnetError err) {

            }
        });

    }


}
