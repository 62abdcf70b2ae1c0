/*
 * Holds window animation style resource ids for dialogs; ANIM_INVALID and ANIM_DEFAULT are marker
 * values rather than style resources, and ANIM_SYSTEM reuses the platform toast animation.
 */
package com.galtatec.fantasycam.action;

import com.galtatec.fantasycam.R;

public interface DialogAnimation {
    /** 无效的动画 */
    int ANIM_INVALID = -1;
    /** 系统默认动画 */
    int ANIM_SYSTEM = android.R.style.Animation_Toast;
    /** 默认动画 */
    int ANIM_DEFAULT = 0;

    // ----------------------------------------------------------------------

    /** 缩放动画 */
    int SCALE_ANIM = R.style.ScaleAnimStyle;

    /** IOS 动画 */
    int IOS_ANIM = R.style.IOSAnimStyle;

    /** 弹窗从顶部往下面划出 */
    int TOP_ANIM = R.style.TopAnimStyle;

    /** 弹窗从底部往上面划入 */
    int BOTTOM_ANIM = R.style.BottomAnimStyle;

    /** 弹窗从左边划入 */
    int LEFT_ANIM = R.style.LeftAnimStyle;

    /** 弹窗从右边划入 */
    int RIGHT_ANIM = R.style.RightAnimStyle;
}
