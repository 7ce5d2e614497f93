/*
 * Collects a module's name, event listeners, contracts block and class data on top of
 * ObjectDefinitionBuilder. build() combines them with the object definition from i() into a
 * ModuleDefinition.
 */
package module.definition

import expo.modules.kotlin.events.EventName
import expo.modules.kotlin.objects.ObjectDefinitionBuilder

import expo.modules.kotlin.classcomponent.ClassDefinitionData as ClassData
import expo.modules.kotlin.events.EventListener
import expo.modules.kotlin.modules.Module

/**
 * A class that packs all of user's definitions.
 */
class ModuleDefinitionBuilder(private val module: Module?): ObjectDefinitionBuilder() {
  private var name: String? = null

  private val eventListeners: MutableMap<EventName, EventListener> = mutableMapOf()
  private var registerContracts: (suspend Any.() -> Unit)? = null

  private var classData: MutableList<ClassData> = mutableListOf()


  fun setName(name: String) {
    this.name = name
  }

  fun build(): ModuleDefinition {
    // Without setName, the name falls back to the module class's simple name, so a class MyModule
    // gives "MyModule"; with no name and a null module, build throws IllegalArgumentException.
    val finalName = name ?: module?.javaClass?.simpleName ?: throw IllegalArgumentException("Required value was null.")

    val objectDefinition = i()

    // The listener map and class-data list are passed by reference, so entries added to this
    // builder later also appear in the built definition.
    return ModuleDefinition(finalName, objectDefinition, null, eventListeners, registerContracts, classData)
  }

  fun getClassData(): List<ClassData> {
    return classData
  }

  fun getEventListeners(): Map<EventName, EventListener> {
    return eventListeners
  }
}
