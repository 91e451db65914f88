package app.vi.sdk.rx.lottie

/** A Lottie animation of the app's assets: its JSON file and the folder of its images. */
class LottieAnim(val fileName: String, val imagesFolder: String)
