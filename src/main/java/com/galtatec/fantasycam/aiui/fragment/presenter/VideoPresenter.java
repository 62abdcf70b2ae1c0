/*
 * Empty presenter for the video fragment, with only inherited base behaviour.
 */
package com.galtatec.fantasycam.aiui.fragment.presenter;

import com.galtatec.fantasycam.aiui.fragment.VideoFragment;
import com.galtatec.fantasycam.base.BasePresenter;

public class VideoPresenter extends BasePresenter<VideoFragment> {


}
