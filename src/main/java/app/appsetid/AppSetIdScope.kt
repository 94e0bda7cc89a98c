/*
 * Scope of an app-set id; UNKNOWN covers any unmapped client code.
 */
package app.appsetid

enum class AppSetIdScope { APP, DEVELOPER, UNKNOWN }
