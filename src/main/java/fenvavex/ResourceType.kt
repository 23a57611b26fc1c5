/*
 * Codes creative resource kinds as 1 static, 2 HTML and 3 iframe.
 */
package fenvavex

import common.ValueEnum

/**
 * Resource type
 */
enum class ResourceType(
    override val value: Int
) : ValueEnum<Int> {
    STATIC_RESOURCE(1),
    HTML_RESOURCE(2),
    IFRAME_RESOURCE(3)
}
