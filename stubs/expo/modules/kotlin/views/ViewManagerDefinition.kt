// Stand-in for the Expo modules core (not served by Maven): a module's native view definition.
package expo.modules.kotlin.views

class ViewManagerDefinition
