// Stand-in for the Expo modules core (not served by Maven): collects a module's constants and
// functions; i() builds them into an ObjectDefinitionData.
package expo.modules.kotlin.objects

import expo.modules.kotlin.functions.AsyncFunction

open class ObjectDefinitionBuilder {
    val constants: MutableMap<String, Any?> = mutableMapOf()
    val syncFunctions: MutableMap<String, (Array<out Any?>) -> Any?> = mutableMapOf()
    val asyncFunctions: MutableMap<String, AsyncFunction> = mutableMapOf()
    val eventNames: MutableList<String> = mutableListOf()
    val properties: MutableMap<String, Any?> = mutableMapOf()

    fun i(): ObjectDefinitionData =
        ObjectDefinitionData(constants.toMap(), syncFunctions.toMap(), asyncFunctions.toMap(), eventNames.toList(), properties.toMap())
}
