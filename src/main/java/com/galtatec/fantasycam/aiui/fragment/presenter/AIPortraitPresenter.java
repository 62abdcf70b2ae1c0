/*
 * Empty presenter for the portrait fragment; it only inherits the base view slot and scope.
 */
package com.galtatec.fantasycam.aiui.fragment.presenter;

import com.galtatec.fantasycam.aiui.fragment.AIPortraintFragment;
import com.galtatec.fantasycam.base.BasePresenter;

public final class AIPortraitPresenter extends BasePresenter<AIPortraintFragment> {


}
