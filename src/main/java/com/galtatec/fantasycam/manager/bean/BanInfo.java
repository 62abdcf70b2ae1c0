package com.galtatec.fantasycam.manager.bean;

import java.io.Serializable;

/**
 * Local violation record of one user, kept by BanManager. number counts violations; state is "1"
 * once the count reaches the gray-control ban number, else "0".
 */
public class BanInfo implements Serializable {
    public String userid;
    public String number;
    public String state;
}
