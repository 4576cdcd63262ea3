/*
 * Key locations ranked by index from 0 upward; NONE carries -1.
 */
package jetbrains.youtrack.parser.api

enum class TreeKeyLocation(val index: Int) {
    PRIMARY(0),
    MAJOR(1),
    NORMAL(2),
    MINOR(3),
    NONE(-1);
}
