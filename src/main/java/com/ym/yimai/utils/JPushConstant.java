/*
 * Declares 34 int codes, 0 through 33, one per kind of push notice. They are compile-time
 * constants, so their values are inlined into the code that uses them, and that code must be
 * rebuilt if a number here changes.
 */
package com.ym.yimai.utils;

/**
 * 推送消息的类型（extras 中的 notice_type），与服务端约定为从 0 起依次编号。
 */
public class JPushConstant {
    /**
     * 0 is also Java's default for an int, so an int field that was never filled compares equal to
     * PctDefault.
     */
    public static final int PctDefault = 0;
    public static final int PctVipWillExpirePush = 1;
    public static final int PctReferralActivate = 2;
    public static final int PctNewArtistCandidate = 3;
    public static final int PctNewJobApply = 4;
    public static final int PctJobNeedConfirm = 5;
    public static final int PctApplySelected = 6;
    public static final int PctBeingInvitedToJob = 7;
    public static final int PctJobCanceled = 8;
    public static final int PctPartyAPaidMoney = 9;
    public static final int PctNewJobCandidate = 10;
    public static final int PctJobWillStart = 11;
    public static final int PctJobDidiStart = 12;
    public static final int PctJobDidEnd = 13;
    public static final int PctPlatformPaidMoney = 14;
    public static final int PctNewReceivedComment = 15;
    public static final int PctNewFollower = 16;
    public static final int PctNewVisitor = 17;
    public static final int PctNewDirectMessage = 18;
    public static final int PctNewPlatformNotice = 19;
    public static final int PctNewPlatformEvent = 20;
    public static final int PctAlreadySigned = 21;
    public static final int PctConfirmCooperation = 22;
    public static final int PctChangePrice = 23;
    public static final int PctPayFinalPayment = 24;
    public static final int PctPayPrepayPaymentTips = 25;
    public static final int PctPayFinalPaymentTips = 26;
    public static final int PctSweepSign = 27;
    public static final int PctBeforeOperation8 = 28;
    public static final int PctBeforeOperation3 = 29;
    public static final int PctBeforeOperation15m = 30;
    public static final int PctVipWillExpire1 = 31;
    public static final int PctVipWillExpire2 = 32;
    public static final int PctVipWillExpire3 = 33;
}
