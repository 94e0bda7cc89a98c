/*
 * Marks the subscription as active whenever invoked, taking no arguments.
 */
package app.subscription

import premium.SubscriptionStatus

object SetTrueAction : () -> Unit { override operator fun invoke() { SubscriptionStatus.subscribed = true } }
