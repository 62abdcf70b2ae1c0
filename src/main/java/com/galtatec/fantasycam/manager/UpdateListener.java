package com.galtatec.fantasycam.manager;

/**
 * Told the result of an update; ChargeManager refreshes its product cache on it.
 */
public abstract class UpdateListener {
    public abstract void onResult(String result);
}
