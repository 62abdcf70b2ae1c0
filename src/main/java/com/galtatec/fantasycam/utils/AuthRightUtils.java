/*
 * Returns the expend value of the first entry in the shared AuthManager.rightList whose functionid
 * matches. It returns 0 when the list is null or empty, or when nothing matches.
 */
package com.galtatec.fantasycam.utils;

import com.galtatec.fantasycam.manager.AuthManager;
import com.galtatec.fantasycam.network.bean.FunctionRightBean;

import java.util.List;

public class AuthRightUtils {
    public static int getRightQuantity(int functionid){
        List<FunctionRightBean> list = AuthManager.rightList;
        if(list != null && list.size() > 0){
            for(FunctionRightBean functionRightBean : AuthManager.rightList){
                // Null entries are skipped rather than stopping the search.
                if(functionRightBean != null && functionRightBean.getFunctionid() == functionid){
                    return functionRightBean.getExpend();
                }
            }
        }
        return 0;
    }
}
