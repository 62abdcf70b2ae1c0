/*
 * Provides a single shared instance that lazily loads face and image-to-sing template lists from
 * bundled JSON data files and keeps them in memory. It also filters chat entries by a search term.
 */
package com.galtatec.fantasycam.manager;

import com.google.gson.reflect.TypeToken;
import com.galtatec.fantasycam.BaseApplication;
import com.galtatec.fantasycam.action.ChatApiAction;
import com.galtatec.fantasycam.bean.Image2SingTempBean;
import com.galtatec.fantasycam.bean.SimpleFaceTempBean;
import com.galtatec.fantasycam.network.bean.LoveTalkInfo;
import com.galtatec.fantasycam.utils.FileUtil;
import com.galtatec.fantasycam.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class TemplateCache implements ChatApiAction {

    List<SimpleFaceTempBean> faceTemplates = new ArrayList<>();
    List<Image2SingTempBean> image2SingTemplates = new ArrayList<>();

    private static volatile TemplateCache instance = null;

    /**
     * Double-checked locking on a volatile field ensures only one instance is created and
     * published across threads.
     */
    public static TemplateCache getInstance() {
        if (instance == null) {
            synchronized (TemplateCache.class) {
                if (instance == null) {
                    instance = new TemplateCache();
                }
            }
        }
        return instance;
    }

    // 聊天名或分类名包含搜索词即匹配
    private static boolean matchesSearch(String searchStr, LoveTalkInfo info) {
        return info.getChatName().contains(searchStr) || info.getCategoryName().contains(searchStr);
    }

    @Deprecated
    public List<SimpleFaceTempBean> getFaceTemplates() {
        // The load runs whenever the list is empty, so a data file that parses to an empty list is
        // read again on every call.
        if(faceTemplates.isEmpty()) {
            String json = FileUtil.readJson(BaseApplication.getInstance(), "faceTemp.data");
            faceTemplates = GsonUtils.buildGson().fromJson(json, new TypeToken<List<SimpleFaceTempBean>>(){}.getType());
        }
        return faceTemplates;
    }

    @Deprecated
    public List<Image2SingTempBean> getImage2SingTemplates() {
        if(image2SingTemplates.isEmpty()) {
            String json = FileUtil.readJson(BaseApplication.getInstance(), "img2singTemp.data");
            image2SingTemplates = GsonUtils.buildGson().fromJson(json, new TypeToken<List<Image2SingTempBean>>(){}.getType());
        }
        return image2SingTemplates;
    }

    /**
     * Returns a new list that keeps the input order. Matching is a case-sensitive substring test
     * on chat name or category name, and a null searchStr makes contains throw
     * NullPointerException.
     */
    public List<LoveTalkInfo> filterTalks(List<LoveTalkInfo> objects, String searchStr) {
        return objects.stream()
                .filter(x -> matchesSearch(searchStr,x))
                .collect(Collectors.toList());
    }
}
