/*
 * Carries a single language code as a public field, set by its constructor.
 */
package com.ym.yimai.utils.language;

public class OnChangeLanguageEvent {

    /**
     * 语言类型
     */
    public int languageType;

    public OnChangeLanguageEvent(int languageType) {
        this.languageType = languageType;
    }
}
