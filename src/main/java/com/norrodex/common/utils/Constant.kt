/*
 * Groups app-wide helpers in a companion object: event keys for the BLE code, the stored token and
 * first-run flag, a request-parameter map seeded with the token, a pair of date converters, and
 * the app's version name. The token and first-run flag are read through SpUtil on every access and
 * are never cached. dateToString and stringToDate are linked by @InverseMethod for two-way data
 * binding, and they share one pattern and one unit, seconds.
 */
package com.norrodex.common.utils

import android.content.pm.PackageManager
import android.text.format.DateFormat

import androidx.databinding.InverseMethod

import com.norrodex.common.api.CommonApplication

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

class Constant {
    companion object {

      /**
       * Event channel key on which BlueOperation posts 3 after a failed connect and 1 after an
       * unexpected disconnect.
       */
      const val scanBleBack="SCAN_BLE_BACK"
      const val scanCallback="scanContent"
        val token: String get() {
            return SpUtil.getInstance().getString("token")
        }

        val isFirst: String? get() {
            return SpUtil.getInstance().getString("isFirst")
        }

        fun saveString(key: String, value: String) {
            SpUtil.getInstance().saveString(key, value)
        }

        fun hashMap(): HashMap<String, Any> {
            return HashMap<String, Any>().apply {
                val token = Companion.token
                // An empty token is left out, so the map then starts with no keys.
                if (!"".equals(token) && token != null) {
                    put("token", token)
                }
            }
        }


        @InverseMethod("stringToDate")
        fun dateToString(value: Long): String? {
            val calendar = Calendar.getInstance(Locale.ENGLISH)
            // value is in seconds, so 90 becomes 90000 ms before it is formatted in the default
            // time zone.
            calendar.timeInMillis = value * 1000
            // The pattern ends in a space that stringToDate's pattern also has, so the two
            // patterns must change together.
            val formatter = DateFormat.format("HH:mm MM-dd-yyyy ", calendar)
            return formatter.toString()
        }

        fun stringToDate(value: String): Long {
            //value类型为String
            val format = SimpleDateFormat("HH:mm MM-dd-yyyy ", Locale.ENGLISH)
            // Text that does not match dateToString's HH:mm MM-dd-yyyy gives 0 instead of
            // throwing; a match gives seconds, as dateToString takes them.
            return try {
                format.parse(value).time / 1000
            } catch (e: ParseException) {
                e.printStackTrace()
                0
            }
        }

        fun equalsStr(a: String, b: String): Boolean {
            return a == b
        }

        /**
         * 获取当前版本名
         *
         * @return 失败返回空字符串
         */
        val localVersionName: String get() {
            var localVersion = ""
            try {
                val packageInfo = CommonApplication.context.applicationContext
                    .packageManager
                    .getPackageInfo(CommonApplication.context.packageName, 0)
                localVersion = packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return localVersion
        }
    }
}
