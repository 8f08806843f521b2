package com.norrodex.shineway.vo

//我的资料: the same bean as com.norrodex.common.bean.MyUserInfo, which holds all its fields.
typealias MyUserinfo = com.norrodex.common.bean.MyUserInfo
