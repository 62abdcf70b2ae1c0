/*
 * Holds one home layout response: a member flag plus two lists of display items that share the
 * nested item type. IndexPresenter reads the function list for the icon grid and the image list
 * for the banner. The bean itself does no checks, so either list is null until it is set.
 */
package com.galtatec.fantasycam.bean;

import java.util.List;

public class HomeLayoutBean {

    /**
     * Defaults to false when never set; isOpenMember simply returns the stored flag.
     */
    private boolean openMember;
    private List<AppLayoutContentDataVosBean> functionDataVos;
    private List<AppLayoutContentDataVosBean> imageDataVos;

    public boolean isOpenMember() {
        return openMember;
    }

    public void setOpenMember(boolean openMember) {
        this.openMember = openMember;
    }

    public List<AppLayoutContentDataVosBean> getFunctionDataVos() {
        return functionDataVos;
    }

    public void setFunctionDataVos(List<AppLayoutContentDataVosBean> functionDataVos) {
        this.functionDataVos = functionDataVos;
    }

    public List<AppLayoutContentDataVosBean> getImageDataVos() {
        return imageDataVos;
    }

    public void setImageDataVos(List<AppLayoutContentDataVosBean> imageDataVos) {
        this.imageDataVos = imageDataVos;
    }

    /**
     * One item type is used for both the function and the image lists; nothing in the class
     * records which list an entry came from.
     */
    public static class AppLayoutContentDataVosBean {

        private String contentTitle;
        private String forwardUrl;
        /**
         * The integer fields default to 0 when not set, which a reader cannot tell apart from an
         * explicit 0.
         */
        private int functionType;
        private int functionid;
        private String imageUrl;
        private int layoutType;
        private int sort;

        public String getContentTitle() {
            return contentTitle;
        }

        public void setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
        }

        public String getForwardUrl() {
            return forwardUrl;
        }

        public void setForwardUrl(String forwardUrl) {
            this.forwardUrl = forwardUrl;
        }

        public int getFunctionType() {
            return functionType;
        }

        public void setFunctionType(int functionType) {
            this.functionType = functionType;
        }

        public int getFunctionid() {
            return functionid;
        }

        public void setFunctionid(int functionid) {
            this.functionid = functionid;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getLayoutType() {
            return layoutType;
        }

        public void setLayoutType(int layoutType) {
            this.layoutType = layoutType;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public AppLayoutContentDataVosBean() {
        }

        /**
         * Fills only layoutType, contentTitle and imageUrl, in that parameter order. forwardUrl
         * stays null and functionType, functionid and sort stay 0, so
         * AppLayoutContentDataVosBean(2, "Edit", url) has sort 0.
         */
        public AppLayoutContentDataVosBean(int layoutType, String contentTitle, String imageUrl) {
            this.layoutType = layoutType;
            this.imageUrl = imageUrl;
            this.contentTitle = contentTitle;
        }
    }
}
