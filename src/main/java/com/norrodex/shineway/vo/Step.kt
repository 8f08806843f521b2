/*
 * Holds one operation step's display state for data binding, and it can be serialized. Each
 * bindable property notifies its BR id on every set so bound views refresh. isImg, url, url2,
 * scanContent and record_id are plain fields, so changing them notifies nothing.
 */
package com.norrodex.shineway.vo

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.norrodex.shineway.BR

import java.io.Serializable

class Step(
    content: String,
    isButton: Boolean,
    // 是否显示图片
    var isImg: Boolean,
    // 图片地址
    var url: Int,
    //图片地址2
    var url2: Int,
    buttonName: String
) : BaseObservable(),
    Serializable {
    // 操作步骤内容
    @Bindable
    var content: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.content)
        }

    // 是否显示操作步骤控件以及开始结束按钮
    @Bindable
    var button: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.button)
        }

    // 按键名称
    @Bindable
    var buttonName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.buttonName)
        }

    /**
     * This block runs after the initializers of the properties declared above it, so the
     * constructor values replace their null/false defaults. If those declarations moved below this
     * block, their initializers would overwrite the constructor values.
     */
    init {
        this.content = content
        button = isButton
        this.buttonName = buttonName
    }

    // 信息框
    @Bindable
    var operateTip: String? = null
        set(operateTip) {
            field = operateTip
            notifyPropertyChanged(BR.operateTip)
        }

    // 是否进行操作
    @Bindable
    var operation: Boolean = false
        set(operation) {
            field = operation
            notifyPropertyChanged(BR.operation)
        }

    // 进行操作的时间
    @Bindable
    var operationTime: String? = null
        set(operationTime) {
            field = operationTime
            notifyPropertyChanged(BR.operationTime)
        }

    // 操作扫描到的数据
    var scanContent: ScanContent? = null

    // 操作记录id
    var record_id = 0
}
