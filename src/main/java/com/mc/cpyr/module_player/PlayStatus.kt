package com.mc.cpyr.module_player

/** Where the player stands with its video. */
enum class PlayStatus { BUFFERING, READY, PLAYING, COMPLETE, ERROR }

/** One state the player reports. */
class PlayState(val status: PlayStatus)
