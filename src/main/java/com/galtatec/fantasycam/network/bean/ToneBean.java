/*
 * Reuses TextBean's name field as the tone through getTone and setTone.
 */
package com.galtatec.fantasycam.network.bean;

public class ToneBean extends TextBean {

    public ToneBean() {

    }

    public String getTone(){
        return getName();
    }

    public void setTone(String tone){
        setName(tone);
    }

}
