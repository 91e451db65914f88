package com.app.adext.option;

/** Stand-in for the ad SDK extension's show options (none are used here). */
public final class ShowOptions {
}
