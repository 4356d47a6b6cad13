package com.ym.yimai.base;

/**
 * 全局变量：定位到的省市区、当前查看的用户等，以及第三方服务的配置。
 */
public class Constant {
    /**
     * 定位到的省、市、区和城市编码，定位前为空串
     */
    public static String Province = "";
    public static String City = "";
    public static String District = "";
    public static String CityCode = "";

    /**
     * 找相似：选中图片的 base64
     */
    public static String SimilarBase64Image = "";

    /**
     * 正在查看的他人主页的用户 id
     */
    public static String otherUserId = "";

    /**
     * 发布招募需求时的职业类型 id
     */
    public static int job_type;

    /**
     * 融云 AppKey；人脸识别 SDK 的授权 id 与授权文件名。由服务方发放，本工程中没有。
     */
    public static String ryKey = "";
    public static String licenseID = "";
    public static String licenseFileName = "";
}
