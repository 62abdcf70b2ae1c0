/*
 * Empty presenter for the history activity; all behaviour comes from the shared presenter base.
 */
package com.galtatec.fantasycam.aiui.fragment.presenter;

import com.galtatec.fantasycam.aiui.activity.AIHistoryActivity;
import com.galtatec.fantasycam.base.BasePresenter;

public final class AIHistoryPresenter extends BasePresenter<AIHistoryActivity> {


}
