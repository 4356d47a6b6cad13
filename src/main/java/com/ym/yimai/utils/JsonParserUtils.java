/*
 * Flattens a JSON document into a one-level map keyed by dot-joined paths, then prints that map as
 * indented JSON. jsonFormatter passes the text to the String overload of parseJson2Map. That
 * overload sends a top-level object, or each element of a top-level array, to the JsonObject
 * overload. The JsonObject overload recurses through nested objects, arrays and strings that
 * themselves parse as JSON, writing leaf values into the one shared map.
 */
package com.ym.yimai.utils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ym.yimai.base.log.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JsonParserUtils {
    /**
     * 对json进行格式化
     */
    public static String jsonFormatter(String json) {
        // Gathers leaves from every depth; for example {"a":{"b":1},"c":"x"} ends up as a.b=1 and
        // c=x before being written back out as one flat object.
        Map formatterMap = new HashMap();
        // 放入json的map中
        parseJson2Map(formatterMap, json, null);
        // 将json的map转换成json字符串
        String formatterJson = JSON.toJSONString(formatterMap);

        // fastjson writes compact text, so Gson parses it into a tree again and serializes it with
        // pretty printing to indent the output.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.toJson(new JsonParser().parse(formatterJson));
    }

    /**
     * 将json添加进map
     *
     * @param formatterMap 格式化好的map
     * @param object       json对象
     * @param prefix       拼接字段
     */
    public static void parseJson2Map(Map formatterMap, JsonObject object, String prefix) {
        Iterator<Map.Entry<String, JsonElement>> iterator = object.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, JsonElement> entry = iterator.next();
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            //拼装key值
            if (prefix != null && !prefix.trim().equals("")) {
                key = prefix.trim() + "." + key;
            }
            if (value.isJsonNull()) {
                formatterMap.put(key, null);
            } else if (value.isJsonObject()) {//如果是对象
                parseJson2Map(formatterMap, value.getAsJsonObject(), key);
            } else if (value.isJsonArray()) {//如果是数组
                // Every element is flattened under the same prefix, so an equal path from a later
                // element replaces the earlier value in the map.
                for (JsonElement element : value.getAsJsonArray()) {
                    parseJson2Map(formatterMap, element.getAsJsonObject(), key);
                }
            } else if (value.isJsonPrimitive()) {//如果是基本类型
                try {
                    // The primitive's text is parsed again, so a string holding JSON such as
                    // {"c":2} under key s expands to s.c=2.
                    JsonElement jsonElement = new JsonParser().parse(value.getAsString());
                    //字符串里的null判断
                    if (jsonElement.isJsonNull()) {
                        // The text null parses to JSON null but is stored as that text, not as a
                        // null value.
                        formatterMap.put(key, value.getAsString());
                    } else if (jsonElement.isJsonObject()) {//字符串里的类对象判断
                        parseJson2Map(formatterMap, jsonElement.getAsJsonObject(), key);
                    } else if (jsonElement.isJsonPrimitive()) {
                        JsonPrimitive primitive = jsonElement.getAsJsonPrimitive();//字符串里的基本类型判断
                        // Numbers, including numeric strings such as "12", are stored as Number;
                        // booleans and other text are stored as strings.
                        if (primitive.isNumber()) {//数值判断
                            formatterMap.put(key, primitive.getAsNumber());
                        } else {
                            formatterMap.put(key, primitive.getAsString());
                        }
                    } else if (jsonElement.isJsonArray()) {//字符串里的类数组对象判断
                        for (JsonElement element : jsonElement.getAsJsonArray()) {
                            parseJson2Map(formatterMap, element.getAsJsonObject(), key);
                        }
                    }
                } catch (Exception e) {
                    // Text that the parser rejects is stored unchanged.
                    formatterMap.put(key, value.getAsString());//存入map
                }
            }
        }
    }

    /**
     * json字符串放入map
     *
     * @param formatterMap 格式化好的map
     * @param jsonString   json字符串
     * @param prefix       拼接字段
     */
    public static void parseJson2Map(Map formatterMap, String jsonString, String prefix) {
        JsonElement jsonElement = new JsonParser().parse(jsonString);
        if (jsonElement.isJsonObject()) {
            parseJson2Map(formatterMap, jsonElement.getAsJsonObject(), prefix);
        } else if (jsonElement.isJsonArray()) {
            for (JsonElement element : jsonElement.getAsJsonArray()) {
                parseJson2Map(formatterMap, element.getAsJsonObject(), prefix);
            }
        } else if (jsonElement.isJsonPrimitive()) {//如果不是正常的json格式
            Logger.d("please check the json format!");
        } else if (jsonElement.isJsonNull()) {
            // 空json，不做处理
        }
    }
}
