package com.norrodex.common.bean

import java.io.Serializable

/**
 * The user from login, register and my. Serializable, as SpUtil.saveObj keeps it as "userInfo".
 */
class MyUserInfo : Serializable {
    var token: String? = ""

    // 1 hides the manager views.
    var type: Int = 0

    var avatar: String? = null

    var mobile: String? = null
}
