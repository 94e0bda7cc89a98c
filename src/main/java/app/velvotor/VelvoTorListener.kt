package app.velvotor

interface VelvoTorListener {
    fun onVelvoTorRetrieved(id: String, scope: VelvoTorScope)

    fun onVelvoTorRetrievalFailed(e: Exception?)
}
