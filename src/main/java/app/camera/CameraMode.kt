package app.camera

/** The kind of effect a camera result was made with. */
enum class CameraMode {
    BACK_CHILDHOOD
}
