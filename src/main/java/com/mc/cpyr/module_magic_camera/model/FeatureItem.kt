package com.mc.cpyr.module_magic_camera.model

import app.camera.CameraMode

/** A feature card of the camera home. */
data class FeatureItem(val mode: CameraMode, val iconRes: Int, val title: String, val desc: String)
