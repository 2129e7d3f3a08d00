/*
 * Renders text with the Material3 Text composable, and every overload here ends in the
 * AnnotatedString one, which takes font size and weight from the type and resolves the color.
 * TextData is wrapped into ZTextData, whose overload truncates, optionally parses a small markdown
 * subset into styled spans, and caches color and string per textData. String input is only wrapped
 * as a plain AnnotatedString.
 */
package com.zomato.ui.atomiclib.compose.atom

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.core.util.Pair
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.compose.utils.markdown.BoldMarkdownStyle
import com.zomato.ui.atomiclib.compose.utils.markdown.ItalicMarkdownStyle
import com.zomato.ui.atomiclib.compose.utils.markdown.MarkdownStyle
import com.zomato.ui.atomiclib.compose.utils.markdown.StrikethroughMarkdownStyle
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap

/**
 * Draws nothing when textData.text is null; otherwise builds a ZTextData with the given type (13
 * by default) and passes it to the ZTextData overload.
 */
@Composable
fun ZCText(
    textData: TextData,
    modifier: Modifier = Modifier,
    type: Int = 13
) {
    textData.text?.let {
        ZCText(
            ZTextData.build(
                type,
                textData,
            ),
            modifier = modifier
        )
    }
}

@Composable
fun ZCText(
    textData: ZTextData,
    modifier: Modifier = Modifier,
    parserVersion: Int? = 1
) {
    val context = LocalContext.current
    // Keyed only on textData, so the color is reused across recompositions until textData changes;
    // sushi_grey_900 is the fallback given to getTextColor.
    val textColor = remember(textData) {
        textData.getTextColor(
            context,
            context.resources.getColor(R.color.sushi_grey_900)
        )
    }

    val text = remember(textData) {
        // A trimLength of null or 0 skips truncation; any other value passes text, prefix and
        // suffix to truncateText, whose result replaces the raw text.
        val parsedString = textData.trimLength?.takeIf { it != 0 }?.let {
            AtomicViewUtils.truncateText(it, textData.text.toString(), textData.prefixText.toString(), textData.suffixText.toString())
        } ?: textData.text.toString()
        if (textData.isMarkdownText == 1) {
            // The data's own markdownVersion wins over parserVersion, then 1: with markdownVersion
            // null and the default parserVersion, every style gets version 1.
            val markdownVersion = textData.markdownVersion ?: parserVersion ?: 1
            if (parsedString.isEmpty()) {
                AnnotatedString("")
            } else {
                val builder = AnnotatedString.Builder()
                val styles = arrayOf<MarkdownStyle>(
                    BoldMarkdownStyle(markdownVersion),
                    ItalicMarkdownStyle(markdownVersion),
                    StrikethroughMarkdownStyle(markdownVersion)
                )
                val styleMap = HashMap<String, MarkdownStyle>()
                for (style in styles) {
                    styleMap[style.delimiter] = style
                }
                // Open delimiters with the output position where they started
                val openMarkers = ArrayDeque<Pair<Int, String>>()
                // Delimiters are tried in the map's key order and the first that starts at index
                // wins, so each position consumes at most one delimiter.
                val delimiters = ArrayList(styleMap.keys)
                val length = parsedString.length
                var index = 0
                // With a delimiter D and input a+D+bc+D: 'a' makes length 1, D pushes (1, D), 'bc'
                // makes length 3, the second D pops and styles 1 until 3; delimiters never reach
                // the output.
                while (index < length) {
                    var matched = false
                    for (delimiter in delimiters) {
                        if (parsedString.startsWith(delimiter, index)) {
                            index += delimiter.length
                            val open = openMarkers.peek()
                            // Only the innermost open delimiter can close; any other delimiter
                            // opens a new one, and openers still unmatched at the end are dropped
                            // with no style.
                            if (open != null && open.second == delimiter) {
                                // A matching closing delimiter styles the text since its opening one
                                val closed = openMarkers.pop()
                                styleMap[closed.second]?.applyStyle(builder, closed.first, builder.length)
                            } else {
                                openMarkers.push(Pair(builder.length, delimiter))
                            }
                            matched = true
                            break
                        }
                    }
                    // Characters are copied one at a time, so output positions trail input
                    // positions by the delimiter lengths consumed so far.
                    if (!matched) {
                        builder.append(parsedString[index])
                        index++
                    }
                }
                builder.toAnnotatedString()
            }
        } else {
            AnnotatedString(parsedString)
        }
    }

    // textData.type falls back to 12 here, unlike the default of 13 in the other overloads.
    ZCText(
        text = text,
        modifier = modifier,
        type = textData.type ?: 12,
        color = Color(textColor)
    )
}

@Composable
fun ZCText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    type: Int = 13,
    colorRes: Int? = null,
    color: Color? = null,
) {
    // The dimension resource for the type is read as a plain number and reused as sp, so a value
    // of 14 becomes 14.sp; the weight comes from the same type.
    val textStyle = TextStyle(
        fontSize = dimensionResource(ZTextView.getTextSize(type)).value.sp,
        fontWeight = FontWeight(ZTextView.getFontWeight(type)),
        fontFamily = okraFontFamily
    )
    // An explicit color wins, then colorRes, then sushi_grey_900.
    val textColor = color ?: colorResource(colorRes ?: R.color.sushi_grey_900)
    Text(
        text = text,
        modifier = modifier,
        color = textColor,
        style = textStyle
    )
}

/** A [ZTextData] drawn as [ZCText] draws it. */
@Composable
fun RenderZTextData(data: ZTextData, modifier: Modifier = Modifier) {
    ZCText(textData = data, modifier = modifier)
}

/** A server [TextData] drawn as [ZCText] draws it (type 13). */
@Composable
fun renderText(textData: TextData, modifier: Modifier = Modifier) {
    ZCText(textData = textData, modifier = modifier)
}

@Composable
fun ZCText(
    text: String,
    modifier: Modifier = Modifier,
    type: Int = 13,
    colorRes: Int? = null,
    color: Color? = null,
) {
    // The string is wrapped as it is, so markdown delimiters show literally.
    ZCText(
        text = AnnotatedString(text),
        modifier = modifier,
        type = type,
        colorRes = colorRes,
        color = color
    )
}
