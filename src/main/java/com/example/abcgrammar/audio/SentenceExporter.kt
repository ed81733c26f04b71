/*
 * Turns a list of sentence records into a one-sheet .xlsx file in the cache share directory and
 * returns that file. exportToXlsx builds the worksheet XML (a header row, then one nine-column row
 * per record) and the workbook XML, whose filter range follows the row count. It writes both into
 * a ZIP together with fixed package parts read from raw resources. The cell helpers produce each
 * cell's markup, and writeZipEntry computes the size and CRC that each stored entry needs.
 */
package com.example.abcgrammar.audio

import android.content.Context
import com.example.abcgrammar.activity.db.SentenceRecord
import com.tiantianbdc.word.R
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * 造句记录 → XLSX 导出
 *
 * 最小 OOXML 生成器：手写 inline string + 数字单元格，手工构建 ZIP（STORED），
 * 把模板 xml 资源直接拷进 zip。
 */
object SentenceExporter {

    /**
     * Header texts in the same order buildSheetXml writes record fields; nine columns is why every
     * range ends at column I.
     */
    private val HEADERS = arrayOf(
        "单词", "例句序号", "中文例句", "英文例句", "用户造句",
        "耗时(秒)", "重复次数", "提交时间", "更新时间"
    )

    /**
     * Widths in character units, indexed like HEADERS; entry i becomes a col element covering only
     * column i+1.
     */
    private val COLUMN_WIDTHS = intArrayOf(18, 11, 46, 52, 56, 11, 11, 20, 20)

    /**
     * The file name has one-second resolution, so two exports in the same second use the same
     * name. use closes the ZIP stream even if a write throws.
     */
    fun exportToXlsx(ctx: Context, rows: List<SentenceRecord>): File {
        val shareDir = File(ctx.cacheDir, "share").apply { if (!exists()) mkdirs() }
        val ts = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date())
        val out = File(shareDir, "造句数据_${ts}.xlsx")

        val sheetXml = buildSheetXml(rows)
        // The count includes the header row: 3 records give 4, so the filter range is A1:I4.
        val workbookXml = buildWorkbookXml(rows.size + 1)

        ZipOutputStream(FileOutputStream(out)).use { zip ->
            // 各条目均以 STORED 方式写入
            writeZipEntry(zip, "[Content_Types].xml", readRawResource(ctx, R.raw.xlsx_content_types))
            writeZipEntry(zip, "_rels/.rels", readRawResource(ctx, R.raw.xlsx_root_rels))
            writeZipEntry(zip, "docProps/core.xml", readRawResource(ctx, R.raw.xlsx_docprops_core))
            writeZipEntry(zip, "docProps/app.xml", readRawResource(ctx, R.raw.xlsx_docprops_app))
            writeZipEntry(zip, "xl/workbook.xml", workbookXml)
            writeZipEntry(zip, "xl/_rels/workbook.xml.rels", readRawResource(ctx, R.raw.xlsx_workbook_rels))
            writeZipEntry(zip, "xl/styles.xml", readRawResource(ctx, R.raw.xlsx_styles))
            writeZipEntry(zip, "xl/theme/theme1.xml", readRawResource(ctx, R.raw.xlsx_theme1))
            writeZipEntry(zip, "xl/worksheets/sheet1.xml", sheetXml)
        }
        return out
    }

    private fun readRawResource(ctx: Context, id: Int): String {
        return ctx.resources.openRawResource(id).bufferedReader(Charsets.UTF_8).use { it.readText() }
    }

    private fun buildSheetXml(rows: List<SentenceRecord>): String {
        // Initial capacity estimates 320 characters per row plus 1024 for fixed markup; the
        // builder grows if this is exceeded.
        val sb = StringBuilder(rows.size * 320 + 1024)
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
        sb.append("<worksheet xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\">")
        sb.append("<sheetPr><outlinePr summaryBelow=\"1\" summaryRight=\"1\"/><pageSetUpPr/></sheetPr>")
        // dimension, autoFilter and the workbook filter name all end at row rows.size + 1; an
        // empty list covers only A1:I1.
        sb.append("<dimension ref=\"A1:I${rows.size + 1}\"/>")
        sb.append("<sheetViews><sheetView workbookViewId=\"0\">")
        sb.append("<pane ySplit=\"1\" topLeftCell=\"A2\" activePane=\"bottomLeft\" state=\"frozen\"/>")
        sb.append("<selection pane=\"bottomLeft\" activeCell=\"A1\" sqref=\"A1\"/>")
        sb.append("</sheetView></sheetViews>")
        sb.append("<sheetFormatPr baseColWidth=\"8\" defaultRowHeight=\"15\"/>")
        sb.append("<cols>")
        COLUMN_WIDTHS.forEachIndexed { idx, w ->
            sb.append("<col width=\"").append(w).append("\" customWidth=\"1\" min=\"")
                .append(idx + 1).append("\" max=\"").append(idx + 1).append("\"/>")
        }
        sb.append("</cols>")
        sb.append("<sheetData>")

        // 标题行
        sb.append("<row r=\"1\">")
        HEADERS.forEachIndexed { colIdx, h ->
            val ref = "${colLetter(colIdx)}1"
            // Header cells use style index 1 from xl/styles.xml; data cells carry no s attribute.
            sb.append(inlineStringCell(ref, h, styleId = 1))
        }
        sb.append("</row>")

        // 数据行
        rows.forEachIndexed { idx, rec ->
            val r = idx + 2
            sb.append("<row r=\"").append(r).append("\">")
            var c = 0
            sb.append(inlineStringCell("${colLetter(c++)}$r", rec.word))
            sb.append(numberCell("${colLetter(c++)}$r", rec.exampleIndex))
            sb.append(inlineStringCell("${colLetter(c++)}$r", rec.cnExample))
            sb.append(inlineStringCell("${colLetter(c++)}$r", rec.enExample))
            sb.append(inlineStringCell("${colLetter(c++)}$r", rec.userText))
            sb.append(numberCell("${colLetter(c++)}$r", rec.costSec))
            sb.append(numberCell("${colLetter(c++)}$r", rec.attempts))
            sb.append(inlineStringCell("${colLetter(c++)}$r", rec.createdAt))
            sb.append(inlineStringCell("${colLetter(c++)}$r", rec.updatedAt))
            sb.append("</row>")
        }

        sb.append("</sheetData>")
        sb.append("<autoFilter ref=\"A1:I${rows.size + 1}\"/>")
        sb.append("</worksheet>")
        return sb.toString()
    }

    private fun buildWorkbookXml(rowCount: Int): String {
        // ${'$'} yields a literal dollar sign, so for rowCount 4 the filter name reads
        // '造句记录'!$A$1:$I$4; the sheet name inside it must match the sheet element.
        return """<?xml version="1.0" encoding="UTF-8" standalone="yes"?><workbook xmlns="http://schemas.openxmlformats.org/spreadsheetml/2006/main" xmlns:r="http://schemas.openxmlformats.org/officeDocument/2006/relationships"><workbookPr/><workbookProtection/><bookViews><workbookView visibility="visible" minimized="0" showHorizontalScroll="1" showVerticalScroll="1" showSheetTabs="1" tabRatio="600" firstSheet="0" activeTab="0" autoFilterDateGrouping="1"/></bookViews><sheets><sheet name="造句记录" sheetId="1" state="visible" r:id="rId1"/></sheets><definedNames><definedName name="_xlnm._FilterDatabase" localSheetId="0" hidden="1">'造句记录'!${'$'}A${'$'}1:${'$'}I${'$'}${rowCount}</definedName></definedNames><calcPr calcId="124519" fullCalcOnLoad="1"/></workbook>"""
    }

    /**
     * Bijective base 26 from a zero-based index: 0 gives A and 8 gives I. For 26, 26 % 26 gives
     * the last letter A, then 26 / 26 - 1 = 0 puts another A in front, giving AA.
     */
    private fun colLetter(idx: Int): String {
        var n = idx
        val sb = StringBuilder()
        while (n >= 0) {
            sb.insert(0, ('A' + n % 26))
            n = n / 26 - 1
        }
        return sb.toString()
    }

    private fun inlineStringCell(ref: String, text: String, styleId: Int = 0): String {
        val style = if (styleId != 0) " s=\"$styleId\"" else ""
        // XML 禁止 0x00-0x1F 中除 \t \n \r 之外的控制字符
        val filtered = text.filter { c ->
            when (c) {
                '\u0009', '\u000A', '\u000D' -> true
                else -> c.code >= 0x20
            }
        }
        // Truncation happens before escaping, so the escaped text can be longer than 32000
        // characters.
        val safe = filtered.take(32000)
        // Ampersand goes first; done later, it would turn the & of the other entities into &amp;.
        val escaped = safe
            .replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
            .replace("'", "&apos;")
        // Text that is empty after filtering gives a cell with only its reference and style, so a
        // styled cell still keeps its style.
        if (escaped.isEmpty()) {
            return "<c r=\"$ref\"$style/>"
        }
        return "<c r=\"$ref\"$style t=\"inlineStr\"><is><t xml:space=\"preserve\">$escaped</t></is></c>"
    }

    private fun numberCell(ref: String, value: Int): String =
        "<c r=\"$ref\"><v>$value</v></c>"

    /**
     * For STORED entries, ZipOutputStream needs the size, compressed size and CRC set before
     * putNextEntry. All three are taken from the exact UTF-8 bytes written.
     */
    private fun writeZipEntry(zip: ZipOutputStream, path: String, content: String) {
        val data = content.toByteArray(Charsets.UTF_8)
        val crc = CRC32().apply { update(data) }
        val entry = ZipEntry(path).apply {
            method = ZipEntry.STORED
            size = data.size.toLong()
            compressedSize = data.size.toLong()
            this.crc = crc.value
        }
        zip.putNextEntry(entry)
        zip.write(data)
        zip.closeEntry()
    }
}
