/*
 * Holds registration input for data binding: every bindable setter notifies its BR id so bound
 * views refresh, and the account, verify and password setters also call the inherited observer().
 */
package com.norrodex.shineway.vo

import androidx.databinding.Bindable

import com.norrodex.common.bean.common.CommitEntity
import com.norrodex.shineway.BR

// 注册实体
class Register : CommitEntity() {
    /**
     * type notifies bindings, but it does not call observer() and is not part of
     * observerCondition.
     */
    @Bindable
    var type = 1
        set(value) {
            field = value
            notifyPropertyChanged(BR.type)
        }

    @Bindable
    var account: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.account)
            observer()
        }

    @Bindable
    var verify: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.verify)
            observer()
        }
    // 验证码id
    var verify_id: String? = ""

    @Bindable
    var password: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.password)
            observer()
        }

    /**
     * True only when account, verify and password all pass fieldNotEmpty; type and verify_id are
     * never checked.
     */
    override fun observerCondition(): Boolean {
        return fieldNotEmpty(account) && fieldNotEmpty(verify) && fieldNotEmpty(password)
    }
}
