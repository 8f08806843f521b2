package com.norrodex.shineway.vo

//图片验证码
data class GetCode(

    //图片验证码绑定的id
    var verify_id: String

)
