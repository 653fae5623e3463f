/*
 * Keeps the module's title and content lists in memory and fills them either from the resource
 * strings in HuaShuConstants or by parsing an XML string of named string entries. The eight lazy
 * lists start empty and are filled in place, so they stay empty until initHuaShuData or parseXml
 * has run. Parsing collects entries in document order into two buffers, then slices them by
 * position into the lists.
 */
package com.lansadex.module_huashu

import java.io.StringReader
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

object HuaShuUtil {
    private var BaseUrl =
        "https://assets.example/resource/lianaihuashu/strings.xml"

    // 数据存储列表
    private val huaShuDataHomeText: MutableList<String> = mutableListOf()
    /**
     * Receives home_content texts in document order; nothing here clears it, so a second parse
     * appends after the first.
     */
    private val huaShuDataContent: MutableList<String> = mutableListOf()

    // 网络，本地标记
    var isNetData = false

    // 标题列表
    val titles = listOf("热搜问题", "互动聊天", "表白升级", "亲密维护")

    // 标题列表和内容列表（使用懒加载）
    val titles1: MutableList<String> by lazy { mutableListOf() }
    val titles2: MutableList<String> by lazy { mutableListOf() }
    val titles3: MutableList<String> by lazy { mutableListOf() }
    val titles4: MutableList<String> by lazy { mutableListOf() }
    val content1: MutableList<String> by lazy { mutableListOf() }
    val content2: MutableList<String> by lazy { mutableListOf() }
    val content3: MutableList<String> by lazy { mutableListOf() }
    val content4: MutableList<String> by lazy { mutableListOf() }

    // 初始化本地数据
    fun initHuaShuData(finish: () -> Unit) {
        // Only titles1 is checked: once it holds data, later calls go straight to finish, so the
        // lists are not filled twice; finish runs synchronously on both paths.
        if (titles1.isNotEmpty()) return finish()
        titles1.addAll(HuaShuConstants.titles1)
        titles2.addAll(HuaShuConstants.titles2)
        titles3.addAll(HuaShuConstants.titles3)
        titles4.addAll(HuaShuConstants.titles4)

        content1.addAll(HuaShuConstants.content1)
        content2.addAll(HuaShuConstants.content2)
        content3.addAll(HuaShuConstants.content3)
        content4.addAll(HuaShuConstants.content4)
        finish()
    }

    // 解析 XML 数据
    private fun parseXml(xmlContent: String) {
        // Any exception, such as malformed XML or a subList end past the size, is caught and
        // printed, and whatever was already added stays; with 20 home_text entries, titles1 gets
        // 10, then subList(10, 23) throws.
        try {
            val factory = XmlPullParserFactory.newInstance()
            val parser = factory.newPullParser()
            parser.setInput(StringReader(xmlContent))

            var eventType = parser.eventType

            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    val nameAttr = parser.getAttributeValue(null, "name")
                    if (nameAttr != null) {
                        when {
                            nameAttr.contains("home_text") -> {
                                val text = parser.nextText()
                                huaShuDataHomeText.add(text)
                            }

                            nameAttr.contains("home_content") -> {
                                val text = parser.nextText()
                                // Turns the two-character sequence backslash-n in the text into a
                                // real line break.
                                huaShuDataContent.add(text.replace("\\n", "\n"))
                            }
                        }
                    }
                }
                eventType = parser.next()
            }

            // Slices by position: indices 0–9 go to titles1, 10–22 to titles2, 23–30 to titles3
            // and 31 onward to titles4; the contents use the same cut points.
            titles1.addAll(huaShuDataHomeText.take(10))
            titles2.addAll(huaShuDataHomeText.subList(10, 23))
            titles3.addAll(huaShuDataHomeText.subList(23, 31))
            titles4.addAll(huaShuDataHomeText.subList(31, huaShuDataHomeText.size))

            content1.addAll(huaShuDataContent.take(10))
            content2.addAll(huaShuDataContent.subList(10, 23))
            content3.addAll(huaShuDataContent.subList(23, 31))
            content4.addAll(huaShuDataContent.subList(31, huaShuDataContent.size))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
