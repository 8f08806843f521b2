package com.norrodex.common.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

import com.norrodex.common.api.CommonApplication

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Key-value storage in one SharedPreferences file. Objects must be Serializable (the beans and
 * lists kept here are); they are stored as Base64 text of their serialized form, so getObj
 * gives back the same type without being told it.
 */
class SpUtil private constructor() {

    companion object {
        private const val NAME = "common_sp"

        @JvmField
        val instance = SpUtil()

        @JvmStatic
        fun getInstance(): SpUtil {
            return instance
        }
    }

    // Read from the current application each time, so a new application gets its own file.
    private val sp: SharedPreferences
        get() = CommonApplication.context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /**
     * An absent key gives "".
     */
    fun getString(key: String): String {
        return sp.getString(key, "") ?: ""
    }

    /**
     * A null value removes the key.
     */
    fun saveString(key: String, value: String?) {
        sp.edit().putString(key, value).apply()
    }

    /**
     * A null object removes the key.
     */
    fun saveObj(key: String?, obj: Any?) {
        if (obj == null) {
            remove(key)
            return
        }
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(obj) }
        sp.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply()
    }

    /**
     * Null when the key is absent or its text can't be read back.
     */
    fun getObj(key: String?): Any? {
        val text = sp.getString(key, null)
        if (text.isNullOrEmpty()) {
            return null
        }
        return try {
            ObjectInputStream(ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP))).use { it.readObject() }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun remove(key: String?) {
        sp.edit().remove(key).apply()
    }

    fun removeAll() {
        sp.edit().clear().apply()
    }
}
