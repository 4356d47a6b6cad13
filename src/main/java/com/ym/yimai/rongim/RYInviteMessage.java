/*
 * Custom chat message content for an invitation. It carries the same ten string fields as
 * RYContractMessage but is registered under its own tag name, so the two types decode separately.
 * Outgoing content is a UTF-8 JSON object built in encode and read back by the byte[] constructor.
 * Parcel transfer goes through writeToParcel and the Parcel constructor via CREATOR. The JSON pair
 * has to agree on key names, and the parcel pair on order.
 */
package com.ym.yimai.rongim;

import android.os.Parcel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

/**
 * Receivers decode content carrying this name into this class, so sender and receiver must use the
 * same string.
 */
@MessageTag(value = "RYInviteMessage",flag = 3)
public class RYInviteMessage extends MessageContent {

    private String title;                //标题
    private String publishTime;          //发布时间
    private String roleStr;              //身份
    private String acceptType;           //接受类型
    private String noticeId;
    private String applyId;
    private String blankStr;             //空
    private String projectName;          //项目名称
    private String address;              //地址
    private String contractId;           //合同ID

    /**
     * Leaves all ten fields null until the setters fill them.
     */
    public RYInviteMessage() {

    }

    @Override
    public byte[] encode() {

        // Null fields are still put; fastjson drops null entries when serialising by default, and
        // decoding turns a missing key back into null.
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("title",title);
        jsonObject.put("publishTime",publishTime);
        jsonObject.put("roleStr",roleStr);
        jsonObject.put("acceptType",acceptType);
        jsonObject.put("noticeId",noticeId);
        jsonObject.put("applyId",applyId);
        jsonObject.put("blankStr",blankStr);
        jsonObject.put("projectName",projectName);
        jsonObject.put("address",address);
        jsonObject.put("contractId",contractId);

        String jsonStr = jsonObject.toString();

        try {
            // Java guarantees UTF-8 support, so the exception branch is not hit.
            return jsonStr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getAcceptType() {
        return acceptType;
    }

    public String getAddress() {
        return address;
    }

    public String getApplyId() {
        return applyId;
    }

    public String getBlankStr() {
        return blankStr;
    }

    public String getContractId() {
        return contractId;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getRoleStr() {
        return roleStr;
    }

    public String getTitle() {
        return title;
    }

    public void setAcceptType(String acceptType) {
        this.acceptType = acceptType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setBlankStr(String blankStr) {
        this.blankStr = blankStr;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setRoleStr(String roleStr) {
        this.roleStr = roleStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order here must match the Parcel constructor field for field, ten strings from title
        // to contractId.
        ParcelUtils.writeToParcel(dest,getTitle());
        ParcelUtils.writeToParcel(dest,getPublishTime());
        ParcelUtils.writeToParcel(dest,getRoleStr());
        ParcelUtils.writeToParcel(dest,getAcceptType());
        ParcelUtils.writeToParcel(dest,getNoticeId());
        ParcelUtils.writeToParcel(dest,getApplyId());
        ParcelUtils.writeToParcel(dest,getBlankStr());
        ParcelUtils.writeToParcel(dest,getProjectName());
        ParcelUtils.writeToParcel(dest,getAddress());
        ParcelUtils.writeToParcel(dest,getContractId());
    }

    /**
     * A failure anywhere in decoding or parsing is caught and printed. Fields assigned before it
     * keep their values, later ones stay null, and the object is still constructed.
     */
    public RYInviteMessage(byte[] data) {
        super(data);

        JSONObject jsonObject = null;
        String msgStr = null;

        try {
            msgStr = new String(data,"UTF-8");
            jsonObject = JSON.parseObject(msgStr);
            // Example: the bytes of {"title":"Invite"} set title to Invite and leave the other
            // nine fields null.
            setTitle(jsonObject.getString("title"));
            setPublishTime(jsonObject.getString("publishTime"));
            setRoleStr(jsonObject.getString("roleStr"));
            setAcceptType(jsonObject.getString("acceptType"));
            setNoticeId(jsonObject.getString("noticeId"));
            setApplyId(jsonObject.getString("applyId"));
            setBlankStr(jsonObject.getString("blankStr"));
            setProjectName(jsonObject.getString("projectName"));
            setAddress(jsonObject.getString("address"));
            setContractId(jsonObject.getString("contractId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parcelable factory: rebuilding goes through the Parcel constructor, and arrays are created
     * at the requested size.
     */
    public static final Creator<RYInviteMessage> CREATOR = new Creator<RYInviteMessage>() {
        @Override
        public RYInviteMessage createFromParcel(Parcel source) {
            return new RYInviteMessage(source);
        }

        @Override
        public RYInviteMessage[] newArray(int size) {
            return new RYInviteMessage[size];
        }
    };

    /**
     * Reads ten strings in write order; inserting a read in the middle would shift every later
     * value into the wrong field.
     */
    public RYInviteMessage(Parcel dest) {

        setTitle(ParcelUtils.readFromParcel(dest));
        setPublishTime(ParcelUtils.readFromParcel(dest));
        setRoleStr(ParcelUtils.readFromParcel(dest));
        setAcceptType(ParcelUtils.readFromParcel(dest));
        setNoticeId(ParcelUtils.readFromParcel(dest));
        setApplyId(ParcelUtils.readFromParcel(dest));
        setBlankStr(ParcelUtils.readFromParcel(dest));
        setProjectName(ParcelUtils.readFromParcel(dest));
        setAddress(ParcelUtils.readFromParcel(dest));
        setContractId(ParcelUtils.readFromParcel(dest));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, hence zero.
        return 0;
    }

}
