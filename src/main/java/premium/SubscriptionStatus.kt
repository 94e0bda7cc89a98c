package premium

/**
 * Whether the user is subscribed: null until the store has answered, then true or false.
 */
object SubscriptionStatus {
    @JvmField
    var subscribed: Boolean? = null
}
