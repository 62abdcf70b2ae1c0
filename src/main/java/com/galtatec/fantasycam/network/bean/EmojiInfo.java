/*
 * Holds a list of emoji entries, each a ListDTO that Android can pass through a Parcel. Parceling
 * moves gif, id and type in one fixed order, while equality and hashing use all seven string
 * fields.
 */
package com.galtatec.fantasycam.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

public class EmojiInfo {

    /**
     * Null until setEmoji runs; setEmoji keeps the given list by reference.
     */
    private ArrayList<ListDTO> emoji ;

    public ArrayList<ListDTO> getEmoji() {
        return emoji;
    }

    public void setEmoji(ArrayList<ListDTO> listDTO) {
        this.emoji = listDTO;
    }

    public static class ListDTO implements Parcelable {
        /**
         * Parcelable requires this static CREATOR, which rebuilds entries through the Parcel
         * constructor and sizes arrays for bulk reads.
         */
        public static final Creator<ListDTO> CREATOR = new Creator<ListDTO>() {
            @Override
            public ListDTO createFromParcel(Parcel source) {
                return new ListDTO(source);
            }
            @Override
            public ListDTO[] newArray(int size) {
                return new ListDTO[size];
            }
        };

        private String gif;
        private String id;
        private String type;
        private String code;
        private String title;
        private String thumb;
        private String video;

        public ListDTO() {
        }

        public String getGif() {
            return gif;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public void setGif(String gif) {
            this.gif = gif;
        }
        public void setId(String id) {
            this.id = id;
        }
        public void setType(String type) {
            this.type = type;
        }

        /**
         * Reads in the order writeToParcel writes, gif then id then type; changing one order
         * without the other shifts values into the wrong fields.
         */
        protected ListDTO(Parcel in) {
            gif = in.readString();
            id = in.readString();
            type = in.readString();
        }
        /**
         * Uses the same read order as the constructor, for refilling an existing entry.
         */
        public void readFromParcel(Parcel source) {
            gif = source.readString();
            id = source.readString();
            type = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * code, title, thumb and video are not written, so an entry rebuilt from a Parcel has them
         * null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(gif);
            dest.writeString(id);
            dest.writeString(type);
        }

        /**
         * Compares all seven fields with Objects.equals, so two entries whose fields are all null
         * are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ListDTO listDTO = (ListDTO) o;
            return Objects.equals(id, listDTO.id) && Objects.equals(type, listDTO.type) && Objects.equals(code, listDTO.code) && Objects.equals(title, listDTO.title) && Objects.equals(thumb, listDTO.thumb) && Objects.equals(gif, listDTO.gif) && Objects.equals(video, listDTO.video);
        }

        /**
         * Hashes the same seven fields that equals compares, which keeps the equals and hashCode
         * contract.
         */
        @Override
        public int hashCode() {
            return Objects.hash(id, type, code, title, thumb, gif, video);
        }
    }
}
