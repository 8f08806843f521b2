package com.norrodex.common.bean

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.norrodex.shineway.BR

import java.io.Serializable

/**
 * The user from login, register and my. Serializable, as SpUtil.saveObj keeps it as "userInfo".
 */
class MyUserInfo : BaseObservable(), Serializable {
    var token: String? = ""

    // 1 hides the manager views.
    var type: Int = 0

    var avatar: String? = null

    var mobile: String? = null

    @Bindable
    var nickname: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.nickname)
        }
}
