/*
 * Holds one process-wide boolean switch, off by default and writable from anywhere.
 */
package com.galtatec.fantasycam.manager;

public class GlobalFlags {
    public static boolean enabled = false;


}
