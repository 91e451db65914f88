/*
 * Immutable holder that bundles a captured image as a file path, a Bitmap, a base64 string and a
 * CameraMode. Only the mode is checked for null when the object is built, so the other three may
 * be null. equals, hashCode and toString each use all four fields in the same order, so two
 * instances with equal contents compare and hash alike.
 */
package app.camera.model;

import android.graphics.Bitmap;

import app.camera.CameraMode;

import kotlin.jvm.internal.Intrinsics;

public final class CameraData {

    public final String path;
    public final Bitmap bitmap;
    public final String base64;
    public final CameraMode type;

    /**
     * checkNotNullParameter makes the constructor fail before any field is set when type is null;
     * path, bitmap and base64 are stored as given, nulls included.
     */
    public CameraData(String path, Bitmap bitmap, String base64, CameraMode type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.path = path;
        this.bitmap = bitmap;
        this.base64 = base64;
        this.type = type;
    }


    public final String getBase64() {
        return this.base64;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final CameraMode getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CameraData) {
                CameraData cameraData = (CameraData) obj;
                // Intrinsics.areEqual compares with null safety: two nulls match, and one null
                // against a value does not. The Bitmap field is compared through its own equals.
                if (!Intrinsics.areEqual(this.path, cameraData.path) || !Intrinsics.areEqual(this.bitmap, cameraData.bitmap) || !Intrinsics.areEqual(this.base64, cameraData.base64) || !Intrinsics.areEqual(this.type, cameraData.type)) {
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
        String path = this.path;
        int typeHash = 0;
        // Each field's hash (0 for null) is added to the running total, which is then multiplied
        // by 31. For example, path "a" (hash 97) with the other strings and the bitmap null gives
        // 3007, then 93217, then 2889727, plus the mode's hash.
        int afterPath = (path != null ? path.hashCode() : 0) * 31;
        Bitmap bitmap = this.bitmap;
        int afterBitmap = (afterPath + (bitmap != null ? bitmap.hashCode() : 0)) * 31;
        String base64 = this.base64;
        int afterBase64 = (afterBitmap + (base64 != null ? base64.hashCode() : 0)) * 31;
        CameraMode cameraMode = this.type;
        if (cameraMode != null) {
            typeHash = cameraMode.hashCode();
        }
        return afterBase64 + typeHash;
    }

    @Override
    public String toString() {
        return "CameraData(path=" + this.path + ", bitmap=" + this.bitmap + ", base64=" + this.base64 + ", type=" + this.type + ")";
    }
}
