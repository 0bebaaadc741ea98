/*
 * Reads a text asset into one string and looks up a drawable id by name; both helpers return a
 * fallback value instead of throwing on I/O or lookup errors.
 */
package com.telrelia.mirrorhelper.util

import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class CommonUtils {
    companion object {
        /**
         * readLine drops line endings, so lines are joined with no separator: "a\nb" returns "ab".
         * On IOException the trace is printed and the text read so far, possibly empty, is
         * returned. A null name throws from the !! operator, which the catch does not cover.
         */
        fun getAssetsData(context: Context, name: String?): String {
            val assetManager = context.resources.assets
            val stringBuilder = StringBuilder()
            try {
                val inputStream = assetManager.open(name!!)
                val inputStreamReader = InputStreamReader(inputStream)
                val bufferedReader = BufferedReader(inputStreamReader)
                var line = bufferedReader.readLine()
                while (null != line) {
                    stringBuilder.append(line)
                    line = bufferedReader.readLine()
                }
                bufferedReader.close()
                inputStreamReader.close()
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return stringBuilder.toString()
        }

        /**
         * getIdentifier gives 0 when no drawable has that name, and the catch maps any thrown
         * exception to the same 0.
         */
        fun getResourceId(context: Context, fileName: String?): Int {
            return try {
                context.resources.getIdentifier(fileName, "drawable", context.packageName)
            } catch (e: Exception) {
                0
            }
        }
    }
}
