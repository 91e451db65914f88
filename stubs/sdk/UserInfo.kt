package sdk

/** Stand-in for the sign-in service's user state: no one is signed in as VIP. */
object UserInfo {
    fun isVip() = false
}
