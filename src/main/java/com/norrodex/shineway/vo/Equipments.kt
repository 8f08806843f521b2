package com.norrodex.shineway.vo

//设备，字段与 equipmentadd 提交的一致
class Equipments {
    var id = 0
    var title: String? = null
    var type: String? = null
    var solid: String? = null
    var sn: String? = null
}
