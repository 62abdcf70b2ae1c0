/*
 * Serializable page of Image2SingTempBean entries with a total count; total is stored as given,
 * not computed from the list, so the two can differ.
 */
package com.galtatec.fantasycam.bean;

import java.io.Serializable;
import java.util.List;

public class Image2DanceTempBean implements Serializable {

    private int total;
    private List<Image2SingTempBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Image2SingTempBean> getList() {
        return list;
    }

    public void setList(List<Image2SingTempBean> list) {
        this.list = list;
    }

}
