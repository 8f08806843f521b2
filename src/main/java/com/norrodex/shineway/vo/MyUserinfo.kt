/*
 * Carries the user's token between Android components as a Parcelable. The parcel holds just that
 * one string, written by writeToParcel and read back by the parcel constructor, and CREATOR
 * rebuilds instances from it.
 */
package com.norrodex.shineway.vo

import android.os.Parcel
import android.os.Parcelable

//我的资料
class MyUserinfo() : Parcelable {

    var token:String?=""

    constructor(parcel: Parcel) : this() {
        token = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyUserinfo> {
        override fun createFromParcel(parcel: Parcel): MyUserinfo {
            return MyUserinfo(parcel)
        }

        override fun newArray(size: Int): Array<MyUserinfo?> {
            return arrayOfNulls(size)
        }
    }
}
