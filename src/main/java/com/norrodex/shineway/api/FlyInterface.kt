/*
 * Retrofit service interface that declares the backend's POST endpoints as suspend functions, so
 * each call must run inside a coroutine and yields an ApiResponse wrapping a typed payload.
 * Arguments reach the server in three ways: whole objects or maps as a request body serialized by
 * the configured converter, map entries as form fields, or named single form fields.
 */
package com.norrodex.shineway.api

import com.norrodex.common.api.ApiResponse
import com.norrodex.common.bean.MyUserInfo
import com.norrodex.shineway.vo.Equipment
import com.norrodex.shineway.vo.GetCode
import com.norrodex.shineway.vo.Login
import com.norrodex.shineway.vo.Problem
import com.norrodex.shineway.vo.Record
import com.norrodex.shineway.vo.Register
import com.norrodex.shineway.vo.Version

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FlyInterface {

    @POST("login")
    suspend fun login(@Body login: Login):  ApiResponse<MyUserInfo>//登陆

    @POST("register")
    suspend fun register(@Body register: Register): ApiResponse<MyUserInfo>//注册

    @POST("sendsms")
    suspend fun sendsms(@Body map: HashMap<String, Any>): ApiResponse<GetCode>//获取验证码

    @POST("retrieve")
    suspend fun retrieve(@Body param:Register): ApiResponse<String>//找回密码

    /**
     * No parameters here, so the POST is sent without a body; the same holds for privacy,
     * getVersion and contactus.
     */
    @POST("service")
    suspend fun service(): ApiResponse<String>//服务条款

    @POST("privacy")
    suspend fun privacy(): ApiResponse<String>//隐私政策

    @POST("equipment")
    suspend fun equipment(@Body map: HashMap<String, Any>): ApiResponse<Equipment>//设备列表

    @POST("equipmentadd")
    suspend fun equipmentadd(@Body map:HashMap<String, Any>): ApiResponse<String>//新增设备

    /**
     * FieldMap needs FormUrlEncoded; each map entry becomes one form field, with values converted
     * to strings.
     */
    @FormUrlEncoded
    @POST("scan_qr")
    suspend fun sendScanQr(@FieldMap map: HashMap<String, Any>): ApiResponse<Int>//扫描二维码  返回的本条数据的record_id


    @FormUrlEncoded
    @POST("steps")
    suspend fun sendSteps(@FieldMap map: HashMap<String, Any>): ApiResponse<String>//测试步骤

    /**
     * token, status and page go out as three separate form fields in the order given.
     */
    @FormUrlEncoded
    @POST("record")
    suspend fun getRecord(@Field("token") token: String,@Field("status") status: Int,@Field("page") page: Int): ApiResponse<Record>//测试记录

    @POST("version")
    suspend fun getVersion(): ApiResponse<Version>//app版本更新信息

    @POST("contactus")
    suspend fun contactus(): ApiResponse<String>//联系我们

    @FormUrlEncoded
    @POST("problem")
    suspend fun problem(@Field("page") page: Int): ApiResponse<Problem>//问题列表

    @FormUrlEncoded
    @POST("feedback")
    suspend fun postFeedback(@Field("token") token: String,@Field("content") feedback: String): ApiResponse<String>//发布反馈

    @FormUrlEncoded
    @POST("my")
    suspend fun getUserInfo(@Field("token") token: String): ApiResponse<MyUserInfo>//用户信息
}
