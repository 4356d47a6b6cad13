/*
 * Holds the server base address and the relative request paths of the app's HTTP API as mutable
 * global strings, plus one helper that adds the stored access token to request parameters. A
 * request address is formed by appending one of these paths to the base address. For paths ending
 * in "/" or "?page=", an id or page number is appended after that. Every member is a var on a
 * singleton, so any reassignment changes the value that all later readers see. baseParam reads the
 * token from SpCache on each call, so it always uses the currently stored token.
 */
package com.ym.yimai.api

import android.text.TextUtils
import com.ym.yimai.YmApplication
import com.ym.yimai.base.SpCache
import java.util.HashMap

/**
 * As a Kotlin object, YmApi is created once, on first access, and both base-address properties
 * read the system property at that moment. Setting the property afterwards has no effect unless
 * the vars themselves are reassigned.
 */
object YmApi {
    var HOST_ADDRESS = System.getProperty("ym.api.base", "https://api.app.example/")
    @JvmField var BaseCommand = System.getProperty("ym.api.base", "https://api.app.example/")

    @JvmField var userLogin = "user/login" //登录接口
    @JvmField var smsSend = "sms/send"
    @JvmField var userLogin_wx = "user/login_wx"
    @JvmField var bindPhone = "user/bind/phone"
    var jobsList = "jobs/list"
    @JvmField var jobsDetail = "jobs/detail"
    /**
     * Paths that end in "/" are prefixes: the caller appends one more path segment to complete the
     * address.
     */
    @JvmField var assetRefreshToken = "asset/refresh-token/"
    var tagsTree = "tags/tree/3"
    var tagsTop = "tags/top/"
    var tagsUserTop = "tags/user/top/"
    @JvmField var tagsChildren = "tags/children/"
    @JvmField var jobsPublish = "jobs/publish"
    var jobsEdit = "jobs/edit"
    @JvmField var ads1 = "ads/1"
    @JvmField var ads2 = "ads/2"
    @JvmField var ads5 = "ads/5"
    @JvmField var imToken = "im/token"
    @JvmField var imUser = "im/user/"
    var jobExplore = "jobs/explore"
    @JvmField var jobSuggest = "jobs/suggest"
    @JvmField var jobFilter = "jobs/filter"
    @JvmField var jobsMyPosted = "jobs/myPosted"
    /**
     * Ends in "?page=", so the page number is appended directly. For example, "user/explore?page="
     * + 2 gives "user/explore?page=2". fav and faqs below work the same way.
     */
    var userExplore = "user/explore?page="
    @JvmField var userLatest = "user/latest"
    @JvmField var banks = "banks"
    @JvmField var userMyWallet = "user/myWallet"
    @JvmField var userAddBankcard = "user/addBankcard"
    @JvmField var userMyRunningWaters = "user/myRunningWaters"
    @JvmField var scheduleAddNew = "schedule/addNew"
    @JvmField var schedule = "schedule"
    @JvmField var scheduleDelete = "schedule/delete"
    @JvmField var scheduleList = "schedule/list"
    @JvmField var scheduleEdit = "schedule/edit"
    @JvmField var jobsInvitedArtist = "jobs/invitedArtist"
    @JvmField var jobsJobShelvesAction = "jobs/jobShelvesAction"
    @JvmField var jobsDelete = "jobs/delete"
    @JvmField var jobsApplyManager = "jobs/applyManager"
    @JvmField var userBrowser = "user/browser/"
    @JvmField var userType = "user/type"
    var userTags = "user/tags"
    var userTagsReset = "user/tags/reset"
    @JvmField var userSetttings = "user/setttings"
    @JvmField var userVerify = "user/verify"
    @JvmField var userMe = "user/me"
    @JvmField var userProfileRequired = "user/profile/required"
    var userProfile = "user/profile"
    @JvmField var userProfileAssetReset = "user/profile/asset/reset"
    @JvmField var jobsApplierList = "jobs/applierList"
    @JvmField var userProfileOptional = "user/profile/optional"
    var dictLang = "dict/lang"
    @JvmField var userAppearanceTagReset = "user/appearance-tag/reset"
    @JvmField var userMainProfReset = "user/main-prof/reset"
    @JvmField var userSkillTagsReset = "user/skill-tags/reset"
    @JvmField var experience = "experience"
    @JvmField var experienceRemove = "experience/remove"
    @JvmField var fav = "fav?page="
    @JvmField var favRemove = "fav/remove"
    @JvmField var jobsApplyRoleInfo = "jobs/applyRoleInfo"
    @JvmField var policySignPortrait = "policy/sign/portrait"
    @JvmField var jobsApply = "jobs/apply"
    @JvmField var jobsJobCooperaInfo = "jobs/jobCooperaInfo"
    @JvmField var jobsDisagreeApplyRole = "jobs/disagreeApplyRole"
    @JvmField var jobsModifyApplPrice = "jobs/modifyApplPrice"
    @JvmField var jobsAgreeCooperation = "jobs/agreeCooperation"
    @JvmField var jobsSelectRoleUser = "jobs/selectRoleUser"
    @JvmField var jobsWaitStartedWorks = "jobs/waitStartedWorks"
    @JvmField var jobsWaitTodayStartedWorks = "jobs/waitTodayStartedWorks"
    @JvmField var tagsGenderTop = "tags/gender/top/"
    @JvmField var jobsWaitSignContractList = "jobs/waitSignContractList"
    @JvmField var policyInfoCooperation = "policy/info/cooperation"
    @JvmField var userFilter = "user/filter"
    @JvmField var jobsApplicationPrepareMoney = "jobs/applicationPrepareMoney"
    @JvmField var jobsApplicationTailMoney = "jobs/applicationTailMoney"
    @JvmField var jobsSignRoleManagerInfo = "jobs/signRoleManagerInfo"
    @JvmField var jobsSignPreparePay = "jobs/signPreparePay"
    @JvmField var jobsPayTailMoney = "jobs/payTailMoney"
    var tagsTreeByUserType = "tags/tree/by-user-type"
    /**
     * Each "_p" field holds the same path as the field just above it plus a trailing "/", so a
     * segment can be appended. The plain field names the path with nothing after it.
     */
    @JvmField var tagsTreeByUserType_p = "tags/tree/by-user-type/"
    var tagsTreeByJobType = "tags/tree/by-job-type"
    @JvmField var tagsTreeByJobType_p = "tags/tree/by-job-type/"
    var tagsTopByGender = "tags/top/by-gender"
    @JvmField var tagsTopByGender_p = "tags/top/by-gender/"
    @JvmField var tagsTopByJobType = "tags/top/by-job-type"
    var tagsTopByJobType_p = "tags/top/by-job-type/"
    @JvmField var tagsTopByUserType = "tags/top/by-user-type"
    var tagsTopByUserType_p = "tags/top/by-user-type/"
    /**
     * Holds the same string as jobFilter. Likewise, jobsCancelApplyRoles and jobsCloseApplyRoles
     * repeat jobsCancelApplyRole and jobsCloseApplyRole. Because these are separate vars,
     * reassigning one of a pair leaves the other unchanged.
     */
    @JvmField var jobsFilter = "jobs/filter"
    @JvmField var jobsPayResult = "jobs/pay/result"
    @JvmField var jobsStartWorkQR = "jobs/startWorkQR"
    @JvmField var jobsScanQRStartWork = "jobs/scanQRStartWork"
    @JvmField var jobsRattingRateList = "jobs/ratting/rateList"
    @JvmField var jobsRattingWaitRateList = "jobs/ratting/waitRateList"
    var userNearby = "user/nearby"
    @JvmField var userLocationReport = "user/location/report"
    @JvmField var jobsRattingRatePreInfo = "jobs/ratting/ratePreInfo"
    @JvmField var jobsRattingAddRate = "jobs/ratting/addRate"
    @JvmField var jobsRattingComplaintUser = "jobs/ratting/complaintUser"
    @JvmField var jobsRateDetail = "jobs/rateDetail"
    var jobsCancel = "jobs/cancel"
    @JvmField var jobsCancelApplyRole = "jobs/cancelApplyRole"
    @JvmField var jobsCloseApplyRole = "jobs/closeApplyRole"
    @JvmField var noticeLatest = "notice/latest"
    @JvmField var notice = "notice"
    @JvmField var userVisitor = "user/visitor"
    @JvmField var msg_centerOverview = "msg_center/overview"
    @JvmField var userSimilar_face = "user/similar_face"
    var jobsRoleDetail = "jobs/role/detail"
    @JvmField var jobsArtistCheckInvited = "jobs/artistCheckInvited"
    @JvmField var invitorBind = "invitor/bind"
    @JvmField var jobsWaitStartRoleInfo = "jobs/waitStartRoleInfo"
    @JvmField var jobsCancelCooperationInfo = "jobs/cancelCooperationInfo"
    var vipDesc = "vip/desc"
    @JvmField var vipPurchase = "vip/purchase"
    @JvmField var vipPurchases = "vip/purchases/"
    /**
     * Differs from jobsDetail only by its trailing "/", so a segment is appended to the path
     * itself.
     */
    var jobsDetail_Get = "jobs/detail/"
    @JvmField var jobsSignCooperation = "jobs/signCooperation"
    @JvmField var faqs = "faqs?page="
    @JvmField var jobsInvitedList = "jobs/invitedList"

    @JvmField var jobsCancelArtistApply = "jobs/cancelArtistApply"
    @JvmField var jobsCancelCooperation = "jobs/cancelCooperation"
    @JvmField var userWithdraw = "user/withdraw"
    @JvmField var jobsCompleteApplication = "jobs/completeApplication"
    @JvmField var jobsArtistCommitAudition = "jobs/artistCommitAudition"
    var userResetPassword = "user/resetPassword"
    @JvmField var userFace = "user/face"

    var jobsWaitSelectJobs = "jobs/waitSelectJobs"
    @JvmField var jobsRoleEnrollManager = "jobs/roleEnrollManager"
    @JvmField var jobsRoleCandidates = "jobs/roleCandidates"
    @JvmField var policySignCooperationDemand = "policy/sign/cooperation/demand"
    var jobsSignWaitCheck = "jobs/signWaitCheck"
    var jobsSignWaitPrepay = "jobs/signWaitPrepay"
    var jobsSignWaiting = "jobs/signWaiting"
    @JvmField var jobsSignDetail = "jobs/signDetail"
    @JvmField var jobsWaitPayDetail = "jobs/waitPayDetail"
    var jobsWaitStartJobs = "jobs/waitStartJobs"
    var jobsStartingJobs = "jobs/startingJobs"
    @JvmField var jobsStartingJobDetail = "jobs/startingJobDetail"
    @JvmField var jobsWaitStartJobDetail= "jobs/waitStartJobDetail"
    var jobsEndWorkJobsDem = "jobs/endWorkJobs/dem"
    @JvmField var jobsEndWorkDetailDem = "jobs/endWorkDetail/dem"

    @JvmField var jobsApplierListArt = "jobs/applierList/art"
    var jobsWaitCheckRoleListArt = "jobs/waitCheckRoleList/art"
    var jobsArtWaitSignListArt = "jobs/artWaitSignList/art"
    @JvmField var jobsCancelApplyRoles = "jobs/cancelApplyRole"
    @JvmField var jobsCloseApplyRoles = "jobs/closeApplyRole"
    @JvmField var jobsEndWorkDem = "jobs/endWork/dem"
    @JvmField var configVer = "config/ver"
    @JvmField var jobsArtWaitSignStartListArt = "jobs/artWaitSignStartList/art"
    @JvmField var policySignCooperation = "policy/sign/cooperation"
    @JvmField var policyDisagreeCooperation = "policy/disagree/cooperation"
    @JvmField var jobsEndWorkArt = "jobs/endWork/art"

    // Adds the stored access token to the given map (or a new one) and returns it
    fun baseParam(param: MutableMap<String, String>?): Map<*, *> {
        // Reads the value stored under "access_token", falling back to "". The cast throws
        // ClassCastException if the stored value is not a String.
        val token = SpCache.getInstance(YmApplication.getInstance()).get("access_token", "") as String
        // When param is null, a new empty java.util.HashMap is used. Otherwise the caller's own
        // map is filled in place and that same instance is returned, so the caller's map also
        // gains the key.
        val params = param ?: HashMap()

        // With an empty token no key is written, so the result contains access_token only if the
        // caller's map already had one. A non-empty token overwrites any value already present
        // under that key.
        if (!TextUtils.isEmpty(token)) {
            params["access_token"] = token
        }
        // The declared type Map<*, *> hides the String key and value types, so a Kotlin caller
        // needs a cast to treat the result as Map<String, String>.
        return params
    }

}
