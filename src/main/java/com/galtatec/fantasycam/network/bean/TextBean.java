/*
 * General-purpose Parcelable item for lists of text options, prompts and styles. Its many
 * constructors fill different subsets of title, text, id, image ids and the selected flag, and a
 * nested TextBean can be attached. Parceling writes a fixed sequence of fields that the Parcel
 * constructor and readFromParcel read back in the same order, and subclasses append their own
 * fields after it. Equality rests on id, name and describe only.
 */
package com.galtatec.fantasycam.network.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

public class TextBean implements Parcelable {
    public String text;
    public String firstContent; // 第一个位置内容
    public String secondContent;
    public String content;
    public String contentKey;
    // 基本信息
    public String promptId; // 提示词id
    public String styleId; // 风格id
    public String title;
    public String name;
    public String describe;
    public String imgUrl;
    public int type;
    public int id;
    public int imgId;
    public int imgId2;
    public String imgIdKey;
    public String backUrl;
    public String gif;

    /**
     * This constructor takes title before text, while the int-first ones take title then text; the
     * argument order decides which string lands in which field.
     */
    public TextBean(String title, String text, int id, int imgId) {
        this.text = text;
        this.title = title;
        this.id = id;
        this.imgId = imgId;
    }

    public TextBean(int id, String title, String text) {
        this.text = text;
        this.title = title;
        this.id = id;
    }

    public TextBean(int id, String title, String text, int imgId) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.imgId = imgId;
    }

    /**
     * Stores a reference to bean as the nested mTextBean without copying it, so later changes to
     * bean show through this item.
     */
    public TextBean(int id, String title, int imgId, TextBean bean) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
        mTextBean = bean;
    }

    public TextBean(int id, String title, int imgId, boolean selected, TextBean bean) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
        this.selected = selected;
        mTextBean = bean;
    }

    public TextBean(int id, String title, int imgId) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
    }

    public TextBean(int id, String title, int imgId, int imgId2) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
        this.imgId2 = imgId2;
    }

    public TextBean(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public TextBean(String title, int id, boolean select) {
        this.title = title;
        this.id = id;
        this.selected = select;
    }

    /**
     * Leaves every field at its default: null strings, zero ints and selected false.
     */
    public TextBean() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TextBean textBean = (TextBean) o;
        // Only id, name and describe decide equality; title, text, images and selected are
        // ignored, so toggling selection keeps an item equal to itself in sets and maps. hashCode
        // hashes the same three fields.
        return id == textBean.id && Objects.equals(name, textBean.name) && Objects.equals(describe, textBean.describe);
    }

    public String getBackUrl() {
        return backUrl;
    }

    public String getContent() {
        return content;
    }

    public String getContentKey() {
        return contentKey;
    }

    public String getFirstContent() {
        return firstContent;
    }

    public String getGif() {
        return gif;
    }

    public int getId() {
        return id;
    }

    public int getImgId() {
        return imgId;
    }

    public int getImgId2() {
        return imgId2;
    }

    public String getImgIdKey() {
        return imgIdKey;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getPromptId() {
        return promptId;
    }

    public String getSecondContent() {
        return secondContent;
    }

    public String getStyleId() {
        return styleId;
    }

    public String getText() {
        return text;
    }

    public TextBean getTextBean() {
        return mTextBean;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleOrName() {
        // TextUtils.isEmpty treats both null and "" as missing, so an empty name also falls back
        // to title.
        if (TextUtils.isEmpty(name)) {
            return title;
        }
        return name;
    }

    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, describe, id);
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Fills an existing instance from a parcel in the order writeToParcel used. It must stay in
     * step with writeToParcel and the Parcel constructor, or every later field is read from the
     * wrong slot.
     */
    public void readFromParcel(Parcel in) {
        text = in.readString();
        firstContent = in.readString();
        secondContent = in.readString();
        content = in.readString();
        contentKey = in.readString();
        title = in.readString();
        name = in.readString();
        describe = in.readString();
        type = in.readInt();
        id = in.readInt();
        imgId = in.readInt();
        imgId2 = in.readInt();
        imgIdKey = in.readString();
        imgUrl = in.readString();
        styleId = in.readString();
        // The flag travels as one byte, and any nonzero value reads back as true.
        selected = in.readByte() != 0;
        // Gets back whatever writeParcelable stored, including null when no nested bean was set;
        // TextBean's class loader is used to find the stored class.
        mTextBean = in.readParcelable(TextBean.class.getClassLoader());
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentKey(String contentKey) {
        this.contentKey = contentKey;
    }

    public void setFirstContent(String firstContent) {
        this.firstContent = firstContent;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setImgId2(int imgId2) {
        this.imgId2 = imgId2;
    }

    public void setImgIdKey(String imgIdKey) {
        this.imgIdKey = imgIdKey;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPromptId(String promptId) {
        this.promptId = promptId;
    }

    public void setSecondContent(String secondContent) {
        this.secondContent = secondContent;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextBean(TextBean textBean) {
        mTextBean = textBean;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void toggleSelected() {
        this.selected = !this.selected;
    }

    /**
     * Instance field initializers run before any constructor body, so constructors that pass a
     * selected value still override this default even though the field is declared after them.
     */
    public boolean selected = false;

    /**
     * Optional nested bean. It is written and read as a Parcelable, so a subclass instance keeps
     * its own class across parceling.
     */
    public TextBean mTextBean;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the layout: text, the four content strings, title, name, describe,
        // four ints, imgIdKey, imgUrl, styleId, the selected byte, then the nested bean.
        // Subclasses call this first and append their fields after it.
        dest.writeString(text);
        dest.writeString(firstContent);
        dest.writeString(secondContent);
        dest.writeString(content);
        dest.writeString(contentKey);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(describe);
        dest.writeInt(type);
        dest.writeInt(id);
        dest.writeInt(imgId);
        dest.writeInt(imgId2);
        dest.writeString(imgIdKey);
        dest.writeString(imgUrl);
        dest.writeString(styleId);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeParcelable(mTextBean, flags);
    }

    /**
     * Mirrors readFromParcel line for line; subclass Parcel constructors run it through super(in)
     * before reading their own fields.
     */
    protected TextBean(Parcel in) {
        text = in.readString();
        firstContent = in.readString();
        secondContent = in.readString();
        content = in.readString();
        contentKey = in.readString();
        title = in.readString();
        name = in.readString();
        describe = in.readString();
        type = in.readInt();
        id = in.readInt();
        imgId = in.readInt();
        imgId2 = in.readInt();
        imgIdKey = in.readString();
        imgUrl = in.readString();
        styleId = in.readString();
        selected = in.readByte() != 0;
        mTextBean = in.readParcelable(TextBean.class.getClassLoader());
    }

    /**
     * Rebuilds plain TextBean entries; subclasses declare their own CREATOR so that their extra
     * fields are read too.
     */
    public static final Parcelable.Creator<TextBean> CREATOR = new Parcelable.Creator<TextBean>() {
        @Override
        public TextBean createFromParcel(Parcel source) {
            return new TextBean(source);
        }

        @Override
        public TextBean[] newArray(int size) {
            return new TextBean[size];
        }
    };
}
