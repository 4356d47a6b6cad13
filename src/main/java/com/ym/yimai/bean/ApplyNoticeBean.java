/*
 * Serializable model of one notice entry shaped like the sample above: budget range, address, work
 * time, sex, counts, tag name, audition details, two yes/no flags and a nested NoticeBean. Each
 * field has a plain getter and setter with no checks, so values come back exactly as set. The
 * snake_case field names match the keys in the sample comment.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

public class ApplyNoticeBean implements Serializable {


    /**
     * id : 15
     * max_budget : 12000
     * min_budget : 5000
     * address : 广州市-天河区
     * work_time : 长期
     * sex : M
     * notice : {"numbers":0,"headers":[]}
     * complete_precent : 35
     * title : 这是官方点击打开连接
     * number : 40
     * tag_name : 测试制片类
     * audition_desc :
     * budget_type : 1
     * is_sign_right_of_portrait : false
     * is_audition : false
     */

    private int id;
    /**
     * Nothing here keeps min_budget at or below max_budget. Code that shows the range gets
     * whatever pair was set, 5000 and 12000 in the sample.
     */
    private int max_budget;
    private int min_budget;
    private String address;
    private String work_time;
    /**
     * Sex is free text. The sample value is the single letter M.
     */
    private String sex;
    /**
     * The sample has no header key, so this stays null unless setHeader is called.
     */
    private String header;
    /**
     * In the sample, notice is an object with a count and an empty list of header strings. It is
     * null if never set.
     */
    private NoticeBean notice;
    /**
     * An int, so it holds whole numbers only, such as 35 in the sample.
     */
    private int complete_precent;
    private String title;
    private int number;
    private String tag_name;
    private String audition_desc;
    private int budget_type;
    /**
     * These boolean fields keep the is_ prefix of their keys, so their getters read
     * isIs_sign_right_of_portrait and isIs_audition.
     */
    private boolean is_sign_right_of_portrait;
    private boolean is_audition;

    public int getId() {
        return id;
    }

    public int getMax_budget() {
        return max_budget;
    }

    public int getMin_budget() {
        return min_budget;
    }

    public String getAddress() {
        return address;
    }

    public String getWork_time() {
        return work_time;
    }

    public String getSex() {
        return sex;
    }

    public String getHeader() {
        return header;
    }

    public NoticeBean getNotice() {
        return notice;
    }

    public int getComplete_precent() {
        return complete_precent;
    }

    public String getTitle() {
        return title;
    }

    public int getNumber() {
        return number;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getAudition_desc() {
        return audition_desc;
    }

    public int getBudget_type() {
        return budget_type;
    }

    public boolean isIs_sign_right_of_portrait() {
        return is_sign_right_of_portrait;
    }

    public boolean isIs_audition() {
        return is_audition;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMax_budget(int max_budget) {
        this.max_budget = max_budget;
    }

    public void setMin_budget(int min_budget) {
        this.min_budget = min_budget;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setNotice(NoticeBean notice) {
        this.notice = notice;
    }

    public void setComplete_precent(int complete_precent) {
        this.complete_precent = complete_precent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void setAudition_desc(String audition_desc) {
        this.audition_desc = audition_desc;
    }

    public void setBudget_type(int budget_type) {
        this.budget_type = budget_type;
    }

    public void setIs_sign_right_of_portrait(boolean is_sign_right_of_portrait) {
        this.is_sign_right_of_portrait = is_sign_right_of_portrait;
    }

    public void setIs_audition(boolean is_audition) {
        this.is_audition = is_audition;
    }

    /**
     * Implements Serializable so that serializing an ApplyNoticeBean with a non-null notice can
     * include this nested object.
     */
    public static class NoticeBean implements Serializable{
        /**
         * numbers : 0
         * headers : []
         */

        private int numbers;
        /**
         * Returned by reference and may be null if never set. In the sample it is an empty list.
         */
        private List<String> headers;

        /**
         * numbers is kept apart from headers, so nothing ties it to headers.size(). In the sample
         * both are empty: 0 and [].
         */
        public int getNumbers() {
            return numbers;
        }

        public List<String> getHeaders() {
            return headers;
        }

        public void setNumbers(int numbers) {
            this.numbers = numbers;
        }

        public void setHeaders(List<String> headers) {
            this.headers = headers;
        }
    }
}
