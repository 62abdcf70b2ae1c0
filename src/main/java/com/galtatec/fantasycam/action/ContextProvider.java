package com.galtatec.fantasycam.action;

import android.content.Context;

/**
 * Gives access to the implementer's Context.
 */
public interface ContextProvider {

    Context getContext();
}
