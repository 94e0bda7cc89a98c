package app.ui

import android.content.Context
import android.content.ContextWrapper

/**
 * A context holder for views; the context may be null.
 */
open class BaseView(context: Context?) : ContextWrapper(context)
