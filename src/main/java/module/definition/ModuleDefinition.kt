/*
 * Holds a built module's name, object definition, event listeners, contracts block and class data,
 * and exposes them through getters. Several private fields are taken from objectDefinition's
 * accessors once, when the instance is constructed.
 */
package module.definition

import expo.modules.kotlin.events.EventName
import expo.modules.kotlin.functions.AsyncFunction

import expo.modules.kotlin.classcomponent.ClassDefinitionData as ClassData
import expo.modules.kotlin.events.EventListener
import expo.modules.kotlin.objects.ObjectDefinitionData as ObjectDefinition
import expo.modules.kotlin.views.ViewManagerDefinition

/**
 * A class that represents a constructed module.
 */
class ModuleDefinition(
  private val name: String,
  private val objectDefinition: ObjectDefinition,
  viewManagerDefinition: ViewManagerDefinition?,
  private val eventListeners: Map<EventName, EventListener>,
  private val registerContracts: (suspend Any.() -> Unit)?,
  private val classData: List<ClassData>
) {
  /**
   * These initializers run once during construction, in declaration order.
   */
  private val constants = objectDefinition.b()
  private val functions = objectDefinition.f()
  private val asyncFunctions = objectDefinition.a()
  private val lifecycleListeners = objectDefinition.c()

  private val viewEvents = objectDefinition.e()
  private val properties = objectDefinition.d()

  fun getName() = name

  fun getViewManagerDefinition(): ViewManagerDefinition? = null

  fun getObjectDefinition() = objectDefinition

  /**
   * Returns the same map instance that was passed in, not a copy.
   */
  fun getEventListeners() = eventListeners

  fun getAsyncFunctions(): Map<String, AsyncFunction> = asyncFunctions

  fun getLifecycleListeners() = lifecycleListeners

  fun getClassData(): List<ClassData> {
    return classData
  }

  /**
   * Nullable, so callers must check for null before invoking the suspend block with a receiver.
   */
  fun getRegisterContracts(): (suspend Any.() -> Unit)? {
    return registerContracts
  }
}
