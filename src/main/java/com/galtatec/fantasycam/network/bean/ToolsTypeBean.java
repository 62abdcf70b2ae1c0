/*
 * A tool category entry built on TextBean that adds an order number, left and right picture
 * strings and its own name field. Its parcel layout is TextBean's block, then name, orderNumber
 * and the two pictures, then a second base block. The Parcel constructor and readFromParcel read
 * it back in that order, so the trailing values overwrite the ones super set.
 */
package com.galtatec.fantasycam.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ToolsTypeBean extends TextBean {

    /**
     * Separate from TextBean's name field. getName and setName here use this one, while TextBean's
     * own code that reads its name field directly, such as equals, hashCode and getTitleOrName,
     * does not see it.
     */
    private String name;

    /**
     * Gives the int id as a decimal string; for example, id 7 gives "7".
     */
    public String getIdStr() {
        return getId() + "";
    }

    private String orderNumber;
    private String pic_left;
    private String pic_right;

    public ToolsTypeBean() {

    }

    @Override
    public String getName() {
        return name;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPic_left() {
        return pic_left;
    }

    public String getPic_right() {
        return pic_right;
    }

    // The base fields are written a second time after the subclass fields
    @Override
    public void readFromParcel(Parcel in) {
        // The base block comes first, matching the super call at the start of writeToParcel.
        super.readFromParcel(in);
        // Reads into this class's own field; the base name field was already filled by super from
        // the base block.
        name = in.readString();
        orderNumber = in.readString();
        pic_left = in.readString();
        pic_right = in.readString();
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
    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPic_left(String pic_left) {
        this.pic_left = pic_left;
    }

    public void setPic_right(String pic_right) {
        this.pic_right = pic_right;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // TextBean writes its own name field here, not the value getName returns, so the name in
        // the base block comes from the base field.
        super.writeToParcel(dest, flags);
        // The subclass name follows the base block, which is where the Parcel constructor expects
        // it after super(in).
        dest.writeString(name);
        dest.writeString(orderNumber);
        dest.writeString(pic_left);
        dest.writeString(pic_right);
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

    protected ToolsTypeBean(Parcel in) {
        // super(in) consumes the base block and leaves the parcel at this class's name string.
        super(in);
        name = in.readString();
        orderNumber = in.readString();
        pic_left = in.readString();
        pic_right = in.readString();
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

    public static final Parcelable.Creator<ToolsTypeBean> CREATOR = new Parcelable.Creator<ToolsTypeBean>() {
        @Override
        public ToolsTypeBean createFromParcel(Parcel source) {
            return new ToolsTypeBean(source);
        }

        @Override
        public ToolsTypeBean[] newArray(int size) {
            return new ToolsTypeBean[size];
        }
    };
}
