/*
 * A tool entry extending TextBean with a hot flag, order number, count, system text, sub-name,
 * description and a list of child questions of the same type. Its parcel layout is TextBean's
 * block, then name and the tool fields, then one more base block. The Parcel constructor and
 * readFromParcel read that exact sequence, so the trailing base values overwrite the ones super
 * already set.
 */
package com.galtatec.fantasycam.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ToolsBean extends TextBean {

    private boolean hotType;
    private int orderNum;
    private String listCount;
    private String system;

    private String subName;
    private String desc;
    /**
     * On parceling, children are rebuilt as ToolsBean through this class's CREATOR, and a null
     * list is written and read back as null.
     */
    private List<ToolsBean> questionList;

    public ToolsBean() {

    }

    /**
     * getContent and setContent only delegate to TextBean, so content still lives in the base
     * field and travels in the base block.
     */
    @Override
    public String getContent() {
        return super.getContent();
    }

    public String getDesc() {
        return desc;
    }

    public String getListCount() {
        return listCount;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public List<ToolsBean> getQuestionList() {
        return questionList;
    }

    public String getSubName() {
        return subName;
    }

    public String getSystem() {
        return system;
    }

    public boolean isHotType() {
        return hotType;
    }

    @Override
    public void setContent(String content) {
        super.setContent(content);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHotType(boolean hotType) {
        this.hotType = hotType;
    }

    public void setListCount(String listCount) {
        this.listCount = listCount;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setQuestionList(List<ToolsBean> questionList) {
        this.questionList = questionList;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }


    public void setSystem(String system) {
        this.system = system;
    }


    // The base fields are written a second time after the subclass fields
    @Override
    public void readFromParcel(Parcel in) {
        // The base block is read first because writeToParcel wrote it first through super.
        super.readFromParcel(in);
        // ToolsBean does not override setName, so this goes to TextBean's name and overwrites,
        // with the same value, the name super just read.
        setName(in.readString());
        subName = in.readString();
        desc = in.readString();
        hotType = in.readByte() != 0;
        orderNum = in.readInt();
        listCount = in.readString();
        system = in.readString();
        // CREATOR here resolves to ToolsBean's own creator, which hides TextBean's, so each
        // question comes back as a ToolsBean.
        questionList = in.createTypedArrayList(CREATOR);
        text = in.readString();
        firstContent = in.readString();
        secondContent = in.readString();
        content = in.readString();
        contentKey = in.readString();
        title = in.readString();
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This must come first: ToolsBean(Parcel) calls super(in), which consumes exactly the base
        // block before the subclass reads anything.
        super.writeToParcel(dest, flags);
        dest.writeString(getName());
        dest.writeString(subName);
        dest.writeString(desc);
        dest.writeByte((byte) (hotType ? 1 : 0));
        dest.writeInt(orderNum);
        dest.writeString(listCount);
        dest.writeString(system);
        // An empty list writes a zero count and reads back as an empty list, which stays distinct
        // from null.
        dest.writeTypedList(questionList);
        dest.writeString(text);
        dest.writeString(firstContent);
        dest.writeString(secondContent);
        dest.writeString(content);
        dest.writeString(contentKey);
        dest.writeString(title);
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

    protected ToolsBean(Parcel in) {
        // super(in) reads the base block and leaves the parcel positioned at the name string
        // written after it.
        super(in);
        setName(in.readString());
        subName = in.readString();
        desc = in.readString();
        hotType = in.readByte() != 0;
        orderNum = in.readInt();
        listCount = in.readString();
        system = in.readString();
        questionList = in.createTypedArrayList(CREATOR);
        text = in.readString();
        firstContent = in.readString();
        secondContent = in.readString();
        content = in.readString();
        contentKey = in.readString();
        title = in.readString();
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds through the Parcel constructor above, so both base blocks and the tool fields are
     * consumed.
     */
    public static final Parcelable.Creator<ToolsBean> CREATOR = new Parcelable.Creator<ToolsBean>() {
        @Override
        public ToolsBean createFromParcel(Parcel source) {
            return new ToolsBean(source);
        }

        @Override
        public ToolsBean[] newArray(int size) {
            return new ToolsBean[size];
        }
    };
}
