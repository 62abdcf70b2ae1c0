/*
 * Maps a feature code from FeatureCodes to three things: a list of example images, a prompt
 * string, and an Intent aimed at the activity for that feature. The three methods are independent,
 * and each falls back to a default for codes it does not list. An unknown code therefore still
 * gets a four-item example list, the generic prompt and AIBuildActivity. Only the activity class
 * is set on the returned Intent.
 */
package com.galtatec.fantasycam.utils;

import android.app.Activity;
import android.content.Intent;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.aiui.activity.AIBuildActivity;
import com.galtatec.fantasycam.aiui.activity.AIHairStyleActivity;
import com.galtatec.fantasycam.aiui.activity.AIVideoActivity;
import com.galtatec.fantasycam.constant.FeatureCodes;
import com.galtatec.fantasycam.network.bean.TempImageRemindBeam;

import java.util.ArrayList;
import java.util.List;

public class AIToolsRemindUtils {

    /**
     * Builds a new list of exactly four entries on every call. In every branch the first entry is
     * the only one built with true, and the other three are built with false. For example, aiDance
     * gets the img_temp_8, 9, 2 and 4 set, while smartCutout, which no branch names, falls to the
     * default.
     */
    public static List<TempImageRemindBeam> getRemindImage(int typeCode){
        List<TempImageRemindBeam> temps = new ArrayList<>();

        // extractPortrait and aiEliminate get the same four entries as the default branch, so
        // editing one list without the other makes them diverge.
        if (typeCode == FeatureCodes.extractPortrait || typeCode == FeatureCodes.aiEliminate) {
            temps.add(new TempImageRemindBeam(R.mipmap.img_temp_1, true, "图片清晰"));
            temps.add(new TempImageRemindBeam(R.mipmap.img_temp_5, false, "图片模糊"));
            temps.add(new TempImageRemindBeam(R.mipmap.img_temp_6, false, "非人像"));
            temps.add(new TempImageRemindBeam(R.mipmap.img_temp_7, false, "光照恶劣"));
        }
        else if (typeCode == FeatureCodes.aiHairstyle || typeCode == FeatureCodes.genderSwap || typeCode == FeatureCodes.aiPhoto || typeCode == FeatureCodes.photoSing) {
            temps.add(new TempImageRemindBeam(R.mipmap.img_temp_1, true, "面部清晰"));
            temps.add(new TempImageRemindBeam(R.mipmap.img_temp_5, false, "图片模糊"));
            temps.add(new TempImageRemindBeam(R.mipmap.img_temp_2, false, "侧脸"));
            temps.add(new TempImageRemindBeam(R.mipmap.img_temp_4, false, "多人"));
        }
        else if (typeCode == FeatureCodes.aiDance) {
            temps.add(new TempImageRemindBeam(R.mipmap.img_temp_8, true, "全身照"));
            temps.add(new TempImageRemindBeam(R.mipmap.img_temp_9, false, "半身"));
            temps.add(new TempImageRemindBeam(R.mipmap.img_temp_2, false, "侧脸"));
            temps.add(new TempImageRemindBeam(R.mipmap.img_temp_4, false, "多人"));
        }
        else{
            temps.add(new TempImageRemindBeam(R.mipmap.img_temp_1, true, "图片清晰"));
            temps.add(new TempImageRemindBeam(R.mipmap.img_temp_5, false, "图片模糊"));
            temps.add(new TempImageRemindBeam(R.mipmap.img_temp_6, false, "非人像"));
            temps.add(new TempImageRemindBeam(R.mipmap.img_temp_7, false, "光照恶劣"));
        }
        return temps;
    }


    /**
     * Checks aiDance first, then a portrait group, then a face group. The groups share no code, so
     * their order does not change the result. Codes not listed, such as aiEliminate, get the
     * generic prompt.
     */
    public static String getRemindStr(int typeCode){
        if(typeCode == FeatureCodes.aiDance){
            return "请上传全身清晰照片，并确保照片已获得本人授权同意！";
        }
        else if(typeCode == FeatureCodes.extractPortrait || typeCode == FeatureCodes.smartCutout || typeCode == FeatureCodes.aiHairstyle || typeCode == FeatureCodes.genderSwap|| typeCode == FeatureCodes.photoSing){
            return "请上传人像清晰照片，并确保照片已获得本人授权同意！";
        }
        else if(typeCode == FeatureCodes.aiPhoto || typeCode == FeatureCodes.idPhoto){
            return "请上传脸部清晰照片，并确保照片已获得本人授权同意！";
        }
        else{
            return "请上传清晰照片，并确保照片已获得授权同意！";
        }
    }

    /**
     * Every branch calls setClass with the given activity as the package context; only the target
     * class varies. aiHairstyle goes to AIHairStyleActivity. photoAnimate, aiDance and photoSing
     * go to AIVideoActivity. Every other code, listed or not, goes to AIBuildActivity. No extras
     * are put on the Intent here.
     */
    public static Intent getRouteIntent(Activity activity, int typeCode){
        Intent intent= new Intent();
        if (typeCode == FeatureCodes.smartCutout) {
            intent.setClass(activity, AIBuildActivity.class);
        } else if (typeCode == FeatureCodes.photoColorize) {
            intent.setClass(activity, AIBuildActivity.class);
        } else if (typeCode == FeatureCodes.aiExpand) {
            intent.setClass(activity, AIBuildActivity.class);
        } else if (typeCode == FeatureCodes.genderSwap) {
            intent.setClass(activity, AIBuildActivity.class);
        } else if (typeCode == FeatureCodes.extractPortrait) {
            intent.setClass(activity, AIBuildActivity.class);
        } else if (typeCode == FeatureCodes.aiMakeup) {
            intent.setClass(activity, AIBuildActivity.class);
        } else if (typeCode == FeatureCodes.aiHairstyle) {
            intent.setClass(activity, AIHairStyleActivity.class);
        } else if (typeCode == FeatureCodes.aiPhoto) {
            intent.setClass(activity, AIBuildActivity.class);
        } else if (typeCode == FeatureCodes.photoAnimate) {
            intent.setClass(activity, AIVideoActivity.class);
        } else if (typeCode == FeatureCodes.aiDance) {
            intent.setClass(activity, AIVideoActivity.class);
        } else if (typeCode == FeatureCodes.photoSing) {
            intent.setClass(activity, AIVideoActivity.class);
        } else {
            intent.setClass(activity, AIBuildActivity.class);
        }
        return intent;
    }
}
