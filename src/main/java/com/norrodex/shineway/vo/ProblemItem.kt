package com.norrodex.shineway.vo

//常见问题
class ProblemItem {
    var title: String? = null
    var content: String? = null
}
