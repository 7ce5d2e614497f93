// Stand-in for the Expo modules core (not served by Maven): a native module; its definition()
// describes what it exports.
package expo.modules.kotlin.modules

import module.definition.ModuleDefinition

abstract class Module {
    abstract fun definition(): ModuleDefinition
}
