package premium

/**
 * Whether the user is subscribed: null until the store has answered, then true or false. Written
 * and read on several threads.
 */
object SubscriptionStatus {
    @JvmField
    @Volatile
    var subscribed: Boolean? = null
}
