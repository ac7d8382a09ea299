/*
 * Handles one source's search response for AutoChangeManager. The body is read as a string, then
 * parsed as XML when the source type is 0 and as JSON otherwise. Matching videos are stored by the
 * manager.
 */
package com.lorretec

import com.github.tvbox.osc.bean.AbsXml
import com.github.tvbox.osc.bean.SourceBean
import com.thoughtworks.xstream.XStream
import com.thoughtworks.xstream.io.xml.DomDriver
import okhttp3.Response

class SourceResponseCallback(
    val sourceBean: SourceBean,
    val manager: AutoChangeManager,
    val keyword: String?,
) : AbstractCallback() {

    override fun onError(response: ResponseData) {
        super.onError(response)

    }

    override fun onSuccess(response: ResponseData) {
        if (sourceBean.type == 0) {
            parseXml(response.data as String?, sourceBean, keyword, manager)
        } else
            parseJson(response.data as String?, sourceBean, keyword, manager)

    }

    private fun parseJson(
        json: String?,
        sourceBean: SourceBean,
        searchWord: String?,
        manager: AutoChangeManager,
    ) = manager.parseJson(json, sourceBean, searchWord)


    private fun parseXml(
        xml: String?,
        sourceBean: SourceBean,
        key: String?,
        manager: AutoChangeManager,
    ) {
        // XStream runs with default security plus a wildcard allowance for the bean package only,
        // so documents naming other classes fail and are skipped.
        try {
            val stream =
                XStream(DomDriver())
            XStream.setupDefaultSecurity(stream)
            stream.allowTypesByWildcard(arrayOf("com.github.tvbox.osc.bean.**"))
            stream.autodetectAnnotations(true)
            AbsXml::class.java.also {
                stream.processAnnotations(
                    it
                )
            }
            stream.ignoreUnknownElements()
            var xmlStr = xml
            // Empty year and state elements are rewritten to hold 0 before parsing; a null body
            // skips both rewrites.
            if (xmlStr != null) {
                if (xmlStr.contains("<year></year>"))
                    xmlStr = xmlStr.replace("<year></year>", "<year>0</year>")
            }
            if (xmlStr != null) {
                if (xmlStr.contains("<state></state>")) xmlStr =
                    xmlStr.replace("<state></state>", "<state>0</state>")
            }
            val data = stream.fromXML(xmlStr) as AbsXml
            // Unlike the JSON path, only addMatchingVideos runs here, with its five-source cap.
            manager.addMatchingVideos(data, sourceBean.key, key)
        } catch (th: Exception) {
            // Responses that cannot be parsed are skipped
        }
    }

    override fun convertResponse(response: Response): Any {
        // A null body makes !! throw here.
        return response.body?.string()!!
    }
}
