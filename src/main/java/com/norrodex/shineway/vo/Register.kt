package com.norrodex.shineway.vo

import androidx.databinding.Bindable

import com.norrodex.common.bean.common.CommitEntity

// 注册实体
class Register : CommitEntity() {
    @Bindable
    var type = 1
        set(value) {
            field = value
            notifyPropertyChanged(18)
        }

    @Bindable
    var account: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(1)
            observer()
        }

    @Bindable
    var verify: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(19)
            observer()
        }
    // 验证码id
    var verify_id: String? = ""

    @Bindable
    var password: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(14)
            observer()
        }

    /**
     * Submission needs account, verify and password, so only their setters call observer();
     * changing type never re-runs this check.
     */
    override fun observerCondition(): Boolean {
        return fieldNotEmpty(account) && fieldNotEmpty(verify) && fieldNotEmpty(password)
    }
}
