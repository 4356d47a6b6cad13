/*
 * Filters a list by substring.
 */
package com.ym.yimai.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串查找
 */
public class StringUtil {

    /**
     * 返回 source 中包含 keyword 的项（新的列表）；target 是调用方要填充的列表，这里不改动它
     */
    public static List<String> setMatchList(List<String> source, String keyword, List<String> target) {
        List<String> matches = new ArrayList<>();
        for (String item : source) {
            // Matching is case-sensitive and null items are skipped; an empty keyword matches
            // every non-null item.
            if (item != null && item.contains(keyword)) {
                matches.add(item);
            }
        }
        return matches;
    }
}
