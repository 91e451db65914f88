package app.lock.main.base

import android.os.Handler
import android.os.Looper

/** A handler of [looper] whose messages go to [callback]. */
class CallbackHandler(callback: Handler.Callback, looper: Looper) : Handler(looper, callback)
