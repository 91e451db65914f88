package app.camera

/** The kind of effect a camera result was made with; [title] names it on the camera home. */
enum class CameraMode(val title: String) {
    BACK_CHILDHOOD("童年"),
    SWAP_GENDER("性别转换"),
    AGE_CHANGE("变老"),
    CARTOON("卡通")
}
