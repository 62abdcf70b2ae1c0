/*
 * Pairs a float score with a word; it has public fields only and no behavior.
 */
package com.galtatec.fantasycam.network.bean;

public class CompareInfos {
    public float score;
    public String word;
}
