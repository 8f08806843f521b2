/*
 * Plain mutable holder for one record: text fields default to null, integer ids and status default
 * to 0, and the attached user defaults to null.
 */
package com.norrodex.shineway.vo

import com.norrodex.common.bean.MyUserInfo

class RecordItem {
    var program: String? = null
    var collection: String? = null
    var result: String? = null
    var id = 0
    var is_result: String? = null
    var six: String? = null

    var one: String? = null
    var status = 0
    var batchno: String? = null
    var updatetime: Long? = null
    var seven: String? = null
    var user_id = 0
    var two: String? = null
    var eight: String? = null
    var twelve: String? = null

    var three: String? = null
    /**
     * addtime is text, while createtime, updatetime and deletetime are nullable Longs, so any time
     * handling must treat them separately.
     */
    var addtime: String? = null
    var nine: String? = null
    var thirteen: String? = null
    var lightintensityb: String? = null

    var four: String? = null
    var ten: String? = null
    var equipment_id = 0
    var eleven: String? = null
    var intervals: String? = null
    var mold: String? = null

    var five: String? = null
    var fourteen: String? = null
    var lightintensitya: String? = null

    var user: MyUserInfo? = null
    var detectiontype: String? = null
    var createtime: Long? = null
    var deletetime: Long? = null

    /**
     * Unlike the other text fields, avatar and mobile are non-null with fixed defaults, so Kotlin
     * callers never read null from them.
     */
    var avatar: String = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fc-ssl.duitang.com%2Fuploads%2Fitem%2F201912%2F28%2F20191228105602_4Wm5z.thumb.1000_0.jpeg&refer=http%3A%2F%2Fc-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1665829203&t=b1fb1f075dc63c899f0d1f2d186955f4"
    var mobile: String = "13800000000"
}
