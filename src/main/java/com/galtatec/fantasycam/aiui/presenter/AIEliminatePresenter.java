/*
 * Empty final presenter for the eliminate activity; it adds nothing to the base class.
 */
package com.galtatec.fantasycam.aiui.presenter;

import com.galtatec.fantasycam.aiui.activity.AIEliminateActivity;
import com.galtatec.fantasycam.base.BasePresenter;

public final class AIEliminatePresenter extends BasePresenter<AIEliminateActivity> {


}
