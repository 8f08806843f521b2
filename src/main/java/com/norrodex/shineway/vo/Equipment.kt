/*
 * Holds the device list; data stays null until it is filled.
 */
package com.norrodex.shineway.vo

//设备列表
class Equipment {
    var data: List<Equipments>? = null
}
