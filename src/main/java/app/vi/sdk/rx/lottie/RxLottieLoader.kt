package app.vi.sdk.rx.lottie

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.lib.core.common.app.context.AppContext
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/** Emits the composition of [anim], read from the app's assets, or the error reading it. */
class RxLottieLoader(private val anim: LottieAnim) : Observable<LottieComposition>() {
    override fun subscribeActual(observer: Observer<in LottieComposition>) {
        // The asset is parsed on the thread that subscribes. Callers choose that thread with
        // subscribeOn.
        fromCallable {
            val result = LottieCompositionFactory.fromAssetSync(AppContext.get(), anim.fileName)
            // With no value, the result's exception is thrown, and fromCallable hands it to
            // onError.
            result.value ?: throw result.exception!!
        }.subscribe(observer)
    }
}
