/*
 * Empty final presenter for the video detail activity, relying wholly on the base class.
 */
package com.galtatec.fantasycam.aiui.presenter;

import com.galtatec.fantasycam.aiui.activity.VideoDetailActivity;
import com.galtatec.fantasycam.base.BasePresenter;

public final class VideoDetailPresenter extends BasePresenter<VideoDetailActivity> {


}
