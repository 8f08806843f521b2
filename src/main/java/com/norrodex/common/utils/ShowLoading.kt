package com.norrodex.common.utils

/**
 * 控制loading展示的
 */
class ShowLoading(var isShow: Boolean, var content: String)
