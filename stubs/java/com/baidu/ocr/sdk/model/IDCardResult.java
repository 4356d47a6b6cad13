/*
 * Stand-in for Baidu OCR (com.baidu.ocr.sdk), which no registry serves: what was read from an
 * identity card. The fields live in the JSON answer under words_result, keyed by the card's own
 * labels (姓名, 失效日期, ...); a field that was not read is an empty Word.
 */
package com.baidu.ocr.sdk.model;

import org.json.JSONObject;

public class IDCardResult {

    private final JSONObject json;

    public IDCardResult(JSONObject json) {
        this.json = json;
    }

    public String getIdCardSide() {
        return json.optString("idcard_side");
    }

    public int getDirection() {
        return json.optInt("direction");
    }

    public int getWordsResultNumber() {
        return json.optInt("words_result_num");
    }

    public Word getName() {
        return word("姓名");
    }

    public Word getGender() {
        return word("性别");
    }

    public Word getEthnic() {
        return word("民族");
    }

    public Word getBirthday() {
        return word("出生");
    }

    public Word getAddress() {
        return word("住址");
    }

    public Word getIdNumber() {
        return word("公民身份号码");
    }

    public Word getIssueAuthority() {
        return word("签发机关");
    }

    public Word getSignDate() {
        return word("签发日期");
    }

    public Word getExpiryDate() {
        return word("失效日期");
    }

    public String getJsonRes() {
        return json.toString();
    }

    @Override
    public String toString() {
        return getJsonRes();
    }

    private Word word(String label) {
        JSONObject field = json.optJSONObject("words_result") == null ? null : json.optJSONObject("words_result").optJSONObject(label);
        return new Word(field == null ? "" : field.optString("words"));
    }
}
