/*
 * Parcelable value object describing one wallpaper item: two sort keys, full and preview URLs, a
 * file type, text, two count strings, pixel width and height, and a mutable adBtnStatus flag. The
 * eight strings are required to be non-null by the constructor and again when read back from a
 * Parcel, so a parcel round trip rebuilds an equal object. writeToParcel and the Parcel
 * constructor share one fixed layout: eight strings, two ints, then one byte for the flag. Android
 * rebuilds instances through the static CREATOR. equals and hashCode include adBtnStatus, so
 * calling setAdBtnStatus changes both.
 */
package app.camera.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WallpaperParam implements Parcelable {
    public final String imageTypeSort;

    public final String imageSort;

    public final String imageUrl;

    public final String preUrl;

    public final String fileType;

    public final String imageText;
    public final String userCount;
    public final String zanCount;
    /**
     * Width and height are plain ints with no range check, written and read with writeInt and
     * readInt.
     */
    public final int imageW;
    public final int imageH;
    /**
     * adBtnStatus is the only non-final field. Because it takes part in equals and hashCode,
     * changing it on an instance already used as a HashMap key or HashSet element leaves that
     * entry under its old hash.
     */
    public boolean adBtnStatus;

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final int getImageW() {
        return this.imageW;
    }

    public final String getPreUrl() {
        return this.preUrl;
    }

    public final String getUserCount() {
        return this.userCount;
    }

    public final String getZanCount() {
        return this.zanCount;
    }

    /**
     * Parcelable.Creator that rebuilds instances from a Parcel. createFromParcel hands the parcel
     * to the Parcel constructor, and newArray returns an array of the requested size with every
     * slot null.
     */
    public static final class Creator implements android.os.Parcelable.Creator<WallpaperParam> {

        @Override
        public WallpaperParam createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "parcel");
            return new WallpaperParam(source);
        }

        @Override
        public WallpaperParam[] newArray(int size) {
            return new WallpaperParam[size];
        }

        public Creator() {
        }

        /**
         * This overload only delegates to the no-argument constructor; the CREATOR initializer
         * calls it with null.
         */
        public Creator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final void setAdBtnStatus(boolean adBtnStatus) {
        this.adBtnStatus = adBtnStatus;
    }


    public final boolean getAdBtnStatus() {
        return this.adBtnStatus;
    }


    public final String getFileType() {
        return this.fileType;
    }


    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public final int getImageH() {
        return this.imageH;
    }

    // Reads a string that must not be null, failing otherwise
    private static String readRequiredString(Parcel parcel) {
        // If a string in the parcel reads back as null, checkNotNull throws, and no WallpaperParam
        // is built from that parcel.
        String readString = parcel.readString();
        Intrinsics.checkNotNull(readString);
        Intrinsics.checkNotNullExpressionValue(readString, "parcel.readString()!!");
        return readString;
    }


    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WallpaperParam) {
                WallpaperParam wallpaperParamEntity = (WallpaperParam) obj;
                // Compares the eight strings null-safely in declaration order, then width, height
                // and the flag by value. The first mismatch returns false.
                if (!Intrinsics.areEqual(this.imageTypeSort, wallpaperParamEntity.imageTypeSort) || !Intrinsics.areEqual(this.imageSort, wallpaperParamEntity.imageSort) || !Intrinsics.areEqual(this.imageUrl, wallpaperParamEntity.imageUrl) || !Intrinsics.areEqual(this.preUrl, wallpaperParamEntity.preUrl) || !Intrinsics.areEqual(this.fileType, wallpaperParamEntity.fileType) || !Intrinsics.areEqual(this.imageText, wallpaperParamEntity.imageText) || !Intrinsics.areEqual(this.userCount, wallpaperParamEntity.userCount) || !Intrinsics.areEqual(this.zanCount, wallpaperParamEntity.zanCount) || this.imageW != wallpaperParamEntity.imageW || this.imageH != wallpaperParamEntity.imageH || this.adBtnStatus != wallpaperParamEntity.adBtnStatus) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String imageTypeSort = this.imageTypeSort;
        int zanCountHash = 0;
        // Uses the same fold as a 31-based hash: each string's hash (0 for null) is added, then
        // the total is multiplied by 31, in declaration order.
        int afterImageTypeSort = (imageTypeSort != null ? imageTypeSort.hashCode() : 0) * 31;
        String imageSort = this.imageSort;
        int afterImageSort = (afterImageTypeSort + (imageSort != null ? imageSort.hashCode() : 0)) * 31;
        String imageUrl = this.imageUrl;
        int afterImageUrl = (afterImageSort + (imageUrl != null ? imageUrl.hashCode() : 0)) * 31;
        String preUrl = this.preUrl;
        int afterPreUrl = (afterImageUrl + (preUrl != null ? preUrl.hashCode() : 0)) * 31;
        String fileType = this.fileType;
        int afterFileType = (afterPreUrl + (fileType != null ? fileType.hashCode() : 0)) * 31;
        String imageText = this.imageText;
        int afterImageText = (afterFileType + (imageText != null ? imageText.hashCode() : 0)) * 31;
        String userCount = this.userCount;
        int afterUserCount = (afterImageText + (userCount != null ? userCount.hashCode() : 0)) * 31;
        String zanCount = this.zanCount;
        if (zanCount != null) {
            zanCountHash = zanCount.hashCode();
        }
        // Width, height and the flag continue the fold. If the running sum here is 0, with imageW
        // 2, imageH 3 and adBtnStatus true, the result is ((0*31+2)*31+3)*31+1 = 2016.
        int afterImageH = (((((afterUserCount + zanCountHash) * 31) + this.imageW) * 31) + this.imageH) * 31;
        boolean adBtnStatus = this.adBtnStatus;
        return afterImageH + (adBtnStatus ? 1 : 0);
    }


    public final String getImageText() {
        return this.imageText;
    }

    @Override
    public String toString() {
        // The text is prefixed with WallpaperParamEntity rather than WallpaperParam, so logs show
        // that label.
        return "WallpaperParamEntity(imageTypeSort=" + this.imageTypeSort + ", imageSort=" + this.imageSort + ", imageUrl=" + this.imageUrl + ", preUrl=" + this.preUrl + ", fileType=" + this.fileType + ", imageText=" + this.imageText + ", userCount=" + this.userCount + ", zanCount=" + this.zanCount + ", imageW=" + this.imageW + ", imageH=" + this.imageH + ", adBtnStatus=" + this.adBtnStatus + ")";
    }


    /**
     * The eight string parameters are null-checked in order, and the first null one fails before
     * any field is assigned. The two ints and the boolean are taken as they are.
     */
    public WallpaperParam(String imageTypeSort, String imageSort, String imageUrl, String preUrl, String fileType, String imageText, String userCount, String zanCount, int imageW, int imageH, boolean adBtnStatus) {
        Intrinsics.checkNotNullParameter(imageTypeSort, "imageTypeSort");
        Intrinsics.checkNotNullParameter(imageSort, "imageSort");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(preUrl, "preUrl");
        Intrinsics.checkNotNullParameter(fileType, "fileType");
        Intrinsics.checkNotNullParameter(imageText, "imageText");
        Intrinsics.checkNotNullParameter(userCount, "userCount");
        Intrinsics.checkNotNullParameter(zanCount, "zanCount");
        this.imageTypeSort = imageTypeSort;
        this.imageSort = imageSort;
        this.imageUrl = imageUrl;
        this.preUrl = preUrl;
        this.fileType = fileType;
        this.imageText = imageText;
        this.userCount = userCount;
        this.zanCount = zanCount;
        this.imageW = imageW;
        this.imageH = imageH;
        this.adBtnStatus = adBtnStatus;
    }

    public WallpaperParam(Parcel parcel) {
        // Java evaluates arguments left to right, so the reads happen in declaration order and
        // match the write order in writeToParcel. Any nonzero byte becomes true.
        this(readRequiredString(parcel), readRequiredString(parcel), readRequiredString(parcel), readRequiredString(parcel), readRequiredString(parcel), readRequiredString(parcel), readRequiredString(parcel), readRequiredString(parcel), parcel.readInt(), parcel.readInt(), parcel.readByte() != ((byte) 0));
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This write order is the parcel layout. Adding, removing or reordering a field here needs
        // the same change in the Parcel constructor, or later values are read from the wrong
        // positions.
        parcel.writeString(this.imageTypeSort);
        parcel.writeString(this.imageSort);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.preUrl);
        parcel.writeString(this.fileType);
        parcel.writeString(this.imageText);
        parcel.writeString(this.userCount);
        parcel.writeString(this.zanCount);
        parcel.writeInt(this.imageW);
        parcel.writeInt(this.imageH);
        // The flag takes one byte, 1 for true and 0 for false, which the reader turns back into a
        // boolean.
        parcel.writeByte(this.adBtnStatus ? (byte) 1 : 0);
    }

    /**
     * Android looks up a public static field named CREATOR to unparcel this type, so the field
     * name has to stay as it is.
     */
    public static final Creator CREATOR = new Creator(null);
}
