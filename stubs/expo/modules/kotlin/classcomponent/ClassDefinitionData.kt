// Stand-in for the Expo modules core (not served by Maven): a class a module exports.
package expo.modules.kotlin.classcomponent

class ClassDefinitionData(val name: String)
