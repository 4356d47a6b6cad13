/*
 * Integer codes for language choices: follow system, English, simplified Chinese, traditional
 * Chinese.
 */
package com.ym.yimai.utils.language;

/**
 * 常量
 */
public class LanguageType {

    public static int LANGUAGE_FOLLOW_SYSTEM = 0; //跟随系统
    public static int LANGUAGE_EN = 1; // 英文
    public static int LANGUAGE_CHINESE_SIMPLIFIED = 2; // 简体中文
    public static int LANGUAGE_CHINESE_TRADITIONAL = 3; // 繁体中文
}
