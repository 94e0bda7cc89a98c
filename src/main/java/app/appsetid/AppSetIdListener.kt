/*
 * Callback pair for one app-set id fetch: the result or the failure.
 */
package app.appsetid

interface AppSetIdListener {
    fun onAppSetIdRetrieved(id: String, scope: AppSetIdScope)

    fun onAppSetIdRetrievalFailed(e: Exception?)
}
