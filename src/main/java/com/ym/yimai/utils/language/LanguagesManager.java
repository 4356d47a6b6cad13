/*
 * Applies the user's chosen language in two places. getLocale reads the saved type and maps it to
 * a Locale. init pushes that Locale into the process default and the application's resources at
 * start-up. attach wraps each page's base Context in a configuration carrying the same Locale. A
 * null Locale leaves the system language in force in both paths.
 */
package com.ym.yimai.utils.language;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.ym.yimai.base.SpCache;

import java.util.Locale;

/**
 * 应用语言：选择的语言（LanguageType）保存在 SpCache 的 "last_language"，默认简体中文；
 * 应用和每个页面创建时按它设置 Context 的语言。
 */
public class LanguagesManager {
    /**
     * Preference key under which the language type is stored as a long.
     */
    private static final String KEY_LANGUAGE = "last_language";

    /**
     * 应用启动时把选择的语言设给应用的资源
     */
    public static void init(Application application) {
        Locale locale = getLocale(application);
        if (locale == null) {
            return;
        }
        // Setting the JVM default as well keeps Locale-dependent formatting, such as
        // String.format, in line with the resources.
        Locale.setDefault(locale);
        Resources resources = application.getResources();
        // Copies the current configuration so only the locale changes and fields such as
        // orientation and font scale stay as they are.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * 返回使用选择的语言的 Context（attachBaseContext 中调用）；跟随系统时原样返回
     */
    public static Context attach(Context base) {
        Locale locale = getLocale(base);
        if (locale == null) {
            return base;
        }
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        return base.createConfigurationContext(config);
    }

    /**
     * 选择的语言，跟随系统时为 null
     */
    private static Locale getLocale(Context context) {
        // When nothing is stored, the default is simplified Chinese. So a fresh install gets
        // Locale.SIMPLIFIED_CHINESE, and null comes only from a stored type that matches none of
        // the three branches.
        long type = SpCache.getInstance(context).getLong(KEY_LANGUAGE, LanguageType.LANGUAGE_CHINESE_SIMPLIFIED);
        if (type == LanguageType.LANGUAGE_EN) {
            return Locale.ENGLISH;
        } else if (type == LanguageType.LANGUAGE_CHINESE_SIMPLIFIED) {
            return Locale.SIMPLIFIED_CHINESE;
        } else if (type == LanguageType.LANGUAGE_CHINESE_TRADITIONAL) {
            return Locale.TRADITIONAL_CHINESE;
        }
        return null;
    }
}
