/*
 * Method-less marker interface; its generic bound ties each view to its presenter type.
 */
package com.galtatec.fantasycam.base;

public interface PresenterView<P extends BasePresenter<? extends PresenterView<? extends P>>>{
}
