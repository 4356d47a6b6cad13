/*
 * Carries a job-notice chat message for the Rong IM library as fourteen nullable string fields,
 * registered under the tag RYCustomMessage. It is serialized two ways. encode and the byte[]
 * constructor convert it to and from a UTF-8 JSON object with one key per field. writeToParcel and
 * the Parcel constructor write and read it field by field. Each pair must use the same keys, or
 * the same order, or values land in the wrong field or are lost.
 */
package com.ym.yimai.rongim;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

@MessageTag(value = "RYCustomMessage", flag = 3)
public class RYCustomMessage extends MessageContent {

    /**
     * Every field is a String, even counts such as roleNum and applyNum, so both serialization
     * paths carry them without conversion.
     */
    private String title;
    private String workTime;
    private String workAddress;
    private String budget;
    private String messageType;
    private String acceptType;
    private String noticeId;//招聘id
    private String expiredType;
    private String roleId;//招聘角色id
    private String roleNum;//招聘人数
    private String applyNum;//已经报名人数
    private String publisherStr;
    private String recipientStr;
    private String applyId;//报名Id

    /**
     * Reads the strings in exactly the order writeToParcel writes them; roleId comes before
     * expiredType here, unlike the field declarations.
     */
    public RYCustomMessage(Parcel in) {
        setTitle(ParcelUtils.readFromParcel(in));
        setWorkTime(ParcelUtils.readFromParcel(in));
        setWorkAddress(ParcelUtils.readFromParcel(in));
        setBudget(ParcelUtils.readFromParcel(in));
        setMessageType(ParcelUtils.readFromParcel(in));
        setAcceptType(ParcelUtils.readFromParcel(in));
        setNoticeId(ParcelUtils.readFromParcel(in));
        setRoleId(ParcelUtils.readFromParcel(in));
        setExpiredType(ParcelUtils.readFromParcel(in));
        setRoleNum(ParcelUtils.readFromParcel(in));
        setApplyNum(ParcelUtils.readFromParcel(in));
        setPublisherStr(ParcelUtils.readFromParcel(in));
        setRecipientStr(ParcelUtils.readFromParcel(in));
        setApplyId(ParcelUtils.readFromParcel(in));
    }

    /**
     * Leaves every field null, so an outgoing message can be filled in through the setters.
     */
    public RYCustomMessage() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getTitle());
        ParcelUtils.writeToParcel(dest, getWorkTime());
        ParcelUtils.writeToParcel(dest, getWorkAddress());
        ParcelUtils.writeToParcel(dest, getBudget());
        ParcelUtils.writeToParcel(dest, getMessageType());
        ParcelUtils.writeToParcel(dest, getAcceptType());
        ParcelUtils.writeToParcel(dest, getNoticeId());
        ParcelUtils.writeToParcel(dest, getRoleId());
        ParcelUtils.writeToParcel(dest, getExpiredType());
        ParcelUtils.writeToParcel(dest, getRoleNum());
        ParcelUtils.writeToParcel(dest, getApplyNum());
        ParcelUtils.writeToParcel(dest, getPublisherStr());
        ParcelUtils.writeToParcel(dest, getRecipientStr());
        ParcelUtils.writeToParcel(dest, getApplyId());
    }

    /**
     * Lets Android rebuild instances from a Parcel by delegating to the Parcel constructor.
     */
    public static final Parcelable.Creator<RYCustomMessage> CREATOR = new Parcelable.Creator<RYCustomMessage>() {

        @Override
        public RYCustomMessage createFromParcel(Parcel source) {
            return new RYCustomMessage(source);
        }

        @Override
        public RYCustomMessage[] newArray(int size) {
            return new RYCustomMessage[size];
        }
    };

    /**
     * Decodes the payload that encode produces. fastjson's getString returns null for an absent
     * key, so that field stays null. An exception during parsing is caught and printed, leaving
     * the remaining fields null instead of failing construction.
     */
    public RYCustomMessage(byte[] data) {
        super(data);
        try {
            JSONObject jsonObject = JSON.parseObject(new String(data, "UTF-8"));
            setTitle(jsonObject.getString("title"));
            setWorkTime(jsonObject.getString("workTime"));
            setWorkAddress(jsonObject.getString("workAddress"));
            setBudget(jsonObject.getString("budget"));
            setMessageType(jsonObject.getString("messageType"));
            setAcceptType(jsonObject.getString("acceptType"));
            setNoticeId(jsonObject.getString("noticeId"));
            setRoleId(jsonObject.getString("roleId"));
            setExpiredType(jsonObject.getString("expiredType"));
            setRoleNum(jsonObject.getString("roleNum"));
            setApplyNum(jsonObject.getString("applyNum"));
            setPublisherStr(jsonObject.getString("publisherStr"));
            setRecipientStr(jsonObject.getString("recipientStr"));
            setApplyId(jsonObject.getString("applyId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        // Nothing special such as a file descriptor is written to the parcel, so no content flags
        // are reported.
        return 0;
    }

    @Override
    public byte[] encode() {
        // Uses the same key names that the byte[] constructor reads; renaming one side breaks
        // decoding of that field.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("title", title);
        jsonObject.put("workTime", workTime);
        jsonObject.put("workAddress", workAddress);
        jsonObject.put("budget", budget);
        jsonObject.put("messageType", messageType);
        jsonObject.put("acceptType", acceptType);
        jsonObject.put("noticeId", noticeId);
        jsonObject.put("roleId", roleId);
        jsonObject.put("expiredType", expiredType);
        jsonObject.put("roleNum", roleNum);
        jsonObject.put("applyNum", applyNum);
        jsonObject.put("publisherStr", publisherStr);
        jsonObject.put("recipientStr", recipientStr);
        jsonObject.put("applyId", applyId);

        try {
            // Returns null only if UTF-8 is unsupported, and Java platforms are required to
            // support it.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Plain accessors. writeToParcel reads fields through these getters, while encode reads the
     * fields directly, so changing a getter affects parcels but not the JSON payload.
     */
    public String getAcceptType() {
        return acceptType;
    }

    public String getApplyId() {
        return applyId;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public String getBudget() {
        return budget;
    }

    public String getExpiredType() {
        return expiredType;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public String getPublisherStr() {
        return publisherStr;
    }

    public String getRecipientStr() {
        return recipientStr;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleNum() {
        return roleNum;
    }

    public String getTitle() {
        return title;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public String getWorkTime() {
        return workTime;
    }

    /**
     * Setters store values unchanged. Both the Parcel and byte[] constructors fill the object only
     * through them, so logic added here also runs when a message is unparcelled or decoded.
     */
    public void setAcceptType(String acceptType) {
        this.acceptType = acceptType;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public void setExpiredType(String expiredType) {
        this.expiredType = expiredType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public void setPublisherStr(String publisherStr) {
        this.publisherStr = publisherStr;
    }

    public void setRecipientStr(String recipientStr) {
        this.recipientStr = recipientStr;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleNum(String roleNum) {
        this.roleNum = roleNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }
}
