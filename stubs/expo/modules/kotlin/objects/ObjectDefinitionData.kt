// Stand-in for the Expo modules core (not served by Maven): what a module or object exports, read
// through the accessor names its callers use (a..f).
package expo.modules.kotlin.objects

import expo.modules.kotlin.functions.AsyncFunction

class ObjectDefinitionData(
    private val constants: Map<String, Any?> = emptyMap(),
    private val syncFunctions: Map<String, (Array<out Any?>) -> Any?> = emptyMap(),
    private val asyncFunctions: Map<String, AsyncFunction> = emptyMap(),
    private val eventNames: List<String> = emptyList(),
    private val properties: Map<String, Any?> = emptyMap()
) {
    fun a(): Map<String, AsyncFunction> = asyncFunctions
    fun b(): Map<String, Any?> = constants
    fun c(): List<String> = eventNames
    fun d(): Map<String, Any?> = properties
    fun e(): List<String> = eventNames
    fun f(): Map<String, (Array<out Any?>) -> Any?> = syncFunctions
}
