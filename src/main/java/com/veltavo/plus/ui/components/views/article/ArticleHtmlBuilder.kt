/*
 * Builds an HTML page for rich article text. Optional style props become CSS property maps, each
 * map is written as one rule block, and font-face declarations come first inside a style element
 * ahead of the caller's markup. The result starts with a CDATA opener, and the rich text follows
 * the head directly.
 */
package com.veltavo.plus.ui.components.views.article

class ArticleHtmlBuilder(
    private val headerStyle: ArticleHtmlProps? = null,
    private val bodyStyle: ArticleHtmlProps? = null,
    private val linkStyle: ArticleHtmlProps? = null,
    private val fontFaces: List<FontFace> = emptyList()
) {

    fun buildHtml(richText: String): String =
        "<![CDATA[" +
                "<html><head><style>" +
                fontFaceCss() +
                ruleBlock("a", linkStyle.toCssProperties()) +
                ruleBlock("h2", headerStyle.toCssProperties()) +
                ruleBlock("body", bodyStyle.toCssProperties()) +
                "</style></head>" +
                richText +
                "</html>"

    fun fontFaceCss(): String =
        fontFaces.fold(StringBuilder()) { stringBuilder, fontFace ->
            val fontFamily = fontFace.fontFamily
            val fontResource = fontFace.fontResource
            stringBuilder.append("@font-face {")
                .append("font-family").append(":").append(fontFamily).append(";")
                .append("src").append(":").append(String.format("url(\"font/%s\")", fontResource)).append(";")
                .append("}")
        }.toString()

    /**
     * For example, key h2 with color #FF0000 gives h2 {color:#FF0000;}, and an empty map still
     * gives the empty rule h2 {}.
     */
    fun ruleBlock(key: String, properties: Map<String, String>): String =
        StringBuilder()
            .append("$key {")
            .apply {
                properties.entries.fold(this) { stringBuilder, entry ->
                    stringBuilder.append("${entry.key}:${entry.value};")
                }
            }
            .append("}")
            .toString()

    /**
     * A null receiver yields an empty map. Empty strings and numbers of zero or below are left
     * out, so unset defaults emit nothing, and numbers are written without units; fontSize 16
     * gives font-size:16.
     */
    fun ArticleHtmlProps?.toCssProperties(): Map<String, String> {
        val properties = mutableMapOf<String, String>()
        this?.apply {
            if (textColor.isNotEmpty()) {
                properties["color"] = textColor
            }
            if (backgroundColor.isNotEmpty()) {
                properties["background-color"] = backgroundColor
            }
            if (fontFamily.isNotEmpty()) {
                properties["font-family"] = fontFamily
            }
            if (fontSize > 0) {
                properties["font-size"] = fontSize.toString()
            }
            if (letterSpacing > 0) {
                properties["letter-spacing"] = letterSpacing.toString()
            }
            if (lineSpacing > 0) {
                properties["line-height"] = lineSpacing.toString()
            }
            margin?.let { properties["margin"] = it.toString() }
            textDecoration?.let {
                properties["text-decoration"] = when (it) {
                    TextDecoration.NoTextDecoration -> "none"
                }
            }
        }
        return properties
    }
}
