/*
 * Declares a view class built from an optional Android context.
 */
package app.ui

import android.content.Context

class ContextView(context: Context?) : BaseView(context)
