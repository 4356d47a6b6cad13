/*
 * Builds WeChat Open SDK requests and sends them through the shared YmApplication.mWxApi: one
 * method launches a mini program, one shares a web page to a chat or the timeline, and two share a
 * mini-program card to a chat. Each sharing method turns the caller's Bitmap into JPEG thumbnail
 * bytes with bitmapBytes, passing true, so the source bitmap is recycled. Callers must not draw or
 * reuse that bitmap after sharing. Each method calls sendReq on mWxApi directly, so mWxApi must be
 * set before any of them runs.
 */
package com.ym.yimai.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.ym.yimai.YmApplication;

import java.io.ByteArrayOutputStream;

public class WeChatUtlis {

    private static final int IMAGE_SIZE = 32 * 1024;
    private static byte[] result;
    private static Bitmap bitmap;
    private static Bitmap map;

    /**
     * 把位图转换成二进制数组
     * @param bmp 原图
     * @param needRecycle 是否回收原图
     * @return JPEG 数据
     */
    public static byte[] bitmapBytes(Bitmap bmp, boolean needRecycle) {
        int width = bmp.getWidth();
        int height = bmp.getWidth();
        // The source is drawn into a new ARGB_8888 bitmap so the output does not depend on the
        // source's own config.
        Bitmap thumb = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(thumb);
        // 关闭输出流失败时按原图尺寸重新绘制
        while (true) {
            canvas.drawBitmap(bmp, new Rect(0, 0, width, height), new Rect(0, 0, width, height), null);
            // The source can be recycled here because its pixels are already on thumb.
            if (needRecycle) {
                bmp.recycle();
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Quality 100 means no size reduction happens at this step.
            thumb.compress(Bitmap.CompressFormat.JPEG, 100, output);
            // thumb is released at once because only the encoded bytes are returned.
            thumb.recycle();

            // The bytes are copied out before the stream is closed.
            byte[] data = output.toByteArray();
            try {
                output.close();
                return data;
            } catch (Exception e) {
                width = bmp.getWidth();
                height = bmp.getHeight();
            }
        }
    }

    public static void wxOpenApplet() {
        // Opens the mini program at its home page path. The outcome is not reported to the caller.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = "pages/home/index/index";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        YmApplication.mWxApi.sendReq(req);
    }

    /**
     * @param title 标题
     * @param description 描述
     * @param isTimeline 是分享个人还是朋友圈
     * @param bitmap 图片
     */
    public static void wxShare(String title, String description, boolean isTimeline, Bitmap bitmap) {
        // Shares a web page card whose thumbnail comes from bitmap; bitmap is recycled by
        // bitmapBytes.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "https://www.qq.com/";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        byte[] bytes = bitmapBytes(bitmap, true);
        msg.thumbData = bytes;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is based on the current time, so requests sent in different
        // milliseconds carry different ids.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // true selects the timeline scene; false sends to a single chat session.
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        YmApplication.mWxApi.sendReq(req);
    }

    //1 演出 2 演员
    public static void wxShareApplet(Bitmap bitmap, String title, String description, int id, int type) {
        // Shares a mini-program card to a chat. The card also carries webpageUrl for clients that
        // cannot open mini programs.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        // For example, type 2 with id 15 gives "pages/search/actordetail/index?id=15". Any type
        // other than 1 or 2 leaves path unset.
        if (1 == type)
            miniProgramObj.path = "/pages/home/acdetail/index?id=" + id;            //小程序页面路径
        else if (2 == type)
            miniProgramObj.path = "pages/search/actordetail/index?id=" + id;            //小程序页面路径
        
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = description;               // 小程序消息desc

        byte[] bytes = bitmapBytes(bitmap, true);
        msg.thumbData = bytes;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Every share from this method uses the same transaction string, so its responses cannot
        // be told apart by id.
        req.transaction = "webpage";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话
        YmApplication.mWxApi.sendReq(req);
    }

    /**
     *
     * @param bitmap 图片
     * @param title 标题
     * @param description 描述
     * @param id 编号
     * @param type 1 演出 2 演员
     */
    public static void wxShareApplet(Bitmap bitmap, String title, String description, String id, int type) {
        // Works like the int overload, except that id is appended as given; a null id becomes the
        // text "null" in the path.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        if (1 == type)
            miniProgramObj.path = "/pages/home/acdetail/index?id=" + id;            //小程序页面路径
        else if (2 == type)
            miniProgramObj.path = "pages/search/actordetail/index?id=" + id;            //小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = description;               // 小程序消息desc

        byte[] bytes = bitmapBytes(bitmap, true);
        msg.thumbData = bytes;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话
        YmApplication.mWxApi.sendReq(req);
    }
}
