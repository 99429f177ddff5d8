/*
 * Holds one process-wide record of the last new-message answer text and three flags for gift,
 * coupon and system messages; every caller shares it through getInstance, so a flag set in one
 * place is seen in all others.
 */
package com.sdk.tysdk.bean;

/** The latest new-message answer and which kinds of message are new. */
public class NewMsgNotice {
    private static final NewMsgNotice INSTANCE = new NewMsgNotice();

    private String newMsgData;
    private boolean giftMsg;
    private boolean couponMsg;
    private boolean systemMsg;

    public static NewMsgNotice getInstance() {
        return INSTANCE;
    }

    public void setNewMsgData(String newMsgData) {
        this.newMsgData = newMsgData;
    }

    public boolean isGiftMsg() {
        return giftMsg;
    }

    public void setGiftMsg(boolean giftMsg) {
        this.giftMsg = giftMsg;
    }

    public boolean isCouponMsg() {
        return couponMsg;
    }

    public void setCouponMsg(boolean couponMsg) {
        this.couponMsg = couponMsg;
    }

    public boolean isSystemMsg() {
        return systemMsg;
    }

    public void setSystemMsg(boolean systemMsg) {
        this.systemMsg = systemMsg;
    }
}
