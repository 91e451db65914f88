package app.background.model

import android.os.Parcel
import android.os.Parcelable

/** A background picture handed to the preview page. */
class ChangeBgParam(val name: String, val imageUrl: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(imageUrl)
    }

    companion object CREATOR : Parcelable.Creator<ChangeBgParam> {
        override fun createFromParcel(source: Parcel) = ChangeBgParam(source.readString()!!, source.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<ChangeBgParam>(size)
    }
}
