package app.base.wifi.model

import android.os.Parcel
import android.os.Parcelable

/** A WiFi network as the list shows it; security type 1 is an open network. */
class WifiInfo(
    val ssid: String,
    val securityType: Int,
    val isConnected: Boolean,
    val isSaved: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!, parcel.readInt(), parcel.readByte() != 0.toByte(), parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ssid)
        dest.writeInt(securityType)
        dest.writeByte(if (isConnected) 1 else 0)
        dest.writeByte(if (isSaved) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        /** The argument key pages and dialogs receive a network under. */
        const val KEY = "wifi_info"

        @JvmField
        val CREATOR = object : Parcelable.Creator<WifiInfo> {
            override fun createFromParcel(source: Parcel) = WifiInfo(source)
            override fun newArray(size: Int) = arrayOfNulls<WifiInfo>(size)
        }
    }
}
