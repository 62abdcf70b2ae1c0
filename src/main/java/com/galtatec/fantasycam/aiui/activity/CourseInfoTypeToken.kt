/*
 * Gson type token that carries the full generic type of a course-detail response.
 */
package com.galtatec.fantasycam.aiui.activity

import com.google.gson.reflect.TypeToken
import com.galtatec.fantasycam.network.bean.BaseNetBean
import com.galtatec.fantasycam.network.bean.CourseBean

class CourseInfoTypeToken : TypeToken<BaseNetBean<CourseBean>?>()
