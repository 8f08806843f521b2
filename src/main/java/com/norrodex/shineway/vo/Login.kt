/*
 * Login form bean: the account and password setters notify binding, then call the inherited
 * observer() hook, and observerCondition requires both fields to pass fieldNotEmpty.
 */
package com.norrodex.shineway.vo

import androidx.databinding.Bindable

import com.norrodex.common.bean.common.CommitEntity
import com.norrodex.shineway.BR

//登录
class Login : CommitEntity(){


    @Bindable
    var account=""
        set(value) {
            field=value
            notifyPropertyChanged(BR.account)
            observer()
        }

    @Bindable
    var password=""
        set(value) {
            field=value
            notifyPropertyChanged(BR.password)
            observer()
        }

    override fun observerCondition(): Boolean {
        return (fieldNotEmpty(account)&&fieldNotEmpty(password))
    }

}
