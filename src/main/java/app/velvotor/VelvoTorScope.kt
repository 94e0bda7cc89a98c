package app.velvotor

enum class VelvoTorScope { APP, DEVELOPER, UNKNOWN }
