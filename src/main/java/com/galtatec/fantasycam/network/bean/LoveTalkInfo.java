/*
 * Holds one talk entry or category with counts, names, content and sex fields, and can nest a list
 * of further LoveTalkInfo entries. Identity rests only on category_id, chat_name and
 * category_name, so hashed collections treat entries with those three equal as one.
 */
package com.galtatec.fantasycam.network.bean;

import java.util.List;
import java.util.Objects;

public class LoveTalkInfo {

    public int today_num;
    public int ans_sex;
    public int total_num;
    public int category_id;
    public String chat_name;
    public String category_name;
    public String chat_content;
    private int id;
    public String content;
    public String quiz_sex;
    public String create_time;
    List<LoveTalkInfo> list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryName() {
        return category_name;
    }

    /**
     * Stores the name and returns the stored field, so the call can be used as an expression.
     */
    public String setCategoryName(String categoryName) {
        this.category_name = categoryName;
        return category_name;
    }



    public String getChatName() {
        return chat_name;
    }

    public String setChatName(String chatName) {
        this.chat_name = chatName;
        return chat_name;
    }

    public int getAnsSex() {
        return ans_sex;
    }

    public void setAnsSex(int ans_sex) {
        this.ans_sex = ans_sex;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    /**
     * Keeps the given list by reference and returns it, so later changes to that list show through
     * getList.
     */
    public List<LoveTalkInfo> setList(List<LoveTalkInfo> list) {
        this.list = list;
        return list;
    }

    public List<LoveTalkInfo> getList() {
        return list;
    }

    /**
     * Ignores id, content and the counts: two entries with category_id 3 and the same two names
     * are equal even when their content differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LoveTalkInfo that = (LoveTalkInfo) o;
        return category_id == that.category_id &&
                Objects.equals(chat_name, that.chat_name) &&
                Objects.equals(category_name, that.category_name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(category_id, chat_name, category_name);
    }

}
