package jetbrains.youtrack.parser.api

/**
 * A tree value that filterValidWith drops while it is not valid.
 */
interface ValidatableTreeValue {
    val isValid: Boolean
}
