package link

/** Opens a link tapped on a screen: a phone number, a web page. */
interface LinkHandler {
    fun openLink(action: String)
}
